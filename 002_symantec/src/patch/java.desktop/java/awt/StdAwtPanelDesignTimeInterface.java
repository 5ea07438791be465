/*
 * Design-time adapter for AWT panels that exposes the layout as editable properties.
 * GetPropertyList appends seven layout properties after the inherited ones and stores their
 * indices in static fields, so it must run before SetProperty or GetProperty can match those
 * indices. SetProperty swaps or tunes the panel's layout manager, and GetProperty reports the
 * layout's name. BoxLayout is built by reflection, and the chosen axis is kept in m_axis so that a
 * later switch to BoxLayout uses it.
 */
package java.awt;

import java.util.Vector;

import symantec.dti.JBlenderReqQueue;
import symantec.dti.PropInfoInteger;
import symantec.dti.PropInfoString;

public class StdAwtPanelDesignTimeInterface extends StdAwtComponentDesignTimeInterface {
	/**
	 * Running counter used to number the properties; because it is static, the indices are shared
	 * by all instances and rewritten on each GetPropertyList call.
	 */
	private static int startingIndex;
	/**
	 * All of these stay zero until GetPropertyList assigns them.
	 */
	private static int kLayoutName,kAlignment,kRows,kCols,kHGap,kVGap,kAxis;
	/**
	 * Axis handed to BoxLayout; it is 0 until an axis is set, and it is kept even while another
	 * layout is active.
	 */
	private int m_axis;

	/**
	 * The name argument is not stored.
	 */
	public StdAwtPanelDesignTimeInterface( Component comp, String name ) {
		m_Component = comp;
	}

	public StdAwtPanelDesignTimeInterface( Component comp) {
		m_Component = comp;
	}

	public StdAwtPanelDesignTimeInterface() {
		m_Component = null;
	}

	public Vector GetPropertyList() {

		Vector ve = super.GetPropertyList();

		// If the inherited list holds 10 entries, layout gets 10, alignment 11, rows 12, cols 13,
		// hgap 14, vgap 15 and axis 16. Indices follow this order, not the order in which the
		// entries are added below, so an entry's position in the Vector need not equal its index.
		startingIndex = ve.size();
		kLayoutName = startingIndex++;
		kAlignment= startingIndex++;
		kRows = startingIndex++;
		kCols = startingIndex++;
		kHGap = startingIndex++;
		kVGap = startingIndex++;
		kAxis = startingIndex++;
		
		ve.addElement(new PropInfoString("Layout","layout",kLayoutName,false,"None"));

		ve.addElement(new PropInfoInteger("Rows","rows",kRows,false,1));
                ve.addElement(new PropInfoInteger("Cols","cols",kCols,false,1));
                ve.addElement(new PropInfoInteger("HGap","hgap",kHGap,false,1));
                ve.addElement(new PropInfoInteger("VGap","vgap",kVGap,false,1));

		ve.addElement(new PropInfoInteger("Alignment","alignment",kAlignment,false,1));

		ve.addElement(new PropInfoInteger("Axis","axis",kAxis,false,1));

		return ve;
	}

	public String GetCodeTemplate() {
		return "";
	}

	public Component CreateComponent(String title,Container container,Point location, 
									Dimension size, int pos, String constraint) {
		// Each call creates a new Panel, replacing any component given to a constructor.
		m_Component = new java.awt.Panel();
		if (m_Component != null) {
			m_Component.setBounds(location.x,location.y,size.width,size.height);
			if ((constraint!=null) && (constraint.length() > 0)) {
				container.add(m_Component,constraint,pos);
			}
			else {
				container.add(m_Component,pos);
			}
		}
		return m_Component;
	}

	public void SetProperty(int index, Object prop) {
		// m_Component must be a Container for every branch below.
		Container panel = (Container)m_Component;
		if(index == kLayoutName) {
			String s = (String)prop;
			// Before switching away from a CardLayout, every child is made visible again, because
			// CardLayout shows only one card.
			if(panel.getLayout() instanceof CardLayout) {
				Component[] ch = panel.getComponents();
				for(int j=0;j<ch.length;j++)
					ch[j].setVisible(true);
			}
			if (s.equalsIgnoreCase("None")) {
				panel.setLayout(null);
			} else if(s.equalsIgnoreCase("BorderLayout")) {
				panel.setLayout(new BorderLayout());
			} else if(s.equalsIgnoreCase("FlowLayout")) {
				panel.setLayout(new FlowLayout());
			} else if(s.equalsIgnoreCase("GridLayout")) {
				// Starts as a single cell; the rows and cols properties change it later.
				panel.setLayout(new GridLayout(1,1));
			} else if(s.equalsIgnoreCase("GridBagLayout")) {
				GridBagLayout newLayout = new GridBagLayout();
				// For each child that has a registered adapter, its stored GridBagConstraints are
				// reused or created, and ipadx and ipady are reduced by the child's preferred
				// size. For example, ipadx 100 with a preferred width of 80 becomes 20. Children
				// without an adapter get no constraints.
				for(int i=(panel.countComponents()-1);i>=0;i--) {
					Component comp = panel.getComponent(i);
					StdAwtComponentDesignTimeInterface dti =
						(StdAwtComponentDesignTimeInterface)JBlenderReqQueue.getDTI(comp);
					if(dti != null) {
						if (dti.gbc==null) dti.gbc = new GridBagConstraints();
						GridBagConstraints gbc = dti.gbc;
						gbc.ipadx -= comp.getPreferredSize().width;
						gbc.ipady -= comp.getPreferredSize().height;
						newLayout.setConstraints(comp,gbc);
						comp.setSize((comp.getSize().width + 1),(comp.getSize().height+1) );
					}
				}
				panel.setLayout(newLayout);
			}
			else if (s.equalsIgnoreCase("CardLayout")) {
				panel.setLayout(new CardLayout());
			}
			else if (s.equalsIgnoreCase("BoxLayout")) {
				// Uses the axis remembered from an earlier axis property, 0 if none was set.
				setBoxLayout(panel,m_axis); // On default  m_axis value is 0. 
			}
			// Lays the panel out again with the new manager.
			panel.validate();
		} else if (index == kAlignment) {
			// Alignment takes effect only under FlowLayout; with any other layout the value is
			// ignored.
			if (panel.getLayout() instanceof FlowLayout) {
				int align=1;
				align = ((Integer)prop).intValue();
				FlowLayout fl=null;
				try {
					fl = (FlowLayout)panel.getLayout();
				}
				catch (ClassCastException e) {
		    	// return since prop. change is not for FlowLayout
					return;
				}
				if (fl!=null) {
					fl.setAlignment(align);
					panel.setLayout(fl);
					panel.validate();
				}
			}
		} else if(index == kRows || index == kCols || index == kHGap || index == kVGap || index == kAlignment) {
			// A panel with no layout ignores rows, cols and gaps.
			if(panel.getLayout() == null) {
				return;
			}
			else if(panel.getLayout() instanceof GridLayout) { 
				GridLayout gl = (GridLayout)panel.getLayout();
				// prop must be an Integer. GridLayout rejects rows and columns that are both zero
				// with an IllegalArgumentException; this is printed, and the layout keeps its
				// earlier value.
				int v = ((Integer)prop).intValue();
				try {
					if(index == kRows)
						gl.setRows(v);
					else if(index == kCols)
						gl.setColumns(v);
					else if(index == kHGap)
						gl.setHgap(v);
					else if(index == kVGap)
						gl.setVgap(v);
				}catch (IllegalArgumentException iae) {
					System.out.println(iae.toString());
				}
				panel.setLayout(gl);
			}
			else if(panel.getLayout() instanceof FlowLayout) {
				FlowLayout fl = (FlowLayout)panel.getLayout();
				int v = ((Integer)prop).intValue();
				if(index == kHGap)
					fl.setHgap(v);
				else if(index == kVGap)
					fl.setVgap(v);
				else if(index == kAlignment)
					fl.setAlignment(v);
				panel.setLayout(fl);
			}
			else if(panel.getLayout() instanceof CardLayout) {
				CardLayout cl = (CardLayout)panel.getLayout();
				int v = ((Integer)prop).intValue();
				if(index == kHGap)
					cl.setHgap(v);
				else if(index == kVGap)
					cl.setVgap(v);
				panel.setLayout(cl);
			}
			else if(panel.getLayout() instanceof BorderLayout) {
				BorderLayout bl = (BorderLayout)panel.getLayout();
				int v = ((Integer)prop).intValue();
				if(index == kHGap)
					bl.setHgap(v);
				else if(index == kVGap)
					bl.setVgap(v);
				panel.setLayout(bl);
			}
		} else if (index==kAxis) {
			LayoutManager lm = panel.getLayout();
			// The axis is stored even when the current layout is not BoxLayout, and BoxLayout is
			// recognised by class name, matching the reflective creation.
			m_axis = ((Integer)prop).intValue();  // Saves the axis value to set
										// at the time of BoxLayout layout.
			if(lm!=null && lm.getClass().getName().equals("javax.swing.BoxLayout")) {
				setBoxLayout(panel,m_axis);
			} 
		}
		else {
			super.SetProperty(index, prop);
		}
	}

	/**
	 * For kLayoutName this returns null for any manager not listed.
	 */
	public Object GetProperty(int index) {
		if(index == kLayoutName) {
			String result = null;
			LayoutManager lm = ((Container)m_Component).getLayout();
			// A null layout reports None, the same name that SetProperty turns back into
			// setLayout(null).
			if (lm == null)
				result = "None";
			else if (lm instanceof GridBagLayout) {
				result = "GridBagLayout";
			} else if (lm instanceof BorderLayout) {
				result = "BorderLayout";
			} else if (lm instanceof FlowLayout) {
				result = "FlowLayout";
			} else if (lm instanceof GridLayout) {
				result = "GridLayout";
			} else if (lm.getClass().getName().equals("javax.swing.BoxLayout")) {
				result = "BoxLayout";
			} else if (lm instanceof CardLayout) {
				result = "CardLayout";
			}
			return (Object)result;
		}
		else
			return super.GetProperty(index);
	}

	/**
	 * Builds a BoxLayout through its (Container, int) constructor by reflection; any failure
	 * returns silently and leaves the layout unchanged.
	 */
	private void setBoxLayout(Container panel,int axis) {
		try {
			Class lmClass=Class.forName("javax.swing.BoxLayout");
			Class[] constrParamsType=new Class[2];
			// The Container class is looked up once and then cached in containerClass.
			constrParamsType[0] = containerClass != null? containerClass : (containerClass = loadClass("java.awt.Container"));
			constrParamsType[1] = Integer.TYPE;
			Object[] paramsValue=new Object[2];
			paramsValue[0]=panel;  // container to be set.
			paramsValue[1]=new Integer(axis); // layouts axis index value like 
														 // 0 means x_axis , 1 means y_axis.
			panel.setLayout((LayoutManager)lmClass.getConstructor(constrParamsType).newInstance(paramsValue));
		} catch (Exception e) {return;}
	}
	
	static Class containerClass;
	
	/**
	 * A missing class is rethrown as NoClassDefFoundError with the same message.
	 */
	static Class loadClass(String className) {
   	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
