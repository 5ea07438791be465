/*
 * Gives the JTextComponent bean one property descriptor modifier, which points its margin property
 * at an insets editor class. That class is looked up by name on first use and cached in a static
 * field.
 */
package symantec.itools.beans.beanModifiers.javax.swing.text;

import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

/**
 * Get PropertyDescriptorModifer info for JTextComponent
 */

public class JTextComponent extends DefaultBeanInfoModifier {
    /**
     *  Get PropertyDescriptorModifer for JTextComponent
     */
    public PropertyDescriptorModifer[] getPropertyDescriptorModifers() {
        // The conditional assignment loads the editor class only while the cache is still null, so
        // later calls reuse the stored Class.
        Object args[] = new Object[] {"propertyEditorClass",
                (insetsEditorClass != null) ? insetsEditorClass :
                (insetsEditorClass = loadClass("symantec.itools.beans.swingsupport.InsetsEditor"))
            };

        return new PropertyDescriptorModifer[] {
            new PropertyDescriptorModifer("margin", args)
        };
    }

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Converting to an Error spares callers any checked-exception handling, but a missing
            // editor class then fails the first call that needs it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Shared by all instances, and null until the first call to getPropertyDescriptorModifers.
     */
    static Class	insetsEditorClass = null;

}
