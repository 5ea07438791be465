package symantec.itools.vcafe.beanhelp.editors;

import java.awt.MenuShortcut;

/**
 * Property editor for MenuShortcut.
 */
public class MenuShortcutEditor extends java.beans.PropertyEditorSupport
{

        /**
         * The text form is reused as the constructor arguments, e.g. "0x67,true" becomes new
         * MenuShortcut(0x67,true). A null value gives new MenuShortcut(null).
         */
        public String getJavaInitializationString()
        {
                return "new MenuShortcut(" + getAsText() + ")";
        }

        /**
         * Convert the property value into a string to be displayed in a property sheet
         * for example "0x67" or "0x67,true"
         */
        public String getAsText()
        {
                MenuShortcut ms = (MenuShortcut)getValue();

                if(ms != null)
                {
                        // show key as hex value
                        String sResult = "0x" + Integer.toHexString(ms.getKey());

                        if(ms.usesShiftModifier())
                                return sResult += ",true";
                        else
                                return sResult;
                }
                else
                        return null;
        }

        // set key
        public void setAsText(String sValue)
        {
                String sKey             = sValue;
                boolean bUsesShift      = false;

                // The key is the text before the first comma, and shift is on when the text ends
                // in "true". Integer.decode accepts the "0x" form written by getAsText as well as
                // decimal, and throws NumberFormatException otherwise.
                int i                   = sValue.indexOf(',');

                if(i >= 0)
                {
                        sKey = sValue.substring(0,i);

                        if(sValue.endsWith("true"))
                                bUsesShift = true;
                }

                Integer KeyValue   = Integer.decode(sKey);

                setValue(new MenuShortcut(KeyValue.intValue(),bUsesShift));

        }
}
