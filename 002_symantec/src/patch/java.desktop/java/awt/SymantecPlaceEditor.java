/*
 * Gives a component's BorderLayout region: when the parent uses BorderLayout, the layout's
 * package-private region fields are compared with the component. The method returns the matching
 * name, or null for other layouts or when nothing matches.
 */
package java.awt;

import symantec.itools.vcafe.beanhelp.editors.SymPropertyEditorSupport;

public class SymantecPlaceEditor extends SymPropertyEditorSupport {

  public String getAsText() {
    Object obj = getObject();

    if (obj instanceof Component) {
      Object cont = ((Component) obj).getParent();
      if (cont instanceof Container) {
        LayoutManager layout = ((Container)cont).getLayout();
        if (layout instanceof BorderLayout) {
          BorderLayout border = (BorderLayout)layout;
          // Checked in this order, so the first region that holds the component gives its name.
          if (border.center == obj) return "Center";
          if (border.north == obj) return "North";
          if (border.south == obj) return "South";
          if (border.east == obj) return "East";
          if (border.west == obj) return "West";
        }
      }
    }
	return null;
 }
}
