/*
 * Test dialog that feeds made-up counter values into a chart. Four CounterStat series sharing a
 * twenty-point capacity are registered with one ChartData, which a ChartPainter draws using a
 * ChartFormat. Each Interval press appends a new value to every series at one timestamp, adds a
 * data point and asks the painter to redraw. The resize and shrink buttons change the painter's
 * bounds, which triggers its own relayout. Options edits the shared format and rebuilds the
 * painter on a true result, and Get Stats asks an access point at an address from AppUtil for
 * statistics.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

public class ChartTestDlg extends Dlg
{
	public ChartTestDlg( Frame frame)
	{
		super(frame);
		
		// Every series and the chart data use the same capacity, MAX_DATA_POINTS.
		m_stat1 = new CounterStat( "stat1", MAX_DATA_POINTS);
		m_stat2 = new CounterStat( "stat2", MAX_DATA_POINTS);
		m_stat3 = new CounterStat( "stat3", MAX_DATA_POINTS);
		m_stat4 = new CounterStat( "stat4", MAX_DATA_POINTS);
		m_data = new ChartData( MAX_DATA_POINTS);
		m_data.addDeviceStat( m_stat1);
		m_data.addDeviceStat( m_stat2);
		m_data.addDeviceStat( m_stat3);
		m_data.addDeviceStat( m_stat4);
		m_format = new ChartFormat();
		
		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(708,441);
		btnDone = new Button();
		btnDone.setActionCommand("button");
		btnDone.setLabel("Done");
		btnDone.setBounds(615,400,65,30);
		btnDone.setBackground(new Color(12632256));
		add(btnDone);
		btnInterval = new Button();
		btnInterval.setActionCommand("button");
		btnInterval.setLabel("Interval");
		btnInterval.setBounds(185,400,65,30);
		btnInterval.setBackground(new Color(12632256));
		add(btnInterval);
		btnResize = new Button();
		btnResize.setActionCommand("button");
		btnResize.setLabel("Resize Chart Panel");
		btnResize.setBounds(445,400,120,30);
		btnResize.setBackground(new Color(12632256));
		add(btnResize);
		btnOptions = new Button();
		btnOptions.setActionCommand("button");
		btnOptions.setLabel("Options...");
		btnOptions.setBounds(100,400,65,30);
		btnOptions.setBackground(new Color(12632256));
		add(btnOptions);
		btnShrinkX = new Button();
		btnShrinkX.setActionCommand("button");
		btnShrinkX.setLabel("Shrink X");
		btnShrinkX.setBounds(285,400,65,30);
		btnShrinkX.setBackground(new Color(12632256));
		add(btnShrinkX);
		btnShinkY = new Button();
		btnShinkY.setActionCommand("button");
		btnShinkY.setLabel("Shrink Y");
		btnShinkY.setBounds(365,400,65,30);
		btnShinkY.setBackground(new Color(12632256));
		add(btnShinkY);
		btnGetStats = new Button();
		btnGetStats.setLabel("Get Stats");
		btnGetStats.setBounds(15,400,65,30);
		btnGetStats.setBackground(new Color(12632256));
		add(btnGetStats);
		//}}

		//{{REGISTER_LISTENERS
		setTitle("Chart Test");		
		
		createChartPainter();
		
		SymWindow onWindowEvents = new SymWindow(this);
		addWindowListener(onWindowEvents);
		SymAction actEvents = new SymAction();
		btnDone.addActionListener(actEvents);
		btnInterval.addActionListener(actEvents);
		btnResize.addActionListener(actEvents);
		btnOptions.addActionListener(actEvents);
		btnShrinkX.addActionListener(actEvents);
		btnShinkY.addActionListener(actEvents);
		btnGetStats.addActionListener(actEvents);
		//}}
	}

	public void createChartPainter()
	{
		// Any earlier painter is removed first so only one is on the dialog. A new one is built
		// because the painter reads the 3D style, colors and point depth only in its constructor.
		if (m_chartPainter != null)
			remove( m_chartPainter);
		m_chartPainter = new ChartPainter( m_data, m_format);
		// The painter is placed 20 pixels inside the dialog's insets at a fixed 668 by 369.
		m_chartPainter.setBounds( insets().left + 20, insets().top + 20, 668, 369);
		add(m_chartPainter);
		// Hiding and then showing the added painter makes it receive a shown event, whose handler
		// runs its layout and first paint.
		m_chartPainter.hide();
		m_chartPainter.show();
	}
	
	//{{DECLARE_CONTROLS
	Button btnDone;
	Button btnInterval;
	Button btnResize;
	Button btnOptions;
	Button btnShrinkX;
	Button btnShinkY;
	Button btnGetStats;
	//}}


	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnDone)
				btnDone_Action(event);
			else if (object == btnInterval)
				btnInterval_Action(event);
			else if (object == btnResize)
				btnResize_Action(event);
			else if (object == btnOptions)
				btnOptions_Action(event);
			else if (object == btnShrinkX)
				btnShrinkX_Action(event);
			else if (object == btnShinkY)
				btnShinkY_Action(event);
			else if (object == btnGetStats)
				btnGetStats_ActionPerformed(event);
		}
	}

	protected void btnDone_Action(ActionEvent event)
	{
		dispose();
	}

	protected void btnInterval_Action(ActionEvent event)
	{
		// All four series get the same timestamp for this step.
		long currentTime = new Date().getTime();
		// Each press adds a fixed step, so after the third press the values are 30, 60, 90 and
		// 120.
		val1 += val1Inc;
		val2 += val2Inc;
		val3 += val3Inc;
		val4 += val4Inc;
		m_stat1.append( val1, currentTime);
		m_stat2.append( val2, currentTime);
		m_stat3.append( val3, currentTime);
		m_stat4.append( val4, currentTime);
		
		// appendDataPoint is called only after every series has its new value; then the painter
		// rescales and redraws.
		m_data.appendDataPoint();
		m_chartPainter.dataUpdate();
	}

	void btnResize_Action(ActionEvent event)
	{
		Rectangle	bounds = m_chartPainter.getBounds();
		// Each press shrinks the painter by 20 pixels in both directions, and setBounds raises a
		// resize event so the painter lays itself out again. Once it falls below its minimum size
		// it draws only its blank background.
		bounds.height -= 20;
		bounds.width -= 20;
		m_chartPainter.setBounds( bounds);
	}

	void btnOptions_Action(ActionEvent event)
	{
		// The painter is rebuilt only when the options dialog reports true, so a new style and
		// colors take effect.
		if (ChartFormatDlg.doModal( getFrame(), m_format))
		{
			createChartPainter();
		}
	}

	void btnShrinkX_Action(ActionEvent event)
	{
		Rectangle bounds = m_chartPainter.getBounds();
		bounds.width -= 20;
		m_chartPainter.setBounds( bounds);
	}

	void btnShinkY_Action(ActionEvent event)
	{
		Rectangle bounds = m_chartPainter.getBounds();
		bounds.height -= 20;
		m_chartPainter.setBounds( bounds);
	}

	static class SymWindow extends WindowAdapter
	{
		private ChartTestDlg owner;

		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == owner)
				owner.onWindowClosing();
		}
		
		SymWindow(ChartTestDlg adaptee)
		{
			owner = adaptee;
			owner = adaptee;
		}
	}
	
	void btnGetStats_ActionPerformed(ActionEvent event)
	{
		// The address from AppUtil is parsed into an IpAddress before the access point asks the
		// device for its stats; nothing from that call is passed to the chart here.
		AccessPoint ap = new AccessPoint();
		IpAddress adrs = new IpAddress();
		adrs.fromString( AppUtil.getChartTestAddress());
		ap.setIpAddress( adrs);
		ap.statsFromDevice();
		
	}

	public static boolean doModal( Frame frame)
	{
		ChartTestDlg dlg = new ChartTestDlg( frame);
		return showModal( dlg);
	}

	private ChartPainter m_chartPainter;
	private ChartData m_data;
	private ChartFormat m_format;
	private CounterStat m_stat1;
	private CounterStat m_stat2;
	private CounterStat m_stat3;
	private CounterStat m_stat4;
	/**
	 * Capacity shared by the four series and the chart data.
	 */
	private static final int MAX_DATA_POINTS = 20;
	/**
	 * Current value of each series and the amount added to it on each Interval press.
	 */
	private double val1 = 0;
	private double val1Inc = 10.;
	private double val2 = 0;
	private double val2Inc = 20.;
	private double val3 = 0;
	private double val3Inc = 30.;
	private double val4 = 0;
	private double val4Inc = 40.;
}
