/*
 * Property editor text for a container that uses CardLayout: it returns the name of the first card
 * whose component is visible, or null for other objects or layouts or when no card is visible. It
 * reads CardLayout's package-private card list and Component.visible directly, which only code in
 * java.awt can do.
 */
package java.awt;

import java.util.Enumeration;

import symantec.itools.vcafe.beanhelp.editors.SymPropertyEditorSupport;

public class SymSelectedCardEditor extends SymPropertyEditorSupport {

  public String getAsText() {
    Object obj = getObject();

    if (obj instanceof Container) {
      LayoutManager layout = ((Container)obj).getLayout();
      if (layout instanceof CardLayout) {
        CardLayout cardLayout = (CardLayout)layout;
        for(Enumeration e = cardLayout.vector.elements();e.hasMoreElements();) {
          CardLayout.Card card = (CardLayout.Card)e.nextElement();
          String key = card.name;
          Component theOne = card.comp;

          if (theOne.visible) {
            return key;
          }
        }
      }
    }
    return null;
  }
}
