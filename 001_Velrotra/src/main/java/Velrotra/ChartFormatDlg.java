/*
 * Dialog for editing a ChartFormat, with three Choice controls for chart style, update interval
 * and intervals displayed. fillControls, toControls and fromControls fill, set and read back each
 * control through the matching ChartFormat method. OK and Cancel clicks pass through SymAction to
 * onOK and onCancel, and closing the window passes through SymWindow to onWindowClosing, all
 * inherited from Dlg. doModal builds the dialog for a frame and format and returns what showModal
 * reports.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ChartFormatDlg extends Dlg
{
	public ChartFormatDlg( Frame frame, ChartFormat format)
	{
		super(frame);
		
		m_format = format;
		
		//{{INIT_CONTROLS
		setLayout(null);
		// With the null layout set above, every control is placed by its own setBounds pixel
		// coordinates, so resizing the 255 by 209 dialog does not move any of them.
		setVisible(false);
		setSize(255,209);
		choiceChartType = new Choice();
		add(choiceChartType);
		choiceChartType.setBounds(140,10,90,40);
		choiceUpdateInterval = new Choice();
		add(choiceUpdateInterval);
		choiceUpdateInterval.setBounds(140,55,90,40);
		choiceIntervalsDisplayed = new Choice();
		add(choiceIntervalsDisplayed);
		choiceIntervalsDisplayed.setBounds(140,105,90,40);
		btnOK = new Button();
		btnOK.setActionCommand("button");
		btnOK.setLabel("OK");
		btnOK.setBounds(35,160,65,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new Button();
		btnCancel.setActionCommand("button");
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(135,160,65,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		label1 = new Label("Chart Style:");
		label1.setBounds(20,20,80,20);
		add(label1);
		label2 = new Label("Update Interval:");
		label2.setBounds(20,65,90,20);
		add(label2);
		label3 = new Label("Intervals Displayed:");
		label3.setBounds(20,115,110,20);
		add(label3);
		//}}

		//{{REGISTER_LISTENERS
		setTitle("Chart Options");		
		SymWindow onWindowEvents	= new SymWindow(this);
		addWindowListener(onWindowEvents);
		SymAction actEvents	= new SymAction();
		btnOK.addActionListener(actEvents);
		btnCancel.addActionListener(actEvents);
		//}}

		initControls(); // from baseclass Dlg
	}

	/**
	 * Only loads each Choice's list of options from the format; which item is selected is left to
	 * toControls.
	 */
	public void fillControls()
	{
		m_format.fillChartTypeChoice(choiceChartType);
		m_format.fillUpdateIntervalChoice(choiceUpdateInterval);
		m_format.fillIntervalsDisplayedChoice(choiceIntervalsDisplayed);
	}
	
	public void toControls()
	{
		m_format.chartTypeToChoice(choiceChartType);
		m_format.updateIntervalToChoice(choiceUpdateInterval);
		m_format.intervalsDisplayedToChoice(choiceIntervalsDisplayed);
	}
	
	/**
	 * Writes the current selections back through the format passed to the constructor, so the
	 * caller sees any change through that same object.
	 */
	public void fromControls()
	{
		m_format.chartTypeFromChoice(choiceChartType);
		m_format.updateIntervalFromChoice(choiceUpdateInterval);
		m_format.intervalsDisplayedFromChoice(choiceIntervalsDisplayed);
	}

	
	//{{DECLARE_CONTROLS
	Choice choiceChartType;
	Choice choiceUpdateInterval;
	Choice choiceIntervalsDisplayed;
	Button btnOK;
	Button btnCancel;
	Label label1;
	Label label2;
	Label label3;
	//}}

	class SymAction implements ActionListener
	{
		/**
		 * Both buttons share one listener, so the event source picks the handler; events from any
		 * other component are ignored.
		 */
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnOK)
				btnOK_Action(event);
			else if (object == btnCancel)
				btnCancel_Action(event);
		}
	}

	void btnOK_Action(ActionEvent event)
	{
		onOK();
	}

	void btnCancel_Action(ActionEvent event)
	{
		onCancel();
	}

	static class SymWindow extends WindowAdapter
	{
		private ChartFormatDlg owner;

		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Only closing events for the owning dialog are forwarded.
			if (object == owner)
				owner.onWindowClosing();
		}
		
		SymWindow(ChartFormatDlg adaptee)
		{
			owner = adaptee;
			owner = adaptee;
		}
	}
	
	public static boolean doModal( Frame frame, ChartFormat format)
	{
		ChartFormatDlg dlg = new ChartFormatDlg( frame, format);
		return showModal( dlg);
	}

	/**
	 * The format being edited, the same instance the caller passed in.
	 */
	private ChartFormat m_format;
}
