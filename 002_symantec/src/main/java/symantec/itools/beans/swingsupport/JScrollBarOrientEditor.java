/*
 * Gives JScrollBar's horizontal and vertical orientations as labelled choices. They are built once
 * in the static block from PropertyEditorResources and handed to TaggedIntPropertyEditor by each
 * constructor call.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.JScrollBar;

import java.util.ResourceBundle;

/**
 * An enum property editor for JScrollBar's orientation property
 */
public class JScrollBarOrientEditor extends TaggedIntPropertyEditor {

    private static TaggedInt [] m_Tags = null;

    static {
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        // The labels are the shared HORIZONTAL and VERTICAL entries; the values are read from
        // JScrollBar.
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("HORIZONTAL"), JScrollBar.HORIZONTAL, "javax.swing.JScrollBar.HORIZONTAL"),
            new TaggedInt(myResources.getString("VERTICAL"), JScrollBar.VERTICAL, "javax.swing.JScrollBar.VERTICAL")
        };
    }

    public JScrollBarOrientEditor() {
        super(m_Tags);
    }
}
