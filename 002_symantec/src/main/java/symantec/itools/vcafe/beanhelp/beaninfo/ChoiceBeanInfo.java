/*
 * Describes java.awt.Choice to a visual builder through the JavaBeans BeanInfo hooks. The
 * superclass's bean info is added on, the class itself gets no properties, and six public Choice
 * methods are exposed. Each of those method descriptors carries a Vector of ConnectionDescriptor
 * entries under the "CONNECTIONS" key. Each entry pairs a direction ("input" or "output") and a
 * value type with a code template that uses %name%, %arg% and %class% placeholders, plus a label.
 * All class lookups go through loadClass and the static Class caches at the bottom.
 */
package symantec.itools.vcafe.beanhelp.beaninfo;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;

//Adds functionality to a bean by overriding the default implementation.

public class ChoiceBeanInfo extends SimpleBeanInfo {
    /**
     * Runs during class initialization, before the later choiceClass declaration is reached, so
     * the cache is still null and loadClass("java.awt.Choice") fills it. This works only because
     * choiceClass has no initializer of its own; giving it one would reset the cache after this
     * line.
     */
    private static final Class beanClass = ChoiceBeanInfo.choiceClass != null ? ChoiceBeanInfo.choiceClass :(ChoiceBeanInfo.choiceClass = loadClass ("java.awt.Choice"));

    /**
     * Introspects Choice's direct superclass so that its descriptors are merged alongside these.
     * IntrospectionException is checked and this override cannot declare it, so it is rethrown as
     * an unchecked Error.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
	try {
	    BeanInfo[] bi = {Introspector.getBeanInfo(beanClass.getSuperclass())};
	    return bi;
	} catch (IntrospectionException e) {
	    throw new Error(e.toString());
	}
    }
    /**
     * Each block resolves one public method by name and exact parameter types, wraps it, and
     * attaches its connection list. Any lookup failure aborts the whole result with an Error
     * rather than returning a partial list.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        Vector md = new Vector();
        // Set before each lookup so the Error message names the method whose block failed, for
        // example "select:: java.lang.NoSuchMethodException ...".
        String mName = null;
        try {
            // The String class is loaded on first use and cached in stringClass, and the
            // select(String) block reuses it.
            Class[] args = {(stringClass != null ? stringClass : (stringClass = loadClass ("java.lang.String")))};
            mName = "addItem";
            MethodDescriptor descriptor = new MethodDescriptor(beanClass.getMethod(mName, args));
            Vector connections = new Vector();
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "String", "", "%name%.addItem(%arg%);", 
                                                                        "Add a string to the %class%");
            connections.addElement(connection);                                                
            descriptor.setValue("CONNECTIONS", connections);
            md.addElement(descriptor);
        }catch(Exception e) {
            throw new Error(mName + ":: " + e.toString());
        }
        try {
            Class[] args = {int.class};
            mName = "select";
            MethodDescriptor descriptor = new MethodDescriptor(beanClass.getMethod(mName, args));
            Vector connections = new Vector();
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.select(%arg%);", 
                                                                        "Select item via index");
            connections.addElement(connection);                                                
            // A second template on the same method takes no value ("void") and always selects
            // index 0.
            connection = new ConnectionDescriptor("input", "void", "", "%name%.select(0);", "Select the first item");
            connections.addElement(connection);                                                
            descriptor.setValue("CONNECTIONS", connections);
            md.addElement(descriptor);
        }catch(Exception e) {
            throw new Error(mName + ":: " + e.toString());
        }
        try {
            Class[] args = {(stringClass != null ? stringClass : (stringClass = loadClass ("java.lang.String")))};
            mName = "select";
            MethodDescriptor descriptor = new MethodDescriptor(beanClass.getMethod(mName, args));
            Vector connections = new Vector();
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "String", "", "%name%.select(%arg%);", 
                                                                        "Select item via string");
            connections.addElement(connection);                                                
            descriptor.setValue("CONNECTIONS", connections);
            md.addElement(descriptor);
        }catch(Exception e) {
            throw new Error(mName + ":: " + e.toString());
        }
        try {
            // A null parameter array makes getMethod look up the no-argument overload.
            Class[] args = null;
            mName = "getSelectedItem";
            MethodDescriptor descriptor = new MethodDescriptor(beanClass.getMethod(mName, args));
            Vector connections = new Vector();
            ConnectionDescriptor connection = new ConnectionDescriptor("output", "String", "", "%name%.getSelectedItem()", 
                                                                        "Get the current item text");
            connections.addElement(connection);                                                
            // The int variant parses the item text at run time. Text that is not a decimal int,
            // such as "abc", or a null selection makes Integer.parseInt throw
            // NumberFormatException.
            connection = new ConnectionDescriptor("output", "int", "", "Integer.parseInt(%name%.getSelectedItem())", 
                                                                        "Get the current item as an int");
            connections.addElement(connection);                                                
            descriptor.setValue("CONNECTIONS", connections);
            md.addElement(descriptor);
        }catch(Exception e) {
            throw new Error(mName + ":: " + e.toString());
        }
        try {
            Class[] args = null;
            mName = "getSelectedIndex";
            MethodDescriptor descriptor = new MethodDescriptor(beanClass.getMethod(mName, args));
            Vector connections = new Vector();
            ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.getSelectedIndex()", 
                                                                        "Get the current item index");
            connections.addElement(connection);                                                
            descriptor.setValue("CONNECTIONS", connections);
            md.addElement(descriptor);
        }catch(Exception e) {
            throw new Error(mName + ":: " + e.toString());
        }
        try {
            Class[] args = null;
            mName = "countItems";
            MethodDescriptor descriptor = new MethodDescriptor(beanClass.getMethod(mName, args));
            Vector connections = new Vector();
            ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.countItems()", 
                                                                        "Get total number of items");
            connections.addElement(connection);                                                
            descriptor.setValue("CONNECTIONS", connections);
            md.addElement(descriptor);
        }catch(Exception e) {
            throw new Error(mName + ":: " + e.toString());
        }

	// The array is sized from the Vector, so it holds exactly the six descriptors added above, in
	// that order.
	MethodDescriptor rv[] = new MethodDescriptor[md.size()];
	md.copyInto(rv);
	return rv;

    }
    /**
     * An empty array, unlike null, tells the Introspector that this class adds no properties
     * rather than asking it to find them by reflection.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        return new PropertyDescriptor[0];
    }

    /**
     * Names the bean class: JDK 9+ drops a BeanInfo that it cannot tie to the class, and an empty
     * property list gives it nothing else to go by.
     */
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(beanClass);
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so the method can
     * be called from static field initializers.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    

    /**
     * Lazily filled caches of loaded classes, shared by all instances of this bean info.
     */
    static Class choiceClass;
    static Class stringClass;
}
