/*
 * Supplies the design-time descriptor and the cursor editor for a menu bar. Each helper or editor
 * class is looked up by name on first use and cached in its own static field, so later calls skip
 * Class.forName.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JMenuBar extends DefaultBeanInfoModifier
{
    static Class jMenuBarDTHelperClass;
    /**
     * Shared by every instance. It is set the first time getPropertyDescriptorModifers runs.
     */
    static Class cursorEditorClass;
	
    /**
     * Not a container or component, and "bounds" is removed. The JMenuBarDTHelper class limits
     * what can be dropped on the bar and where it can go.
     */
    public BeanDescriptorModifer getBeanDescriptorModifer()
    {
	// The nested .if branches in the template emit a setJMenuBar call only for a parent of class
	// JFrame, JApplet or JDialog. For any other parent class they emit nothing.
	return new BeanDescriptorModifer(new Object[]
	{
	    "FOLDER",		"Menus & Menu Items",

	    "isContainer",	Boolean.FALSE,
	    "isComponent",	Boolean.FALSE,

	    "removeProperty", "bounds",
	    "defaultProperty", "",

	    "designTimeDnD", (null != jMenuBarDTHelperClass) ?
	    jMenuBarDTHelperClass : 
	    (jMenuBarDTHelperClass = classForName("symantec.itools.beans.beanModifiers.javax.swing.JMenuBarDTHelper")),

	    "ADDITIONALCODE", ".embedded\n" +
	    ".if parent:class = \"javax.swing.JFrame\"\n" +
	    "%_parentdot%setJMenuBar(%name%);\n" +
	    ".else\n" +
	    ".if parent:class = \"javax.swing.JApplet\"\n" +
	    "%_parentdot%setJMenuBar(%name%);\n" +
	    ".else\n" +
	    ".if parent:class = \"javax.swing.JDialog\"\n" +
	    "%_parentdot%setJMenuBar(%name%);\n" +
	    ".endif\n" +
	    ".endif\n" +
	    ".endif\n"
	    });
    }

    /**
     * Gives the "cursor" property the custom cursor editor.
     */
    public PropertyDescriptorModifer[] getPropertyDescriptorModifers()
    {
	// A new array is built on each call, but the editor class is loaded only once.
	Object useCursorEditorrArgs[] = new Object[] 
	{
	    "propertyEditorClass", 
	    (null != cursorEditorClass) ?
	    cursorEditorClass : 
	    (cursorEditorClass = classForName("symantec.itools.beans.swingsupport.CursorEditor"))
	};

	return new PropertyDescriptorModifer[] {
	    new PropertyDescriptorModifer("cursor",  useCursorEditorrArgs)
	};
    }

    /**
     * A missing class fails the calling method with NoClassDefFoundError instead of returning
     * null.
     */
    static Class classForName(String s)
    {
	try {return Class.forName(s); }
	catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
