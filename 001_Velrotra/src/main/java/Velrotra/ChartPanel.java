/*
 * Panel that hosts one ChartPainter, stretches it to the panel's full size whenever the panel is
 * shown or resized, forwards data updates to it and paints only its own outline.
 */
package Velrotra;

import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class ChartPanel extends Panel
{
	public ChartPanel( ChartData data, ChartFormat format)
	{
		super();
		m_painter = new ChartPainter( data, format);
		add( m_painter);
		addComponentListener( new ComponentEvents( this) );
	}

	public void dataUpdate()
	{
		m_painter.dataUpdate();
	}
	
	public void paint(Graphics g)
	{
		Rectangle bounds = getBounds();
		g.drawRect( 0, 0, bounds.width, bounds.height);
	}

	static public class ComponentEvents extends ComponentAdapter
	{
		public void componentShown(ComponentEvent event)
	 	{ 
	 		Rectangle bounds = owner.getBounds();
			// The painter is placed at the panel's origin with the panel's size, and its own
			// resize listener then redoes its layout.
			owner.m_painter.setBounds( 0, 0, bounds.width, bounds.height);
		} 

		public void componentResized(ComponentEvent event)
		{ 
			Rectangle bounds = owner.getBounds();
			owner.m_painter.setBounds( 0, 0, bounds.width, bounds.height);
		} 
	
		public ComponentEvents( ChartPanel target)
		{
			owner = target;
		}	
	
		private ChartPanel owner;
	} 

	protected ChartPainter m_painter;
}
