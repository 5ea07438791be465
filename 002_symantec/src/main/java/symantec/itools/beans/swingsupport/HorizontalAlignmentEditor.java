/*
 * Offers the five SwingConstants horizontal alignment values as tags. Their displayed names come
 * from a resource bundle, while the initialization strings stay fixed Java expressions.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.SwingConstants;

import java.util.ResourceBundle;

/**
 * An enum property editor for labels' horizontalAlignment property
 */
public class HorizontalAlignmentEditor extends TaggedIntPropertyEditor implements SwingConstants{

    private static TaggedInt [] m_Tags = null;
    
    static {
        // Loaded once during class initialization; a missing bundle or key throws there, which
        // leaves the class unusable.
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("LEFT"), LEFT, "javax.swing.SwingConstants.LEFT"),
            new TaggedInt(myResources.getString("CENTER"), CENTER, "javax.swing.SwingConstants.CENTER"),
            new TaggedInt(myResources.getString("RIGHT"), RIGHT, "javax.swing.SwingConstants.RIGHT"),
            new TaggedInt(myResources.getString("LEADING"), LEADING, "javax.swing.SwingConstants.LEADING"),
            new TaggedInt(myResources.getString("TRAILING"), TRAILING, "javax.swing.SwingConstants.TRAILING")
        };
    }

    public HorizontalAlignmentEditor() {
        super(m_Tags);
    }
}
