/*
 * Describes java.awt.List to the builder on top of the base component interface: it creates an
 * empty single-select List, appends three positive-id properties and three list events to the base
 * lists, and answers its own ids in SetProperty and GetProperty before handing every other id to
 * the base class.
 */
package java.awt;

import java.util.Vector;

import symantec.dti.EventInfo;
import symantec.dti.EventParamInfo;
import symantec.dti.PropInfoBoolean;
import symantec.dti.PropInfoInteger;
import symantec.dti.PropInfoStringArray;

public class
StdAwtListDesignTimeInterface extends StdAwtComponentDesignTimeInterface
{

    /**
     * Positive ids cannot clash with the base class's negative ones.
     */
    private static final int kPropMulSel    = 1;
    private static final int kPropRows   = 2;
    private static final int kPropItems   = 3;

    /**
     * Last row count set through kPropRows, returned by GetProperty instead of reading the List; 0
     * until set.
     */
    private int		m_rows;

    public Vector
    GetPropertyList()
    {
		// The base returns a clone, so these additions do not reach its cached list.
		Vector  ve = super.GetPropertyList();

		ve.addElement(new PropInfoBoolean("Multiple selection", 	"mulsel", kPropMulSel,false,false));
		ve.addElement(new PropInfoInteger("Number of rows", 		"visrows", kPropRows, false, 0));
		ve.addElement(new PropInfoStringArray("Items", 		"items", kPropItems, false, ""));
		return ve;
    }

    public Vector
    GetEventList()
    {
    	Vector ve = super.GetEventList();

    	EventParamInfo [] paramAction = {
			new EventParamInfo("java.awt.Event", null, "evt", false),
			new EventParamInfo("java.lang.String", "arg", "item", true)
    	};
    	ve.addElement(new EventInfo("Action", null, "Event.ACTION_EVENT", paramAction));

    	EventParamInfo [] paramSelect = {
			new EventParamInfo("java.awt.Event", null, "evt", false),
			new EventParamInfo("java.lang.Integer", "arg", "item", true),
    	};
    	ve.addElement(new EventInfo("ItemSelect", null, "Event.LIST_SELECT", paramSelect));
    	ve.addElement(new EventInfo("ItemDeselect", null, "Event.LIST_DESELECT", paramSelect));

    	return ve;
    }

    public String
    GetCodeTemplate()
    {
		return "%Control% = new List(%rows%, %mulsel%);\n"+
		       "%Control%.reshape(%x%, %y%, %cx%, %cy%);\n"+
		       "%Control%.setForeground(%FgColor%);\n"+
		       "%Control%.setBackground(%BkColor%);\n";
    }


    public Component
    CreateComponent(String title, Container container, Point place, Dimension size,int depth,String name)
    {
		// Zero visible rows and single selection until properties change them.
		m_Component = new List(0,false);
		if (m_Component != null){
	    	m_Component.setBounds(place.x, place.y, size.width, size.height);
	    	// A non-empty name becomes the layout constraint, such as "North" under a
	    	// BorderLayout; depth is the index within the container.
	    	if (name!=null && name.length()>0) container.add(m_Component,name,depth);
	    	else container.add(m_Component,depth);
		}
		return m_Component;
    }
    
        
    public void
    SetProperty(int propno, Object prop)
    {
		List   list       = (List)m_Component;

		switch(propno){
			case kPropMulSel: // multiple selected items
				list.setMultipleSelections(((Boolean ) prop).booleanValue());
				break;

			case kPropRows: // number of visible rows
	    		m_rows = ((Integer ) prop).intValue();
				// List.rows is package-private and reachable from java.awt; revalidating the
				// parent lets the new row count change the laid-out size.
				list.rows = m_rows;
	    		list.invalidate();
	    		list.getParent().validate();
				break;

			case kPropItems: // list items
				{
				    String[] strings = (String[]) prop;
				    // Replaces every item, so an empty array leaves the list empty.
				    list.clear();
				    for (int i = 0; i < strings.length; i++) {
		        		list.addItem(strings[i]);
				    }
				}
				break;

			default:
	    		super.SetProperty(propno,prop);
	    		break;
		}
    }

    public Object
    GetProperty(int propno)
    {
    	List list = (List) m_Component;
		switch(propno){
		    case kPropMulSel :  return new Boolean(list.allowsMultipleSelections());
		    case kPropRows : return new Integer(m_rows);
		    
		    default:
		    	return super.GetProperty(propno);
		}
    }
}
