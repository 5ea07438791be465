/*
 * Describes an AWT Choice to a form designer: it lists the Choice's editable properties and its
 * Action event, creates the Choice, writes property values to it and reads them back, and supplies
 * a source template with placeholders. CreateComponent must run first, because SetProperty and
 * GetProperty cast the m_Component field it fills. Any id not handled here goes to the superclass.
 */
package symantec.dti;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.util.StringTokenizer;
import java.util.Vector;

public class StdAwtChoiceDesignTimeInterface extends DefaultAwtComponentDesignTimeInterface
{
	/**
	 * These ids are matched by the switch statements below; ids 1 and 2 are handled here and every
	 * other id falls through to the superclass.
	 */
	public static final int kPropItems = 1;
	public static final int kPropSelectedIndex = 2;

	StdAwtChoiceDesignTimeInterface()
	{
		super(null, "java.awt.Choice");
	}

	public Vector GetPropertyList()
	{
		Vector ve = super.GetPropertyList();

		// The items property defaults to empty and is only written here: GetProperty has no case
		// for it, so reading it falls to the superclass.
		ve.addElement( new PropInfoString( "Add items", "items", 
			kPropItems, false, "" ) );
		ve.addElement( new PropInfoInteger( "Selected index", "SelectedIndex", 
			kPropSelectedIndex, false, -1 ) );

		return ve;
	}

	public Vector GetEventList()
	{
		Vector ve = super.GetEventList();
		EventParamInfo paramAction[] = {
			new EventParamInfo( "java.awt.Event", null, "evt", false ),
			new EventParamInfo( "java.lang.String", "arg", "item", true )
		};
		ve.addElement( new EventInfo( "Action", null, "Event.ACTION_EVENT", paramAction ) );
		return ve;
	}

				
	public String GetCodeTemplate()
	{
		return "%Control% = new Choice();\n" +
		   	   "%Control%.reshape(%x%, %y%, %cx%, %cy%);\n" +
		   	   "%Control%.setForeground(%FgColor%);\n" +
		   	   "%Control%.setBackground(%BkColor%);\n";
	}

	public Component CreateComponent( String title, Container container, 
		Point location, Dimension size, int pos, String constraint )
	{
		m_Component = new Choice();
		
		return super.CreateComponent( title, container, location, size,
			pos, constraint );

	}

	public void SetProperty( int index, Object prop )
	{
		switch( index )
		{
		case kPropItems:
			try
			{
				// The text is split on CR and LF, and runs of these collapse, so "a\r\nb" gives
				// the items a and b and blank lines add nothing. The cast is evaluated before
				// removeAll, so a value that is not a String leaves the old list in place.
				StringTokenizer st =
					new StringTokenizer( (String)prop, "\n\r" );
				((Choice)m_Component).removeAll();
				while ( st.hasMoreTokens() )
					((Choice)m_Component).addItem( st.nextToken() );
			}
			catch(Exception e)
			{
			}
			break;

		case kPropSelectedIndex:
			// An index outside the item list makes select throw IllegalArgumentException, which is
			// ignored, so the current selection stays.
			try
			{
				( (Choice) m_Component ).select( ( (Integer) prop ).intValue( ) );
			}
			catch( IllegalArgumentException e )
			{
			}
			break;

		default:
			super.SetProperty( index, prop );
			break;
		}
	}

	public Object GetProperty(int index)
	{
		Object obj = null;

		switch( index )
		{
		case kPropSelectedIndex:
			obj = new Integer( ( (Choice) m_Component ).getSelectedIndex( ) );
			break;
		default:
			obj = super.GetProperty( index );
			break;
		}
		return( obj );
	}

	
}
