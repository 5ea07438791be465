/*
 * Dialog for adding or changing one BOOTP entry: MAC, IP, subnet mask and gateway. doModal builds
 * it with the record to fill, the existing list and an address restriction list, and returns the
 * showModal result. onOpen copies the record into the fields. validateControls reads the fields
 * into a scratch record and rejects restricted or duplicate addresses. fromControls writes the
 * fields into the record passed in. In modify mode the MAC field is disabled, so only the other
 * values can change.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

public class BootpAddDlg extends Dlg
{
	private BootpRec m_rec;
	private BootpRecList m_recList;
	private IpAddressList m_restrictList;
	/**
	 * When true, the restriction list holds the only assignable addresses. When false, it holds
	 * addresses that may not be assigned.
	 */
	private boolean m_restrictToPool;
	private boolean m_modify;
	/**
	 * Set until the first focus event on the MAC or IP field. Whichever handler runs first clears
	 * it, so the caret is moved only once.
	 */
	private boolean m_firstFocus;

	public BootpAddDlg(Frame frame, BootpRec rec, BootpRecList recList, IpAddressList restrictList, boolean restrictToPool, boolean modify)
	{
		super(frame);
		m_rec = rec;
		m_recList = recList;
		m_restrictList = restrictList;
		m_restrictToPool = restrictToPool;
		m_modify = modify;
		m_firstFocus = true;
		setLayout(null);
		setVisible(false);
		setSize(272,222);
		label1 = new Label("MAC Address:");
		label1.setBounds(15,15,85,25);
		add(label1);
		editMacAddress = new TextField();
		editMacAddress.setBounds(105,15,155,25);
		add(editMacAddress);
		label2 = new Label("IP Address:");
		label2.setBounds(15,55,85,25);
		add(label2);
		editIPAddress = new TextField();
		editIPAddress.setBounds(105,55,155,25);
		add(editIPAddress);
		label3 = new Label("Subnet Mask:");
		label3.setBounds(15,95,85,25);
		add(label3);
		editSubnet = new TextField();
		editSubnet.setBounds(105,95,155,25);
		add(editSubnet);
		label4 = new Label("Gateway:");
		label4.setBounds(15,135,85,25);
		add(label4);
		editGateway = new TextField();
		editGateway.setBounds(105,135,155,25);
		add(editGateway);
		btnOK = new Button();
		btnOK.setActionCommand("button");
		btnOK.setLabel("OK");
		btnOK.setBounds(53,180,75,25);
		// 12632256 is 0xC0C0C0, a light gray button background.
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new Button();
		btnCancel.setActionCommand("button");
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(143,180,75,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		setTitle("Add BOOTP Entry");

		//{{REGISTER_LISTENERS
		addWindowListener(new BootpAddDlg.SymWindow(this));
		SymAction laction = new SymAction();
		btnOK.addActionListener(laction);
		btnCancel.addActionListener(laction);
		SymFocus aSymFocus = new SymFocus(this);
		editMacAddress.addFocusListener(aSymFocus);
		editIPAddress.addFocusListener(aSymFocus);
		//}}
		if (m_modify)
			setTitle("Change BOOTP Entry");
		initControls();
	}

	protected void createValidators()
	{
		createMacAddressValidator(editMacAddress, "MAC Address");
		createIpAddressValidator(editIPAddress, "IP Address");
		createSubnetMaskValidator(editSubnet, "Subnet Mask");
		createGatewayValidator(editGateway, "Gateway");
	}

	protected void toControls()
	{
	}

	protected void enableControls()
	{
		// In modify mode the MAC cannot be edited. validateControls skips its duplicate-MAC check
		// in that mode and relies on this.
		if (m_modify)
			editMacAddress.setEnabled(false);
	}

	protected void onOpen()
	{
		// Modify mode fills MAC, IP and gateway from the record and puts focus in the IP field.
		// Add mode copies the MAC only when isBottomedOut is false and puts focus in the MAC
		// field.
		if (m_modify)
		{
			m_rec.macAddrToEdit(editMacAddress);
			m_rec.ipAddrToEdit(editIPAddress);
			m_rec.gatewayToEdit(editGateway);
			editIPAddress.requestFocus();
		}
		else
		{
			if (! m_rec.getMacAddress().isBottomedOut())
				m_rec.macAddrToEdit(editMacAddress);
			editMacAddress.requestFocus();
		}
		// The subnet mask is filled in both modes.
		m_rec.subnetMaskToEdit(editSubnet);
	}

	protected boolean checkRestrictions(BootpRec rec)
	{
		// An empty list imposes no restriction in either mode.
		if (m_restrictList.getCount() == 0)
			return true;
		boolean restricted = m_restrictList.hasAddress(rec.getIpAddress());
		if (m_restrictToPool && !restricted)
		{
			Frame frame = getFrame();
			showModal(new MessageBox(frame, "Restriction", "This IP address is not in the list of assignable addresses.  It cannot be added."));
			return false;
		}
		else if (!m_restrictToPool && restricted)
		{
			Frame frame = getFrame();
			showModal(new MessageBox(frame, "Restriction", "This IP address is in the list of non-assignable addresses.  It cannot be added."));
			return false;
		}
		else
			return true;
	}

	protected boolean validateControls()
	{
		if (!super.validateControls())
			return false;
		// Without a list, only the field validators apply. Restriction and duplicate checks are
		// skipped as well.
		if (m_recList == null)
			return true;
		// Reading the fields into a scratch record means a rejected entry never changes m_rec.
		BootpRec rec = new BootpRec();
		fromControls(rec);
		if (!checkRestrictions(rec))
			return false;
		BootpRec ipMatch = null;
		if (!m_modify)
		{
			if (m_recList.hasDevice(rec.getMacAddress()))
			{
				Frame frame = getFrame();
				showModal(new MessageBox(frame, "BOOTP Entry", "An entry with this MAC address is already in the list."));
				return false;
			}
		}
		// This lookup runs in both modes. A null result means no entry uses this IP.
		ipMatch = m_recList.findRecByIpAddress(rec.getIpAddress());
		if (ipMatch == null) // IP address not in list
			return true;
		// In modify mode, if compareTo matches the entry already holding this IP, nothing was
		// changed. The user may choose to cancel, and false is returned either way so the entry is
		// not accepted as new input.
		if (m_modify && rec.compareTo(ipMatch)) // matches ip to modify
		{
			Frame frame = getFrame();
			if (showModal(new YesNoBox(frame, "BOOTP Entry", "You didn't change the entry.  Cancel?")))
				onCancel();
			return false;
		}
		// The same IP with a different MAC is a conflict. The same IP with the same MAC, such as a
		// modify that changed only mask or gateway, falls through to true.
		if (rec.compareIpAddressTo(ipMatch) && !rec.compareMacAddressTo(ipMatch)) // conflicts
		{
			Frame frame = getFrame();
			showModal(new MessageBox(frame, "BOOTP Entry", "An entry with this IP address is already in the list."));
			return false;
		}
		return true;
	}

	protected void fromControls(BootpRec rec)
	{
		rec.macAddrFromEdit(editMacAddress);
		rec.ipAddrFromEdit(editIPAddress);
		rec.subnetMaskFromEdit(editSubnet);
		rec.gatewayFromEdit(editGateway);
	}

	protected void fromControls()
	{
		fromControls(m_rec);
	}

	/**
	 * On the first focus event, if a MAC is already filled in, focus jumps to the IP field with
	 * the caret after its text.
	 */
	void editMacAddress_GotFocus(FocusEvent event)
	{
		if (m_firstFocus)
		{
			m_firstFocus = false;
			if (! m_rec.getMacAddress().isBottomedOut())
			{
				editIPAddress.requestFocus();
				editIPAddress.setCaretPosition(editIPAddress.getText().length());
			}
		}
	}

	void editIPAddress_GotFocus(FocusEvent event)
	{
		// In modify mode the first focus on the IP field places the caret after the existing
		// address.
		if (m_firstFocus)
		{
			m_firstFocus = false;
			if (m_modify)
			{
				editIPAddress.requestFocus();
				editIPAddress.setCaretPosition(editIPAddress.getText().length());
			}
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

	/**
	 * Builds the dialog and returns the boolean from showModal.
	 */
	static public boolean doModal(Frame frame, BootpRec rec, BootpRecList recList, IpAddressList restrictList, boolean restrictToPool, boolean modify)
	{
		BootpAddDlg dlg = new BootpAddDlg(frame, rec, recList, restrictList, restrictToPool, modify);
		return showModal(dlg);
	}

	//{{DECLARE_CONTROLS
	java.awt.Label label1;
	java.awt.TextField editMacAddress;
	java.awt.Label label2;
	java.awt.TextField editIPAddress;
	java.awt.Label label3;
	java.awt.TextField editSubnet;
	java.awt.Label label4;
	java.awt.TextField editGateway;
	java.awt.Button btnOK;
	java.awt.Button btnCancel;
	//}}

	static class SymWindow extends java.awt.event.WindowAdapter
	{
		/**
		 * SymWindow forwards a closing event to onWindowClosing only when the event comes from
		 * this dialog.
		 */
		private BootpAddDlg dialog;
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == dialog)
				dialog.onWindowClosing();
		}
		SymWindow(BootpAddDlg dlg)
		{
			dialog = dlg;
			dialog = dlg;
		}
	}

	/**
	 * SymAction is an inner class, so it reaches the buttons directly. SymWindow and SymFocus are
	 * static and go through their dialog field.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnOK)
				btnOK_Action(event);
			else if (object == btnCancel)
				btnCancel_Action(event);
		}
	}

	static class SymFocus extends java.awt.event.FocusAdapter
	{
		private BootpAddDlg dialog;
		public void focusGained(java.awt.event.FocusEvent event)
		{
			Object object = event.getSource();
			if (object == dialog.editMacAddress)
				dialog.editMacAddress_GotFocus(event);
			else if (object == dialog.editIPAddress)
				dialog.editIPAddress_GotFocus(event);
		}
		SymFocus(BootpAddDlg dlg)
		{
			dialog = dlg;
			dialog = dlg;
		}
	}
}
