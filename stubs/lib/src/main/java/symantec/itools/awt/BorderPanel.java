package symantec.itools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.beans.PropertyVetoException;

/**
 * Stand-in for the IDE runtime's border panel: a container framed by a bevelled border
 * (style 0 lowered, 1 raised, 2 line, 3 etched) with an optional label on its top edge.
 * Children go to an inner panel inset by padding (outside the border) and internal pad
 * (inside it), so null-layout coordinates are relative to that inner area.
 */
public class BorderPanel extends Panel
{
	private final Panel inner = new Panel(null);
	private String label;
	private int bevelStyle = 3;
	private int padLeft, padRight, padTop, padBottom;
	private int iPadTop = 2, iPadSides = 2, iPadBottom = 2;

	public BorderPanel()
	{
		super(null);
		super.addImpl(inner, null, -1);
	}

	public void setLabel(String s) throws PropertyVetoException { label = s; changed(); }
	public void setBevelStyle(int i) throws PropertyVetoException { bevelStyle = i; changed(); }
	public void setPaddingLeft(int i) throws PropertyVetoException { padLeft = i; changed(); }
	public void setPaddingRight(int i) throws PropertyVetoException { padRight = i; changed(); }
	public void setPaddingTop(int i) throws PropertyVetoException { padTop = i; changed(); }
	public void setPaddingBottom(int i) throws PropertyVetoException { padBottom = i; changed(); }
	public void setIPadTop(int i) throws PropertyVetoException { iPadTop = i; changed(); }
	public void setIPadSides(int i) throws PropertyVetoException { iPadSides = i; changed(); }
	public void setIPadBottom(int i) throws PropertyVetoException { iPadBottom = i; changed(); }

	private void changed()
	{
		invalidate();
		doLayout();
		repaint();
	}

	public void setLayout(LayoutManager mgr)
	{
		if (inner == null)	// from Panel's constructor
			super.setLayout(mgr);
		else
			inner.setLayout(mgr);
	}

	public LayoutManager getLayout() { return inner == null ? super.getLayout() : inner.getLayout(); }

	protected void addImpl(Component comp, Object constraints, int index)
	{
		inner.add(comp, constraints, index);
		inner.validate();
	}

	public void remove(Component comp)
	{
		inner.remove(comp);
		inner.validate();
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		repaint();
	}

	private int labelHeight()
	{
		if (label == null || label.length() == 0)
			return 0;
		return getFont() == null ? 14 : getFontMetrics(getFont()).getHeight();
	}

	public void doLayout()
	{
		int top = padTop + Math.max(2, labelHeight()) + iPadTop;
		int left = padLeft + 2 + iPadSides;
		inner.setBounds(left, top,
			getSize().width - left - padRight - 2 - iPadSides,
			getSize().height - top - padBottom - 2 - iPadBottom);
		inner.validate();
	}

	public void paint(Graphics g)
	{
		int lh = labelHeight();
		int x = padLeft, y = padTop + Math.max(0, lh / 2 - 1);
		int w = getSize().width - padLeft - padRight - 1, h = getSize().height - y - padBottom - 1;
		Color light = Color.white, dark = isEnabled() ? Color.gray : Color.lightGray;
		if (bevelStyle == 1) {
			Color c = light; light = dark; dark = c;
		}
		if (bevelStyle == 2) {
			g.setColor(dark);
			g.drawRect(x, y, w, h);
		} else if (bevelStyle == 3) {
			g.setColor(dark);
			g.drawRect(x, y, w - 1, h - 1);
			g.setColor(light);
			g.drawRect(x + 1, y + 1, w - 1, h - 1);
		} else {
			g.setColor(dark);
			g.drawLine(x, y, x + w, y);
			g.drawLine(x, y, x, y + h);
			g.setColor(light);
			g.drawLine(x + w, y, x + w, y + h);
			g.drawLine(x, y + h, x + w, y + h);
		}
		if (lh > 0) {
			FontMetrics fm = g.getFontMetrics(getFont());
			g.setColor(getBackground());
			g.fillRect(x + 6, padTop, fm.stringWidth(label) + 6, lh);
			g.setColor(isEnabled() ? getForeground() : Color.gray);
			g.drawString(label, x + 9, padTop + fm.getAscent());
		}
	}
}
