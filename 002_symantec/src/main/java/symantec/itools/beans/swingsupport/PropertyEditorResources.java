/*
 * Supplies the English display text for the tagged-int editors as a ListResourceBundle. The
 * editors load it by this class's qualified name and query it by key.
 */
package symantec.itools.beans.swingsupport;

import java.util.ListResourceBundle;

/**
 * The labels the tagged-int property editors show for their choices, keyed by the name of the
 * constant each choice stands for.
 */
public class PropertyEditorResources extends ListResourceBundle {
    /**
     * ListResourceBundle calls this to build its key lookup; it returns the shared static array
     * itself.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Keys must match exactly, case included, the strings the editors pass to getString, or those
     * lookups throw. Several labels repeat under different keys, e.g. As needed for both scrollbar
     * policies, and HORIZONTAL, VERTICAL, TOP and BOTTOM each serve more than one editor. Adding a
     * choice to an editor means adding its key here too.
     */
    static final Object[][] contents = {
        { "LEFT", "Left" },
        { "CENTER", "Center" },
        { "RIGHT", "Right" },
        { "LEADING", "Leading" },
        { "TRAILING", "Trailing" },
        { "DEFAULT_OPTION", "Default" },
        { "YES_NO_OPTION", "Yes, No" },
        { "YES_NO_CANCEL_OPTION", "Yes, No, Cancel" },
        { "OK_CANCEL_OPTION", "OK, Cancel" },
        { "TOP", "Top" },
        { "BOTTOM", "Bottom" },
        { "DO_NOTHING_ON_CLOSE", "Do nothing on close" },
        { "HIDE_ON_CLOSE", "Hide on close" },
        { "DISPOSE_ON_CLOSE", "Dispose on close" },
        { "SINGLE_SELECTION", "Single selection" },
        { "SINGLE_INTERVAL_SELECTION", "Single interval selection" },
        { "MULTIPLE_INTERVAL_SELECTION", "Multiple interval selection" },
        { "ERROR_MESSAGE", "Error message" },
        { "INFORMATION_MESSAGE", "Information message" },
        { "WARNING_MESSAGE", "Warning message" },
        { "QUESTION_MESSAGE", "Question message" },
        { "PLAIN_MESSAGE", "Plain message" },
        { "HORIZONTAL", "Horizontal" },
        { "VERTICAL", "Vertical" },
        { "HORIZONTAL_SCROLLBAR_AS_NEEDED", "As needed" },
        { "HORIZONTAL_SCROLLBAR_NEVER", "Never" },
        { "HORIZONTAL_SCROLLBAR_ALWAYS", "Always" },
        { "VERTICAL_SCROLLBAR_AS_NEEDED", "As needed" },
        { "VERTICAL_SCROLLBAR_NEVER", "Never" },
        { "VERTICAL_SCROLLBAR_ALWAYS", "Always" },
        { "HORIZONTAL_SPLIT", "Horizontal split" },
        { "VERTICAL_SPLIT", "Vertical split" },
        { "AUTO_RESIZE_OFF", "Off" },
        { "AUTO_RESIZE_NEXT_COLUMN", "Next column" },
        { "AUTO_RESIZE_SUBSEQUENT_COLUMNS", "Subsequent columns" },
        { "AUTO_RESIZE_LAST_COLUMN", "Last column" },
        { "AUTO_RESIZE_ALL_COLUMNS", "All columns" }
    };
}
