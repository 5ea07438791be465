/*
 * Edits java.awt.Cursor properties as a choice among the predefined cursor types. A static table
 * maps each tag name to its Cursor type constant and to the Java expression that recreates that
 * cursor. The base class uses the table for tags, text and initialization strings, while the two
 * overrides convert between the Cursor object held as the value and its integer type.
 */
package symantec.itools.beans.swingsupport;

import java.awt.Cursor;

/**
 * A PropertyEditor for Cursor properties
 */

public class CursorEditor extends TaggedIntPropertyEditor {
    // Tags
    private static TaggedInt [] m_Tags = null;

    static {
    // Built once when the class loads and shared by every editor instance, so the order here is
    // the order in which the tags are offered.
    m_Tags = new TaggedInt[] {
        new TaggedInt("DEFAULT_CURSOR", Cursor.DEFAULT_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR)"),
        new TaggedInt("CROSSHAIR_CURSOR", Cursor.CROSSHAIR_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.CROSSHAIR_CURSOR)"),
        new TaggedInt("TEXT_CURSOR", Cursor.TEXT_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.TEXT_CURSOR)"),
        new TaggedInt("WAIT_CURSOR", Cursor.WAIT_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR)"),
        new TaggedInt("SW_RESIZE_CURSOR", Cursor.SW_RESIZE_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.SW_RESIZE_CURSOR)"),
        new TaggedInt("SE_RESIZE_CURSOR", Cursor.SE_RESIZE_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.SE_RESIZE_CURSOR)"),
        new TaggedInt("NW_RESIZE_CURSOR", Cursor.NW_RESIZE_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.NW_RESIZE_CURSOR)"),
        new TaggedInt("NE_RESIZE_CURSOR", Cursor.NE_RESIZE_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.NE_RESIZE_CURSOR)"),
        new TaggedInt("N_RESIZE_CURSOR", Cursor.N_RESIZE_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.N_RESIZE_CURSOR)"),
        new TaggedInt("S_RESIZE_CURSOR", Cursor.S_RESIZE_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.S_RESIZE_CURSOR)"),
        new TaggedInt("W_RESIZE_CURSOR", Cursor.W_RESIZE_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.W_RESIZE_CURSOR)"),
        new TaggedInt("E_RESIZE_CURSOR", Cursor.E_RESIZE_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.E_RESIZE_CURSOR)"),
        new TaggedInt("HAND_CURSOR", Cursor.HAND_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR)"),
        new TaggedInt("MOVE_CURSOR", Cursor.MOVE_CURSOR, "java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.MOVE_CURSOR)")
    };
}

public CursorEditor() {
    super(m_Tags);
}

protected final Integer getValueAsInteger() {
    // Reads the int type of the held Cursor. For example,
    // Cursor.getPredefinedCursor(Cursor.HAND_CURSOR) yields HAND_CURSOR, which the base class then
    // matches against the table; the value must be a non-null Cursor.
    return new Integer( ( (Cursor)getValue() ).getType());
}   
    
protected final void setValueAsInteger(Integer newValue) {
    // Stores a Cursor object rather than the Integer, so a tag chosen through setAsText becomes
    // the predefined cursor of that type.
    setValue(Cursor.getPredefinedCursor(newValue.intValue()));
 }

}
