/*
 * Offers JTable's five auto-resize modes as named choices. The static block pairs each JTable
 * constant with a label from PropertyEditorResources and with the constant written out as a
 * qualified Java expression, and every editor instance hands that one table to
 * TaggedIntPropertyEditor.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.JTable;

import java.util.ResourceBundle;

/**
 * An enum property editor for JTable's autoResizeMode property
 */
public class AutoResizeModeEditor extends TaggedIntPropertyEditor {

    /**
     * Shared by all instances and filled once, when the class is initialized.
     */
    private static TaggedInt [] m_Tags = null;

    static {
        // A missing bundle or key throws here, so the class fails to initialize and no editor can
        // be created.
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("AUTO_RESIZE_OFF"), JTable.AUTO_RESIZE_OFF, "javax.swing.JTable.AUTO_RESIZE_OFF"),
            new TaggedInt(myResources.getString("AUTO_RESIZE_NEXT_COLUMN"), JTable.AUTO_RESIZE_NEXT_COLUMN, "javax.swing.JTable.AUTO_RESIZE_NEXT_COLUMN"),
            new TaggedInt(myResources.getString("AUTO_RESIZE_SUBSEQUENT_COLUMNS"), JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS, "javax.swing.JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS"),
            new TaggedInt(myResources.getString("AUTO_RESIZE_LAST_COLUMN"), JTable.AUTO_RESIZE_LAST_COLUMN, "javax.swing.JTable.AUTO_RESIZE_LAST_COLUMN"),
            new TaggedInt(myResources.getString("AUTO_RESIZE_ALL_COLUMNS"), JTable.AUTO_RESIZE_ALL_COLUMNS, "javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS")
        };
    }

    public AutoResizeModeEditor() {
        super(m_Tags);
    }
}
