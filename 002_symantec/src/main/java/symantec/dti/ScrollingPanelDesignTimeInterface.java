/*
 * Design-time adapter for ScrollingPanel: CreateComponent installs a new ScrollingPanel and hands
 * it to the panel adapter for bounds and insertion, and mouseClick replays a click on it.
 */
package symantec.dti;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import symantec.itools.awt.ScrollingPanel;

public class ScrollingPanelDesignTimeInterface extends DefaultAwtPanelDesignTimeInterface
{

	public ScrollingPanelDesignTimeInterface() {
		super(null, "symantec.itools.awt.ScrollingPanel");
	}

	/**
	 * Dispatches a press and then a release at (x, y) with click count 1; m_Component must already
	 * exist.
	 */
	public boolean mouseClick(int x, int y) {
		MouseEvent evt = new MouseEvent(m_Component, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false);
		m_Component.dispatchEvent(evt);
		evt = new MouseEvent(m_Component, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false);
		m_Component.dispatchEvent(evt);
		return true;
	}


	public Component CreateComponent(String title, 
									 Container container,
									 Point location,
									 Dimension size,
									 int pos,
									 String constraint)
	{
		// Each call replaces any earlier panel.
		m_Component = new ScrollingPanel();
		return super.CreateComponent(title, container, location, size, pos, constraint);
	} // End of CreateComponent()



} // End of class ScrollingPanelDesignTimeInterface
