/*
 * Shared base for the text area and text field interfaces: it adds the text and editable
 * properties and maps them onto java.awt.TextComponent. A subclass must set m_Component to a
 * TextComponent before calling super.CreateComponent, because SetProperty and GetProperty cast it.
 * Subclass ids start after kPropLast.
 */
package symantec.dti;

import java.awt.TextComponent;
import java.util.Vector;

public abstract class StdAwtTextComponentDesignTimeInterface
	extends DefaultAwtComponentDesignTimeInterface
{
	public static final int kPropIsEditable = 1;
	/**
	 * Highest id used here; subclasses number their properties from kPropLast plus one, as the
	 * text area and text field do with 2 and 3.
	 */
	public static final int kPropLast = 1;

	StdAwtTextComponentDesignTimeInterface()
	{
		super(null, "java.awt.TextComponent");
		
	}

	public Vector GetPropertyList()
	{
		Vector ve = super.GetPropertyList();

		ve.addElement( new PropInfoString( "Text", "text", 
			-14, false, "Text Component" ) );
			
		ve.addElement(new PropInfoBoolean( "Is editable", "editable",
			kPropIsEditable, false, true ) );

		return ve;
	}

	public void SetProperty( int index, Object prop )
	{
		TextComponent tc = (TextComponent)m_Component;

		switch( index )
		{
		case -14:
			tc.setText( (String)prop );
			break;
		
		case kPropIsEditable:
			tc.setEditable( ( (Boolean)prop ).booleanValue() );
			break;
				
		default:
			super.SetProperty(index, prop);
			break;
		}
	}

	public Object GetProperty(int index)
	{
		TextComponent tc = (TextComponent)m_Component;
		Object ch;

		switch( index )
		{
		case -14:
			ch = tc.getText();
			break;
			
		case kPropIsEditable:
			ch = new Boolean( tc.isEditable() );
			break;

		default:
			ch = super.GetProperty(index);
			break;
		}

		return ch;
	}

}
