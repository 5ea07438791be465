/*
 * Shows the edited component's grid-bag constraints as fourteen comma-separated values, or null
 * unless it sits in a container laid out by GridBagLayout.
 */
package java.awt;

import symantec.itools.vcafe.beanhelp.editors.SymPropertyEditorSupport;

/**
 * A property editor for the GridBagConstraints property.  The
 * getAsText() method is the only part of this class.
 */
public class GridBagConstraintsEditor extends SymPropertyEditorSupport 
{
    public String getAsText() {
	Object o = getObject();
	if (o instanceof Component) {
	    Component comp = (Component) o;
	    Container p = comp.getParent();
	    if (p instanceof Container) {
		LayoutManager l = p.getLayout();
		if (l instanceof GridBagLayout) {
		    // lookupConstraints is package-private, reachable because this class is in java.awt.
		    GridBagConstraints c = 
		          ((GridBagLayout)l).lookupConstraints(comp);
		    // Order is position, span, weights, anchor, fill, insets top, left, bottom, right,
		    // then ipadx and ipady; a component with only gridx set to 2 gives
		    // "2,-1,1,1,0.0,0.0,10,0,0,0,0,0,0,0".
		    return "" + c.gridx + "," + c.gridy + "," + 
		        c.gridwidth + "," + c.gridheight + "," +
		        c.weightx + "," + c.weighty + "," +
		        c.anchor + "," + c.fill + "," +
		        c.insets.top + "," + c.insets.left + "," +
		        c.insets.bottom + "," + c.insets.right + "," +
		        c.ipadx + "," + c.ipady;
		}
	    }
	}
	return null;
    }
}
