/*
 * Describes java.awt.Checkbox to the JavaBeans Introspector, exposing label, state and
 * checkboxGroup as properties and four methods annotated with CONNECTIONS vectors of
 * ConnectionDescriptor entries. getMethodDescriptors builds each descriptor in its own try block:
 * look up the method by name and parameter types, attach the connection list, then append it. Any
 * failure aborts with an Error naming the method. setState gets the richest set, offering fixed,
 * conditional and toggling inputs, while getState offers both the value and its negation as
 * outputs.
 */
package symantec.itools.vcafe.beanhelp.beaninfo;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;

public class CheckboxBeanInfo extends SimpleBeanInfo {

	/**
	 * checkboxClass is still null when this runs, because static fields initialize top to bottom,
	 * so java.awt.Checkbox is loaded here and cached in checkboxClass too.
	 */
	private final static Class beanClass = (CheckboxBeanInfo.checkboxClass!=null)?CheckboxBeanInfo.checkboxClass
			:(CheckboxBeanInfo.checkboxClass=classForName("java.awt.Checkbox"));
	static Class checkboxClass;
	static Class stringClass;

	/**
		Returns the BeanInfo of the bean class's superclass.  
		
		@return Returns the BeanInfo of the bean class's superclass.  
		
		@see java.beans.Introspector#getBeanInfo
		@see java.beans.IntrospectionException
	*/
	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo[]	bi	=new BeanInfo[1];
			// Checkbox extends java.awt.Component, whose BeanInfo is added so inherited features
			// are described alongside these.
			bi[0]=Introspector.getBeanInfo(beanClass.getSuperclass());
			return bi;
		}
		catch (IntrospectionException ex)
		{
			throw new Error(ex.toString());
		}
	}
	
	public MethodDescriptor[] getMethodDescriptors() {
		
		Vector md = new Vector();
		Class[] args;
		MethodDescriptor _md;
		// Holds the name of the method under lookup so each catch block's Error says which lookup
		// failed, for example getState:: plus the exception text.
		String mName = null;
		Vector connections;
		ConnectionDescriptor	connection;

		/********************************************
			setLabel
		********************************************/

		try {
			args = new Class[1];
			args[0] = (stringClass!=null)?stringClass:(stringClass=classForName("java.lang.String"));
			mName = "setLabel";
			_md = new MethodDescriptor(beanClass.getMethod(mName, args));
			connections = new Vector ();

				// Incoming Connections
				connection = new ConnectionDescriptor ("input", "String", "",
										"%name%.setLabel(%arg%);", "Set the %class%'s label");
				connections.addElement(connection);

			_md.setValue("CONNECTIONS", connections);
			md.addElement(_md);
		} catch (Exception ex) {
			throw new Error(mName + ":: "+ex.toString());
		}

		/********************************************
			getLabel
		********************************************/

		try {
			// getMethod treats a null argument array as no parameters.
			args = null;
			mName = "getLabel";
			_md = new MethodDescriptor(beanClass.getMethod(mName, args));
			connections = new Vector ();

				// Outgoing Connections
				connection = new ConnectionDescriptor ("output", "String", "",
										"%name%.getLabel()", "Get the %class%'s label");
				connections.addElement(connection);

			_md.setValue("CONNECTIONS", connections);
			md.addElement(_md);
		} catch (Exception ex) {
			throw new Error(mName + ":: "+ex.toString());
		}

		/********************************************
			setState
		********************************************/

		try {
			args = new Class[1];
			// Boolean.TYPE is the primitive boolean class, so this matches setState(boolean);
			// Boolean.class would find no such method.
			args[0] = Boolean.TYPE;
			mName = "setState";
			_md = new MethodDescriptor(beanClass.getMethod(mName, args));
			// Two inputs have type void and set a fixed state, one of type boolean passes %arg%
			// straight through, and the toggle reads the current state with getState before
			// negating it.
			connections = new Vector ();
				// Incoming Connections
				connection = new ConnectionDescriptor ("input", "void", "",
										"%name%.setState(false);", "Clear the %class%");
				connections.addElement(connection);

				connection = new ConnectionDescriptor ("input", "void", "",
										"%name%.setState(true);", "Check the %class%");
				connections.addElement(connection);

				connection = new ConnectionDescriptor ("input", "boolean", "",
										"%name%.setState(%arg%);", "Check the %class% on condition");
				connections.addElement(connection);

				connection = new ConnectionDescriptor ("input", "void", "",
										"%name%.setState(!%name%.getState());", "Toggle the %class%");
				connections.addElement(connection);

			_md.setValue("CONNECTIONS", connections);
			md.addElement(_md);
		} catch (Exception ex) {
			throw new Error(mName + ":: "+ex.toString());
		}

		/********************************************
			getState
		********************************************/

		try {
			args = null;
			mName = "getState";
			_md = new MethodDescriptor(beanClass.getMethod(mName, args));
			connections = new Vector ();

				// Outgoing Connections
				connection = new ConnectionDescriptor ("output", "boolean", "",
										"%name%.getState()", "Is %class% On?");
				connections.addElement(connection);

				// The second output negates the call, so the same getState lookup gives an Off
				// test as well as an On test.
				connection = new ConnectionDescriptor ("output", "boolean", "",
										"!%name%.getState()", "Is %class% Off?");
				connections.addElement(connection);

			_md.setValue("CONNECTIONS", connections);
			md.addElement(_md);
		} catch (Exception ex) {
			throw new Error(mName + ":: "+ex.toString());
		}

		/****************************************/

		MethodDescriptor[] rv = new MethodDescriptor[md.size()];
		// Returns four descriptors in the order setLabel, getLabel, setState, getState.
		md.copyInto(rv);
		return rv;
	} // end of getMethodDescriptors(void)

	/**
		This method defines the properties of java.awt.Checkbox exposed by
		this specific Java Bean.

		@return <code>PropertyDescriptor[]</code> container of PropertyDescriptor
		members.

		@see java.beans.Introspector#getBeanInfo
		@see java.beans.PropertyDescriptor
		@see java.beans.IntrospectionException
	*/
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			PropertyDescriptor label = new PropertyDescriptor("label", beanClass);
			label.setDisplayName("Label");

			PropertyDescriptor state = new PropertyDescriptor("state", beanClass);
			state.setDisplayName("State");

			// checkboxGroup needs getCheckboxGroup and setCheckboxGroup on Checkbox; if either is
			// absent the constructor throws, and the catch below turns that into an Error.
			PropertyDescriptor checkboxGroup = new PropertyDescriptor("checkboxGroup", beanClass);
			checkboxGroup.setDisplayName("CheckboxGroup");

			PropertyDescriptor rv[] = {label, state, checkboxGroup};

			return rv;
		}
		catch (IntrospectionException ex) {
			throw new Error(ex.toString());
		}

	} // end of getPropertyDescriptors(void)

	static Class classForName(String className) {
		try {
			// Converts ClassNotFoundException to NoClassDefFoundError with the same message, which
			// lets the static initializer of beanClass use it.
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}


}
