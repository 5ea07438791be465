/*
 * Offers SwingConstants TOP, CENTER and BOTTOM as labelled choices for TaggedIntPropertyEditor,
 * built once in the static block from PropertyEditorResources.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.SwingConstants;

import java.util.ResourceBundle;

/**
 * An enum property editor for labels' and buttons' verticalAlignment and verticalTextPosition properties
 */
public class VerticalAlignmentEditor extends TaggedIntPropertyEditor {

    private static TaggedInt [] m_Tags = null;

    static {
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        // The TOP and BOTTOM labels are the entries the tab placement editor also uses.
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("TOP"), SwingConstants.TOP, "javax.swing.SwingConstants.TOP"),
            new TaggedInt(myResources.getString("CENTER"), SwingConstants.CENTER, "javax.swing.SwingConstants.CENTER"),
            new TaggedInt(myResources.getString("BOTTOM"), SwingConstants.BOTTOM, "javax.swing.SwingConstants.BOTTOM")
        };
    }

    public VerticalAlignmentEditor() {
        super(m_Tags);
    }
}
