/*
 * Shows a Button's action command only when it differs from the button's label. The Button comes
 * from setObject; for any other object the text is null.
 */
package symantec.itools.vcafe.beanhelp.editors;

import java.awt.Button;

public class ButtonActionCommandEditor extends SymPropertyEditorSupport
{
        public String getAsText()
        {
                Object obj = getObject();

                if(obj instanceof Button)
                {
                        String sActionCommand = (String)getValue();

                        // == compares references, so an equal but separate String is still
                        // returned.
                        if(sActionCommand == ((Button)obj).getLabel())
                                return null;
                        else
                                return sActionCommand;
                }
                else
                        return null;
        }
}
