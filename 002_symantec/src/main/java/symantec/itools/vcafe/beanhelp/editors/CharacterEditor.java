/*
 * Converts a Character property value between a display text, a Java char literal and escape forms
 * typed by the user. getAsText shows printable characters as themselves and everything else as a
 * backslash plus an octal code. setAsText reads plain characters, the named escapes n t b r f, a
 * backslash-u hex form and a backslash octal form. getJavaInitializationString wraps the display
 * text in single quotes. The character '\0' stands for no value: it is shown as "" and produces an
 * empty initializer.
 */
package symantec.itools.vcafe.beanhelp.editors;

/**
 * Property editor for character properties.
 */
public class CharacterEditor extends java.beans.PropertyEditorSupport
{
        public CharacterEditor()
        {
        }

        public String getJavaInitializationString()
        {
                // The escape form comes from getAsText, so an octal text such as \12 becomes the
                // literal '\12', which Java reads as the same octal escape.
                String sInitStr     = getAsText();
                String sQuotedStr   = null;
                if( sInitStr != null )
                {
                        if( sInitStr.length() == 0 )
                        {
                                return( "" );
                        }
                        else
                        {
                                // A quote or a backslash must be escaped inside a char literal, so
                                // "'" becomes '\'' and a lone backslash becomes '\\'.
                                if( sInitStr.equals("'") || sInitStr.equals("\\") )
                                        sInitStr = "\\" + sInitStr;
                                sQuotedStr = "'" + sInitStr + "'";
                        }
                }

                return sQuotedStr;
        }

        public void setAsText(String text)
        {
                        // Null or empty text stores '\0', which getAsText shows as "".
                        if (text == null || text.length() < 1)
                                setValue(new Character('\0'));
                        else
                        {
                                // The digits after backslash-u are parsed in base 16, e.g. 0041
                                // gives 65, which is 'A'; non-hex digits throw
                                // NumberFormatException.
                                if (text.startsWith("\\u"))
                                {
                                        String s = text.substring(2);
                                        Character c = new Character((char)Integer.parseInt(s, 16));
                                        setValue(c);
                                }
                                else
                                if (text.startsWith("\\") && text.length() >= 2)
                                {
                                        String s;
                                        Character c;

                                        // Only these five letters are named escapes. Any other
                                        // character after the backslash falls through to the octal
                                        // parse below.
                                        switch (text.charAt(1))
                                        {
                                            case 'n':
                                                c = new Character('\n');
                                                setValue(c);
                                                return;
                                            case 't':
                                                c = new Character('\t');
                                                setValue(c);
                                                return;
                                            case 'b':
                                                c = new Character('\b');
                                                setValue(c);
                                                return;
                                            case 'r':
                                                c = new Character('\r');
                                                setValue(c);
                                                return;
                                            case 'f':
                                                c = new Character('\f');
                                                setValue(c);
                                                return;
                                        }
                                        // The rest of the text is parsed in base 8, e.g. \12 gives
                                        // 10, a newline, which is the form getAsText produces for
                                        // control characters. Text such as \q throws
                                        // NumberFormatException.
                                        s = text.substring(1);
                                        c = new Character((char) Integer.parseInt(s, 8));
                                        setValue(c);
                                }
                                else
                                {
                                        // Any other text keeps only its first character, so "ab"
                                        // stores 'a'.
                                        Character c = new Character(text.charAt(0));
                                        setValue(c);
                                }
                        }
        }

        public String getAsText()
        {
                char c = ((Character) getValue()).charValue();

                // '\0' is shown as empty, matching setAsText, which maps empty text back to '\0'.
                if (c == '\0')
                        return "";

                // The listed categories (letters, digits, marks, most punctuation, symbols and the
                // space separator) are shown as the character itself. Every other category, such
                // as control, format, private-use, unassigned, line separator or initial and final
                // quote punctuation, takes the default branch.
                switch(Character.getType(c))
                {
                case Character.COMBINING_SPACING_MARK:
                case Character.CONNECTOR_PUNCTUATION:
                case Character.CURRENCY_SYMBOL:
                case Character.DASH_PUNCTUATION:
                case Character.DECIMAL_DIGIT_NUMBER:
                case Character.ENCLOSING_MARK:
                case Character.END_PUNCTUATION:
                case Character.LETTER_NUMBER:
                case Character.LOWERCASE_LETTER:
                case Character.MATH_SYMBOL:
                case Character.MODIFIER_LETTER:
                case Character.MODIFIER_SYMBOL:
                case Character.NON_SPACING_MARK:
                case Character.OTHER_LETTER:
                case Character.OTHER_NUMBER:
                case Character.OTHER_PUNCTUATION:
                case Character.OTHER_SYMBOL:
                case Character.SPACE_SEPARATOR:
                case Character.START_PUNCTUATION:
                case Character.TITLECASE_LETTER:
                case Character.UPPERCASE_LETTER:
                {
                        char[] buff = {c};

                        return String.valueOf(buff);
                }
                default:
                {
                        // Tab (9) gives \11 and newline (10) gives \12. The char '\\' joins as
                        // text because the right operand is a String.
                        return '\\' + Integer.toOctalString(c);
                }
                }
        }
}
