/*
 * Describes the check box bean as a non-container in the Swing folder and toolbar whose default
 * property is text, listed as alternating keys and values.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

public class JCheckBox extends DefaultBeanInfoModifier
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
