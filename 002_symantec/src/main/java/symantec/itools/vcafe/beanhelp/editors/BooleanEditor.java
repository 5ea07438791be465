/*
 * Converts a Boolean property value to and from the text "true" or "false". The same text serves
 * as the Java initializer because those are the boolean literals.
 */
package symantec.itools.vcafe.beanhelp.editors;

public class BooleanEditor extends java.beans.PropertyEditorSupport
{
        public BooleanEditor()
        {
        }

        public String getJavaInitializationString()
        {
                return getAsText();
        }

        public String getAsText()
        {
                Boolean value = (Boolean)getValue();

                // With no value set, both getAsText and getJavaInitializationString yield null.
                if(value != null)
                {
                        // ONLY WANT THE var ==> init statement
                        if(value.booleanValue())
                                return "true";
                        else
                                return "false";
                }

                return null;
        }

        public void setAsText(String text) throws IllegalArgumentException
        {
                // Matching ignores case, so "TRUE" and "False" are accepted. Any other text,
                // including "" or " true", throws IllegalArgumentException carrying that text.
                if(text.toLowerCase().equals("true"))
                        setValue(Boolean.TRUE);
                else if(text.toLowerCase().equals("false"))
                        setValue(Boolean.FALSE);
                else
                        throw new IllegalArgumentException(text);
        }
}
