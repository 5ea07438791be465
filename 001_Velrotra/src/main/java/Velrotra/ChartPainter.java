/*
 * Draws a time series of multi-valued data points on an AWT canvas, as lines or as side-by-side
 * bars, optionally with 3D depth. resizeUpdate runs on every component event. It measures the
 * font, Y scale, X scale and color key, decides whether the canvas is large enough, stores the
 * axis origin and lengths in shared fields, and then paints. dataUpdate recomputes the Y scale and
 * date label for new data and paints. paint draws background, label, both scales, key and then
 * data; drawData caches the scale factor, offset and interval and bar widths at its start. Style,
 * colors and point depth are read once at construction, so a format change needs a new painter.
 */
package Velrotra;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Date;
import java.util.StringTokenizer;

public class ChartPainter extends Canvas 
{ 

	public ChartPainter( ChartData data, ChartFormat format)
	{
		super();
		m_data = data;
		m_format = format;
		m_is3D = m_format.is3D();
		m_colors = m_format.getColorArray();
		m_bkColor = Color.white;
		m_scaleX = new XScale( m_data, m_format);
		m_scaleY = new AutoScale( m_data, m_format);
		m_colorKey = new ColorKey( m_data, m_format);
		m_origin = new Point();
		m_colorKeyPoint = new Point();
		m_lastTimeStamp = 0;
		m_mainLabel = new String( "No Data");
		m_pointDepth = m_data.getPointDepth();
		m_canDraw = false;
		addComponentListener( new ComponentEvents() );
	}

	/**
	 * Rebuilds the label only when the newest point's timestamp changes; an empty list keeps the
	 * previous label. Date.toString yields the tokens day-of-week, month, day, time, zone and
	 * year. Tokens 4 and 5 are dropped, leaving the date with a space before each remaining word.
	 */
	public void updateMainLabel( DataPointList dataPoints)
	{
		DataPoint dataPoint = dataPoints.getHead();
		if (dataPoint == null)
			return;
		long lastTimeStamp = dataPoint.getTimeStamp();
		if (lastTimeStamp == m_lastTimeStamp)
			return;
			
		m_lastTimeStamp = lastTimeStamp;
		m_mainLabel = new String();
		String str = new Date( m_lastTimeStamp).toString();
		StringTokenizer tok = new StringTokenizer( str);
		
		for (int i = 1; tok.hasMoreElements(); i++)
		{
			String val = (String) tok.nextElement();
			if (i == 4) // skip time
				continue;
			if (i == 5) // and time zone
				continue;
			m_mainLabel = m_mainLabel + " " + val;
		}
	}
	
	/**
	 * Centres the label over the X axis: with origin.x 40, an axis 400 wide and a label 100 wide
	 * it starts at 40 + 200 - 50 = 190. The baseline is m_yMainLabel, set by resizeUpdate.
	 */
	public void drawMainLabel( Graphics g, DataPointList dataPoints)
	{
		FontMetrics fm = g.getFontMetrics();
		int cyHeight = fm.getHeight();
		int cx = fm.stringWidth( m_mainLabel);
		int xTextOffset = m_origin.x + m_cxAxis / 2 - cx / 2;
		
		g.drawString( m_mainLabel, xTextOffset, m_yMainLabel);
	}
	
	public int getMainLabelHeight( int yMargin)
	{
		// Integer arithmetic gives one and a half margins rounded down, so a margin of 15 yields
		// 22.
		return yMargin * 3 / 2;
	}
	
	//======================
	// Paint the intersection between a single data point
	// and the point just after it.
	//
	public void DrawLineDataPoint( Graphics g, DataPoint point1, DataPoint point2, int x)
	{
		if (point2 == null)
			return; // this is the last point, there is no following point to draw a line to
		
		Color	oldColor = g.getColor();
		if (x == m_origin.x)
			x++;			// draw it over the axis, so we don't erase part of the axis
		
		int y1Start = m_origin.y;
		for ( int i = 0; i < m_pointDepth; i++)
		{
			double val1 = point1.getValue(i);
			double val2 = point2.getValue(i);
			// Screen Y grows downward, so the scaled value is subtracted from the origin: with
			// origin.y 300, value 50, factor 2 and offset 20 the point sits at 300 - (100 - 20) =
			// 220. One segment per series, in that series' color, spans one interval width.
			int y1 = y1Start - (int) ((val1 * m_scaleFactor) - m_scaleOffset);
			int y2 = y1Start - (int) ((val2 * m_scaleFactor) - m_scaleOffset);
			g.setColor( m_colors[i]);
			g.drawLine( x, y1, x + m_cxInterval, y2);
		}
		g.setColor( oldColor);
	}
	
	//======================
	//Paint a single data point
	//
	public void DrawBarDataPoint( Graphics g, DataPoint point, int x)
	{
		Color	oldcolor = g.getColor();
		
		// Bars for all series sit side by side centred on x: with x 100, bar width 10 and four
		// series the first starts at 80 and the others at 90, 100 and 110.
		int xIntervalStart = x - m_cxBar * m_pointDepth / 2;
		int xBarStart = xIntervalStart;
		int yBarBottom = m_origin.y;
		
		for (int i = 0; i < m_pointDepth; i++)
		{
			int barHeight = (int) ((point.getValue(i) * m_scaleFactor) - m_scaleOffset);
			int yBarTop = yBarBottom - barHeight;
			
			g.setColor( Color.black);
			// The outline is drawn in black and the fill is inset by one pixel inside it, so the
			// border stays visible.
			g.drawRect( xBarStart, yBarTop, m_cxBar, barHeight);
			g.setColor( m_colors[i]);
			g.fillRect( xBarStart + 1, yBarTop + 1, m_cxBar - 1, barHeight - 1);
			if (m_is3D)
			{
				DrawUtil.draw3DTop( g, xBarStart, yBarTop, m_cxBar, m_barDepth);
				DrawUtil.draw3DRightSide( g, (xBarStart + m_cxBar), yBarTop, barHeight, m_barDepth);
			}
			xBarStart += m_cxBar; // start next bar
		}
		g.setColor( oldcolor);
	}
	
	//======================
	//Paint a single data point
	//
	protected void drawDataPoint( Graphics g, DataPoint point1, DataPoint point2, int x)
	{
		if (! m_format.isBar())
		{
			DrawLineDataPoint( g, point1, point2, x);
			return;
		}
		// Bars need only the current point, so the following point is ignored here.
		DrawBarDataPoint( g, point1, x);
	}

	//=====================
	//Paint all data points of the list
	//
	protected void drawData( Graphics g, DataPointList dataPoints)
	{
		// An empty list leaves the cached scale values untouched and draws nothing.
		if (dataPoints.getCount() == 0)
			return;
			
		// Scale values are cached in fields once per pass because the per-point draw methods read
		// them.
		m_scaleFactor = m_scaleY.getScaleFactor();
		m_scaleOffset = m_scaleY.getScaleOffset();
		m_cxInterval = m_scaleX.getIntervalWidth();
		m_cxBar = m_scaleX.getBarWidth();
		
		DataPointList.DataPointEnum dataPointEnum = dataPoints.createDataPointEnum();
		// Two points are read ahead so each line segment knows its end point. The last point is
		// drawn with a null successor, which ends the line but still draws a bar.
		DataPoint dataPoint1 = dataPointEnum.nextElement();
		DataPoint dataPoint2 = dataPointEnum.nextElement();
		int x = m_origin.x + m_scaleX.getFirstIntervalOffset();
		
		while (dataPoint1 != null)
		{
			drawDataPoint( g, dataPoint1, dataPoint2, x);
			dataPoint1 = dataPoint2;
			dataPoint2 = dataPointEnum.nextElement(); // can be null
			x += m_cxInterval;
		}
	}
	
	//=================
	// Draw any special background stuff for the 3D drawn axes
	//
	public void drawBackground( Graphics g)
	{
		drawEmpty( g);
		
		if (! m_is3D)
			return;
			
		Color old = g.getColor();
		
		g.setColor( Color.lightGray);
		
		// The back panel is shifted right and up by the bar depth so the 3D bar tops and sides
		// appear to recede toward it.
		int cx = m_origin.x + m_barDepth;
		int cy = m_origin.y - (m_cyAxis + m_barDepth);
		
		g.fillRect( cx, cy, m_cxAxis, m_cyAxis);
		
		g.setColor( Color.black);
		g.drawRect( cx, cy, m_cxAxis, m_cyAxis);
		
		g.setColor( old);
	}

	public void drawEmpty( Graphics g)
	{
		Rectangle bounds = getBounds();
		Color oldColor = g.getColor();
		g.setColor( m_bkColor);
		g.fillRect( 0, 0, bounds.width, bounds.height);
		g.setColor( oldColor);
		// Width and height are reduced by one because drawRect covers one pixel more than its size
		// in each direction.
		g.drawRect( 0, 0, bounds.width - 1, bounds.height - 1);
	}

	//=======================
	// Main paint implementation
	//
	public void paint( Graphics g)
	{
		// While resizeUpdate has judged the canvas too small, only the blank background is drawn.
		if (! m_canDraw)
		{
			drawEmpty( g);
			return;
		}
			
		//Paint any special background stuff
		drawBackground( g);
		
		DataPointList dataPoints = getDataPointList();
		drawMainLabel( g, dataPoints);
		m_scaleY.draw( g, m_origin);
		m_scaleX.draw( g, m_origin, dataPoints);
		m_colorKey.draw( g, m_colorKeyPoint);
		
		// Data is drawn last so it lies over the background, scales and key.
		drawData( g, dataPoints);
	}
	
	//========================
	// Creates a list of the device data to display.
	
	public DataPointList getDataPointList()
	{
		return m_data.getCurrentDataPoints( m_format.getIntervalsDisplayed());
	}
	
	//========================
	// Notification that the device data has changed.
	
	public void dataUpdate()
	{
		Graphics g		= getGraphics();
		DataPointList	dataPoints = getDataPointList();
		
		// The Y scale is recomputed before painting so the new values fit the axis height set by
		// the last resize.
		m_scaleY.calcScale( g, dataPoints, m_cyAxis); // May change the scale factors
		updateMainLabel( dataPoints);
		paint( g);
	}
	
	//====================
	// Notifcation that the size changed.
	//
	public void resizeUpdate()
	{
		Graphics g			= getGraphics();
		FontMetrics fm		= g.getFontMetrics();
		int cxChar			= fm.charWidth('A');
		int cyChar			= fm.getHeight();
		Rectangle bounds	= getBounds();
		
		//total minimum height and width visible
		int cyMinHeight = m_scaleY.getMinHeight( g) + m_scaleX.getMinHeight( g) + m_colorKey.getMinHeight( g) + getMainLabelHeight( cyChar);
		int cxMinWidth = m_scaleY.getMinWidth( g) + m_scaleX.getMinWidth( g);
		
		// Below the summed minimum size nothing is laid out and no repaint happens here; the next
		// paint shows only the empty background.
		if ((bounds.height < cyMinHeight) || (bounds.width < cxMinWidth))
		{
			m_canDraw = false;
			return;
		}
		
		m_canDraw = true;
		
		m_barDepth = 2 * cxChar;
		m_scaleY.setAxisDepth( m_barDepth);
		m_scaleX.setAxisDepth( m_barDepth);
		
		// Worked layout: height 369 with a key 30 high and an X scale 40 high puts origin.y at
		// 299. A character height of 16 gives a label band of 24, so the Y axis is 275 tall, or
		// 259 in 3D with a character width of 8 and bar depth 16.
		m_origin.y = bounds.height - (m_colorKey.getHeight( g) + m_scaleX.getHeight( g));
		m_cyAxis = m_origin.y - getMainLabelHeight( cyChar);
		if (m_is3D)
			m_cyAxis -= m_barDepth;
		// The Y scale is calculated before origin.x is taken from its width, since the scale's
		// labels set how much room that axis needs.
		m_scaleY.calcScale( g, getDataPointList(), m_cyAxis);
		m_origin.x = m_scaleY.getWidth();
		// cxChar serves as a right margin so the drawing doesn't touch the border
		m_cxAxis = bounds.width - (m_origin.x + cxChar);
		if (m_is3D)
			m_cxAxis -= 2 * m_barDepth;
		m_scaleX.resize( g, m_cxAxis);
		m_colorKey.resize( g, bounds.width);
		m_colorKeyPoint.x = 0;
		m_colorKeyPoint.y = m_origin.y + m_scaleX.getHeight( g);
		// Baseline of the date label, one and a quarter character heights below the top.
		m_yMainLabel = cyChar * 5/4;
		paint( g);
	}

	//
	// Event handling for resize
	//
	
	private class ComponentEvents implements ComponentListener
	{
		/**
		 * Every component event, including hide and move, re-runs the full layout and paint.
		 */
		public void componentShown(ComponentEvent event)
	 	{ 
			resizeUpdate(); 
		} 

		public void componentHidden(ComponentEvent event)
		{ 	
			resizeUpdate(); 
		}

		public void componentResized(ComponentEvent event)
		{ 
			resizeUpdate(); 
		} 
	
		public void componentMoved(ComponentEvent event)
		{ 
			resizeUpdate(); 
		}	
	}
	
	protected ChartData m_data;
	protected ChartFormat m_format;
	protected Color[] m_colors;
	protected Color m_bkColor;
	
	protected XScale m_scaleX;
	protected AutoScale m_scaleY;
	protected ColorKey m_colorKey;
	
	protected Point m_origin;
	protected Point m_colorKeyPoint;
	protected int m_cxAxis;
	protected int m_cyAxis;
	protected double m_scaleFactor;
	protected long m_scaleOffset;
	protected int m_cxInterval;
	protected int m_cxBar;
	protected int m_barDepth;
	protected int m_pointDepth;
	protected boolean m_is3D;

	/**
	 * Starts at zero so the first list with a nonzero head timestamp sets the label.
	 */
	protected long m_lastTimeStamp;
	protected String m_mainLabel;
	protected int m_yMainLabel;
	protected boolean m_canDraw;
}
