/*
 * Supplies design-time bean settings for a split pane. A descriptor places it in the Swing folder
 * and toolbar, and a modifier gives its orientation property a dedicated editor class.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JSplitPane extends DefaultBeanInfoModifier {

    static Class hvSplitOrientationEditorClass;

    public JSplitPane() {
    }

    public BeanDescriptorModifer getBeanDescriptorModifer() {
        // Entries alternate key then value, and no isContainer key is given for this bean.
        return (new BeanDescriptorModifer(new Object[]{"FOLDER", "Swing", "TOOLBAR", "Swing", "defaultProperty", ""}));
    }

    public PropertyDescriptorModifer[] getPropertyDescriptorModifers() {
        // The editor class is loaded by name once and cached in the static field, and a missing
        // class surfaces as NoClassDefFoundError.
        Object useHVSplitOrientationEditorArgs[] = { "propertyEditorClass", (hvSplitOrientationEditorClass != null ? hvSplitOrientationEditorClass : (hvSplitOrientationEditorClass = loadClass("symantec.itools.beans.swingsupport.HVSplitOrientationEditor"))) };

        return (new PropertyDescriptorModifer[]{(new PropertyDescriptorModifer("orientation", useHVSplitOrientationEditorArgs))});
    }

    // Loads a class, turning a ClassNotFoundException into a NoClassDefFoundError.
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
