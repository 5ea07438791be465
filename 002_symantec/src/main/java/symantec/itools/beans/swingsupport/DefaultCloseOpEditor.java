/*
 * Offers the three WindowConstants close operations as named choices. Each entry pairs a label
 * from PropertyEditorResources, the constant's value and the constant spelled out as Java source.
 * The table is built once in the static block and passed to TaggedIntPropertyEditor by every
 * constructor call.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.WindowConstants;

import java.util.ResourceBundle;

/**
 * An enum property editor for the defaultCloseOperation property of JFrame, JDialog and JInternalFrame
 */
public class DefaultCloseOpEditor extends TaggedIntPropertyEditor {

    private static TaggedInt [] m_Tags = null;

    static {
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("DO_NOTHING_ON_CLOSE"), WindowConstants.DO_NOTHING_ON_CLOSE, "javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE"),
            new TaggedInt(myResources.getString("HIDE_ON_CLOSE"), WindowConstants.HIDE_ON_CLOSE, "javax.swing.WindowConstants.HIDE_ON_CLOSE"),
            new TaggedInt(myResources.getString("DISPOSE_ON_CLOSE"), WindowConstants.DISPOSE_ON_CLOSE, "javax.swing.WindowConstants.DISPOSE_ON_CLOSE")
        };
    }

    /**
     * Every instance gets the same array.
     */
    public DefaultCloseOpEditor() {
        super(m_Tags);
    }
}
