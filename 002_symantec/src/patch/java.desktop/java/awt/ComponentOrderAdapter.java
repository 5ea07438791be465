package java.awt;

import sun.awt.windows.ZOrderFixer;

/**
 * An adapter class for the purposes of changing the z-order of
 * components in a container.
 */
public class
ComponentOrderAdapter
{
    /**
     * Makes specified component first to be painted in the specified container.
     */
    public static void
    bringToFront(Container cont, Component comp) {
        // Holds Component.LOCK because the container's component array is rewritten in place.
        synchronized ( Component.LOCK ) {
            int length = cont.ncomponents - 1;
            int i = length;

            Component carray[] = cont.component;
            while ( i > 0 && carray[i] != comp ) i--;
            // i is 0 when comp is already first or is not in the container; in both cases nothing
            // moves.
            if (i > 0) {
                // We've found the component to bring to front
                System.arraycopy(carray, 0, carray, 1, i);
                carray[0] = comp;
                ZOrderFixer.initZOrder(comp.peer);
            } 
        }
    }

    /**
     * Makes specified component last to be painted in the specified container.
     */
    public static void
    sendToBack(Container cont, Component comp) {
        synchronized ( Component.LOCK ) {
            int i = 0;
            int length = cont.ncomponents - 1;
            
            Component carray[] = cont.component;
            while ( i < length+1 && carray[i] != comp ) i++;
            // i equals length when comp is already last and length+1 when it is absent; both skip
            // the move.
            if (i < length) {
                // We've found the component to send to back
                System.arraycopy(carray, i+1, carray, i, length - i);
                carray[length] = comp;
                ZOrderFixer.initZOrder(comp.peer);
            }
        }
    }
}
