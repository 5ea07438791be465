/*
 * Keeps the user's chart settings as ChoiceParams of id and text: the chart type, how many
 * intervals to show, and the update interval. It also keeps one color per statistic. The
 * constructor builds all three choice lists with their defaults, plus the colors. The fill, to and
 * from methods pass each list to an AWT Choice. getColors and getColorArray return fresh Color
 * objects, so callers cannot change the stored colors.
 */
package Velrotra;

import java.awt.Choice;
import java.awt.Color;

// parameters for chart formatting

public class ChartFormat
{
	private ChoiceParam m_chartType;
	private ChoiceParam m_intervalsDisplayed;
	private ChoiceParam m_updateInterval;

	private ColorList m_colors;		// colors to display the devices

	// chart type constants
	public static final short CHART_BAR = 1;
	public static final short CHART_3D_BAR = 2;
	public static final short CHART_LINE = 3;

	// default colors for device stats
	static private final Color[] DEF_COLORS = { Color.red, Color.blue, Color.green, Color.yellow };

	// limits for the "number of intervals to display" choice
	static private final int MIN_DISPLAYED_INTERVALS = 1;
	static private final int MAX_DISPLAYED_INTERVALS = 10;
	static private final int[] SEC_INTERVALS = { 2, 5, 10, 30, 45, 60, 90 };
	static private final int[] MIN_INTERVALS = { 2, 5, 10, 30, 45, 60, 90 };
	static private final int[] HR_INTERVALS = { 2, 4, 6, 8, 12, 18, 24 };
	/**
	 * Rows of INTERVALS, INTERVAL_FACTORS and INTERVAL_LABELS match by index, so all three arrays
	 * must keep the same length.
	 */
	static private final int[][] INTERVALS = { SEC_INTERVALS, MIN_INTERVALS, HR_INTERVALS };
	static private final int[] INTERVAL_FACTORS = { 1, 60, 3600 };
	static private final String[] INTERVAL_LABELS = { "sec", "min", "hr" };

	static private final int MAX_POINT_DEPTH = 4;	// never shows more than 4 statistics

	static private final short DEF_CHART_TYPE = CHART_BAR;
	static private final short DEF_INTERVALS_DISPLAYED = 4;
	static private final short DEF_UPDATE_INTERVAL = 60;		// 1 minute


	public ChartFormat()
		{
		createChartType();
		createIntervalsDisplayed();
		createUpdateInterval();

		m_colors = new ColorList();
		// DEF_COLORS must hold at least MAX_POINT_DEPTH entries, or this loop indexes past its
		// end.
		for (int i = 0; i < MAX_POINT_DEPTH; ++i)
			m_colors.add( new Color(DEF_COLORS[i].getRGB()) );
		}


	private void createChartType()
		{
		m_chartType = new ChoiceParam( "chartType" );
		m_chartType.addChoice( CHART_BAR, "Bar" );
		m_chartType.addChoice( CHART_3D_BAR, "3D Bar" );
		m_chartType.addChoice( CHART_LINE, "Line" );
		m_chartType.fromInt( DEF_CHART_TYPE );
		}


	private void createIntervalsDisplayed()
		{
		m_intervalsDisplayed = new ChoiceParam( "intervalsDisplayed" );

		int i = 0;
		int id = MIN_DISPLAYED_INTERVALS;
		// Choice ids and texts run from 1 to 10, so the default id 4 shows as the text 4.
		while (i < MAX_DISPLAYED_INTERVALS)
			{
			m_intervalsDisplayed.addChoice( id, Integer.toString(id) );
			++id;
			++i;
			}

		m_intervalsDisplayed.fromInt( DEF_INTERVALS_DISPLAYED );
		}


	private void createUpdateInterval()
		{
		m_updateInterval = new ChoiceParam( "updateInterval" );

		int n = INTERVALS.length;
		for (int i = 0; i < n; ++i)
			{
			int[] interval = INTERVALS[i];
			int len = interval.length;
			int factor = INTERVAL_FACTORS[i];
			String label = INTERVAL_LABELS[i];
			for (int j = 0; j < len; ++j)
				{
				// Ids are in seconds. For example, 5 in the min row becomes id 300 with text 5
				// min, and 2 in the hr row becomes 7200. The three rows give distinct ids, and the
				// default of 60 selects 60 sec.
				int id = interval[j] * factor;
				String text = Integer.toString(interval[j]) + " " + label;
				m_updateInterval.addChoice( id, text );
				}
			}

		m_updateInterval.fromInt( DEF_UPDATE_INTERVAL );
		}


	public boolean isBar()
		{
		int type = m_chartType.toInt();
		// Both bar styles count as bar; any other type, such as CHART_LINE, returns false.
		if ((type == CHART_BAR) || (type == CHART_3D_BAR))
			return true;
		return false;
		}


	public boolean is3D()
		{
		if (m_chartType.toInt() == CHART_3D_BAR)
			return true;
		return false;
		}


	public int getIntervalsDisplayed()
		{ return m_intervalsDisplayed.toInt(); }


	/**
	 * Each color is rebuilt from its RGB value, so changing the returned list leaves m_colors
	 * unchanged.
	 */
	public ColorList getColors()
		{
		ColorList list = new ColorList();

		ColorList.Enum en = m_colors.createColorEnum();
		while (en.hasMoreElements())
			{
			Color color = en.nextElement();
			list.add( new Color(color.getRGB()) );
			}

		return list;
		}


	public Color[] getColorArray()
		{
		// The array always has MAX_POINT_DEPTH entries. A slot whose enumeration element is null
		// gets black.
		Color[] array = new Color[ MAX_POINT_DEPTH ];

		ColorList.Enum en = m_colors.createColorEnum();
		for (int i = 0; i < MAX_POINT_DEPTH; ++i)
			{
			Color color = en.nextElement();
			if (color != null)
				array[i] = new Color( color.getRGB() );
			else
				array[i] = new Color( Color.black.getRGB() );
			}

		return array;
		}


	public void fillChartTypeChoice( Choice chc )
		{ m_chartType.fillChoice( chc ); }


	public void chartTypeToChoice( Choice chc )
		{ m_chartType.toChoice( chc ); }


	public void chartTypeFromChoice( Choice chc )
		{ m_chartType.fromChoice( chc ); }


	public void fillUpdateIntervalChoice( Choice chc )
		{ m_updateInterval.fillChoice( chc ); }


	public void updateIntervalToChoice( Choice chc )
		{ m_updateInterval.toChoice( chc ); }


	public void updateIntervalFromChoice( Choice chc )
		{ m_updateInterval.fromChoice( chc ); }


	public void fillIntervalsDisplayedChoice( Choice chc )
		{ m_intervalsDisplayed.fillChoice( chc ); }


	public void intervalsDisplayedToChoice( Choice chc )
		{ m_intervalsDisplayed.toChoice( chc ); }


	public void intervalsDisplayedFromChoice( Choice chc )
		{ m_intervalsDisplayed.fromChoice( chc ); }

	} // end class ChartFormat
