/*
 * A modal dialog with one text field for editing an IpAddress, plus OK and Cancel buttons. The
 * caller's address is written only by fromControls. With preload on, the field starts with the
 * current address and the caret goes to its end. Validation first runs the format validator set up
 * in createValidators, then rejects any address already in the optional list. The static doModal
 * overloads choose whether that list is used and whether the field is preloaded.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class IpAddressDlg extends Dlg {

	private IpAddress m_ipAddr;				// the address to edit
	private IpAddressList m_ipAddrList;	// the list to check validity against
	/**
	 * When false, the field starts empty and the caller's address is not shown.
	 */
	private boolean m_preload;				// true if Edit should be preloaded

	Label    label1; //IP Address:
	TextField      editIpAddr;
	Button      btnOK;
	Button      btnCancel;
	
	public IpAddressDlg(Frame parFrame,
				 IpAddress ipAddr, 
				 IpAddressList ipAddrList,
				 boolean preload) {
		
		super(parFrame);
		
		// record input parameters
		m_ipAddr = ipAddr;
		m_ipAddrList = ipAddrList;
		m_preload = preload;
		
		// With no layout manager, every control is placed by the fixed setBounds calls below.
		setLayout(null);
		setVisible(false);
		setSize(230, 96);
		
		// create the controls
		label1 = new Label("IP Address:");
		label1.setBounds(15, 15, 75, 25);
		add(label1);
		
		editIpAddr = new TextField();
		editIpAddr.setBounds(90, 15, 125, 25);
		add(editIpAddr);
		
		btnOK = new Button();
		// Both buttons share this action command, so SymAction tells them apart by event source.
		btnOK.setActionCommand("button");
		btnOK.setLabel("OK");
		btnOK.setBounds(47, 55, 60, 25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		
		btnCancel = new Button();
		btnCancel.setActionCommand("button");
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(122, 55, 60, 25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		
		setTitle("IP Address");
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		initControls();
	}
	
	protected void createValidators() {
		createIpAddressValidator(editIpAddr, "IP Address");
	}
	
	protected void toControls() {

		if (!m_preload) return;

		// set up the control
		m_ipAddr.toEdit(editIpAddr);
	}
	
	protected void onOpen()
	{
		// set the focus
		editIpAddr.requestFocus();
		
		// if preloaded, put the caret at the end of the text
		if (!m_preload) return;

		// Moves the caret to just past the last character, for example position 11 for
		// "10.0.0.1.25".
		String strAddr = editIpAddr.getText();
		int iLen = strAddr.length();
		editIpAddr.setCaretPosition(iLen);
	}
	
	protected void fromControls() {
		// update the address
		m_ipAddr.fromEdit(editIpAddr);
	}
	
	protected boolean validateControls() {
		
		// The format check runs first, so the duplicate check below only ever parses text that has
		// already passed it.
		if (!super.validateControls()) {
			return false;
		}

		// With no list, any correctly formatted address is accepted.
		if (m_ipAddrList == null) {
			return true;
		}
		
		// additional validation
		IpAddress inputAddr = new IpAddress();
		// Parses into a temporary object so m_ipAddr changes only after validation passes.
		inputAddr.fromEdit(editIpAddr);
		if (m_ipAddrList.hasAddress(inputAddr)) {
			return false;
		}
		return true;
	}
	
	void btnOK_Action(ActionEvent event) {
		onOK();
	}
	
	void btnCancel_Action(ActionEvent event) {
		onCancel();
	}
	
	/**
	 * Returns whatever Dlg.showModal reports for the closed dialog; the field starts empty and
	 * duplicates of ipAddrList are refused.
	 */
	public static boolean doModal(Frame frame,
			IpAddress ipAddr,
			IpAddressList ipAddrList) {
		return Dlg.showModal(new IpAddressDlg(frame, ipAddr, ipAddrList, false));
	}

	public static boolean doModal(Frame frame,
			IpAddress ipAddr) {
		return Dlg.showModal(new IpAddressDlg(frame, ipAddr, null, false));
	}
	
	/**
	 * right_justify is passed as preload: true shows the current address with the caret at its
	 * end.
	 */
	public static boolean doModal(Frame frame,
			IpAddress ipAddr,
			boolean right_justify) {
		return Dlg.showModal(new IpAddressDlg(frame, ipAddr, null, right_justify));
	}

	/**
	 * Holds the dialog explicitly and forwards only close events whose source is that dialog.
	 */
	static class SymWindow extends WindowAdapter {
		
		private IpAddressDlg dialog;
		
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == dialog) {
				dialog.onWindowClosing();
			}
		}
		
		SymWindow(IpAddressDlg dlg) {
			dialog = dlg;
			dialog = dlg;
		}
	}
	
	/**
	 * Sends each button's action to its handler by comparing the event source.
	 */
	class SymAction implements ActionListener {
		
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == btnOK) {
				btnOK_Action(event);
			} else if (object == btnCancel) {
				btnCancel_Action(event);
			}
		}
	}
}
