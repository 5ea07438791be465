/*
 * Design-time adapter for java.awt.Button. It creates the button with the given title and adds an
 * editable label property under index -14. It also adds an Action event that carries the label,
 * and it emits a template that builds the button from %Title%. Other indices fall through to the
 * generic component adapter.
 */
package symantec.dti;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

public class StdAwtButtonDesignTimeInterface extends DefaultAwtComponentDesignTimeInterface {

	StdAwtButtonDesignTimeInterface() {
		super(null, "java.awt.Button");

		useParentsBackground = true;
	}

	public Vector GetPropertyList() {
		Vector ve = super.GetPropertyList();

        ve.addElement(new PropInfoString("Label","label",-14,false,"Button"));

		return ve;
	}

	public Vector GetEventList() {
		Vector ve = super.GetEventList();
		EventParamInfo paramAction[] = new EventParamInfo[2];
		paramAction[0] = new EventParamInfo("java.awt.Event", null,"evt",false);
		paramAction[1] = new EventParamInfo("java.lang.String","arg","label",true);  
		// The event's second parameter maps the event's arg field to a String named label.
		ve.addElement(new EventInfo("Action",null,"Event.ACTION_EVENT",paramAction));  
		return ve;
	}

	public String GetCodeTemplate() {
		// Unlike the base template, the constructor call passes %Title% as the button text.
		return  "%Control% = new Button(%Title%);\n"+
				"%Control%.reshape(%x%, %y%, %cx%, %cy%);\n" +
				"%Control%.setForeground(%FgColor%);\n"+
				"%Control%.setBackground(%BkColor%);\n";
	}

	public Component CreateComponent(String title, 
									 Container container,
									 Point location,
									 Dimension size,
									 int pos,
									 String constraint)
	{
		m_Component = new java.awt.Button(title);
		return super.CreateComponent(title, container, location, size, pos, constraint);
	} // End of CreateComponent()

	public void SetProperty(int index, Object prop)
    {
        // This cast relies on CreateComponent having already created the button.
        Button button = (Button)m_Component;
        switch(index)
        {
        case -14:
            button.setLabel((String)prop);
            // A new label can change the button's preferred size, so the parent, if there is one,
            // is laid out again.
            if(button.getParent() != null)
                button.getParent().layout();
            break;
        default:
            super.SetProperty(index, prop);
            break;
        }
    } // End of SetProperty()

	public Object GetProperty(int index)
    {
        Button button = (Button)m_Component;
        switch(index)
        {
        case -14:
            return (Object)button.getLabel();
        default:
            return super.GetProperty(index);
        }
    }


}// End of class StdAwtButtonDesignTimeInterface
