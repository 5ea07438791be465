/*
 * Each method either tests a bean or layout against a Swing type or casts it and reads or sets one
 * Swing property. Parameters and results are typed as Object, Container or LayoutManager, so
 * callers never name a Swing class. The casting methods assume the matching test has already
 * passed and throw ClassCastException otherwise.
 */
package symantec.itools.vcafe.beanhelp;

import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.RootPaneContainer;
import javax.swing.plaf.UIResource;

/**
	The Swing-touching half of SwingHelper: loaded only once SwingHelper has
	found Swing, so the rest of beanhelp runs without it.
*/
final class InternalSwingHelper {

    static boolean isInstanceofRootPaneContainer(Object bean) {
        return bean instanceof RootPaneContainer;
    }

    static Object getContentPaneContainer(Object paneContainer) {
        return ((RootPaneContainer) paneContainer).getContentPane();
    }

    static boolean isInstanceofJScrollPane(Object bean) {
        return bean instanceof JScrollPane;
    }

    static Object getViewportContainer(Object paneContainer) {
        return ((JScrollPane) paneContainer).getViewport();
    }

    static boolean isInstanceofJComponent(Object bean) {
        return bean instanceof JComponent;
    }

    static boolean isInstanceofJMenu(Object bean) {
        return bean instanceof JMenu;
    }

    static Object getJMenusJPopupMenu(Object jmenu) {
        return ((JMenu) jmenu).getPopupMenu();
    }

    static boolean isInstanceofUIResource(Object bean) {
        return bean instanceof UIResource;
    }

    static Container getJMenuBar(Object rootPaneContainer) {
        JRootPane rootPane = ((RootPaneContainer) rootPaneContainer).getRootPane();
        // A root pane container can report no root pane; then there is no menu bar and null is
        // returned.
        return (rootPane != null) ? rootPane.getJMenuBar() : null;
    }

    static boolean isInstanceofBoxLayout(Object layout) {
        return layout instanceof BoxLayout;
    }

    static int getBoxLayoutAxis(LayoutManager boxLayout) {
        return ((BoxLayout) boxLayout).getAxis();
    }

    static String getBoxLayoutAxisAstext(LayoutManager boxLayout) {
        // The index is the BoxLayout axis constant (X_AXIS 0 to PAGE_AXIS 3), so any other value
        // throws ArrayIndexOutOfBoundsException.
        String[] names = { "X_AXIS", "Y_AXIS", "LINE_AXIS", "PAGE_AXIS" };
        return names[getBoxLayoutAxis(boxLayout)];
    }

    /**
     * A BoxLayout's axis is fixed when it is made, so the new axis is set into its field; on
     * JDK 9+ that needs --add-opens java.desktop/javax.swing=ALL-UNNAMED.
     */
    static void setBoxLayoutAxis(LayoutManager boxLayout, int newAxis) {
        try {
            java.lang.reflect.Field axis = BoxLayout.class.getDeclaredField("axis");
            axis.setAccessible(true);
            axis.setInt(boxLayout, newAxis);
        } catch (Exception e) {
            // Every reflection failure becomes an IllegalArgumentException that carries only the
            // original exception's text.
            throw new IllegalArgumentException(e.toString());
        }
    }
}
