/*
 * Supplies design-time bean settings for a slider. A descriptor files it in the Swing folder and
 * toolbar and marks it as not a container. One property modifier attaches an orientation editor
 * class, which is loaded by name on first use and then cached in a static field.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JSlider extends DefaultBeanInfoModifier {

    static Class jSliderOrientEditorClass;

    public JSlider() {
    }

    public BeanDescriptorModifer getBeanDescriptorModifer() {
        return (new BeanDescriptorModifer(new Object[]{"FOLDER", "Swing", "TOOLBAR", "Swing", "isContainer", Boolean.FALSE, "defaultProperty", ""}));
    }

    public PropertyDescriptorModifer[] getPropertyDescriptorModifers() {
        // The first call loads the editor class and stores it in the field, and later calls reuse
        // the stored Class.
        Object useJSliderOrientEditorArgs[] = { "propertyEditorClass", (jSliderOrientEditorClass != null ? jSliderOrientEditorClass : (jSliderOrientEditorClass = loadClass("symantec.itools.beans.swingsupport.JSliderOrientEditor"))) };

        return (new PropertyDescriptorModifer[]{(new PropertyDescriptorModifer("orientation", useJSliderOrientEditorArgs))});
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
