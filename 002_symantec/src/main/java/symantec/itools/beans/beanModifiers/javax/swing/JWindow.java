/*
 * Supplies design-time bean descriptor settings for JWindow as key/value pairs, with no property
 * modifiers of its own.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

public class JWindow extends DefaultBeanInfoModifier {

    public JWindow() {
    }

    /**
     * Keys and values alternate, so any added key needs its value right after it.
     */
    public BeanDescriptorModifer getBeanDescriptorModifer() {
        // Filed under Forms with no TOOLBAR pair. containerDelegate names getContentPane.
        return (new BeanDescriptorModifer(new Object[]{"FOLDER", "Forms", "containerDelegate", "getContentPane", "defaultProperty", ""}));
    }
}
