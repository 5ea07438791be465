package java.awt;

import java.util.Enumeration;

import symantec.itools.vcafe.beanhelp.editors.SymPropertyEditorSupport;

public class SymSelectedCardEditor extends SymPropertyEditorSupport {

  /**
   * Returns the name of the first card whose component is visible. It returns null if the object
   * is not a container with a CardLayout or if no card is visible.
   */
  public String getAsText() {
    Object obj = getObject();

    if (obj instanceof Container) {
      LayoutManager layout = ((Container)obj).getLayout();
      if (layout instanceof CardLayout) {
        CardLayout cardLayout = (CardLayout)layout;
        for(Enumeration e = cardLayout.tab.keys();e.hasMoreElements();) {
          String key = (String)e.nextElement();
          Component theOne = (Component)cardLayout.tab.get(key);

          if (theOne.visible) {
            return key;
          }
        }
      }
    }
    return null;
  }
}
