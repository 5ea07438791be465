/*
 * Offers JTabbedPane's four tab placements as labelled choices for TaggedIntPropertyEditor, built
 * once in the static block from PropertyEditorResources.
 */
package symantec.itools.beans.swingsupport;

import javax.swing.JTabbedPane;

import java.util.ResourceBundle;

/**
 * An enum property editor for JTabbedPane's tabPlacement property
 */
public class TabPlacementEditor extends TaggedIntPropertyEditor {

    private static TaggedInt [] m_Tags = null;

    static {
        ResourceBundle myResources =
            ResourceBundle.getBundle("symantec.itools.beans.swingsupport.PropertyEditorResources");
        // TOP and BOTTOM use the same bundle entries as the vertical alignment editor; the values
        // and source text come from JTabbedPane.
        m_Tags = new TaggedInt[] {
            new TaggedInt(myResources.getString("TOP"), JTabbedPane.TOP, "javax.swing.JTabbedPane.TOP"),
            new TaggedInt(myResources.getString("BOTTOM"), JTabbedPane.BOTTOM, "javax.swing.JTabbedPane.BOTTOM"),
            new TaggedInt(myResources.getString("LEFT"), JTabbedPane.LEFT, "javax.swing.JTabbedPane.LEFT"),
            new TaggedInt(myResources.getString("RIGHT"), JTabbedPane.RIGHT, "javax.swing.JTabbedPane.RIGHT")
        };
    }

    public TabPlacementEditor() {
        super(m_Tags);
    }
}
