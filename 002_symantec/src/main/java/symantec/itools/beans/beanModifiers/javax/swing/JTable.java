/*
 * Supplies design-time bean settings for a table. A descriptor files it under Swing and marks it
 * as not a container, and a modifier attaches an editor class to autoResizeMode.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JTable extends DefaultBeanInfoModifier {

    static Class autoResizeModeEditorClass;

    public JTable() {
    }

    public BeanDescriptorModifer getBeanDescriptorModifer() {
        return (new BeanDescriptorModifer(new Object[]{"FOLDER", "Swing", "TOOLBAR", "Swing", "isContainer", Boolean.FALSE, "defaultProperty", ""}));
    }

    public PropertyDescriptorModifer[] getPropertyDescriptorModifers() {
        // The first call resolves the editor class through loadClass and stores it in the static
        // field, and later calls reuse it.
        Object useAutoResizeModeEditorArgs[] = { "propertyEditorClass", (autoResizeModeEditorClass != null ? autoResizeModeEditorClass : (autoResizeModeEditorClass = loadClass("symantec.itools.beans.swingsupport.AutoResizeModeEditor"))) };

        return (new PropertyDescriptorModifer[]{(new PropertyDescriptorModifer("autoResizeMode", useAutoResizeModeEditorArgs))});
    }

    // Loads a class, turning a ClassNotFoundException into a NoClassDefFoundError.
    static Class loadClass(String name) {
        try {
            // Class.forName also initializes the class it loads.
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
