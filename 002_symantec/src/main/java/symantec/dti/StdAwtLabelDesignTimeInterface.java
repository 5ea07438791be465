/*
 * Describes an AWT Label to a form designer: it adds text and alignment properties to the
 * inherited list, creates the Label with the given title, and maps property ids onto the Label's
 * setters and getters, passing other ids to the superclass. CreateComponent must run before
 * SetProperty or GetProperty, since both cast m_Component to Label.
 */
package symantec.dti;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Point;
import java.util.Vector;

public class StdAwtLabelDesignTimeInterface extends DefaultAwtComponentDesignTimeInterface
{
	public static final int kPropAlignment = 1;

	StdAwtLabelDesignTimeInterface()
	{
		super(null, "java.awt.Label");
	}
	
	public Vector GetPropertyList()
	{
		Vector ve = super.GetPropertyList();

		// Id -14 is the text id shared with the text component and wrapping label interfaces; it
		// sits apart from the positive ids that each class numbers from 1.
		ve.addElement(new PropInfoString("text", "text",
			-14, false, ""));

		String align_values[] = {"LEFT", "CENTER", "RIGHT"};
		// The default 0 equals Label.LEFT.
		ve.addElement(new PropInfoInteger("alignment", "alignment",
		   kPropAlignment, false, 0));

		return ve;
	}

	public String GetCodeTemplate()
	{
		return "%Control% = new Label(%Title%);\n" +
		   	   "%Control%.reshape(%x%, %y%, %cx%, %cy%);\n" +
		   	   "%Control%.setForeground(%FgColor%);\n" +
		   	   "%Control%.setBackground(%BkColor%);\n" +
		   	   "%Control%.setAlignment(Label.%Alignment%);\n";
	}

	public Component CreateComponent(String title, Container container, 
			Point location, Dimension size, int pos, String constraint)
	{
		m_Component = new Label(title);
		return super.CreateComponent(title, container, location, size, 
									pos, constraint);

	}

	public void SetProperty( int index, Object prop )
	{
		Label label = (Label) m_Component;

		switch ( index )
		{
		case -14:
			label.setText( (String ) prop );
			break;

		case kPropAlignment:
		{
			int i = ((Integer)prop).intValue();
			// The integer goes straight to Label.setAlignment, which accepts only LEFT, CENTER or
			// RIGHT and throws IllegalArgumentException for any other value; that exception is not
			// caught here.
			label.setAlignment( i );
			break;
		}

		default:
			super.SetProperty(index, prop);
			break;
		}
	}

	public Object GetProperty(int index)
	{
		Label label = (Label) m_Component;
		Object ch;

		switch( index )
		{
		case -14:
			ch = label.getText();
			break;

		case kPropAlignment:
		{
			// Reading alignment returns the constant's name as a String rather than an Integer,
			// the same form as the Label.%Alignment% slot in the code template.
			if (label.getAlignment() == Label.LEFT)
				ch = "LEFT";
			else if (label.getAlignment() == Label.RIGHT)
				ch = "RIGHT";
			else if (label.getAlignment() == Label.CENTER)
				ch = "CENTER";
			else
				ch = null;
			break;
		}

		default:
			ch = super.GetProperty(index);
			break;
		}

		return ch;
	}

}
