/*
 * Gives SwingConstants.HORIZONTAL and VERTICAL as the two choices of an orientation editor,
 * labelled from PropertyEditorResources and built once in the static block.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.SwingConstants;

import java.util.ResourceBundle;

/**
 * An enum property editor for horizontal/vertical orientation properties such as JProgressBar's
 */
public class HVOrientationEditor extends TaggedIntPropertyEditor {

    private static TaggedInt [] m_Tags = null;

    static {
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        // The HORIZONTAL and VERTICAL labels are the same bundle entries the scroll bar and slider
        // editors use.
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("HORIZONTAL"), SwingConstants.HORIZONTAL, "javax.swing.SwingConstants.HORIZONTAL"),
            new TaggedInt(myResources.getString("VERTICAL"), SwingConstants.VERTICAL, "javax.swing.SwingConstants.VERTICAL")
        };
    }

    public HVOrientationEditor() {
        super(m_Tags);
    }
}
