/*
 * Describes the button bean as a non-container shown in the Swing folder and toolbar, with text as
 * its default property, using alternating string keys and values.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

public class JButton extends DefaultBeanInfoModifier
{
    public BeanDescriptorModifer getBeanDescriptorModifer()
    {
	return new BeanDescriptorModifer(new Object[]
	{ 
	    "FOLDER", "Swing", 
	    "TOOLBAR", "Swing", 
	    "isContainer",	   Boolean.FALSE,
	    "defaultProperty", "text"
	});
    }
}
