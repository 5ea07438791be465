/*
 * Offers JSlider's two orientations as labelled choices for TaggedIntPropertyEditor, with labels
 * from PropertyEditorResources and the table built once per class.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.JSlider;

import java.util.ResourceBundle;

/**
 * An enum property editor for JSlider's orientation property
 */
public class JSliderOrientEditor extends TaggedIntPropertyEditor {

    private static TaggedInt [] m_Tags = null;

    static {
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        // The source text names JSlider's own constants, even though the labels are shared with
        // the other orientation editors.
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("HORIZONTAL"), JSlider.HORIZONTAL, "javax.swing.JSlider.HORIZONTAL"),
            new TaggedInt(myResources.getString("VERTICAL"), JSlider.VERTICAL, "javax.swing.JSlider.VERTICAL")
        };
    }

    public JSliderOrientEditor() {
        super(m_Tags);
    }
}
