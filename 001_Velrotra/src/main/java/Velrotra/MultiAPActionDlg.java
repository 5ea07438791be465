/*
 * Modal progress dialog that runs an operation over a list of access point IDs through an
 * APCommCover and shows its status lines in a list box. The constructor registers the dialog with
 * the cover as its callback listener and starts timerLaunch. The timer handler calls doCommMain,
 * and the cover reports back through the commCover* methods: it appends lines, polls for
 * cancellation and forwards per-AP results to an optional MultiAPActionDlgListener. When
 * doCommMain returns, Cancel becomes OK, and the Prev and Next buttons step through lines that
 * begin with "!".
 */
package Velrotra;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowEvent;

import symantec.itools.util.Timer;

public class MultiAPActionDlg extends Dlg implements APCommCoverListener {

	private APCommCover m_commCover;
	private MultiAPActionDlgListener m_listener;
	/**
	 * Set by Cancel or by the window close box; commCoverContinue passes it to the cover as a
	 * request to stop.
	 */
	private boolean m_userCancel;
	/**
	 * When set through setAutoClose, the final message and error summary are skipped, and the
	 * dialog closes through onCancel as soon as doCommMain returns.
	 */
	private boolean m_autoClose;
	/**
	 * List-box indexes of lines starting with "!", filled by setupErrorList; it stays null when
	 * there are none, which makes Prev and Next do nothing.
	 */
	private int[] m_errors;
	/**
	 * Index into m_errors of the currently selected error line.
	 */
	private int m_currError;
	/**
	 * True until the first Prev press, which jumps to the first error instead of stepping back.
	 */
	private boolean m_firstTimeErr;
	
	/**
	 * The Cancel button's label also acts as state: once it reads this text, pressing it closes
	 * with onOK instead of cancelling.
	 */
	private static final String DONE_LABEL = "OK";

	public MultiAPActionDlg(Frame parent, APList lst, ShortList apIDs, MultiAPActionDlgListener listener) {
		super(parent);
		m_commCover = new APCommCover(lst, apIDs, this);
		m_listener = listener;
		m_commCover.useCompactWhoString(true);
		m_commCover.accentLoginString(true);
		m_userCancel = false;
		m_autoClose = false;
		m_errors = null;
		m_currError = 0;
		m_firstTimeErr = true;
		//{{INIT_CONTROLS
		setLayout(null);
		setSize(441,254);
		setVisible(false);
		lstStatus.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		add(lstStatus);
		lstStatus.setBounds(15,15,415,185);
		btnPrevError.setLabel("< Prev");
		add(btnPrevError);
		btnPrevError.setBackground(java.awt.Color.lightGray);
		btnPrevError.setBounds(15,215,50,25);
		btnNextError.setLabel("Next >");
		add(btnNextError);
		btnNextError.setBackground(java.awt.Color.lightGray);
		btnNextError.setBounds(65,215,50,25);
		btnCancel.setLabel("Cancel");
		add(btnCancel);
		btnCancel.setBackground(java.awt.Color.lightGray);
		btnCancel.setBounds(365,215,65,25);
		try { borderPanelErr.setIPadBottom(2); } catch (java.beans.PropertyVetoException e) {};
		try { borderPanelErr.setIPadSides(2); } catch (java.beans.PropertyVetoException e) {};
		try { borderPanelErr.setPaddingRight(0); } catch (java.beans.PropertyVetoException e) {};
		try { borderPanelErr.setPaddingBottom(0); } catch (java.beans.PropertyVetoException e) {};
		try { borderPanelErr.setPaddingTop(0); } catch (java.beans.PropertyVetoException e) {};
		try { borderPanelErr.setPaddingLeft(0); } catch (java.beans.PropertyVetoException e) {};
		borderPanelErr.setLayout(null);
		add(borderPanelErr);
		borderPanelErr.setBounds(125,215,80,25);
		borderPanelErr.setVisible(false);
		lblErrors.setAlignment(Label.CENTER);
		borderPanelErr.add(lblErrors);
		lblErrors.setBounds(3,2,70,20);
		setTitle("BayStack AP Manager");
		//}}

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		btnCancel.addActionListener(lSymAction);
		timerLaunch.addActionListener(lSymAction);
		btnPrevError.addActionListener(lSymAction);
		btnNextError.addActionListener(lSymAction);
		//}}
		initControls();
		// The operation does not start in the constructor; it starts from the timer's event.
		timerLaunch.start();
	}
	
    //{{DECLARE_CONTROLS
	Timer timerLaunch = new Timer(100, false);
	java.awt.List lstStatus = new java.awt.List(4);
	java.awt.Button btnPrevError = new java.awt.Button();
	java.awt.Button btnNextError = new java.awt.Button();
	java.awt.Button btnCancel = new java.awt.Button();
	symantec.itools.awt.BorderPanel borderPanelErr = new symantec.itools.awt.BorderPanel();
	java.awt.Label lblErrors = new java.awt.Label();
	//}}
	void timerLaunch_TimerEvent(java.awt.event.ActionEvent event) {
		// Runs the operation through the cover, which reports back through the commCover* methods
		// of this dialog.
		m_commCover.doCommMain();
		
		if (m_autoClose) {
			onCancel();
			return;
		}
		
		// The new label switches btnCancel_ActionPerformed from cancelling to closing with onOK;
		// re-enabling reverses cancel(), which had disabled the button.
		btnCancel.setLabel(DONE_LABEL);
		btnCancel.setEnabled(true);
	}

	/**
	 * Disables both error-navigation buttons; only setupErrorList and the Prev/Next handlers
	 * enable them again.
	 */
	protected void enableControls() {
		btnPrevError.setEnabled(false);
		btnNextError.setEnabled(false);
	}

	/**
	 * Polled by the cover; returning false asks it to stop.
	 */
	public boolean commCoverContinue() {
		if (m_userCancel)
			return(false);
		else
			return(true);
	}

	public void commCoverStatus(String nicStr, String apStr) {
		String line;
		
		line = nicStr + " " + apStr;
		lstStatus.addItem(line);
		lstStatus.select(lstStatus.getItemCount()-1);
	}

	public void commCoverComplete(AccessPoint ap, short resultCode, boolean overallSuccess) {
		// The listener is null when one of the doModal overloads without a listener was used.
		if (m_listener == null)
			return;
		m_listener.multiAPActionComplete(this, ap, resultCode, overallSuccess);
	}

	public void commCoverMsg(String s) {
		lstStatus.addItem(s);
		lstStatus.select(lstStatus.getItemCount()-1);
	}
	
	public void commCoverFinalMsg(String s) {
		if (m_autoClose)
			return;
		
		lstStatus.addItem(s);
		lstStatus.select(lstStatus.getItemCount()-1);
		// The error count is taken from the final list contents, including the line just added.
		setupErrorList();
	}
	
	public void setupErrorList() {
		IntList errorLines;
		int n;
		String[] lines;
		int nLines;
		int i, currErr;
		String sErrors;
		
		errorLines = new IntList();
		lines = lstStatus.getItems();
		nLines = lines.length;
		for (i = 0; i < nLines; i++)
			if (lines[i].startsWith("!"))
				errorLines.add(new Integer(i));
		n = errorLines.getCount();
		if (0 == n)
			sErrors = "No Errors";
		else if (1 == n)
			sErrors = "1 Error";
		else
			sErrors = Integer.toString(n) + " Errors";
		lblErrors.setText(sErrors);
		borderPanelErr.setVisible(true);
		if (0 == n)
			return;
		currErr = 0;
		m_errors = new int[n];
		IntList.Enum errEn;
		for (errEn = errorLines.createIntEnum();
			 errEn.hasMoreElements(); ) {
			m_errors[currErr] = errEn.nextElement();
			currErr++;
		}
		btnPrevError.setEnabled(true);
	}
	
	void btnPrevError_ActionPerformed(java.awt.event.ActionEvent event) {
		int n;
		if (null == m_errors)
			return;
		// With several errors this leaves Prev disabled and Next enabled; with one error Prev
		// stays enabled so it can reselect that line.
		if (m_firstTimeErr) {
			m_firstTimeErr = false;
			lstStatus.select(m_errors[0]);
			n = m_errors.length;
			btnPrevError.setEnabled(n == 1);
			btnNextError.setEnabled(n > 1);
			return;
		}
		if (1 == m_errors.length) {
			lstStatus.select(m_errors[0]);
			return;
		}
		if (m_currError <= 0)
			return;
		// Steps back one error; reaching index 0 disables Prev, and Next is re-enabled because a
		// later error now exists.
		m_currError--;
		lstStatus.select(m_errors[m_currError]);
		if (m_currError <= 0)
			btnPrevError.setEnabled(false);
		btnNextError.setEnabled(true);
	}

	void btnNextError_ActionPerformed(java.awt.event.ActionEvent event) {
		int n;
		if (null == m_errors)
			return;
		if (1 == m_errors.length) {
			lstStatus.select(m_errors[0]);
			return;
		}
		n = m_errors.length - 1;
		if (m_currError >= n)
			return;
		m_currError++;
		lstStatus.select(m_errors[m_currError]);
		if (m_currError >= n)
			btnNextError.setEnabled(false);
		btnPrevError.setEnabled(true);
	}

	public void setAutoClose(boolean b) {
		m_autoClose = b;
	}

	protected void cancel() {
		m_userCancel = true;
		// Disabling prevents repeat presses; the timer handler re-enables the button, relabelled
		// OK, when doCommMain returns.
		btnCancel.setEnabled(false);
	}
	
	void btnCancel_ActionPerformed(java.awt.event.ActionEvent event) {
		if (btnCancel.getLabel().equals(DONE_LABEL))
			onOK();
		else
			cancel();
	}

	public void processWindowEvent(java.awt.event.WindowEvent e)
	{
		switch (e.getID())
		{
		// Closing is not passed on to the superclass, so the close box never dismisses this
		// dialog; it only flags cancellation for the cover to see.
		case WindowEvent.WINDOW_CLOSING:
			m_userCancel = true;
			break;
			
		default:
			super.processWindowEvent(e);
		}
		
	}

	public static boolean doModal(Frame parent, 
									APList lst, 
									short id) {
		ShortList lstShort;
		
		lstShort = new ShortList();
		lstShort.add(new Short(id));
		// Wraps the single ID in a ShortList and returns whatever Dlg.showModal reports.
		return(Dlg.showModal(new MultiAPActionDlg(parent, lst, lstShort, null)));
	}
	
	public static boolean doModal(Frame parent, 
									APList lst, 
									ShortList lstShort) {
		return(Dlg.showModal(new MultiAPActionDlg(parent, lst, lstShort, null)));
	}

	public static boolean doModal(Frame parent, 
									APList lst, 
									short id, 
									MultiAPActionDlgListener listener) {
		ShortList lstShort;
		
		lstShort = new ShortList();
		lstShort.add(new Short(id));
		return(Dlg.showModal(new MultiAPActionDlg(parent, lst, lstShort, listener)));
	}
	
	public static boolean doModal(Frame parent, 
									APList lst, 
									ShortList lstShort, 
									MultiAPActionDlgListener listener) {
		return(Dlg.showModal(new MultiAPActionDlg(parent, lst, lstShort, listener)));
	}
	
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private MultiAPActionDlg owner;
		public void windowClosing(java.awt.event.WindowEvent event) {
			if (event.getSource() == owner)
				owner.onWindowClosing();
		}
		SymWindow(MultiAPActionDlg dlg) {
			owner = dlg;
		}
	}
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == btnCancel)
				btnCancel_ActionPerformed(event);
			else if (object == timerLaunch)
				timerLaunch_TimerEvent(event);
			else if (object == btnPrevError)
				btnPrevError_ActionPerformed(event);
			else if (object == btnNextError)
				btnNextError_ActionPerformed(event);
		}
	}
}
