package symantec.itools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

/**
 * Stand-in for the IDE runtime's tab panel: each added component is one page, labelled in add
 * order from the panel labels; a click on a tab (or setCurrentPanelNdx) shows that page alone.
 * Pages keep the bounds their creator gives them, below the tab row.
 */
public class TabPanel extends Panel
{
	private static final int TAB_HEIGHT = 22;
	private String[] labels = new String[0];
	private int current;

	public TabPanel()
	{
		super(null);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e)
			{
				int i = tabAt(e.getX(), e.getY());
				if (i >= 0)
					show(i);
			}
		});
	}

	public void setPanelLabels(String[] labels) throws PropertyVetoException
	{
		this.labels = labels;
		repaint();
	}

	public void setCurrentPanelNdx(int i) throws PropertyVetoException { show(i); }

	protected void addImpl(Component comp, Object constraints, int index)
	{
		super.addImpl(comp, constraints, index);
		comp.setVisible(getComponentCount() - 1 == current);
	}

	public void remove(Component comp)
	{
		super.remove(comp);
		show(current);
	}

	private void show(int i)
	{
		current = i;
		Component[] pages = getComponents();
		for (int j = 0; j < pages.length; j++)
			pages[j].setVisible(j == i);
		repaint();
	}

	private int tabWidth(FontMetrics fm, int i)
	{
		return fm.stringWidth(labels[i]) + 16;
	}

	private int tabAt(int x, int y)
	{
		if (y > TAB_HEIGHT || getFont() == null)
			return -1;
		FontMetrics fm = getFontMetrics(getFont());
		for (int i = 0, left = 2; i < Math.min(labels.length, getComponentCount()); left += tabWidth(fm, i++))
			if (x >= left && x < left + tabWidth(fm, i))
				return i;
		return -1;
	}

	public void paint(Graphics g)
	{
		FontMetrics fm = g.getFontMetrics();
		int w = getSize().width - 1, h = getSize().height - 1;
		g.setColor(Color.white);
		g.drawLine(0, TAB_HEIGHT, 0, h);
		g.setColor(Color.gray);
		g.drawLine(w, TAB_HEIGHT, w, h);
		g.drawLine(0, h, w, h);
		int sel0 = 0, sel1 = 0;
		for (int i = 0, left = 2; i < Math.min(labels.length, getComponentCount()); left += tabWidth(fm, i++)) {
			int tw = tabWidth(fm, i), top = i == current ? 0 : 3;
			g.setColor(Color.white);
			g.drawLine(left, TAB_HEIGHT, left, top);
			g.drawLine(left, top, left + tw - 1, top);
			g.setColor(Color.gray);
			g.drawLine(left + tw - 1, top, left + tw - 1, TAB_HEIGHT);
			g.setColor(getForeground());
			g.drawString(labels[i], left + 8, top + (TAB_HEIGHT - top + fm.getAscent()) / 2);
			if (i == current) {
				sel0 = left;
				sel1 = left + tw - 1;
			}
		}
		g.setColor(Color.white);
		g.drawLine(0, TAB_HEIGHT, sel0, TAB_HEIGHT);
		g.drawLine(sel1, TAB_HEIGHT, w, TAB_HEIGHT);
	}
}
