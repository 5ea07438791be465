package java.awt;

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
        // Holds Component.LOCK so the order can't change between the search and the move.
        synchronized ( Component.LOCK ) {
            int length = cont.getComponentCount() - 1;
            int i = length;

            Component carray[] = cont.getComponents();
            while ( i > 0 && carray[i] != comp ) i--;
            // i is 0 when comp is already first or is not in the container; in both cases nothing
            // moves.
            if (i > 0) {
                // We've found the component to bring to front
                cont.setComponentZOrder(comp, 0);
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
            int length = cont.getComponentCount() - 1;
            
            Component carray[] = cont.getComponents();
            while ( i < length+1 && carray[i] != comp ) i++;
            // i equals length when comp is already last and length+1 when it is absent; both skip
            // the move.
            if (i < length) {
                // We've found the component to send to back
                cont.setComponentZOrder(comp, length);
            }
        }
    }
}
