/*
 * Describes java.applet.Applet to the JavaBeans Introspector: it declares no properties of its
 * own, pulls in the superclass's BeanInfo, and lists five applet methods. Each method is tagged
 * with a CONNECTIONS vector of ConnectionDescriptor entries giving a direction, a type and a code
 * template that uses %name% and %arg% tokens. The bean class is loaded by name through
 * classForName and cached in appletClass, and the String and URL classes are cached the same way
 * on first use. Any lookup failure is rethrown as an Error naming the method, so a missing method
 * stops introspection rather than yielding a partial list.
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

public class AppletBeanInfo extends SimpleBeanInfo {

    /**
     * Static fields initialize in textual order, so appletClass is still null here and
     * classForName runs, storing its result there too; because appletClass has no initializer of
     * its own, nothing resets it afterwards.
     */
    private final static Class beanClass = (AppletBeanInfo.appletClass != null) ? AppletBeanInfo.appletClass
                                           : (AppletBeanInfo.appletClass = classForName("java.applet.Applet"));
    static Class appletClass;
    static Class stringClass;
    static Class urlClass;

    /**
    	Returns the BeanInfo of the bean class's superclass.
    
    	@return Returns the BeanInfo of the bean class's superclass.
    
    	@see java.beans.Introspector#getBeanInfo
    	@see java.beans.IntrospectionException
    */
    public BeanInfo[] getAdditionalBeanInfo() {
        try {
            BeanInfo[] bi = new BeanInfo[1];
            // For Applet the superclass is java.awt.Panel, so Panel's introspected features are
            // reported alongside the methods listed below.
            bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
            return bi;
        } catch (IntrospectionException ex) {
            // IntrospectionException is checked and this interface method declares none, so it is
            // rethrown as an unchecked Error.
            throw new Error(ex.toString());
        }
    }

    public MethodDescriptor[] getMethodDescriptors() {

        Vector md = new Vector();
        Class[] args;
        MethodDescriptor _md;
        // Updated before each lookup so the catch blocks can prefix the failing method's name; a
        // missing play(URL), for example, yields an Error whose message starts with play::
        // followed by the NoSuchMethodException text.
        String mName = null;
        Vector connections;
        ConnectionDescriptor connection;

        /********************************************
        	isActive
        ********************************************/

        try {
            // A null parameter array makes getMethod look up the no-argument overload.
            args = null;
            mName = "isActive";
            _md = new MethodDescriptor(beanClass.getMethod(mName, args));
            connections = new Vector ();

            // Outgoing Connections
            connection = new ConnectionDescriptor("output", "boolean",
                                                  "", "%name%.isActive()", "Is active?");
            connections.addElement(connection);

            connection = new ConnectionDescriptor("output", "boolean",
                                                  "", "!%name%.isActive()", "Is not active?");
            connections.addElement(connection);

            // The descriptor carries its connections as a named attribute, and every method in
            // this class uses the same CONNECTIONS key.
            _md.setValue("CONNECTIONS", connections);
            md.addElement(_md);
        } catch (Exception ex) {
            throw new Error(mName + ":: " + ex.toString());
        }

        /********************************************
        	getAppletInfo
        ********************************************/

        try {
            args = null;
            mName = "getAppletInfo";
            _md = new MethodDescriptor(beanClass.getMethod(mName, args));
            connections = new Vector ();

            // Outgoing Connections
            connection = new ConnectionDescriptor("output", "String",
                                                  "", "%name%.getAppletInfo()", "Get Applet Information");
            connections.addElement(connection);

            _md.setValue("CONNECTIONS", connections);
            md.addElement(_md);
        } catch (Exception ex) {
            throw new Error(mName + ":: " + ex.toString());
        }

        /********************************************
            showStatus
        ********************************************/

        try {
            args = new Class[1];
            // Loads String on first use and reuses the cached Class afterwards.
            args[0] = (stringClass != null) ? stringClass
                      : (stringClass = classForName("java.lang.String"));
            mName = "showStatus";
            _md = new MethodDescriptor(beanClass.getMethod(mName, args));
            connections = new Vector ();

            // Incoming Connections
            connection = new ConnectionDescriptor("input", "String",
                                                  "", "%name%.showStatus(%arg%);", "Show a status message");
            connections.addElement(connection);
            _md.setValue("CONNECTIONS", connections);
            md.addElement(_md);
        } catch (Exception ex) {
            throw new Error(mName + ":: " + ex.toString());
        }

        /********************************************
            play
        ********************************************/

        try {
            args = new Class[1];
            args[0] = (urlClass != null) ? urlClass
                      : (urlClass = classForName("java.net.URL"));
            mName = "play";
            _md = new MethodDescriptor(beanClass.getMethod(mName, args));
            // This template resolves %arg% against the applet's code base with new
            // URL(getCodeBase(), arg), so the input is a location relative to the code base; its
            // two lines are joined by \n.
            connections = new Vector ();

            // Incoming Connections
            connection = new ConnectionDescriptor("input", "url",
                                                  "", ".import java.net.*\n%name%.play(new URL(%name%.getCodeBase(), %arg%));",
                                                  "Play an audio clip");
            connections.addElement(connection);
            _md.setValue("CONNECTIONS", connections);
            md.addElement(_md);
        } catch (Exception ex) {
            throw new Error(mName + ":: " + ex.toString());
        }

        /********************************************
            getImage
        ********************************************/

        try {
            args = new Class[1];
            args[0] = (urlClass != null) ? urlClass
                      : (urlClass = classForName("java.net.URL"));
            mName = "getImage";
            _md = new MethodDescriptor(beanClass.getMethod(mName, args));
            // This template waits on a MediaTracker for image id 0 and draws the image at 0,0 on
            // the applet's Graphics only when no load error was flagged for that id.
            connections = new Vector ();

            // Incoming Connections
            connection = new ConnectionDescriptor("input", "url",
                                                  "", ".import java.net.*\nMediaTracker tracker = new MediaTracker(this);\nImage image = %name%.getImage(%name%.getCodeBase(), %arg%);\ntracker.addImage(image, 0);\ntracker.waitForID(0);\nif (!tracker.isErrorID(0))\n\t%name%.getGraphics().drawImage(image,0,0,this);",
                                                  "Display an image");
            connections.addElement(connection);
            _md.setValue("CONNECTIONS", connections);
            md.addElement(_md);
        } catch (Exception ex) {
            throw new Error(mName + ":: " + ex.toString());
        }

        /****************************************/

        MethodDescriptor[] rv = new MethodDescriptor[md.size()];
        // The array follows insertion order, so tools see isActive, getAppletInfo, showStatus,
        // play and getImage in that order.
        md.copyInto(rv);
        return rv;
    }

    /**
    	Declares no properties of the Applet as interesting for this Java Bean.
    
    	@return an empty <code>PropertyDescriptor[]</code>.
    
    	@see java.beans.Introspector#getBeanInfo
    	@see java.beans.PropertyDescriptor
    */
    public PropertyDescriptor[] getPropertyDescriptors() {

        // An empty array rather than null, so Introspection does not fall back
        // to exposing every property it finds.
        return new PropertyDescriptor[] {};
    } // end of method getPropertyDescriptors(void)

    /**
     * Names the bean class: JDK 9+ drops a BeanInfo that it cannot tie to the class, and an empty
     * property list gives it nothing else to go by.
     */
    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(beanClass);
    }

    static Class classForName(String className) {
        try {
            // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with
            // the same message, so the method can be called from static field initializers, which
            // cannot throw checked exceptions.
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
