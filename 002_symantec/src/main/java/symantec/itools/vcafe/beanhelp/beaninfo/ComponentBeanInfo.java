/*
 * Describes java.awt.Component to a visual builder through the JavaBeans BeanInfo hooks. It
 * exposes eight properties, suppresses event sets, and lists eighteen public methods. Each method
 * descriptor carries a Vector of ConnectionDescriptor code templates under the "CONNECTIONS" key.
 * Input templates call a setter or action, and output templates read a value or its negation. The
 * bean descriptor is a SymantecBeanDescriptor holding fourteen output connections that each
 * produce a predefined Cursor expression. Class objects come from loadClass and are kept in the
 * static caches at the end, with beanClass set once during class initialization.
 */
package symantec.itools.vcafe.beanhelp.beaninfo;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;
import symantec.itools.beans.SymantecBeanDescriptor;

//Adds functionality to a bean by overriding the default implementation.

public class ComponentBeanInfo extends SimpleBeanInfo {
    
    /**
     * Evaluated during static initialization, while componentClass is still null, so loadClass
     * runs and stores java.awt.Component in the cache. The later componentClass declaration has no
     * initializer, so the stored value survives.
     */
    private static final Class beanClass = ComponentBeanInfo.componentClass != null ? ComponentBeanInfo.componentClass :(ComponentBeanInfo.componentClass = loadClass ("java.awt.Component"));

    /**
     * Each PropertyDescriptor(name, class) finds its accessors by bean naming convention. For
     * example, "enabled" resolves to isEnabled/setEnabled and "bounds" to getBounds/setBounds. If
     * any pair is missing, the IntrospectionException becomes an Error and no properties are
     * returned.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
	try {
	    PropertyDescriptor name = new PropertyDescriptor("name", beanClass);
	    PropertyDescriptor background = new PropertyDescriptor("background", beanClass);
	    PropertyDescriptor foreground = new PropertyDescriptor("foreground", beanClass);
	    PropertyDescriptor font = new PropertyDescriptor("font", beanClass);
	    PropertyDescriptor enabled = new PropertyDescriptor("enabled", beanClass);
	    PropertyDescriptor visible = new PropertyDescriptor("visible", beanClass);
	    PropertyDescriptor bounds = new PropertyDescriptor("bounds", beanClass);
	    PropertyDescriptor cursor = new PropertyDescriptor("cursor", beanClass);
	    // Only these eight properties are reported, in this order; no other Component property
	    // appears.
	    PropertyDescriptor rv[] = {name, background, foreground, font, enabled, visible, bounds, cursor};
	    return rv;
	} catch (IntrospectionException e) {
	    throw new Error(e.toString());
	}
    }
    /**
     * Builds the bean descriptor and attaches class-level connections that do not belong to any
     * single method. Each entry is an "output" of type "Cursor" whose template is a Java
     * expression for one predefined cursor, labelled with the constant's name.
     */
    public BeanDescriptor getBeanDescriptor() {
	SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
       
        // The expression is stored as source text and is not evaluated here. A misspelled constant
        // would not fail until the generated code is compiled.
        ConnectionDescriptor conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR)",
              "DEFAULT_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR)",
              "CROSSHAIR_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR)",
              "TEXT_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)",
              "WAIT_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.SW_RESIZE_CURSOR)",
              "SW_RESIZE_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR)",
              "SE_RESIZE_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR)",
              "NW_RESIZE_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.NE_RESIZE_CURSOR)",
              "NE_RESIZE_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR)",
              "N_RESIZE_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR)",
              "S_RESIZE_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR)",
              "W_RESIZE_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR)",
              "E_RESIZE_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)",
              "HAND_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        conn = new ConnectionDescriptor("output", "Cursor", "", 
              "Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR)",
              "MOVE_CURSOR");
        bd.addConnectionDescriptor(conn);
        
        // Returns fourteen cursor connections in total, from DEFAULT_CURSOR through MOVE_CURSOR,
        // in the order they were added.
        return bd;
    }
    /**
     * Under the SimpleBeanInfo convention, null means this class supplies no event set descriptors
     * and leaves event discovery to the Introspector.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
	return null;
    }
    /**
     * -1 means no event is marked as the default.
     */
    public int getDefaultEventIndex() {
	return -1;
    }

    /**
     * Each try block resolves one public Component method by name and exact parameter types, wraps
     * it, attaches its connection templates, and appends it. A failed lookup throws an Error
     * prefixed with the method name, such as "setFont:: ...", and abandons the whole list.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        Vector md = new Vector();
        try {
            // boolean.class selects setVisible(boolean) exactly; getMethod does no widening or
            // boxing.
            Class[] args = {boolean.class};
            MethodDescriptor setVisible = new MethodDescriptor(beanClass.getMethod("setVisible", args));
            Vector connections = new Vector();
            // The first two templates take no value ("void") and hard-code false or true, while
            // the third passes the incoming boolean through %arg%.
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "", "%name%.setVisible(false);", 
                                                                        "Hide the %class%");
            connections.addElement(connection);                                                
            connection = new ConnectionDescriptor("input", "void", "", "%name%.setVisible(true);", 
                                                                        "Show the %class%");
            connections.addElement(connection);                                                
            connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setVisible(%arg%);", 
                                                                        "Show the %class% on condition");
            connections.addElement(connection);                                                
            // The toggle template uses %name% twice, reading the current visibility and writing
            // its inverse, so it needs no input value.
            connection = new ConnectionDescriptor("input", "void", "", "%name%.setVisible(!%name%.isVisible());", 
                                                                        "Toggle show/hide");
            connections.addElement(connection);                                                
             
                                                
            setVisible.setValue("CONNECTIONS", connections);
            md.addElement(setVisible);
        }catch(Exception e) {
            throw new Error("setVisible:: " + e.toString());
        }
        try {
            Class[] args = {boolean.class};
            MethodDescriptor setEnabled = new MethodDescriptor(beanClass.getMethod("setEnabled", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "", "%name%.setEnabled(false);", 
                                                                        "Disable the %class%");
            connections.addElement(connection);                                                
            connection = new ConnectionDescriptor("input", "void", "", "%name%.setEnabled(true);", 
                                                                        "Enable the %class%");
            connections.addElement(connection);
            connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setEnabled(%arg%);", 
                                                                        "Enable the %class% on condition");
            connections.addElement(connection);
            // Negates the incoming boolean, so an input of true disables the component and false
            // enables it.
            connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setEnabled(! %arg%);", 
                                                                        "Disable the %class% on condition");
            connections.addElement(connection);
            connection = new ConnectionDescriptor("input", "void", "", "%name%.setEnabled(!%name%.isEnabled());", 
                                                                        "Toggle enabled");
            connections.addElement(connection);

            setEnabled.setValue("CONNECTIONS", connections);
            md.addElement(setEnabled);
        }catch(Exception e) {
            throw new Error("setEnabled:: " + e.toString());
        }
       try {
            // A null parameter array makes getMethod look up the no-argument invalidate().
            Class[] args = null;
            MethodDescriptor invalidate = new MethodDescriptor(beanClass.getMethod("invalidate", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "", "%name%.invalidate();", 
                                                                        "Invalidate the %class%");
            connections.addElement(connection);                                                
            invalidate.setValue("CONNECTIONS", connections);
            md.addElement(invalidate);
        }catch(Exception e) {
            throw new Error("invalidate:: " + e.toString());
        }
       try {
            Class[] args = null;
            MethodDescriptor transferFocus = new MethodDescriptor(beanClass.getMethod("transferFocus", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "", "%name%.transferFocus();", 
                                                                        "Move focus to the next component");
            connections.addElement(connection);                                                
            transferFocus.setValue("CONNECTIONS", connections);
            md.addElement(transferFocus);
        }catch(Exception e) {
            throw new Error("transferFocus:: " + e.toString());
        }
       try {
            Class[] args = null;
            // Component declares several repaint overloads; the null argument array picks the
            // no-argument one.
            MethodDescriptor repaint = new MethodDescriptor(beanClass.getMethod("repaint", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "", "%name%.repaint();", 
                                                                        "Repaint the %class%");
            connections.addElement(connection);                                                
            repaint.setValue("CONNECTIONS", connections);
            md.addElement(repaint);
        }catch(Exception e) {
            throw new Error("repaint:: " + e.toString());
        }
       try {
            Class[] args = null;
            MethodDescriptor requestFocus = new MethodDescriptor(beanClass.getMethod("requestFocus", args));
            Vector connections = new Vector();
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "", "%name%.requestFocus();", 
                                                                        "Request the focus");
            connections.addElement(connection);                                                
            requestFocus.setValue("CONNECTIONS", connections);
            md.addElement(requestFocus);
        }catch(Exception e) {
            throw new Error("requestFocus:: " + e.toString());
        }
        try {
            // Font is loaded on first use and cached in fontClass.
            Class[] args = {(fontClass != null ? fontClass : (fontClass = loadClass ("java.awt.Font")))};
            MethodDescriptor setFont = new MethodDescriptor(beanClass.getMethod("setFont", args));
            Vector connections = new Vector();
           
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "Font", "", "%name%.setFont(%arg%);", 
                                                                        "Set the %class%'s Font");
            connections.addElement(connection);                                                
            setFont.setValue("CONNECTIONS", connections);
            md.addElement(setFont);
        }catch(Exception e) {
            throw new Error("setFont:: " + e.toString());
        }
        try {
            // Color is loaded here the first time and cached, so the setForeground block below
            // reuses the same Class.
            Class[] args = {(colorClass != null ? colorClass : (colorClass = loadClass ("java.awt.Color")))};
            MethodDescriptor setBackground = new MethodDescriptor(beanClass.getMethod("setBackground", args));
            Vector connections = new Vector();;
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "Color", "", "%name%.setBackground(%arg%);", 
                                                                        "Set the Background Color");
            connections.addElement(connection);                                                
            setBackground.setValue("CONNECTIONS", connections);
            md.addElement(setBackground);
        }catch(Exception e) {
            throw new Error("setBackground:: " + e.toString());
        }
        try {
            Class[] args = {(colorClass != null ? colorClass : (colorClass = loadClass ("java.awt.Color")))};
            MethodDescriptor setForeground = new MethodDescriptor(beanClass.getMethod("setForeground", args));
            Vector connections = new Vector();;
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "Color", "", "%name%.setForeground(%arg%);", 
                                                                        "Set the Foreground Color");
            connections.addElement(connection);                                                
            setForeground.setValue("CONNECTIONS", connections);
            md.addElement(setForeground);
        }catch(Exception e) {
            throw new Error("setForeground:: " + e.toString());
        }
        
        try {
            // Cursor is loaded here and cached in cursorClass, and setCursor(Cursor) must then
            // exist on Component or the method list fails.
            Class[] args = {(cursorClass != null ? cursorClass : (cursorClass = loadClass ("java.awt.Cursor")))};
            MethodDescriptor setCursor = new MethodDescriptor(beanClass.getMethod("setCursor", args));
            Vector connections = new Vector();
           
            ConnectionDescriptor connection = new ConnectionDescriptor("input", "Cursor", "", "%name%.setCursor(%arg%);", 
                                                                        "Set the cursor type");
            connections.addElement(connection);                                                
            
            setCursor.setValue("CONNECTIONS", connections);
            md.addElement(setCursor);
        }catch(Exception e) {
            throw new Error("setCursor:: " + e.toString());
        }
        // From here on the blocks describe readers. Their templates are "output" expressions with
        // no trailing semicolon, since they produce a value rather than a statement.
        try {
            Class[] args = null;
            MethodDescriptor isEnabled = new MethodDescriptor(beanClass.getMethod("isEnabled", args));
            Vector connections = new Vector();;
            ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isEnabled()", 
                                                                        "Is enabled");
            connections.addElement(connection);                                                
            // The second output is the negated form, so a builder can wire "not enabled" without
            // extra logic.
            connection = new ConnectionDescriptor("output", "boolean", "", "!%name%.isEnabled()", 
                                                                        "Is not enabled");
            connections.addElement(connection);                                                
            isEnabled.setValue("CONNECTIONS", connections);
            md.addElement(isEnabled);
        }catch(Exception e) {
            throw new Error("isEnabled:: " + e.toString());
        }
        try {
            Class[] args = null;
            MethodDescriptor isShowing = new MethodDescriptor(beanClass.getMethod("isShowing", args));
            Vector connections = new Vector();;
            ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isShowing()", 
                                                                        "Is showing?");
            connections.addElement(connection);                                                
            connection = new ConnectionDescriptor("output", "boolean", "", "! %name%.isShowing()", 
                                                                        "Is not showing?");
            connections.addElement(connection);                                                
            isShowing.setValue("CONNECTIONS", connections);
            md.addElement(isShowing);
        }catch(Exception e) {
            throw new Error("isShowing:: " + e.toString());
        }
        try {
            Class[] args = null;
            MethodDescriptor isValid = new MethodDescriptor(beanClass.getMethod("isValid", args));
            Vector connections = new Vector();;
            ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isValid()", 
                                                                        "Is valid?");
            connections.addElement(connection);                                                
            connection = new ConnectionDescriptor("output", "boolean", "", "! %name%.isValid()", 
                                                                        "Is not valid?");
            connections.addElement(connection);                                                
            isValid.setValue("CONNECTIONS", connections);
            md.addElement(isValid);
        }catch(Exception e) {
            throw new Error("isValid:: " + e.toString());
        }
        try {
            Class[] args = null;
            MethodDescriptor isVisible = new MethodDescriptor(beanClass.getMethod("isVisible", args));
            Vector connections = new Vector();;
            ConnectionDescriptor connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isVisible()", 
                                                                        "Is visible?");
            connections.addElement(connection);                                                
            connection = new ConnectionDescriptor("output", "boolean", "", "! %name%.isVisible()", 
                                                                        "Is not visible?");
            connections.addElement(connection);                                                
            isVisible.setValue("CONNECTIONS", connections);
            md.addElement(isVisible);
        }catch(Exception e) {
            throw new Error("isVisible:: " + e.toString());
        }
        try {
            Class[] args = null;
            // Getter blocks offer a single output each, with the value type named as a simple
            // class name ("Font", "Color", "Cursor").
            MethodDescriptor getFont = new MethodDescriptor(beanClass.getMethod("getFont", args));
            Vector connections = new Vector();;
            ConnectionDescriptor connection = new ConnectionDescriptor("output", "Font", "", "%name%.getFont()", 
                                                                        "Get the Font");
            connections.addElement(connection);                                                
            
            getFont.setValue("CONNECTIONS", connections);
            md.addElement(getFont);
        }catch(Exception e) {
            throw new Error("getFont:: " + e.toString());
        }
        try {
            Class[] args = null;
            MethodDescriptor getBackground = new MethodDescriptor(beanClass.getMethod("getBackground", args));
            Vector connections = new Vector();;
            ConnectionDescriptor connection = new ConnectionDescriptor("output", "Color", "", "%name%.getBackground()", 
                                                                        "Get the Background Color");
            connections.addElement(connection);                                                
            getBackground.setValue("CONNECTIONS", connections);
            md.addElement(getBackground);
        }catch(Exception e) {
            throw new Error("getBackground:: " + e.toString());
        }
        try {
            Class[] args = null;
            MethodDescriptor getForeground = new MethodDescriptor(beanClass.getMethod("getForeground", args));
            Vector connections = new Vector();;
            ConnectionDescriptor connection = new ConnectionDescriptor("output", "Color", "", "%name%.getForeground()", 
                                                                        "Get the Foreground Color");
            connections.addElement(connection);                                                
            getForeground.setValue("CONNECTIONS", connections);
            md.addElement(getForeground);
        }catch(Exception e) {
            throw new Error("getForeground:: " + e.toString());
        }
        try {
            Class[] args = null;
            MethodDescriptor getCursor = new MethodDescriptor(beanClass.getMethod("getCursor", args));
            Vector connections = new Vector();;
            ConnectionDescriptor connection = new ConnectionDescriptor("output", "Cursor", "", "%name%.getCursor()", 
                                                                        "Get cursor type");
            connections.addElement(connection);                                                
            
            getCursor.setValue("CONNECTIONS", connections);
            md.addElement(getCursor);
        }catch(Exception e) {
            throw new Error("getCursor:: " + e.toString());
        }
	// Copies the eighteen collected descriptors into an exactly sized array, keeping insertion
	// order.
	MethodDescriptor rv[] = new MethodDescriptor[md.size()];
	md.copyInto(rv);
	return rv;

    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, which is unchecked. This lets
     * loadClass be used inside static initializers and inside expressions that cannot declare
     * checked exceptions.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    

    /**
     * Static Class caches filled on first use by the ternary expressions above. Each is loaded at
     * most once per loaded copy of this class and is shared across instances.
     */
    static Class componentClass;
    static Class fontClass;
    static Class colorClass;
    static Class cursorClass;
}
