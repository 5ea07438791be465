/*
 * Lists ScrollPaneConstants' three vertical scrollbar policies as labelled choices for
 * TaggedIntPropertyEditor, built once per class from the PropertyEditorResources bundle.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.ScrollPaneConstants;

import java.util.ResourceBundle;

/**
 * An enum property editor for JScrollPane's verticalScrollBarPolicy property
 */
public class VScrollbarPolicyEditor extends TaggedIntPropertyEditor {

    private static TaggedInt [] m_Tags = null;

    static {
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        // These keys map to the same As needed, Never and Always labels as the horizontal keys do.
        // Both editors therefore read alike while keeping separate values and source text.
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("VERTICAL_SCROLLBAR_AS_NEEDED"), ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, "javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED"),
            new TaggedInt(myResources.getString("VERTICAL_SCROLLBAR_NEVER"), ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, "javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER"),
            new TaggedInt(myResources.getString("VERTICAL_SCROLLBAR_ALWAYS"), ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, "javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS")
        };
    }

    /**
     * All instances share m_Tags.
     */
    public VScrollbarPolicyEditor() {
        super(m_Tags);
    }
}
