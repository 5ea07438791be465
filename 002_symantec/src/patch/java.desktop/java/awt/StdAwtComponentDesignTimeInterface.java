/*
 * Describes an AWT component held in m_Component to a visual builder as lists of properties,
 * events and card-layout menu commands; a subclass creates the component in CreateComponent.
 * Properties are keyed by integer ids, negative ones here, and SetProperty and GetProperty turn
 * each id into calls on the component, its font, its colours or its parent's layout. Menu command
 * ids come from a counter shared by every instance, so GetMethodList has to run before
 * InvokeMethod can match them. Colour and font changes are pushed down to children that have no
 * value of their own.
 */
package java.awt;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.dti.ControlDesignTimeInterface;
import symantec.dti.EventInfo;
import symantec.dti.EventParamInfo;
import symantec.dti.PropInfoBoolean;
import symantec.dti.PropInfoColor;
import symantec.dti.PropInfoDouble;
import symantec.dti.PropInfoInteger;
import symantec.dti.PropInfoString;
import symantec.dti.PropMethod;

public abstract class
StdAwtComponentDesignTimeInterface implements ControlDesignTimeInterface
{  
     /**
      * Shared by every instance and subclass: each GetMethodList call that finds a card layout
      * takes the next two values, so the first such call yields ids 0 and 1, the next 2 and 3.
      */
     private static int startingMethodIndex=0;
     /**
      * Per instance, so each component keeps the ids from its own most recent GetMethodList call;
      * both are 0 until then.
      */
     private int kFirstCard,kNextCard,kPreviousCard,kLastCard;
     /**
      * Holds grid-bag values set while the parent has no GridBagLayout; created on the first such
      * set and edited in place.
      */
     public GridBagConstraints gbc;
     /**
      * These three flags are returned for ids -25, -26 and -27; setting one to true also clears
      * the component's own value so it inherits the parent's.
      */
     protected boolean	useParentsFont=false;
     protected boolean	useParentsForeground=false;
     protected boolean	useParentsBackground=false;
     //----------------------------------------------------------------------
     // Property change support
     private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

     public void addPropertyChangeListener(PropertyChangeListener l) {
	 propertyChangeSupport.addPropertyChangeListener(l);
     }

     public void removePropertyChangeListener(PropertyChangeListener l) {
	 propertyChangeSupport.removePropertyChangeListener(l);
     }
     public void firePropertyChanged(String propertyName, Object oldValue, Object newValue) {
	 propertyChangeSupport.firePropertyChange(propertyName,oldValue,newValue);
     }
    //---------------------------------------------------------------------
     
     public void
    InvokeMethod(int mid){
		// Acts only if the component, or else its parent, is a CardLayout container with more than
		// one child; mid is compared with the ids from this instance's latest GetMethodList, and
		// any other value does nothing.
		Container p;
		CardLayout l = null;

		// detect if the parent is a card layout and enable card layout menus
		p = getCardLayoutPanel();
		// The cast holds because getCardLayoutPanel returns only containers whose layout is a
		// CardLayout.
		if (p != null) l = (CardLayout)p.getLayout();
			
		if (l != null){
			if (mid == kNextCard) l.next(p);
			else if (mid == kPreviousCard) l.previous(p);
			}
    }
    
    
    private Container 
	getCardLayoutPanel2(Container p) {
		LayoutManager l;
		l = p.getLayout();

		// A CardLayout holding a single child gets no menu; a null p throws here and the caller
		// catches it.
		if (l != null && l instanceof CardLayout && p.countComponents()>1 ) 
			return p;
		else return null;
    }

    
    private Container 
	getCardLayoutPanel() {
		Container p=null;
	
		// A component that is not a Container throws ClassCastException and a missing parent
		// throws NullPointerException, both swallowed; a Button on a three-card panel fails the
		// first try and finds the panel through its parent.
		try { p= getCardLayoutPanel2((Container) m_Component); } catch (Exception e) {}
		try { if (p==null) p = getCardLayoutPanel2(m_Component.getParent()); } catch (Exception e) {}

		return p;
    }
    
    public Vector
    GetMethodList()
    {
    	// The same Vector is cleared and returned on every call, so a list handed out earlier
    	// empties and refills along with it.
    	methodlist.removeAllElements();
    	
		Container p;
		CardLayout l = null;

		// detect if the parent is a card layout and enable Next and Previous card menus
		p = getCardLayoutPanel();
		if (p != null) l = (CardLayout)p.getLayout();
			
		if (l == null) return methodlist;
		
		// New ids replace the old, so ids from an earlier call no longer match in InvokeMethod.
		kNextCard = startingMethodIndex++;
		kPreviousCard = startingMethodIndex++;
		
		methodlist.addElement(new PropMethod("Next Card", kNextCard));
		methodlist.addElement(new PropMethod("Previous Card", kPreviousCard));
       return methodlist;
    }
    
    static Vector    props=null;
    
    public Vector
    GetPropertyList()
    {
    	if(props == null) {
    	
			Vector  ve = new Vector();
			// The third argument is the id SetProperty and GetProperty switch on; base ids are
			// negative, leaving positive ids to subclasses such as the List interface's 1 to 3.
			ve.addElement(new PropInfoInteger("XPos"       ,"x"      ,-10,false,0));
			ve.addElement(new PropInfoInteger("YPos"       ,"y"      ,-11,false,0));
			ve.addElement(new PropInfoInteger("Width"      ,"width"  ,-12,false,0));
			ve.addElement(new PropInfoInteger("Height"     ,"height" ,-13,false,0));
			ve.addElement(new PropInfoColor("Foreground color"   ,"foreground" ,-19,false,new Color(0,0,0)));
			ve.addElement(new PropInfoColor("Background color","background",-20,false,new Color(255,255,255)));
			ve.addElement(new PropInfoString ("Font name"  ,"fontName",-21,false ,"Dialog"));
			ve.addElement(new PropInfoInteger("Font size"  ,"fontSize",-22,false,10      ));
			ve.addElement(new PropInfoBoolean("Bold"       ,("bold")      ,-23,false,false));
			ve.addElement(new PropInfoBoolean("Italic"     ,("italic")    ,-24,false,false));
			
			ve.addElement(new PropInfoBoolean("Use Parent's Font"   ,("useParentsFont")           ,-25,false,true));
			ve.addElement(new PropInfoBoolean("Use Parent's Foreground"   ,("useParentsForeground")           ,-26,false,true));
			ve.addElement(new PropInfoBoolean("Use Parent's Background"   ,("useParentsBackground")           ,-27,false,true));
			
			ve.addElement(new PropInfoBoolean("Use Preferred Size"   ,("usePreferredSize")           ,-42,false,false));
			ve.addElement(new PropInfoString ("place"      ,"place"       ,-18,false ,""));
			ve.addElement(new PropInfoString ("Font Group"      ,"font"       ,-43,false ,""));
			
			ve.addElement(new PropInfoInteger("GBCGridX"   ,"GBCGridX"        ,-28,false,0));
			ve.addElement(new PropInfoInteger("GBCGridY"   ,"GBCGridY"        ,-29,false,0));
			ve.addElement(new PropInfoInteger("GBCGridWidth"   ,"GBCGridWidth"        ,-30,false,0));
			ve.addElement(new PropInfoInteger("GBCGridHeight"   ,"GBCGridHeight"        ,-31,false,0));
			ve.addElement(new PropInfoDouble("GBCWeightX"   ,"GBCWeightX"        ,-32,false,0.0d));
			ve.addElement(new PropInfoDouble("GBCWeightY"   ,"GBCWeightY"        ,-33,false,0.0d));
			ve.addElement(new PropInfoInteger("GBCAnchor"   ,"GBCAnchor"        ,-34,false,0));
			ve.addElement(new PropInfoInteger("GBCFill"   ,"GBCFill"        ,-35,false,0));
			ve.addElement(new PropInfoInteger("GBCInsetTop"   ,"GBCInsetTop"        ,-36,false,0));
			ve.addElement(new PropInfoInteger("GBCInsetLeft"   ,"GBCInsetLeft"        ,-37,false,0));
			ve.addElement(new PropInfoInteger("GBCInsetBottom"   ,"GBCInsetBottom"        ,-38,false,0));
			ve.addElement(new PropInfoInteger("GBCInsetRight"   ,"GBCInsetRight"        ,-39,false,0));
			ve.addElement(new PropInfoInteger("GBCIPadX"   ,"GBCIPadX"        ,-40,false,0));
			ve.addElement(new PropInfoInteger("GBCIPadY"   ,"GBCIPadY"        ,-41,false,0));
    		
    		props = ve;
    	}
		// The shallow clone lets callers append entries without growing the cached list, while the
		// PropInfo objects stay shared.
		return (Vector) props.clone();
    }

    // GetEventList - called by the builder to query the control about which 
    // notifications it will supply to its enclosing container.
    // Each item in the vector is a EventInfo instance that describes
    // an AWT event. 
    // The description of each event includes the name as it will 
    // appear in the dropdowns, additional text for
    // generating circumstances, if applicable, and the code string used
    // in the comparison for the event. A list of parameters is
    // specified for each event. These params are passed to the event
    // handler.
	
    public Vector GetEventList() 
    {
    	Vector ve = new Vector();

		//----- mouse events -----
	
		// parameters for mouse events
		// the string params are the type, a descriptive name and the expression
		// for that value to be used in constructing the handler call
		
		EventParamInfo [] paramMouse = {
			new EventParamInfo("java.awt.Event", null, "evt", false),
			new EventParamInfo("int", "x", "x", false),
			new EventParamInfo("int", "y", "y", false)
		};

		ve.addElement(new EventInfo("MouseEnter", null, "Event.MOUSE_ENTER", 
								    	paramMouse));
		ve.addElement(new EventInfo("MouseExit", null, "Event.MOUSE_EXIT", 
								    	paramMouse));
		ve.addElement(new EventInfo("MouseMove", null, "Event.MOUSE_MOVE",
								    	paramMouse));
		ve.addElement(new EventInfo("MouseDown", null, "Event.MOUSE_DOWN", 
								    	paramMouse));
		ve.addElement(new EventInfo("MouseDrag", null, "Event.MOUSE_DRAG",
								    	paramMouse));
		ve.addElement(new EventInfo("MouseUp", null, "Event.MOUSE_UP",
								    	paramMouse));

		//----- keyboard events -----
	
		EventParamInfo [] paramKeybd = {
			new EventParamInfo("java.awt.Event", null, "evt", false),
			new EventParamInfo("int", "key", "key", false),
		};

		ve.addElement(new EventInfo("KeyDown", null, "Event.KEY_PRESS", 
								 		paramKeybd));
		ve.addElement(new EventInfo("KeyUp", null, "Event.KEY_RELEASE",
								    	paramKeybd));

		//----- focus events -----
	
		EventParamInfo [] paramFocus = {
			new EventParamInfo("java.awt.Event", null, "evt", false),
			new EventParamInfo("java.lang.Object", "arg", "what", false),
		};
		
		ve.addElement(new EventInfo("GotFocus", null, "Event.GOT_FOCUS", 
								    	paramFocus));
		ve.addElement(new EventInfo("LostFocus", null, "Event.LOST_FOCUS",
								    	paramFocus));
								    	
		return ve;
    }

    public void 
    repaintComponent(Component comp) {
		if(!(comp instanceof Canvas) &&
		   !(comp instanceof Container)){
		    comp.hide();
		    comp.show();
		    }
		else comp.repaint();
	}
	
    /**
     * Sets the colour on comp, then for each child whose own background field is null recurses so
     * its subtree gets the same treatment, and afterwards resets the field to null so the child
     * keeps inheriting from comp. The field is reachable because this class is in java.awt, where
     * Component's colour and font fields are package-private. An exception ends the walk silently,
     * leaving earlier children updated.
     */
    private void 
    setBackground(Component comp,Color col){
    	try {
		comp.setBackground(col);
   		
		if (comp instanceof Container) {
			Container p = (Container) comp;
			Component c[] = p.getComponents();
			int i;
			for (i=0;i<c.length;i++) {
				if (c[i].background==null) {
		    		setBackground(c[i],col);
					c[i].background = null;
		    		c[i].invalidate();
				}
			}
		}
		return;
    	} catch (Exception e) {}
    }
    
    private void 
    setForeground(Component comp,Color col){
    	try {
		comp.setForeground(col);
		
		if (comp instanceof Container) {
			Container p = (Container) comp;
			Component c[] = p.getComponents();
			int i;
			for (i=0;i<c.length;i++) {
				if (c[i].foreground==null) {
		    		setForeground(c[i],col);
					c[i].foreground = null;
		    		c[i].invalidate();
				}
			}
		}
		return;
    	} catch (Exception e) {}
    }
    
    /**
     * Same walk as setBackground on the font field; the font name, size, bold and italic ids all
     * go through it.
     */
    private void 
    setFont(Component comp,Font fnt){
    	try {
		comp.setFont(fnt);

		if (comp instanceof Container) {
			Container p = (Container) comp;
			Component c[] = p.getComponents();
			int i;
			for (i=0;i<c.length;i++) {
				if (c[i].font==null) {
		    		setFont(c[i],fnt);
					c[i].font = null;
		    		c[i].invalidate();
				}
			}
		}
		return;
    	} catch (Exception e) {}
    }
	
    public void
    SetProperty(int propno,Object prop)
    {
		// ids without a case, including positive ones, do nothing, so subclasses handle their own
		// ids and pass the rest here. Each case casts prop to the type its PropInfo declares, so a
		// wrong type throws ClassCastException.
		switch(propno){

		    // Clearing the colour makes the component inherit its parent's; setting the flag false
		    // changes nothing, so it keeps inheriting until a colour is set.
		    case -27:	useParentsBackground = ((Boolean) prop).booleanValue();
		    			if (useParentsBackground) m_Component.setBackground(null);
					break;
					
		    case -26:	useParentsForeground = ((Boolean) prop).booleanValue();
		    			if (useParentsForeground) m_Component.setForeground(null);
					break;
		    				
		    case -25:	useParentsFont = ((Boolean) prop).booleanValue();
		    			if (useParentsFont) m_Component.setFont(null);
					break;
					
		    case -43:	SetFontGroup(((String) prop));			
					break;
					
		    // The preferred size is applied only when prop is true; false keeps the current size.
		    case -42:	Dimension d = m_Component.preferredSize();
		    			if (((Boolean) prop).booleanValue()) m_Component.resize(d.width,d.height);			
					break;
					
		    case -41:
	    	case -40:
	    	case -39:
	    	case -38:
	    	case -37:
	    	case -36:
	    	case -35:
	    	case -34:
	    	case -33:
	    	case -32:
	    	case -31:
	    	case -30:
	    	case -29:
	    	case -28:
					setGridBagProperty(propno,prop);
					break;
						
		    case -24:
					{Font f = m_Component.getFont();
				        // Clears the italic bit and sets it again only if prop is true;
				        // BOLD|ITALIC (3) with false gives 3 & ~2 = 1, plain bold.
				        setFont(m_Component,new Font(f.getName(),(f.getStyle() & ~Font.ITALIC)     |
					              (((Boolean ) prop).booleanValue() ? Font.ITALIC : 0),
					              f.getSize())); }
					break;
		    case -23:
					{Font f = m_Component.getFont();
				        setFont(m_Component,new Font(f.getName(),(f.getStyle() & ~Font.BOLD)     |
					              (((Boolean ) prop).booleanValue() ? Font.BOLD : 0),
					              f.getSize())); }
					break;
		    case -22:
					{Font f = m_Component.getFont();
				        setFont(m_Component,new Font(f.getName(),f.getStyle(),((Integer ) prop).intValue())); }
					break;
		    case -21:
					{Font f = m_Component.getFont();
				        setFont(m_Component,new Font(((String) prop),f.getStyle(),f.getSize())); }
					break;
		    case -20:
					// getBackground returns the parent's colour when the component has none, so
					// choosing the inherited colour sets nothing and the component goes on
					// inheriting.
					if(!(m_Component.getBackground().equals((Color ) prop))) // if changed
					{
				        	setBackground(m_Component,(Color ) prop);
					}
					break;
		    case -19:	
					if(!(m_Component.getForeground().equals((Color) prop)))
					{
				        	setForeground(m_Component,(Color ) prop);
					}
					break;
		    case -18:
		    	{
		    		Container c = m_Component.getParent();
		    			
		    		if (c.getLayout() == null || !(c.getLayout() instanceof BorderLayout)) return;

					BorderLayout l = (BorderLayout)c.getLayout();
					String name = (String) prop;
					
					l.removeLayoutComponent(m_Component);
					// An empty name passes null, which BorderLayout treats as the center; an
					// unknown region throws IllegalArgumentException, swallowed after the
					// component was already removed from its old region.
					try { l.addLayoutComponent(m_Component, ((name.length() > 0)?name:null) ); } catch (IllegalArgumentException e) {};
					
					c.invalidate();
					c.validate();
				} 
			   	break;
			   	
			// Each bounds case copies the current bounds and changes one field; bounds
			// (5,5,100,20) with width 150 reshapes to (5,5,150,20).
			case -13:	 // y size
			    {	Rectangle bnds = m_Component.bounds();
					bnds.height=((Integer ) prop).intValue() ;
                	m_Component.reshape(bnds.x,bnds.y,bnds.width,bnds.height);
                }
		    	break;

		    case -12:	 // x size
			    {	Rectangle bnds = m_Component.bounds();
					bnds.width=((Integer ) prop).intValue() ;
		        	m_Component.reshape(bnds.x,bnds.y,bnds.width,bnds.height);
		        }
		    	break;
		    		
		    case -11:	 // y position
			    {	Rectangle bnds = m_Component.bounds();
					bnds.y=((Integer ) prop).intValue() ;
		        	m_Component.reshape(bnds.x,bnds.y,bnds.width,bnds.height);
		        }
		    	break;
		    		
		    case -10:	 // x position
			    {	Rectangle bnds = m_Component.bounds();
					bnds.x=((Integer ) prop).intValue() ;
		        	m_Component.reshape(bnds.x,bnds.y,bnds.width,bnds.height);
		        }
		    	break;
		    		
		    default:
		    	break;
		}
    }
    
    public void 
    setGridBagProperty(int propno, Object prop){
    	int ival=0;
    	double dval=0;
    	
    	// Weight ids carry a Double and the other grid-bag ids an Integer; only the matching one
    	// of ival or dval is filled, the other stays 0.
    	if (prop instanceof Integer) ival = ((Integer)prop).intValue();
    	else dval = ((Double)prop).doubleValue();
    	
		Container c = m_Component.getParent();
		GridBagLayout l = null;
    	boolean isGBL = c.getLayout() != null && (c.getLayout() instanceof GridBagLayout);
    	GridBagConstraints constraints=null;
    	
    	if(isGBL) { 
			l = (GridBagLayout)c.getLayout();
			// GridBagLayout.getConstraints returns a copy, so these edits take effect only through
			// the later setConstraints call.
			constraints = l.getConstraints(m_Component);
    	} else {
    		// init gbc
			if (gbc==null) gbc = new GridBagConstraints();
			constraints = gbc;
    	}
    					
    	// set the constraints
    	
		switch (propno) {
    		case -41: constraints.ipady=ival; break;
    		case -40: constraints.ipadx=ival; break;
    		case -39: constraints.insets.right=ival; break;
    		case -38: constraints.insets.bottom=ival; break;
    		case -37: constraints.insets.left=ival; break;
    		case -36: constraints.insets.top=ival; break;
    		case -35: constraints.fill=ival; break;
    		case -34: constraints.anchor=ival; break;
    		case -33: constraints.weighty=dval; break;
    		case -32: constraints.weightx=dval; break;
    		case -31: constraints.gridheight=ival; break;
    		case -30: constraints.gridwidth=ival; break;
    		case -29: constraints.gridy=ival; break;
    		case -28: constraints.gridx=ival; break;
		}
		
		if(isGBL) {			
			l.setConstraints(m_Component, constraints);
			c.invalidate();
    	}
    }

    public Object
    GetProperty(int propno)
    {
		// Ids without a case return null, among them position, size, place, the font name, size
		// and style ids, and every grid-bag id but the two ipad ones.
		switch(propno){

		    case -27:	return new Boolean(useParentsBackground);
		    case -26:	return new Boolean(useParentsForeground);
		    case -25:	return new Boolean(useParentsFont);
		    
		    case -20:	return m_Component.getBackground();
		    case -19:	return m_Component.getForeground();
		    case -17:	return m_Component.getFont();

		    // Reads ipad from the parent's GridBagLayout; with no parent or another layout the
		    // block falls through to default and returns null.
		    case -41:
	    	case -40:
					{
						Container parent;
						LayoutManager lm;
						parent = m_Component.getParent();
						if (parent != null) {
							lm = parent.getLayout();
							if (lm instanceof GridBagLayout) {
								GridBagLayout gbl = (GridBagLayout)lm;
								GridBagConstraints gbc = gbl.getConstraints(m_Component);
	      						if(propno==-40) return new Integer(gbc.ipadx);
	      						else return new Integer(gbc.ipady);
            				}
            			}
            		}

		    default:
				return null;
		}
    }
    
    public Component
    GetComponent()
    {
	return m_Component;
    }

    protected Component m_Component;
    protected Vector methodlist=new Vector();

    
	public boolean
	mouseClick(int x,int y)
	{
		return false;
	}
    
    /**
     * Parses text such as "[Serif, 14, Bold]": brackets, commas and spaces split it, the first
     * token is the face, the second the size, and later tokens count only when they equal Bold or
     * Italic ignoring case, giving Serif bold 14 here. Fewer than two tokens throws
     * NoSuchElementException and a non-numeric size NumberFormatException.
     */
    void SetFontGroup(String s){
		StringTokenizer tokens;
		tokens = new StringTokenizer(s,"[], ");
		String face, size;
		boolean bold=false, italic=false;
		face = tokens.nextToken();
		size = tokens.nextToken();
				
		while(tokens.hasMoreElements()) {
			String token = tokens.nextToken();
			if(token.equalsIgnoreCase("Bold")) bold = true;
			if(token.equalsIgnoreCase("Italic")) italic = true;
		}
		int style = 0;
		if(bold) style |= Font.BOLD;
		if(italic) style |= Font.ITALIC;

		Font f = new Font(face, style, (new Integer(size)).intValue());
		setFont(m_Component, f);
    }

    public abstract String
    GetCodeTemplate();

    /**
     * The List subclass creates its component, stores it in m_Component, bounds it by place and
     * size and adds it to container at index depth; the other methods rely on m_Component being
     * set.
     */
    public abstract Component
    CreateComponent(String title, Container container, Point place, Dimension size, int depth, String name);

}
