/*
 * Supplies the design-time descriptor for a text area, filed under Swing in folder and toolbar,
 * not a container, with text as default property.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

public class JTextArea extends DefaultBeanInfoModifier {

    public JTextArea() {
    }

    public BeanDescriptorModifer getBeanDescriptorModifer() {
        return (new BeanDescriptorModifer(new Object[]{"FOLDER", "Swing", "TOOLBAR", "Swing", "isContainer", Boolean.FALSE, "defaultProperty", "text"}));
    }

}
