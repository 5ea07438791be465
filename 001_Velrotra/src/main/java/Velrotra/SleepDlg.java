/*
 * Shows a message in a fixed-size dialog that the user cannot close and that hides itself after a
 * delay. The constructor starts a timer, and SymAction routes its event to timerLaunch_TimerEvent.
 * That handler sleeps m_sleepTime milliseconds, sets m_canClose and hides the dialog.
 * processWindowEvent drops close requests until m_canClose is true, and the static doModal methods
 * build the dialog and return whatever Dlg.showModal reports.
 */
package Velrotra;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;
import symantec.itools.util.Timer;

public class SleepDlg extends Dlg {
	private String m_msg;
	private int m_sleepTime;
	/**
	 * Stays false until the timer handler finishes sleeping, and it is the only gate that
	 * processWindowEvent checks.
	 */
	private boolean m_canClose;

	/**
	 * Started at the end of the constructor, so the countdown begins when the dialog is built, not
	 * when it is shown.
	 */
	Timer timerLaunch = new Timer(250,false);
	WrappingLabel lblMsg = new WrappingLabel();

	public SleepDlg(Frame parentFrame, String msg, int sleepTime) {
		super(parentFrame);
		m_msg = msg;
		m_sleepTime = sleepTime;
		m_canClose = false;

		setLayout(null);
		setSize(340,97);
		setVisible(false);
		add(lblMsg);
		lblMsg.setBounds(10,10,319,75);

		setTitle("Waiting...");

		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		timerLaunch.addActionListener(lSymAction);

		// initializations
		initControls();

		// launch the timer thread to close the dialog
		timerLaunch.start();
	}

	public SleepDlg(Frame parentFrame, String title, String msg, int sleepTime) {
		this(parentFrame,msg,sleepTime);
		// Runs after the delegated constructor has set its default title, so this title replaces
		// "Waiting...".
		setTitle(title);
	}


	public void toControls() {
		try {
			lblMsg.setText(m_msg);
		} catch (PropertyVetoException pve) { }
	}

	/************************************************************
	 * Event Handlers
	 ************************************************************/

	void timerLaunch_TimerEvent(ActionEvent event) {
		// end the dialog after the sleep time has passed
		try {Thread.sleep(m_sleepTime);}
		catch (InterruptedException ie) { }

		// Set before hiding, so any later close request passes through processWindowEvent. An
		// interrupted sleep is swallowed, so an interrupt only shortens the wait and the dialog
		// still hides.
		m_canClose = true;
		setVisible(false);
	}

	// Prevent dialog from being closed by the user
	public void processWindowEvent(WindowEvent e) {
		// Dropping WINDOW_CLOSING here also keeps it from reaching SymWindow, because the
		// superclass method is what dispatches to window listeners. Every other event type always
		// passes through.
		if (e.getID() != WindowEvent.WINDOW_CLOSING || m_canClose)
			super.processWindowEvent(e);
	}

	public static boolean doModal(Frame parentFrame, String title, String msg, int sleepTime) {
		SleepDlg dlg = new SleepDlg(parentFrame,title,msg,sleepTime);
		return Dlg.showModal(dlg);
	}

	public static boolean doModal(Frame parentFrame, String msg, int sleepTime) {
		SleepDlg dlg = new SleepDlg(parentFrame,msg,sleepTime);
		return Dlg.showModal(dlg);
	}


	/************************************************************
	 * Event Adapters
	 ************************************************************/

	static class SymWindow extends WindowAdapter {
		private SleepDlg sleepDlg;

		SymWindow(SleepDlg dlg) {
			sleepDlg = dlg;
		}

		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == sleepDlg)
				sleepDlg.onWindowClosing();
		}
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == timerLaunch)
				timerLaunch_TimerEvent(event);
		}
	}
}
