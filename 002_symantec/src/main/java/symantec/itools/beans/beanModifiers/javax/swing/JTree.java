/*
 * Supplies only the design-time descriptor for a tree, filed under Swing in folder and toolbar,
 * marked not a container, adding no property modifiers of its own.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

public class JTree extends DefaultBeanInfoModifier {

    public JTree() {
    }

    public BeanDescriptorModifer getBeanDescriptorModifer() {
        return (new BeanDescriptorModifer(new Object[]{"FOLDER", "Swing", "TOOLBAR", "Swing", "isContainer", Boolean.FALSE, "defaultProperty", ""}));
    }

}
