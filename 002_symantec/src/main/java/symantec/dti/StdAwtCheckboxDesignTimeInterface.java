/*
 * Design-time adapter for java.awt.Checkbox, which can be tied to a CheckboxGroup. It adds a label
 * property (index -14), a state property (index kPropState), an Action event that carries the
 * Boolean state, and a template that also sets the state. SetProperty and GetProperty handle these
 * two indices on the created checkbox and pass other indices to the generic adapter.
 */
package symantec.dti;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

public class StdAwtCheckboxDesignTimeInterface extends DefaultAwtComponentDesignTimeInterface {
	/**
	 * Index 1 identifies the state property in the list and in SetProperty and GetProperty.
	 */
	public static final int kPropState= 1;

	/**
	 * Group given to new checkboxes; when null, the checkbox stands alone.
	 */
	CheckboxGroup group;

	public StdAwtCheckboxDesignTimeInterface() {
		super(null, "java.awt.Checkbox");
	}

	public StdAwtCheckboxDesignTimeInterface(CheckboxGroup g) {
		super(null, "java.awt.Checkbox");
		group = g;
	}

	public Vector GetPropertyList() {
		Vector ve = super.GetPropertyList();

        ve.addElement(new PropInfoString("label","label",-14,false,"Checkbox"));
        ve.addElement(new PropInfoBoolean("state","state",kPropState,false, false));
		return ve;
	}

	public Vector GetEventList() {
		Vector ve = super.GetEventList();
		EventParamInfo paramAction[] = new EventParamInfo[2];
		paramAction[0] = new EventParamInfo("java.awt.Event", null,"evt",false);
		paramAction[1] = new EventParamInfo("java.lang.Boolean","arg","state",true);  
		ve.addElement(new EventInfo("Action",null,"Event.ACTION_EVENT",paramAction));  
		return ve;
	}

	public String GetCodeTemplate() {
		// Unlike the base template, this one also calls setState with %State%.
		return  "%Control% = new Checkbox(%Title%);\n"+
				"%Control%.reshape(%x%, %y%, %cx%, %cy%);\n" +
				"%Control%.setForeground(%FgColor%);\n"+
				"%Control%.setBackground(%BkColor%);\n" +
				"%Control%.setState(%State%);\n";
	}

	public Component CreateComponent(String title, 
									 Container container,
									 Point location,
									 Dimension size,
									 int pos,
									 String constraint)
	{
		// With a group, the checkbox starts unchecked as a member of that group; without one, only
		// the title is used.
		m_Component = (group == null) ? new java.awt.Checkbox(title) : new java.awt.Checkbox(title,group,false);
		return super.CreateComponent(title, container, location, size, pos, constraint);
	} // End of CreateComponent()

	public void SetProperty(int index, Object prop)
	{
        Checkbox checkbox = (Checkbox)m_Component;
        switch(index) {
		case kPropState:
			// Here prop must be a Boolean; in the label case it must be a String.
			checkbox.setState(((Boolean)prop).booleanValue()); 
			break;
		case -14:
			checkbox.setLabel((String)prop);
			break;
		default:
			super.SetProperty(index, prop);
		}
	} // End of SetProperty()

	//=========================================================================
	// Get value of property index 
	//=========================================================================
	public Object GetProperty(int index)
	{
		Checkbox checkbox = (Checkbox)m_Component;
		switch(index) {  
		case kPropState:
			// The state comes back boxed as a Boolean, the same type SetProperty expects.
			return (Object)new Boolean(checkbox.getState()); 
		case -14:  
			return (Object)checkbox.getLabel();
		default:  
			return super.GetProperty(index);
		}
	}
}// End of class StdAwtCheckboxDesignTimeInterface()
