/*
 * Gives a component's card name: when the component's parent uses CardLayout, it searches the
 * package-private card list for the card holding that component and returns its name. Otherwise,
 * or when no card matches, it returns null.
 */
package java.awt;

import java.util.Enumeration;

import symantec.itools.vcafe.beanhelp.editors.SymPropertyEditorSupport;

public class SymantecCardNameEditor extends SymPropertyEditorSupport {

  public String getAsText() {
    Object obj = getObject();

    if (obj instanceof Component) {
      Object cont = ((Component) obj).getParent();
      if (cont instanceof Container) {
        LayoutManager layout = ((Container)cont).getLayout();
        if (layout instanceof CardLayout) {
          CardLayout cardLayout = (CardLayout)layout;
          for(Enumeration e = cardLayout.vector.elements();e.hasMoreElements();) {
            CardLayout.Card card = (CardLayout.Card)e.nextElement();
            String key = card.name;
            Component theOne = card.comp;

            // Compared by identity, so the card must hold this exact component object.
            if (theOne == obj) {
              return key;
            }
          }
        }
      }
    }
  return null;
  }
}
