/*
 * Describes java.awt.CheckboxMenuItem to the JavaBeans Introspector with one property, state, and
 * two methods, setState and getState, each carrying a CONNECTIONS vector of ConnectionDescriptor
 * entries. The bean class is loaded once through classForName during static initialization and
 * cached in checkboxMenuItemClass, and the superclass's BeanInfo is supplied alongside. Lookup and
 * introspection failures are rethrown as Errors.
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

public class CheckboxMenuItemBeanInfo extends SimpleBeanInfo {
	
	/**
	 * checkboxMenuItemClass is declared after this field and has no initializer, so it is null
	 * here; the loaded class is written to it and keeps that value through the rest of class
	 * initialization.
	 */
	private final static Class beanClass = (CheckboxMenuItemBeanInfo.checkboxMenuItemClass!=null)?CheckboxMenuItemBeanInfo.checkboxMenuItemClass
			:(CheckboxMenuItemBeanInfo.checkboxMenuItemClass=classForName("java.awt.CheckboxMenuItem"));
	static Class checkboxMenuItemClass;

	/**
		Returns the BeanInfo of the bean class's superclass.  
		
		@return Returns the BeanInfo of the bean class's superclass.  
		
		@see java.beans.Introspector#getBeanInfo
		@see java.beans.IntrospectionException
	*/
	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo[]	bi	=new BeanInfo[1];
			// CheckboxMenuItem's superclass is java.awt.MenuItem, so MenuItem's BeanInfo is
			// reported as additional info.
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
		// Names the method under lookup so a failure reads, for instance, setState:: followed by
		// the exception text.
		String mName = null;
		Vector connections;
		ConnectionDescriptor	connection;
		
		/********************************************
			setState
		********************************************/

		try {
			args = new Class[1];
			// The primitive boolean class selects setState(boolean); no String parameter occurs in
			// this class, so it keeps no stringClass cache.
			args[0] = Boolean.TYPE;
			mName = "setState";
			_md = new MethodDescriptor(beanClass.getMethod(mName, args));
			// Four inputs follow: a boolean %arg% passed through, a toggle that reads getState
			// first, and fixed true and false settings whose type string is void, matching that
			// they use no %arg%.
			connections = new Vector ();

				// Incoming Connections
				connection = new ConnectionDescriptor ("input", "boolean", "",
										"%name%.setState(%arg%);", "Check the %class% on condition");
				connections.addElement(connection);

				connection = new ConnectionDescriptor ("input", "void", "",
										"%name%.setState(!%name%.getState());", "Toggle the check");
				connections.addElement(connection);

				connection = new ConnectionDescriptor ("input", "void", "", 
										"%name%.setState(true);", "Check the %class%");
				connections.addElement(connection);

				connection = new ConnectionDescriptor ("input", "void", "", 
										"%name%.setState(false);", "Uncheck the %class%");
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
			// Null parameter types pick the no-argument getState.
			args = null;
			mName = "getState";
			_md = new MethodDescriptor(beanClass.getMethod(mName, args));
			connections = new Vector ();

				// Outgoing Connections
				connection = new ConnectionDescriptor ("output", "boolean", "", 
										"%name%.getState()", "Is %class% checked?");
				connections.addElement(connection);

				connection = new ConnectionDescriptor ("output", "boolean", "", 
										"!%name%.getState()", "Is %class% not checked?");
				connections.addElement(connection);

			_md.setValue("CONNECTIONS", connections);
			md.addElement(_md);
		} catch (Exception ex) {
			throw new Error(mName + ":: "+ex.toString());
		}

		/****************************************/

		MethodDescriptor[] rv = new MethodDescriptor[md.size()];
		// Two descriptors result, setState then getState.
		md.copyInto(rv);
		return rv;
	}

	/**
		This method defines the properties of java.awt.CheckboxMenuItem
		exposed by this specific Java Bean.

		@return <code>PropertyDescriptor[]</code> container of PropertyDescriptor
		members.
		
		@see java.beans.Introspector#getBeanInfo
		@see java.beans.PropertyDescriptor
		@see java.beans.IntrospectionException
	*/
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The accessors are found by naming convention; if the read or write method is
			// missing, the IntrospectionException is rethrown below as an Error.
			PropertyDescriptor state = new PropertyDescriptor("state", beanClass);
			state.setDisplayName("State");

			PropertyDescriptor[] rv = { state };

			return rv;
		}
		catch (IntrospectionException ex) {
			throw new Error(ex.toString());
		}

	} // end of method getPropertyDescriptors(void)

	static Class classForName(String className) {
		try {
			// A missing class becomes NoClassDefFoundError so the call can sit in the static field
			// initializer above.
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}


}
