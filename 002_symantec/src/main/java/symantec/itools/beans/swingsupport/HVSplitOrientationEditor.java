/*
 * Presents JSplitPane's two split orientations as labelled choices; the static block builds the
 * table once, and each constructor passes it to TaggedIntPropertyEditor.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.JSplitPane;

import java.util.ResourceBundle;

/**
 * An enum property editor for JSplitPane's orientation property
 */
public class HVSplitOrientationEditor extends TaggedIntPropertyEditor {

    private static TaggedInt [] m_Tags = null;

    static {
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        // Each entry holds the bundle label, the JSplitPane constant and that constant as
        // qualified source text.
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("HORIZONTAL_SPLIT"), JSplitPane.HORIZONTAL_SPLIT, "javax.swing.JSplitPane.HORIZONTAL_SPLIT"),
            new TaggedInt(myResources.getString("VERTICAL_SPLIT"), JSplitPane.VERTICAL_SPLIT, "javax.swing.JSplitPane.VERTICAL_SPLIT")
        };
    }

    public HVSplitOrientationEditor() {
        super(m_Tags);
    }
}
