/*
 * Describes a WrappingLabel to a form designer: it adds label text and alignment properties,
 * creates the label with the given title, and maps the ids onto the label's setText, setAlignStyle
 * and matching getters, passing other ids to the superclass. SetProperty and GetProperty cast
 * m_Component, so CreateComponent must run first. No code template is supplied.
 */
package symantec.dti;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyVetoException;
import java.util.Vector;

import symantec.itools.awt.WrappingLabel;

public class WrappingLabelDesignTimeInterface
	extends DefaultAwtComponentDesignTimeInterface
{
	public static final int kPropAlignment = 1;

public
	WrappingLabelDesignTimeInterface()
	{
		super(null, "symantec.itools.awt.WrappingLabel");

	}

	public Vector GetPropertyList()
	{
		Vector ve = super.GetPropertyList();

		// Uses the shared text id -14, with Label as the default text.
		ve.addElement(new PropInfoString("label", "label",
			-14, false, "Label"));

		ve.addElement(new PropInfoInteger("alignment", "alignment",
		   kPropAlignment, false, 0));

		return ve;
	}

	public Component CreateComponent(String title, Container container, 
			Point location, Dimension size, int pos, String constraint)
	{
		m_Component = new WrappingLabel(title);
		return super.CreateComponent(title, container, location, size, 
									pos, constraint);

	}

	public String GetCodeTemplate()
	{
		return "";
	}

	public void SetProperty( int index, Object prop )
	{
		WrappingLabel label = (WrappingLabel) m_Component;

		switch ( index )
		{
		case -14:
			// setText can throw PropertyVetoException; a vetoed change is dropped and the old text
			// stays.
			try
			{
				label.setText( (String ) prop );
			}
			catch( PropertyVetoException e)
			{
			}
			break;

		case kPropAlignment:
		{
			int i = ((Integer)prop).intValue();
			// A vetoed alignment change is likewise dropped, leaving the previous style in place.
			try
			{
				label.setAlignStyle( i );
			}
			catch( PropertyVetoException e)
			{
			}
			break;
		}

		default:
			super.SetProperty(index, prop);
			break;
		}
	}

	public Object GetProperty(int index)
	{
		WrappingLabel label = (WrappingLabel) m_Component;
		Object ch;

		switch( index )
		{
		case -14:
			ch = label.getText();
			break;

		// As in the AWT label interface, alignment is read back as a name rather than the Integer
		// that SetProperty takes, and any style other than 0, 1 or 2 gives null.
		case kPropAlignment:
		{
			// 0 = left, 1 = center, 2 = right
			if (label.getAlignStyle() == 0)
				ch = "LEFT";
			else if (label.getAlignStyle() == 2)
				ch = "RIGHT";
			else if (label.getAlignStyle() == 1)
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
