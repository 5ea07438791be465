/*
 * Marks the check-box menu item bean as neither a container nor a component. It files the bean
 * under the menus folder and makes text its default property.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

public class JCheckBoxMenuItem extends DefaultBeanInfoModifier
{
    public BeanDescriptorModifer getBeanDescriptorModifer()
    {
	return new BeanDescriptorModifer(new Object[]
	{
	    "isContainer",	  Boolean.FALSE,
	    "isComponent",	  Boolean.FALSE,
	    "FOLDER", "Menus & Menu Items", 

	    "defaultProperty", "text"
	});
    }
}
