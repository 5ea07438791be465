/*
 * Describes an AWT TextField to a form designer on top of the text component interface: it adds an
 * echo character and a column count, plus an Action event that carries the field's text.
 * CreateComponent builds a TextField with zero columns. The column count lives only in m_nCols and
 * reaches generated code through %cols%, while the echo character is applied straight to the
 * field.
 */
package symantec.dti;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.TextField;
import java.util.Vector;

public class StdAwtTextFieldDesignTimeInterface
	extends StdAwtTextComponentDesignTimeInterface
{
	public static final int kPropEchoChar = 2;
	public static final int kPropNumCols = 3;

	/**
	 * Column count last set through SetProperty, 0 until then; the live TextField keeps the zero
	 * columns it was built with.
	 */
	private int m_nCols;

public
	StdAwtTextFieldDesignTimeInterface()
	{
		// The real work is done in StdAwtTextComponentDesignTimeInterface
	}
	public Vector GetPropertyList()
	{
		Vector ve = super.GetPropertyList();

		// The default 0 is the char value that getEchoChar reports when no echo character is set.
		ve.addElement(new PropInfoCharacter("Echo character", "echochar",
			kPropEchoChar, false, 0));
		ve.addElement(new PropInfoInteger("Number of columns", "cols",
			kPropNumCols, false, 0));

		return ve;
	}

	public Vector GetEventList()
	{
		Vector ve = super.GetEventList();
		// The Action handler receives the Event and its arg field as a String named text.
		EventParamInfo paramAction[] = {
			new EventParamInfo("java.awt.Event", null, "evt", false),
			new EventParamInfo("java.lang.String", "arg", "text", true)
		};
		ve.addElement(new EventInfo("Action", null, 
			"Event.ACTION_EVENT", paramAction));

		return ve;
	}

	public String GetCodeTemplate()
	{
		return "%Control% = new TextField(%Title%, %cols%);\n" +
			   "%Control%.reshape(%x%, %y%, %cx%, %cy%);\n" +
			   "%Control%.setForeground(%FgColor%);\n" +
			   "%Control%.setBackground(%BkColor%);\n" +
			   "%Control%.setEditable(%editable%);\n" + 
			   "%Control%.setEchoCharacter(%echochar%);\n";
	}

	public Component CreateComponent(String title, Container container, 
		Point location, Dimension size, int pos, String constraint)
	{

		m_Component = new TextField( title, 0 );
		return super.CreateComponent(title, container, location, size, 
									pos, constraint);

	}

	public void SetProperty( int index, Object prop )
	{
		TextField field = ( TextField ) m_Component;
		switch( index )
		{
		case kPropNumCols:
			m_nCols = ((Integer)prop).intValue();
			break;

		case kPropEchoChar:
			// setEchoCharacter is the older AWT name for setEchoChar; a value of 0 turns echoing
			// off, so typed text shows as entered.
			field.setEchoCharacter( ( (Character)prop ).charValue() );
			break;
		
		default:
			super.SetProperty(index, prop);
			break;
		}
	}

	public Object GetProperty(int index)
	{
		TextField field = ( TextField ) m_Component;
		Object ch;

		switch( index )
		{
		case kPropNumCols:
			ch = new Integer( m_nCols );
			break;

		case kPropEchoChar:
			ch = new Character( field.getEchoChar() );
			break;
		
		default:
			ch = super.GetProperty(index);
			break;
		}

		return ch;
	}

}
