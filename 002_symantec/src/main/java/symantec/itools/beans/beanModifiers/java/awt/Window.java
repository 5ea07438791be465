/*
 * Supplies a bean descriptor modifier for the Window bean whose single action/name pair asks that
 * the warningString property be removed.
 */
package symantec.itools.beans.beanModifiers.java.awt;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

/**
 * Get BeanDescriptorModifer info for Window
 */

public class Window extends DefaultBeanInfoModifier {

    public BeanDescriptorModifer getBeanDescriptorModifer() {
		return new BeanDescriptorModifer(
			new Object[] {
				"removeProperty",        "warningString"
			});
    }

}
