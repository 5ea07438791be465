package symantec.itools.awt.util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

/**
 * Stand-in for the IDE runtime's progress bar: fills the given percentage (0-100) of its width.
 */
public class ProgressBar extends Canvas
{
	private int percent;

	public void updateProgress(int percent) throws PropertyVetoException
	{
		this.percent = Math.max(0, Math.min(100, percent));
		repaint();
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		g.setColor(Color.blue);
		g.fillRect(0, 0, d.width * percent / 100, d.height);
		g.setColor(Color.black);
		g.drawRect(0, 0, d.width - 1, d.height - 1);
		g.drawString(percent + "%", d.width / 2 - 10, d.height / 2 + 5);
	}
}
