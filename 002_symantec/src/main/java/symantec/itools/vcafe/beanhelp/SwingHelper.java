/*
 * Detects once, at class load, whether Swing classes can be loaded, and gates the Swing queries
 * behind that result. The static block probes for javax.swing.RootPaneContainer and records
 * success in a shared flag. Each boolean query ANDs the flag with the matching InternalSwingHelper
 * call, and each object query returns null when the flag is false. The three BoxLayout methods
 * forward straight to InternalSwingHelper without consulting the flag.
 */
package symantec.itools.vcafe.beanhelp;

import java.awt.Container;
import java.awt.LayoutManager;

/**
	Tells whether Swing is available and forwards Swing-specific
	queries to InternalSwingHelper only when it is.
*/
public final class SwingHelper {

    /**
     * Stays false unless the probe below finds the class; it is package-visible and not final, so
     * code in this package can also change it.
     */
    static boolean m_SwingIsAround = false;
    static {
        try {
            // Only the loading matters and the returned Class is discarded; a
            // ClassNotFoundException skips the assignment and leaves the flag false.
            Class.forName("javax.swing.RootPaneContainer");
            m_SwingIsAround = true;
        } catch (ClassNotFoundException ex) {
            // Swing is not on the class path
        }
    }

    public static boolean isSwingAround() {
        return m_SwingIsAround;
    }

    public static boolean isInstanceofRootPaneContainer(Object bean) {
        // The && short-circuits, so InternalSwingHelper is not called at all when Swing is absent
        // and the answer is simply false.
        return (isSwingAround() && InternalSwingHelper.isInstanceofRootPaneContainer(bean));
    }

    public static Object getContentPaneContainer(Object paneContainer) {
        if (!isSwingAround())
            return null;
        return InternalSwingHelper.getContentPaneContainer(paneContainer);
    }

    public static boolean isInstanceofJScrollPane(Object bean) {
        return (isSwingAround() && InternalSwingHelper.isInstanceofJScrollPane(bean));

    }

    public static Object getViewportContainer(Object paneContainer) {
        if (!isSwingAround())
            return null;
        return InternalSwingHelper.getViewportContainer(paneContainer);
    }

    public static boolean isInstanceofJComponent(Object bean) {
        return (isSwingAround() && InternalSwingHelper.isInstanceofJComponent(bean));
    }

    public static boolean isInstanceofJMenu(Object bean) {
        return (isSwingAround() && InternalSwingHelper.isInstanceofJMenu(bean));
    }

    public static Object getJMenusJPopupMenu(Object jmenu) {
        if (!isSwingAround())
            return null;
        return InternalSwingHelper.getJMenusJPopupMenu(jmenu);
    }

    public static boolean isInstanceofUIResource(Object bean) {
        return (isSwingAround() && InternalSwingHelper.isInstanceofUIResource(bean));
    }

    public static Container getJMenuBar(Object rootPaneContainer) {
        if (isSwingAround())
            return InternalSwingHelper.getJMenuBar(rootPaneContainer);
        return null;
    }

    public static boolean isInstanceofBoxLayout(Object layout) {
        return (isSwingAround() && InternalSwingHelper.isInstanceofBoxLayout(layout));
    }

    public static int getBoxLayoutAxis(LayoutManager boxLayout) {
        // Callers must establish that Swing is present, for example through isInstanceofBoxLayout,
        // before calling; this method and the two after it do not check the flag.
        return InternalSwingHelper.getBoxLayoutAxis(boxLayout);
    }

    public static String getBoxLayoutAxisAstext(LayoutManager boxLayout) {
        return InternalSwingHelper.getBoxLayoutAxisAstext(boxLayout);
    }

    public static void setBoxLayoutAxis(LayoutManager boxLayout, int newAxis) {
        InternalSwingHelper.setBoxLayoutAxis(boxLayout, newAxis);
    }

}
