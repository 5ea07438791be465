/*
 * Shows a String array as its elements, each followed by a newline; no setAsText is defined here.
 */
package symantec.itools.vcafe.beanhelp.editors;

/**
 * Property editor for string array properties.
 */
public class StringArrayEditor extends java.beans.PropertyEditorSupport
{
        public StringArrayEditor()
        {
        }


        public String getAsText()
        {
                String str1[] = (String[])getValue();

                if( str1 != null )
                {
                        String s = new String();

                        // {"a","b"} gives "a\nb\n", an empty array gives "", and a null element
                        // appears as "null".
                        for(int i=0; i < str1.length; i++ )
                                s += str1[i] + '\n';

                        return s;
                }
                else return null;
        }
}
