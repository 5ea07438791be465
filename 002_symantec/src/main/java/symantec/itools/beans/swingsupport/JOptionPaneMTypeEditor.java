/*
 * Presents JOptionPane's five message types as choices. Each constant is paired with a bundle
 * label and with its qualified name in source form, and the table is passed to
 * TaggedIntPropertyEditor.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.JOptionPane;

import java.util.ResourceBundle;

/**
 * An enum property editor for JOptionPane's messageType property
 */
public class JOptionPaneMTypeEditor extends TaggedIntPropertyEditor {

    private static TaggedInt [] m_Tags = null;

    static {
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        // Labels are fetched by key from PropertyEditorResources, so ERROR_MESSAGE, for example,
        // shows as Error message.
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("ERROR_MESSAGE"), JOptionPane.ERROR_MESSAGE, "javax.swing.JOptionPane.ERROR_MESSAGE"),
            new TaggedInt(myResources.getString("INFORMATION_MESSAGE"), JOptionPane.INFORMATION_MESSAGE, "javax.swing.JOptionPane.INFORMATION_MESSAGE"),
            new TaggedInt(myResources.getString("WARNING_MESSAGE"), JOptionPane.WARNING_MESSAGE, "javax.swing.JOptionPane.WARNING_MESSAGE"),
            new TaggedInt(myResources.getString("QUESTION_MESSAGE"), JOptionPane.QUESTION_MESSAGE, "javax.swing.JOptionPane.QUESTION_MESSAGE"),
            new TaggedInt(myResources.getString("PLAIN_MESSAGE"), JOptionPane.PLAIN_MESSAGE, "javax.swing.JOptionPane.PLAIN_MESSAGE")
        };
    }

    /**
     * Each instance is built from the one static table.
     */
    public JOptionPaneMTypeEditor() {
        super(m_Tags);
    }
}
