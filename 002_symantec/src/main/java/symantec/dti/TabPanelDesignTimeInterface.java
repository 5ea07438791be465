/*
 * Design-time interface for a TabPanel that reuses the panel interface for its properties, code
 * template and property access, and overrides only creation and click handling. CreateComponent
 * builds the TabPanel, sizes it and adds it to the container itself, without calling the
 * superclass version. mouseClick replays a click on the live component.
 */
package symantec.dti;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Point;
import java.awt.StdAwtPanelDesignTimeInterface;
import java.awt.event.MouseEvent;
import java.util.Vector;

import symantec.itools.awt.TabPanel;

public class TabPanelDesignTimeInterface
	extends StdAwtPanelDesignTimeInterface
{
	public boolean mouseClick( int x, int y )
	{
		// A press and then a release at the same point, each with a click count of 1, are sent
		// straight to the component, so its own mouse handling runs as it would for a real click.
		// The method returns true whatever the component does with them.
		MouseEvent evt = new MouseEvent( 
			m_Component, Event.MOUSE_DOWN, 0, 0, x, y, 1, false );
		m_Component.dispatchEvent( evt );
		evt = new MouseEvent( m_Component,  Event.MOUSE_UP, 0, 0, x, y, 1, 
											false );
		m_Component.dispatchEvent( evt );
		return( true );
	}

	public Vector GetPropertyList()
	{
		Vector ve = super.GetPropertyList();		
		return ve;
	}
	
	public String GetCodeTemplate()
	{
		return super.GetCodeTemplate();
	}
	
	public Component CreateComponent(String title, Container container, 
					Point location, Dimension size, int pos, String constraint)
	{
		m_Component = new TabPanel();
		if ( m_Component != null )
		{
			m_Component.setBounds( location.x, location.y, size.width, 
								   size.height );
			// A non-empty constraint string is passed to add for layouts that need one; otherwise
			// only the index pos is used.
			if ( constraint != null && constraint.length() > 0 )
				container.add( m_Component, constraint, pos );
			else
				container.add( m_Component, pos );
		}
		return m_Component;
	}
	
	public void SetProperty( int index, Object prop )
	{
		super.SetProperty( index, prop );
	}

	public Object GetProperty( int index )
	{
		Object ch;
		ch = super.GetProperty(index);

		return ch;
	}
	
}
