/*
 * Describes an AWT Scrollbar to a form designer: it adds orientation, range, increment, visible
 * amount and value properties, creates a Scrollbar with the orientation chosen at construction,
 * and maps each property id onto the matching Scrollbar setter or getter. The orientation field is
 * read only in CreateComponent; after that, orientation changes go to the live component through
 * ChangeOrientation. SetProperty and GetProperty cast m_Component, so CreateComponent must run
 * first, and unhandled ids go to the superclass.
 */
package symantec.dti;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Scrollbar;
import java.util.Vector;

public class StdAwtScrollbarDesignTimeInterface 
	extends DefaultAwtComponentDesignTimeInterface
{
	public static final int kPropOrientation = 1;
	public static final int kPropMinVal = 2;
	public static final int kPropMaxVal = 3;
	public static final int kPropLineInc = 4;
	public static final int kPropPageInc = 5;
	public static final int kPropVisible = 6;
	public static final int kPropValue = 7;

	/**
	 * Orientation passed to the Scrollbar constructor; it is Scrollbar.VERTICAL unless the int
	 * constructor supplies another value.
	 */
	private int orientation;

public
	StdAwtScrollbarDesignTimeInterface()
	{
		super(null, "java.awt.Scrollbar");
		orientation = Scrollbar.VERTICAL;
	}

	public
	StdAwtScrollbarDesignTimeInterface(int o)
	{
		super(null, "java.awt.Scrollbar");
		orientation = o;
	}

	public Vector GetPropertyList()
	{
		Vector ve = super.GetPropertyList();
		
		// Ids 1 to 7 each have a case in both SetProperty and GetProperty below.
		ve.addElement( new PropInfoInteger( "orientation", "orientation", 
			kPropOrientation, false, 0 ) );
		
		ve.addElement( new PropInfoInteger( "Minimum value", "minimum", 
			kPropMinVal, false, 0 ) );
		
		ve.addElement( new PropInfoInteger( "Maximum value", "maximum", 
			kPropMaxVal, false, 100 ) );
		
		ve.addElement( new PropInfoInteger( "Line increment", 
			"unitIncrement", kPropLineInc, false, 1 ) );

		ve.addElement( new PropInfoInteger( "Page increment", 
			"blockIncrement", kPropPageInc, false, 1 ) );

		ve.addElement( new PropInfoInteger( "Visible portion", 
			"visibleAmount", kPropVisible, false, 1 ) );

		ve.addElement( new PropInfoInteger( "Value", 
			"value", kPropValue, false, 1 ) );
	
		return ve;
	}
	
	public String GetCodeTemplate()
	{
		// The template is empty, unlike the Choice and Label interfaces, which build construction
		// code from placeholders.
		return( "" );
	}
	
	public Component CreateComponent( String title, Container container, 
		Point location, Dimension size, int pos, String constraint )
	{
		m_Component = new Scrollbar( orientation );
		return super.CreateComponent( title, container, location, size,
			pos, constraint );

	}

	public void SetProperty( int index, Object prop )
	{
		Scrollbar bar = ( Scrollbar )m_Component;
		
		switch ( index ) 
		{
		case kPropOrientation:
			ChangeOrientation( ((Integer)prop).intValue() );
			break;

		// Each setter is applied on its own, and AWT Scrollbar keeps the value within range after
		// every call. With minimum 0, maximum 100 and visible amount 10, setting the value to 95
		// leaves 90, because the value is capped at maximum minus visible amount, so the order in
		// which properties arrive can change the result.
		case kPropMinVal:
			bar.setMinimum( ((Integer)prop).intValue() );
			break;
			
		case kPropMaxVal:
			bar.setMaximum( ((Integer)prop).intValue() );
			break;
						
		case kPropLineInc:
			bar.setUnitIncrement( ((Integer)prop).intValue() );
			break;
			
		case kPropPageInc:
			bar.setBlockIncrement( ((Integer)prop).intValue() );
			break;

		case kPropVisible:
			bar.setVisibleAmount( ((Integer)prop).intValue() );
			break;

		case kPropValue:
			bar.setValue( ((Integer)prop).intValue() );
			break;

		default:
			super.SetProperty( index, prop );
			break;
		}
	}

	public Object GetProperty(int index)
	{
		Scrollbar bar = ( Scrollbar )m_Component;
		Object ch = null;
		switch( index )
		{
		case kPropOrientation:
			// Orientation is read back as the name HORIZONTAL or VERTICAL, while SetProperty takes
			// the Integer constant.
			if (bar.getOrientation() == Scrollbar.HORIZONTAL)
			    ch =  "HORIZONTAL";
			else if (bar.getOrientation() == Scrollbar.VERTICAL)
			    ch = "VERTICAL";
			else
				ch = null;

			break;

		case kPropMinVal:
			ch =  new Integer( bar.getMinimum() );
			break;
			
		case kPropMaxVal:
			ch =  new Integer( bar.getMaximum() );
			break;
						
		case kPropLineInc:
			ch =  new Integer( bar.getUnitIncrement() );
			break;
			
		case kPropPageInc:
			ch = new Integer( bar.getBlockIncrement() );
			break;
			
		case kPropVisible:
			ch = new Integer( bar.getVisibleAmount() );
			break;
			
		case kPropValue:
			ch = new Integer( bar.getValue() );
			break;
			
		default:
			ch = super.GetProperty( index );
			break;
		}
		return( ch );
	}
	
/**
 * Changes the orientation on the existing Scrollbar in place, so the component keeps its position
 * in the container and its other settings.
 */
private
	void ChangeOrientation( int o )
	{
		Scrollbar bar_old = ( Scrollbar )m_Component;

		bar_old.setOrientation( o );
	}
	
}
