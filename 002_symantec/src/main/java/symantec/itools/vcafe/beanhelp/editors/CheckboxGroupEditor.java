/*
 * Shows a CheckboxGroup value by the name BackrunObjectCreator reports for it. If that name is
 * null, or the call throws anything, the text is "????"; a failure is also printed to standard
 * output.
 */
package symantec.itools.vcafe.beanhelp.editors;

import symantec.itools.vcafe.beanhelp.BackrunObjectCreator;

/**
 * Property editor for CheckboxGroup properties.
 */
public class CheckboxGroupEditor extends java.beans.PropertyEditorSupport
{

        /**
         * Return the name of the checkbox group.
         */

        public String getAsText()
        {
                Object obj = getValue();

                try
                {
                        String rv = BackrunObjectCreator.getObjectName(obj);
                        if (rv != null) return rv;
                }
                catch (Throwable t)
                {
                        System.out.println("getCheckboxGroup() failed: " + t);
                }

                return "????";
        }
}
