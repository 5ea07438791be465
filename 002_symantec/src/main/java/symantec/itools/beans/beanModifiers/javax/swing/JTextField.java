/*
 * Supplies design-time bean settings for a text field. A descriptor files it under Swing as a
 * non-container with text as default property, and one modifier attaches an editor class to
 * horizontalAlignment.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JTextField extends DefaultBeanInfoModifier {

    static Class horizontalAlignmentEditorClass;

    public JTextField() {
    }

    public BeanDescriptorModifer getBeanDescriptorModifer() {
        return (new BeanDescriptorModifer(new Object[]{"FOLDER", "Swing", "TOOLBAR", "Swing", "isContainer", Boolean.FALSE, "defaultProperty", "text"}));
    }

    public PropertyDescriptorModifer[] getPropertyDescriptorModifers() {
        // The editor class is loaded by name on the first call and cached in the static field, so
        // later calls skip the lookup.
        Object horizontalAlignmentArgs[] = { "propertyEditorClass", (horizontalAlignmentEditorClass != null ? horizontalAlignmentEditorClass : (horizontalAlignmentEditorClass = loadClass("symantec.itools.beans.swingsupport.HorizontalAlignmentEditor"))) };

        return (new PropertyDescriptorModifer[]{(new PropertyDescriptorModifer("horizontalAlignment", horizontalAlignmentArgs))});
    }

    // Loads a class, turning a ClassNotFoundException into a NoClassDefFoundError.
    static Class loadClass(String name) {
        // Because NoClassDefFoundError is unchecked, callers need no throws clause.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
