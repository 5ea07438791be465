/*
 * Keeps a java.awt.Font in its own field and converts it to a display text "family",style,size and
 * to a new java.awt.Font(...) source expression, spelling the style as java.awt.Font constants in
 * both. setAsText parses either that text or one using the style names Bold, Italic or Bold,
 * Italic. It builds a new Font only when the family, size or style differ from the current font.
 */
package symantec.itools.vcafe.beanhelp.editors;

import java.awt.Font;

public class FontEditor extends java.beans.PropertyEditorSupport
{
        /**
         * Replaces the superclass's value storage; setValue and getValue below read and write only
         * this field.
         */
        private Font font;

        public void setValue(Object value)
        {
                font = (Font)value;
        }

        public Object getValue()
        {
                return font;
        }

        // returns code for creating the font object
        // ie:
        //         new java.awt.Font("MSSansSerif", java.awt.Font.PLAIN, 14)
        public String getJavaInitializationString()
        {
                // A bold 14-point Dialog font gives new java.awt.Font("Dialog",
                // java.awt.Font.BOLD, 14); the family is inserted without escaping.
                return "new java.awt.Font(\"" +
                        font.getFamily() + "\", " +
                        getStyleString() + ", " +
                        font.getSize() + ")";
        }

        public String getAsText()
        {
                if(font == null)
                        return null;

                // Uses the same fields as the initializer but separated by bare commas, e.g.
                // "Dialog",java.awt.Font.BOLD,14, which setAsText reads back.
                return "\"" +
                        font.getFamily() + "\"," +
                        getStyleString() + "," +
                        font.getSize();

        }

        /**
         * Used only for the failure message in setAsText; its names match the style words that
         * setAsText accepts.
         */
        private String getStyle(int style)
        {
                if(style == (Font.BOLD | Font.ITALIC))
                        return "Bold, Italic";
                else if(style == Font.BOLD)
                        return "Bold";
                else if(style == Font.ITALIC)
                        return "Italic";
                else
                        return "Plain";
        }           

        private String getStyleString()
        {
                boolean bold    = font.isBold();
                boolean italic  = font.isItalic();

                // Bold and italic together are tested first, because otherwise the bold branch
                // would claim that case.
                if(bold && italic)
                        return "java.awt.Font.BOLD | java.awt.Font.ITALIC";
                else if(bold)
                        return "java.awt.Font.BOLD";
                else if(italic)
                        return "java.awt.Font.ITALIC";
                else
                        return "java.awt.Font.PLAIN";
        }

        public void setAsText(String text)
        {
                // The text is expected to hold the family in quotes, which
                // substring(1,i-1) drops. Without a comma, the whole text is the family, with size
                // 12 and plain style.
                int i                   = text.indexOf(',');
                String family   = text;
                int size                = 12;
                int style               = Font.PLAIN;

                // Trace of "Dialog",java.awt.Font.BOLD,14: the first comma is at index 8, so
                // family becomes Dialog and text becomes java.awt.Font.BOLD,14. Its last comma is
                // at index 18, giving style BOLD and size 14.
                if(i >= 0)
                {
                        family          = text.substring(1,i-1);
                        text            = text.substring(i+1);
                        text            = text.trim();
                        // lastIndexOf is used instead of indexOf because the style name "Bold,
                        // Italic" itself contains a comma.
                        i                       = text.lastIndexOf(',');
                
                        if(i >= 0)
                        {
                                // The combined style is tested before Bold, since
                                // startsWith("Bold") would also match "Bold, Italic".
                                if(text.startsWith("Bold, Italic") || text.startsWith("java.awt.Font.BOLD | java.awt.Font.ITALIC"))
                                        style = Font.BOLD | Font.ITALIC;
                                else if(text.startsWith("Bold") || text.startsWith("java.awt.Font.BOLD"))
                                        style = Font.BOLD;
                                else if(text.startsWith("Italic") || text.startsWith("java.awt.Font.ITALIC"))
                                        style = Font.ITALIC;
                        }
                        // With no second comma, i is -1, so the whole remainder is read as the
                        // size and the style stays plain, e.g. "Dialog",16.
                        text = text.substring(i+1).trim();
                        // A size that is not an integer keeps the default of 12.
                        try { size = Integer.valueOf(text).intValue(); } catch(NumberFormatException ex) {}
                }

                // Skips rebuilding when nothing changed; the family is compared by reference.
                if(family != font.getFamily() || size != font.getSize() || style != font.getStyle())
                {
                        // If the font cannot be created, the failure is reported on standard error
                        // and the old value is kept.
                        try { setValue(new Font(family,style,size)); } 
                        catch(Exception e) 
                        { 
                                System.err.println("Couldn't create font " + family + ", " +
                                        size + ", " + getStyle(style));
                        }
                }
        }
}
