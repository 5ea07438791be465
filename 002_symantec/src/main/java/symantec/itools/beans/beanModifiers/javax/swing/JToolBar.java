/*
 * Supplies design-time bean settings for a toolbar. A descriptor files it under Swing and also
 * names layout for removal, and a modifier gives the margin property an insets editor class.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JToolBar extends DefaultBeanInfoModifier {

    static Class insetsEditorClass;

    public JToolBar() {
    }

    public BeanDescriptorModifer getBeanDescriptorModifer() {
        // The removeProperty entry names layout, the only property this descriptor removes.
        return (new BeanDescriptorModifer(new Object[]{"FOLDER", "Swing", "TOOLBAR", "Swing", "removeProperty", "layout", "defaultProperty", ""}));
    }

    public PropertyDescriptorModifer[] getPropertyDescriptorModifers() {
        // The editor class is loaded once by name and cached, and a missing class becomes
        // NoClassDefFoundError.
        Object useInsetsEditorArgs[] = { "propertyEditorClass", (insetsEditorClass != null ? insetsEditorClass : (insetsEditorClass = loadClass("symantec.itools.beans.swingsupport.InsetsEditor"))) };

        return (new PropertyDescriptorModifer[]{new PropertyDescriptorModifer("margin", useInsetsEditorArgs)});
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
