/*
 * Describes java.awt.Button to the JavaBeans Introspector with two properties, label and
 * actionCommand, plus four methods whose descriptors each carry a CONNECTIONS vector of
 * ConnectionDescriptor entries. Setters get input connections taking a String %arg%, and getters
 * get output connections producing a String; descriptions use a %class% token. Class objects come
 * from classForName and are cached in static fields, and each lookup failure becomes an Error.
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

	public class ButtonBeanInfo extends SimpleBeanInfo {
	
/**
 * This runs before buttonClass is assigned anywhere, so it always loads java.awt.Button through
 * classForName and stores it in buttonClass as well; buttonClass has no initializer to overwrite
 * that.
 */
private final static Class beanClass = (ButtonBeanInfo.buttonClass!=null)?ButtonBeanInfo.buttonClass
		:(ButtonBeanInfo.buttonClass=classForName("java.awt.Button"));
static Class buttonClass;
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
			// java.awt.Component is Button's superclass, so inherited features come from its
			// BeanInfo.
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
		// Set before each getMethod call so that an Error message names the method being looked
		// up, for example setActionCommand:: followed by the NoSuchMethodException text.
		String mName = null;
		Vector connections;
		ConnectionDescriptor	connection;

		/********************************************
			setLabel
		********************************************/

		try {
			args = new Class[1];
			// Only the first block to run loads String; the later setActionCommand block reuses
			// the cached value.
			args[0] = (stringClass!=null)?stringClass:(stringClass=classForName("java.lang.String"));
			mName = "setLabel";
			_md = new MethodDescriptor(beanClass.getMethod(mName, args));
			connections = new Vector ();

				// Incoming Connections
				connection = new ConnectionDescriptor ("input", "String", "",
										"%name%.setLabel(%arg%);", "Set the %class%'s label");
				connections.addElement(connection);

			_md.setValue("CONNECTIONS", connections);
			// Each descriptor is added only after its connections are attached, so none is
			// returned without a CONNECTIONS value.
			md.addElement(_md);
		} catch (Exception ex) {
			throw new Error(mName + ":: "+ex.toString());
		}

		/********************************************
			getLabel
		********************************************/

		try {
			// Null parameter types select the no-argument getter.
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
			setActionCommand
		********************************************/

		try {
			args = new Class[1];
			args[0] = (stringClass!=null)?stringClass:(stringClass=classForName("java.lang.String"));
			mName = "setActionCommand";
			_md = new MethodDescriptor(beanClass.getMethod(mName, args));
			connections = new Vector ();

				// Incoming Connections
				connection = new ConnectionDescriptor ("input", "String", "",
										"%name%.setActionCommand(%arg%);", "Set the %class%'s action command");
				connections.addElement(connection);

			_md.setValue("CONNECTIONS", connections);
			md.addElement(_md);
		} catch (Exception ex) {
			throw new Error(mName + ":: "+ex.toString());
		}

		/********************************************
			getActionCommand
		********************************************/

		try {
			args = null;
			mName = "getActionCommand";
			_md = new MethodDescriptor(beanClass.getMethod(mName, args));
			connections = new Vector ();

				// Outgoing Connections
				connection = new ConnectionDescriptor ("output", "String", "",
										"%name%.getActionCommand()", "Get the %class%'s action command");
				connections.addElement(connection);

			_md.setValue("CONNECTIONS", connections);
			md.addElement(_md);
		} catch (Exception ex) {
			throw new Error(mName + ":: "+ex.toString());
		}

		/****************************************/

		MethodDescriptor[] rv = new MethodDescriptor[md.size()];
		// Four descriptors result, in block order: setLabel, getLabel, setActionCommand,
		// getActionCommand.
		md.copyInto(rv);
		return rv;
	}

	/**
		This method defines the properties of java.awt.Button exposed by
		this specific Java Bean.

		@return <code>PropertyDescriptor[]</code> container of PropertyDescriptor
		members.
		
		@see java.beans.Introspector#getBeanInfo
		@see java.beans.PropertyDescriptor
		@see java.beans.IntrospectionException
	*/
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// The PropertyDescriptor constructor finds getActionCommand and setActionCommand on
			// Button by naming convention and throws IntrospectionException if either is missing.
			PropertyDescriptor actionCommand = new PropertyDescriptor("actionCommand", beanClass);
			actionCommand.setDisplayName("ActionCommand");
			PropertyDescriptor label = new PropertyDescriptor("label", beanClass);
			label.setDisplayName("Label");

			PropertyDescriptor[] rv = { actionCommand, label };

			return rv;
		}
		catch (IntrospectionException ex) {
			// A missing accessor surfaces as an Error whose message is the IntrospectionException
			// text.
			throw new Error(ex.toString());
		}

	} // end of method getPropertyDescriptors(void)

    static Class classForName(String className) {
        try {
            // Wraps ClassNotFoundException in NoClassDefFoundError so the static field initializer
            // above can call it without handling a checked exception.
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }


	}
