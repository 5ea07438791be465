/*
 * Lists the three horizontal scrollbar policies of ScrollPaneConstants as labelled choices for
 * TaggedIntPropertyEditor. Labels come from the shared PropertyEditorResources bundle, and each
 * entry also carries the constant's qualified name as source text.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.ScrollPaneConstants;

import java.util.ResourceBundle;

/**
 * An enum property editor for JScrollPane's horizontalScrollBarPolicy property
 */
public class HScrollbarPolicyEditor extends TaggedIntPropertyEditor {

    private static TaggedInt [] m_Tags = null;

    static {
        // The keys looked up here must exist in PropertyEditorResources, or class initialization
        // fails with the missing-resource error.
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("HORIZONTAL_SCROLLBAR_AS_NEEDED"), ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED, "javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED"),
            new TaggedInt(myResources.getString("HORIZONTAL_SCROLLBAR_NEVER"), ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, "javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER"),
            new TaggedInt(myResources.getString("HORIZONTAL_SCROLLBAR_ALWAYS"), ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS, "javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS")
        };
    }

    public HScrollbarPolicyEditor() {
        super(m_Tags);
    }
}
