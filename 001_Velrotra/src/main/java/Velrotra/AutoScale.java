package Velrotra;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

/*******************************************************************************

	Automatic chart scale

*******************************************************************************/

public class AutoScale
{
	// Instance Data
	private		double				m_scaleMin;
	private		double				m_scaleMax;
	private		int					m_numIntervals;
	private		int					m_cyAxis;
	private		int					m_scaleWidth;

	private		int					m_cxTick;
	private		int					m_cyTextOffset;

	protected	long				m_cyScreenOffset;
	protected	int					m_cyScreenInterval;
	protected	double				m_scaleInterval;
	protected	double				m_scaleFactor;
	protected	int					m_cxChar;
	protected	int					m_cyChar;
	protected	boolean				m_is3D;							// Enable 3D?
	protected	int					m_axisDepth;					// Depth of axis (in pixels)

	// Private working data for auto-scale algorithm
	static	private	final	int			SET_LEN					= 4;
	/**
	 * Nice multipliers. After 10 the set restarts at 1 with the power raised tenfold, so ten times
	 * the old power is tried twice in a row. The loops only compare values, so the repeat costs
	 * one extra step.
	 */
	static	private			double []	pdSet					= {1.0,2.0,5.0,10.0};

	private					int			index;
	private					double		powerOfTen;
	private					int			loMult;
	private					int			hiMult;

	// *************************************************************************
	// Initialization
	// *************************************************************************

	public	AutoScale(ChartData			data,
					  ChartFormat		format)
	{
		// Get 3D/2D from format
		m_is3D		= format.is3D();
	}

   	// *************************************************************************
	// Measure
	// *************************************************************************

	public void calcScale(Graphics graphics, DataPointList dataPtList, int cyAxis)
	{
		// Save axis height
		m_cyAxis			= cyAxis;

		// Measure characters
		FontMetrics	metrics	= graphics.getFontMetrics();
		// draw, getWidth and the scale getters use values set here, so calcScale must run first.
		m_cxChar	= metrics.charWidth	('A');
		m_cyChar	= metrics.getHeight();

		// Get optimal number of intervals given available area
		int			numInt	= cyAxis / (2*m_cyChar);
		// One interval per two text lines: a 200 pixel axis with 16 pixel lines gives 6. There is
		// always at least one interval, even on a tiny axis.
		if (numInt < 1)
			numInt = 1;

		// Get max & min
		double		dataMax	= dataPtList.getMaxValue();
		// The scale always starts at zero. A maximum of zero becomes 10, so the range is never
		// empty and the log in getFirstNiceNum stays finite.
		double		dataMin	= 0;
		if (dataMax == 0)
			dataMax	= 10;

		// Calculate appropriate scale
		autoScale(dataMin, dataMax, numInt);

		// Calculate derived values
		m_scaleInterval		= (m_scaleMax - m_scaleMin) / m_numIntervals;
		// Integer division, so leftover pixels stay unused above the top tick. autoScale may
		// choose fewer intervals than numInt.
		m_cyScreenInterval	= cyAxis / m_numIntervals;
		// With the minimum fixed at zero, this offset is zero.
		m_cyScreenOffset	= (long)(m_cyScreenInterval *
										(m_scaleMin / m_scaleInterval));
		// Pixels per data unit.
		m_scaleFactor		= (double)m_cyScreenInterval / m_scaleInterval;

		// Measure
		double		maxValue= (m_scaleMin + m_numIntervals * m_scaleInterval);
		String		str1	= Double.toString(maxValue);
		String		str2	= str1 + " ";

		// The width fits the maximum as printed by Double.toString (e.g. "100.0"), plus two spaces
		// and three character widths.
		m_scaleWidth	= 3*m_cxChar + metrics.stringWidth(str2 + " ");
		m_cxTick		= m_cxChar / 2;
		m_cyTextOffset	= m_cyChar / 3;
	}

	// *************************************************************************
	// Draw
	// *************************************************************************

	protected	void		drawVerticalLabel(Graphics graphics, Point ptOrigin)
	{
	}

	public		void		drawAxis(Graphics graphics, Point ptOrigin)
	{
		graphics.drawLine(ptOrigin.x, ptOrigin.y, ptOrigin.x, ptOrigin.y - m_cyAxis);

		// 3D effects?
		if (!m_is3D)
		 	return;

		// Right side (in light-gray)
		Color		oldColor = graphics.getColor();
		graphics.setColor(Color.lightGray);
		DrawUtil.draw3DRightSide(graphics, ptOrigin.x, ptOrigin.y - m_cyAxis,
							  	 m_cyAxis, m_axisDepth);
		graphics.setColor(oldColor);
	}

	public	void		draw(Graphics graphics, Point ptOrigin)
	{
		drawVerticalLabel(graphics, ptOrigin);
		drawAxis(graphics, ptOrigin);

		// Get metrics for text operations
		FontMetrics	metrics	= graphics.getFontMetrics();

		int			x	= ptOrigin.x - m_cxTick;
		int			y	= ptOrigin.y;
		double		val	= m_scaleMin;
		int			xr	= ptOrigin.x;
		// Draws numIntervals + 1 ticks from bottom to top, including both ends. Labels are cut to
		// whole numbers.
		for (int i=0; i <= m_numIntervals; ++i)
		{
			// Draw tick
			graphics.drawLine(x, y, xr, y);

			// Draw label
			String	str	= Long.toString((long)val);
			int		cx	= metrics.stringWidth(str + " ");
			// Each label sits left of its tick, lowered by a third of a line height.
			graphics.drawString(str, x-cx, y+m_cyTextOffset);

			// Advance vertical
			y -= m_cyScreenInterval;
			val += m_scaleInterval;
		}
	}

	// *************************************************************************
	// Get params
	// *************************************************************************

	public		void		setAxisDepth(int axisDepth)	{	m_axisDepth	= axisDepth;}
	public	int				getWidth()					{	return m_scaleWidth;}
	public	int				getMinWidth(Graphics graphics)
	{
		return	9 * graphics.getFontMetrics().charWidth('A');
	}
	public	int				getMinHeight(Graphics graphics)
	{
		return	3 * graphics.getFontMetrics().getHeight();
	}

	public	double			getScaleFactor()			{	return m_scaleFactor;}
	public	long			getScaleOffset()			{	return m_cyScreenOffset;}

	// *************************************************************************
	// Auto-Scaling algorithm
	//
	// - picks a "nice" interval (1, 2 or 5 times a power of ten) so that the
	//   range [dMin, dMax] is covered by at most nRange intervals
	// *************************************************************************

	protected	void		autoScale(double dMin, double dMax, int nRange)
	{
		// Reset working data
		index		= 0;
		powerOfTen	= 0;
		loMult		= 0;
		hiMult		= 0;

		// Find a nice number to approximate the number of subranges(number of data
		// points/number of data point ranges).
		double		range	= (dMax - dMin);
		// Example: 0 to 87 with 6 ranges gives inter 14.5. The first nice number, 10, is too
		// small, so 20 is used, which spans 0 to 100 in 5 intervals, within 6.
		double		inter	= range / nRange;
		double		unit	= getFirstNiceNum(inter);
		while (unit < inter)
		{
			unit = getNextNiceNum();
		}

		// Get min and max values from multiples
		calcExtLabel(dMin, dMax, unit);
		// A coarser unit lowers the interval count until it fits nRange.
		while	(hiMult - loMult > nRange)
		{
			unit		= getNextNiceNum();
			calcExtLabel(dMin, dMax, unit);
		}

		// Save output data
		m_scaleMin	= loMult * unit;
		m_scaleMax	= hiMult * unit;
		m_numIntervals	= hiMult - loMult;
	}

	// ****************************************************************************
	// getFirstNiceNum - returns the largest power of ten not above nInter
	// ****************************************************************************
	private		double		getFirstNiceNum(double nInter)
	{
		// Get the (truncated) log 10 of the interval
		powerOfTen	= scPower(10, (int) Math.floor (Math.log (nInter)/Math.log(10)));
		// Corrects a floating-point log that lands just below an exact power of ten, e.g. 1000
		// giving 2.999...
		if	(powerOfTen * 10 <= nInter)
		{
			powerOfTen *= 10;
		}

		index = 0;
		return powerOfTen;
	}

	// ****************************************************************************
	// getNextNiceNum - call after getFirstNiceNum, then only if values found
	// for nMin and nMax are not optimal
	// ****************************************************************************
	private		double		getNextNiceNum()
	{
		// Next approximation. Return the adjusted interval.
		// if we have gone through the set, then we must increase our power-of-10
		// and restart the set.
		++index;
		if (index >= SET_LEN)
		{
			index = 0;
			powerOfTen *= 10;
		}

		// Return next value
		return pdSet[index] * powerOfTen;
	}

	// ****************************************************************************
	// calcExtLabel - determine the multiples of dUnit that bound our min. and
	// max. values.
	// ****************************************************************************
	private		void		calcExtLabel(double dMin, double dMax, double dUnit)
	{
		// Find min value label
		loMult = (int) Math.floor (dMin / dUnit);
		// Fixes a floor that lands one multiple too low through rounding.
		if ((loMult + 1) * dUnit <= dMin)
			++loMult;

		// Find max value label
		hiMult = (int) Math.ceil (dMax / dUnit);
		// Likewise keeps the top multiple from landing one too high.
		if ((hiMult - 1) * dUnit >= dMax)
			--hiMult;
	}

	// ********************************************************************
	// scPower - return power 'p' of base 'b'
	// ********************************************************************
	private		double		scPower(double base, int p)
	{
		// Square-and-multiply over the bits of p, and a negative p uses the reciprocal base.
		// Example 10^3: p = 3 gives 10, then 10 × 100 = 1000.
		if (p < 0)
		{
			base	= 1/base;
			p 		= -p;
		}

		double result = 1.0;
		while (p != 0)
		{
			if ((p & 01) != 0)
			{
				// Result *= base
				result *= base;
			}

			// Base *= base
			p >>= 1;
			if (p != 0)
			{
				base *= base;
			}
		}

		return result;
	}
}
