package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

/**
 * Stand-in for the IDE runtime's wrapping label: paints its text word-wrapped to its width,
 * aligned left (0), center (1) or right (2).
 */
public class WrappingLabel extends Canvas
{
	private String text;
	private int alignStyle;

	public WrappingLabel() { this(""); }

	public WrappingLabel(String text) { this.text = text; }

	public String getText() { return text; }

	public void setText(String text) throws PropertyVetoException
	{
		this.text = text;
		repaint();
	}

	public int getAlignStyle() { return alignStyle; }

	public void setAlignStyle(int alignStyle) throws PropertyVetoException
	{
		this.alignStyle = alignStyle;
		repaint();
	}

	public void paint(Graphics g)
	{
		if (text == null)
			return;
		FontMetrics fm = g.getFontMetrics(getFont());
		int width = getSize().width;
		int y = fm.getAscent();
		String[] paragraphs = text.split("\n", -1);
		for (int p = 0; p < paragraphs.length; p++) {
			String[] words = paragraphs[p].split(" ");
			String line = "";
			for (int i = 0; i <= words.length; i++) {
				String next = i < words.length ? (line.length() == 0 ? words[i] : line + " " + words[i]) : null;
				if (next != null && (line.length() == 0 || fm.stringWidth(next) <= width)) {
					line = next;
					continue;
				}
				int x = alignStyle == 1 ? (width - fm.stringWidth(line)) / 2
					: alignStyle == 2 ? width - fm.stringWidth(line) : 0;
				g.drawString(line, x, y);
				y += fm.getHeight();
				if (next != null)
					line = words[i];
			}
		}
	}
}
