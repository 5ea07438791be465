/*
 * Builds the design-time descriptor for a menu entry. It files the menu under menus with "text" as
 * its default property, and caches its drag-and-drop helper class in a static field. It also
 * attaches a code template that adds the menu to its parent.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

public class JMenu extends DefaultBeanInfoModifier
{
    /**
     * Stays null until the first descriptor request. A failed lookup throws before assignment, so
     * the field stays null.
     */
    static Class jMenuDTHelperClass;
	
    /**
     * Menus are neither containers nor components here. The JMenuDTHelper class is supplied under
     * designTimeDnD and loaded on first use.
     */
    public BeanDescriptorModifer getBeanDescriptorModifer()
    {
	return new BeanDescriptorModifer(new Object[]
	{
	    "FOLDER",		"Menus & Menu Items",

	    "isContainer",	Boolean.FALSE,
	    "isComponent",	Boolean.FALSE,

	    "defaultProperty",	"text",

	    "designTimeDnD", (null != jMenuDTHelperClass) ?
	    jMenuDTHelperClass : 
	    (jMenuDTHelperClass = classForName("symantec.itools.beans.beanModifiers.javax.swing.JMenuDTHelper")),

	    "ADDITIONALCODE", "%parent:name%.add(%name%);\n" +
	    ".embedded\n"
	    });
	}

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so a missing helper fails the whole
     * descriptor call.
     */
    static Class classForName(String s)
    {
	try {return Class.forName(s); }
	catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
