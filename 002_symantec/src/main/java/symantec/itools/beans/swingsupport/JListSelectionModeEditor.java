/*
 * Offers ListSelectionModel's three selection modes as labelled choices for
 * TaggedIntPropertyEditor, built once per class from the PropertyEditorResources bundle.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.ListSelectionModel;

import java.util.ResourceBundle;

/**
 * An enum property editor for JList's selectionMode property
 */
public class JListSelectionModeEditor extends TaggedIntPropertyEditor {

    /**
     * Static and shared: every editor instance receives this same array.
     */
    private static TaggedInt [] m_Tags = null;

    static {
        // The bundle is named by its fully qualified class so that getBundle can find the
        // ListResourceBundle subclass; a missing key aborts class initialization.
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("SINGLE_SELECTION"), ListSelectionModel.SINGLE_SELECTION, "javax.swing.ListSelectionModel.SINGLE_SELECTION"),
            new TaggedInt(myResources.getString("SINGLE_INTERVAL_SELECTION"), ListSelectionModel.SINGLE_INTERVAL_SELECTION, "javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION"),
            new TaggedInt(myResources.getString("MULTIPLE_INTERVAL_SELECTION"), ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, "javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION")
        };
    }

    public JListSelectionModeEditor() {
        super(m_Tags);
    }
}
