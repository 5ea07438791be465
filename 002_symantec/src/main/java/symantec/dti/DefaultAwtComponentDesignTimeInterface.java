/*
 * Base design-time adapter that wraps one AWT component held in m_Component. Subclasses build the
 * component and then call CreateComponent here, which sets its bounds and adds it to a container.
 * GetCodeTemplate turns the stored class name into source text with %…% placeholders, and property
 * calls go straight to the standard component adapter.
 */
package symantec.dti;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.StdAwtComponentDesignTimeInterface;
import java.util.Vector;

public class DefaultAwtComponentDesignTimeInterface extends StdAwtComponentDesignTimeInterface {
	/**
	 * Fully qualified class name placed after 'new' in the code template, for example
	 * java.awt.Button.
	 */
	private String m_ComponentName;

	DefaultAwtComponentDesignTimeInterface(Component comp, String name) {
		m_Component = comp;
		m_ComponentName = name;
	}

	public Vector GetPropertyList() {
		Vector ve = super.GetPropertyList();

		return ve;
	}


	public String GetCodeTemplate() {
		return new StringBuffer("%Control% = new ").append(m_ComponentName).append("();\n") // standard
					  .append("%Control%.reshape(%x%, %y%, %cx%, %cy%);\n") // standard
		          .append("%Control%.setForeground(%FgColor%);\n") // colors
		          .append("%Control%.setBackground(%BkColor%);\n") // standard
		          .toString();
	} // End of GetCodeTemplate()



	public Component CreateComponent(String title, 
									 Container container,
									 Point location,
									 Dimension size,
									 int pos,
									 String constraint)
	{
		// With no component set, as after a constructor given null, nothing is added and null is
		// returned.
		if(m_Component != null) {
			m_Component.setBounds(location.x,location.y, size.width, size.height);
			// A non-empty constraint goes to the layout manager together with the index; a null or
			// empty one uses the index-only add.
			if((constraint != null) && (constraint.length() > 0)) {
				container.add(m_Component, constraint, pos);
            } else {
				container.add(m_Component, pos);
				}
			}
		return m_Component;
	} // End of CreateComponent()

	public void SetProperty(int index, Object prop)
	{
		super.SetProperty(index, prop);
	} // End of SetProperty()

	//=========================================================================
	// Get value of property index 
	//=========================================================================
	public Object GetProperty(int index)
	{
		return super.GetProperty(index);
	}


}// End of class DefaultAwtComponentDesignTimeInterface()
