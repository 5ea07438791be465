/*
 * Supplies a bean descriptor modifier for the Applet bean, built from alternating action names and
 * property names: four properties are marked for removal and the default property is set to an
 * empty name.
 */
package symantec.itools.beans.beanModifiers.java.applet;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

public class Applet extends DefaultBeanInfoModifier {

    public BeanDescriptorModifer getBeanDescriptorModifer() {
		return new BeanDescriptorModifer(
			new Object[] {
				"removeProperty",        "appletInfo", 
				"removeProperty",        "codeBase",
				"removeProperty",		"documentBase", 
				"removeProperty",		"active",
				"defaultProperty",		""
			});
    }
}
