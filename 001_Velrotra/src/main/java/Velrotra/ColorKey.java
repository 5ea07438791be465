/*
 * Builds and draws a chart legend that pairs each series name with its color, shown as a filled
 * box for bar charts or a short line otherwise. The constructor builds the items; resize measures
 * the font and the available width to set the shared layout fields; draw then places the items
 * left to right using those fields. resize must therefore run before draw, and again whenever the
 * font or width changes.
 */
package Velrotra;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

public class ColorKey {
	public class ColorKeyItem {
		public String m_name;
		public Color m_color;

		public ColorKeyItem(String pName , Color pColor) {
			m_name = new String(pName);
			m_color = new Color(pColor.getRGB());
		}
	}

	private ColorKeyItem[] m_items;
	private boolean m_isBar;
	private int m_cxLongestName;
	private int m_cxEach;
	private int m_cxCode;
	private int m_cyCode;
	private int m_cxBetween;
	/**
	 * Makes exactly pointDepth items. A null name becomes "Unknown" and a null color becomes
	 * black, so fewer names or colors than the depth still gives a full array.
	 */
	public void makeItems(ChartData pData, ChartFormat pFormat ) {
		StringList.Enum eName = pData.getStatNames().createStringEnum();
		ColorList.Enum eColor = pFormat.getColors().createColorEnum();
		int pointDepth = pData.getPointDepth();
		int i;
		m_items = new ColorKeyItem[pointDepth];	
		for (i = 0; i < pointDepth; i++) {
			String pName = eName.nextElement();
			if (pName == null) {
				pName = new String("Unknown");
			}
			Color pColor = eColor.nextElement();
			if (pColor == null) {
				pColor = new Color(Color.black.getRGB());
			}
			ColorKeyItem pItem = new ColorKeyItem(pName, pColor);
			m_items[i] = pItem;
		}
	}

	protected int getLongestStringExtent(FontMetrics fm ) {
		int longest = 0;
		for (int i = 0; i < m_items.length; i++) {
			int slen = fm.stringWidth(m_items[i].m_name);
			if (slen > longest) {
				longest = slen;
			}		
		}	
		return longest;
	}

	public ColorKey(ChartData pData, ChartFormat pFormat ) {
		m_isBar = pFormat.isBar();
		makeItems(pData, pFormat);
	}


	/**
	 * Example: width 400, 3 items, charWidth 8 and longest name 60 give cxCode 24, cxEach
	 * 24+8+60=92 and cxBetween (400-276)/4=31. If the items are wider than the width, the gap goes
	 * negative and the items overlap.
	 */
	public void resize(Graphics g, int width ) {
		FontMetrics fm = g.getFontMetrics();
		int txtWidth = fm.charWidth('A');
		int txtHeight = fm.getHeight();
		int numItems = m_items.length;
		m_cyCode = txtHeight;
		m_cxLongestName = getLongestStringExtent(fm);
		m_cxCode = 3 * txtWidth;
		m_cxEach = m_cxCode + txtWidth + m_cxLongestName;
		m_cxBetween = (width - (numItems * m_cxEach)) / (numItems + 1);
	}

	/**
	 * Each legend row is two text lines tall, which leaves room to centre the text vertically.
	 */
	private int getHeight(int txtHeight ) {
		return txtHeight * 2;
	}

	public int getHeight(Graphics g ) {
		FontMetrics fm = g.getFontMetrics();
		int txtHeight = fm.getHeight();
		return getHeight(txtHeight);
	}

	public int getMinHeight(Graphics g ) {
		return getHeight(g);
	}

	/**
	 * Fills the swatch with the series color, outlines it in black, then restores the caller's
	 * color.
	 */
	public void drawBar(Graphics g, int x, int y, Color pClr ) {
		Color oldClr = g.getColor();

		g.setColor(pClr);

		g.fillRect(x, y, m_cxCode, m_cyCode);

		g.setColor(Color.black);
		g.drawRect(x, y, m_cxCode, m_cyCode);

		g.setColor(oldClr);
	}

	public void drawLine(Graphics g, int x, int y, Color pClr ) {
		Color oldClr = g.getColor();
		g.setColor(pClr);
		g.drawLine( x, y, x + m_cxCode, y );
		g.setColor(oldClr);
	}

	public void draw(Graphics g, Point pLoc ) {
		FontMetrics fm = g.getFontMetrics();
		int txtWidth = fm.charWidth('A');
		int txtHeight = fm.getHeight();
		int heightEach = getHeight(txtHeight);
		int x = pLoc.x + m_cxBetween;
		// The text baseline sits half a text height below the row's vertical middle. The box top
		// is one text height above the baseline, and the line is drawn half a text height above
		// it.
		int yText = pLoc.y + (heightEach / 2) + (txtHeight / 2);
		int yCode = yText - txtHeight;
		int yLine = yText - txtHeight / 2;

		int numItems = m_items.length;
		for ( int i = 0; i < numItems; i++) {
			ColorKeyItem pItem = m_items[i];
			if (m_isBar) {
				drawBar(g, x, yCode, pItem.m_color);
			}
			else {
				drawLine(g, x, yLine, pItem.m_color);
			}
			g.drawString(pItem.m_name, x + m_cxCode + txtWidth, yText);
			// Advances by cxEach plus the gap, matching the spacing worked out in resize.
			x += m_cxCode + txtWidth + m_cxLongestName + m_cxBetween;
		}
	}

}
