/*
 * Presents the four JOptionPane option-type constants as tags. Display names come from a resource
 * bundle, and the matching JOptionPane field names are emitted as initialization strings.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.JOptionPane;

import java.util.ResourceBundle;

public class JOptionPaneOptionEditor extends TaggedIntPropertyEditor {
    // Tags
    private static TaggedInt [] m_Tags = null;

    static {
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        // Because the tag names are localized, setAsText matches only the bundle's text, not the
        // constant names.
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("DEFAULT_OPTION"), JOptionPane.DEFAULT_OPTION, "javax.swing.JOptionPane.DEFAULT_OPTION"),
            new TaggedInt(myResources.getString("YES_NO_OPTION"), JOptionPane.YES_NO_OPTION, "javax.swing.JOptionPane.YES_NO_OPTION"),
            new TaggedInt(myResources.getString("YES_NO_CANCEL_OPTION"), JOptionPane.YES_NO_CANCEL_OPTION, "javax.swing.JOptionPane.YES_NO_CANCEL_OPTION"),
            new TaggedInt(myResources.getString("OK_CANCEL_OPTION"), JOptionPane.OK_CANCEL_OPTION, "javax.swing.JOptionPane.OK_CANCEL_OPTION")
        };
    }

public JOptionPaneOptionEditor() {
    super(m_Tags);
}

}
