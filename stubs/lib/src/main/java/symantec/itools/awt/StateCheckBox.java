package symantec.itools.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

/**
 * Stand-in for the IDE runtime's tri-state check box: state 0 off, 1 on, 2 mixed (drawn grey).
 * A click turns it on from off or mixed and off from on, then fires an ActionEvent. Style 1 marks
 * it as standing for several values, style 0 for one.
 */
public class StateCheckBox extends Canvas
{
	private int state;
	private int style;
	private ActionListener actionListener;

	public StateCheckBox()
	{
		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e)
			{
				if (!isEnabled())
					return;
				state = (state == 1) ? 0 : 1;
				repaint();
				if (actionListener != null)
					actionListener.actionPerformed(new ActionEvent(StateCheckBox.this, ActionEvent.ACTION_PERFORMED, ""));
			}
		});
	}

	public int getState() { return state; }

	public void setState(int state) throws PropertyVetoException
	{
		this.state = state;
		repaint();
	}

	public void setStyle(int style) throws PropertyVetoException
	{
		this.style = style;
		repaint();
	}

	public void addActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public Dimension getPreferredSize() { return new Dimension(14, 14); }

	public void paint(Graphics g)
	{
		g.setColor(state == 2 ? Color.lightGray : Color.white);
		g.fillRect(0, 0, 13, 13);
		g.setColor(isEnabled() ? Color.black : Color.gray);
		g.drawRect(0, 0, 13, 13);
		if (state != 0) {
			g.drawLine(3, 6, 5, 10);
			g.drawLine(5, 10, 10, 3);
		}
	}
}
