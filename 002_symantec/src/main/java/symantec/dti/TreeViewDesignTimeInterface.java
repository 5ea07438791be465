/*
 * Design-time interface for a TreeView: it creates the TreeView for the superclass to place, and
 * forwards designer clicks to it as a synthetic press and release at the given point so the tree
 * reacts as it would to a user click.
 */
package symantec.dti;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Point;
import java.awt.event.MouseEvent;

import symantec.itools.awt.TreeView;

public class TreeViewDesignTimeInterface
	extends DefaultAwtComponentDesignTimeInterface
{
public
	TreeViewDesignTimeInterface()
	{
		super(null, "symantec.itools.awt.TreeView");

	}
	public boolean mouseClick( int x, int y )
	{
		MouseEvent evt = new MouseEvent( 
			m_Component, Event.MOUSE_DOWN, 0, 0, x, y, 1, false );
		m_Component.dispatchEvent( evt );
		evt = new MouseEvent( m_Component,  Event.MOUSE_UP, 0, 0, x, y, 1, 
											false );
		m_Component.dispatchEvent( evt );
		return( true );
	}
	public Component CreateComponent(String title, Container container, 
			Point location, Dimension size, int pos, String constraint)
	{
		m_Component = new TreeView();
		return super.CreateComponent( title, container, location, size,
			pos, constraint );
	}

}
