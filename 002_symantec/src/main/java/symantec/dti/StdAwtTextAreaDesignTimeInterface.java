/*
 * Describes an AWT TextArea to a form designer, building on the text component interface for text
 * and editability and adding column and row counts. CreateComponent builds a TextArea with zero
 * rows and columns. The row and column properties are kept only in the m_nRows and m_nCols fields
 * and are read back from there, while the code template carries them as %rows% and %cols%.
 */
package symantec.dti;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.TextArea;
import java.util.Vector;

public class StdAwtTextAreaDesignTimeInterface
	extends StdAwtTextComponentDesignTimeInterface
{
	/**
	 * Numbering starts at 2 because the superclass already uses id 1, its kPropLast, for
	 * editability.
	 */
	public static final int kPropNumCols = 2;
	public static final int kPropNumRows = 3;

	/**
	 * Column and row counts last set through SetProperty; both start at 0 and are never applied to
	 * the TextArea itself.
	 */
	private int m_nCols;
	private int m_nRows;

public
	StdAwtTextAreaDesignTimeInterface()
	{
		// The real work is done in StdAwtTextComponentDesignTimeInterface
	}
	public Vector GetPropertyList()
	{
		Vector ve = super.GetPropertyList();

		ve.addElement(new PropInfoInteger("Number of columns", "cols",
			kPropNumCols, false, 0));
		ve.addElement(new PropInfoInteger("Number of rows", "rows",
			kPropNumRows, false, 0));

		return ve;
	}

	public String GetCodeTemplate()
	{
		return "%Control% = new TextArea(%Title%, %rows%, %cols%);\n" +
			   "%Control%.reshape(%x%, %y%, %cx%, %cy%);\n" +
			   "%Control%.setForeground(%FgColor%);\n" +
			   "%Control%.setBackground(%BkColor%);\n" +
			   "%Control%.setEditable(%editable%);\n" ;
	}

	public Component CreateComponent(String title, Container container, 
		Point location, Dimension size, int pos, String constraint)
	{
		// Zero rows and columns match the defaults of the cols and rows properties.
		m_Component = new TextArea(title, 0, 0);
		return super.CreateComponent(title, container, location, size, 
			pos, constraint);

	}

	public void SetProperty( int index, Object prop )
	{
		TextArea area = (TextArea)m_Component;

		switch( index )
		{
		case kPropNumCols:
			m_nCols = ((Integer)prop).intValue();
			break;

		case kPropNumRows:
			m_nRows = ((Integer)prop).intValue();
			break;

		default:
			super.SetProperty(index, prop);
			break;
		}
	}

	public Object GetProperty(int index)
	{
		TextArea area = (TextArea)m_Component;
		Object ch;

		switch( index )
		{
			case kPropNumCols:
				ch = new Integer( m_nCols );
				break;

			case kPropNumRows:
				ch = new Integer( m_nRows );
				break;

			default:
				ch = super.GetProperty(index);
				break;
		}

		return ch;
	}

}
