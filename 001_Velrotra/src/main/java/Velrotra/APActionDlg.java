/*
 * Shows a small progress dialog for one action on one access point and keeps the user from closing
 * it. The constructor builds an APCommCover with the dialog as its listener and starts a timer.
 * The timer event runs doCommMain, then closes the dialog through onOK on success or onCancel on
 * failure. Status callbacks fill the two labels, and the other callbacks do nothing.
 */
package Velrotra;

import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import symantec.itools.util.Timer;

public class APActionDlg extends Dlg implements APCommCoverListener
{
	/**
	 * Built for a single AP and a single action, so error messages from AP communication stay on
	 * for this run.
	 */
	private APCommCover m_commCover;

	public APActionDlg(Frame frame, AccessPoint ap, short action)
	{
		super(frame);
		m_commCover = new APCommCover(ap, action, this);
		setLayout(null);
		setSize(320, 72);
		setVisible(false);
		lblAction.setAlignment(1);
		add(lblAction);
		lblAction.setBounds(10, 10, 300, 20);
		lblWho.setAlignment(1);
		add(lblWho);
		lblWho.setBounds(10, 35, 300, 20);
		setTitle("BayStack AP Manager");
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		timerLaunch.addActionListener(lSymAction);
		initControls();
		timerLaunch.start();
	}

	void timerLaunch_TimerEvent(ActionEvent event)
	{
		// doCommMain gives the result of the last AP's actions; with the single AP here, that is
		// the outcome of this one action.
		if (m_commCover.doCommMain())
		{
			onOK();
			return;
		}
		else
		{
			onCancel();
			return;
		}
	}

	/**
	 * Always true, so nothing in this dialog can stop the run.
	 */
	public boolean commCoverContinue()
	{
		return true;
	}

	/**
	 * The first argument is the action text from getActionString and goes to the top label; the
	 * second is the address text from getWhoString.
	 */
	public void commCoverStatus(String who, String what)
	{
		lblAction.setText(who);
		lblWho.setText(what);
	}

	public void commCoverComplete(AccessPoint accesspoint, short action, boolean flag)
	{
	}

	public void commCoverMsg(String msg)
	{
	}

	public void commCoverFinalMsg(String msg)
	{
	}

	public void processWindowEvent(WindowEvent winevt)
	{
		// Dropping WINDOW_CLOSING keeps the user from closing the dialog while the action runs.
		if (winevt.getID() != WindowEvent.WINDOW_CLOSING)
			super.processWindowEvent(winevt);
	}

	public static boolean doModal(Frame frame, AccessPoint ap, short action)
	{
		return Dlg.showModal(new APActionDlg(frame, ap, action));
	}

	Timer timerLaunch = new Timer(100, false);
	Label lblAction = new Label();
	Label lblWho = new Label();

	static class SymWindow extends WindowAdapter
	{

		public void windowClosing(WindowEvent event)
		{
			if (event.getSource() == owner)
				owner.onWindowClosing();
		}

		SymWindow(APActionDlg dlg)
		{
			owner = dlg;
		}

		APActionDlg owner;
	}


	class SymAction implements ActionListener
	{

		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == timerLaunch)
				timerLaunch_TimerEvent(event);
		}

		SymAction()
		{
		}
	}

}
