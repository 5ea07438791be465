/*
 * Lets the user pick one maintenance action for a single access point and confirm it before the
 * dialog closes. The constructor builds a fixed-position form and then calls initControls, and
 * toControls fills it from the AccessPoint. When OK is pressed, setIntResult writes the chosen
 * action code into the caller's IntParam, and then btnOk_Action asks a yes/no question built from
 * that code. Only a "Yes" reaches onOK. The static doModal wraps this whole sequence and returns
 * the dialog's boolean result.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import symantec.itools.awt.BorderPanel;

//////////////////////////////////////////////////////////////////
// PickActionDlg
//////////////////////////////////////////////////////////////////

public class PickActionDlg extends Dlg
{
	/**
	 * Source of the address text, the adapter power state and the card-inserted flag. This class
	 * only reads it, and those reads decide the label, the power option's wording and whether that
	 * option is enabled.
	 */
	private AccessPoint m_ap;
	/**
	 * Caller-owned output holder that receives an APCommCover action code through fromInt. It is
	 * read back in btnOk_Action to choose the confirmation text.
	 */
	private IntParam    m_intParam;

	Label         lblWho;
	BorderPanel   borderPanel1;
	Checkbox      radioReboot;
	/**
	 * Grouping the Checkboxes makes them radio buttons, so at most one can be selected. Each one
	 * is created unselected, and toControls then selects Reboot.
	 */
	CheckboxGroup checkboxGroup;
	Checkbox      radioAdapterPower;
	Checkbox      radioCommitConfig;
	Checkbox      radioCommitIPAddress;
	Checkbox      radioFactoryDefaults;
	Checkbox      radioUpgradeFirmware;
	Checkbox      radioUpgradeAdapter;
	Button        btnOk;
	Button        btnCancel;

	//////////////////////////////////////////////////////////////////
	// Override: constructor
	//////////////////////////////////////////////////////////////////
	public PickActionDlg(Frame parent, AccessPoint ap, IntParam intParam)
	{
		super(parent);

		m_ap = ap;
		m_intParam = intParam;

		// With a null layout each control keeps the absolute bounds given below. The radio bounds
		// are relative to borderPanel1, which itself starts at (10,30) in the dialog.
		setLayout(null);
		setVisible(false);
		setSize(305,321);
		lblWho = new Label("who", Label.CENTER);
		lblWho.setBounds(15,10,275,20);
		add(lblWho);
		borderPanel1 = new BorderPanel();
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(10,30,285,240);
		add(borderPanel1);
		checkboxGroup = new CheckboxGroup();
		radioReboot = new Checkbox("Reboot", checkboxGroup, false);
		radioReboot.setBounds(25,8,70,25);
		borderPanel1.add(radioReboot);
		radioAdapterPower = new Checkbox("Turn Adapter Power", checkboxGroup, false);
		radioAdapterPower.setBounds(25,38,170,25);
		borderPanel1.add(radioAdapterPower);
		radioCommitConfig = new Checkbox("Commit Configuration To Flash", checkboxGroup, false);
		radioCommitConfig.setBounds(25,68,215,25);
		borderPanel1.add(radioCommitConfig);
		radioCommitIPAddress = new Checkbox("Commit IP Configuration To Flash", checkboxGroup, false);
		radioCommitIPAddress.setBounds(25,98,225,25);
		borderPanel1.add(radioCommitIPAddress);
		radioFactoryDefaults = new Checkbox("Set To Factory Defaults", checkboxGroup, false);
		radioFactoryDefaults.setBounds(25,128,165,25);
		borderPanel1.add(radioFactoryDefaults);
		radioUpgradeFirmware = new Checkbox("Upgrade Access Point Firmware", checkboxGroup, false);
		radioUpgradeFirmware.setBounds(25,158,215,25);
		borderPanel1.add(radioUpgradeFirmware);
		radioUpgradeAdapter = new Checkbox("Upgrade Adapter Firmware", checkboxGroup, false);
		radioUpgradeAdapter.setBounds(25,188,190,25);
		borderPanel1.add(radioUpgradeAdapter);
		btnOk = new Button();
		btnOk.setActionCommand("button");
		btnOk.setLabel("OK");
		btnOk.setBounds(75,280,65,25);
		btnOk.setBackground(new Color(12632256));
		add(btnOk);
		btnCancel = new Button();
		btnCancel.setActionCommand("button");
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(165,280,65,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		setTitle("Actions");

		// Both buttons share one SymAction, which tells them apart by event source. A new button
		// needs both a registration here and a branch in SymAction.
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		btnOk.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);

		// Initialize controls with data
		initControls();
	}

	//////////////////////////////////////////////////////////////////
	// Override: toControls()
	//////////////////////////////////////////////////////////////////
	protected void toControls()
	{
		String ipText = "Access Point at IP Address " + m_ap.ipAddressToString();
		lblWho.setText(ipText);
		
		// Appends the word for the opposite of the current state: a powered adapter gives "Turn
		// Adapter Power Off". Because it appends to whatever the label already says, the result is
		// correct only when the label still holds the bare constructor text.
		String s = radioAdapterPower.getLabel() +
				   ((m_ap.isAdapterPowerOn()) ? " Off" : " On");
		radioAdapterPower.setLabel(s);
		
		// Without a card, the power option stays visible but cannot be chosen. Reboot is selected
		// next, so the dialog never opens on the disabled entry.
		if (!m_ap.isAdapterCardInserted())
			radioAdapterPower.setEnabled(false);

		checkboxGroup.setSelectedCheckbox(radioReboot);
	}

	// Stores the action code of the selected radio button in m_intParam
	protected boolean setIntResult()
	{
		boolean result = true;
		
		// getSelectedCheckbox returns null when no radio is selected. Null matches no branch below
		// and falls into the error case.
		Checkbox rb = checkboxGroup.getSelectedCheckbox();
		
		if (rb == radioReboot)
			m_intParam.fromInt(APCommCover.ACTION_REBOOT);
			
		else if (rb == radioAdapterPower)
			m_intParam.fromInt(APCommCover.ACTION_TOGGLE_ADAPTER_POWER); 

		else if (rb == radioCommitConfig)
			m_intParam.fromInt(APCommCover.ACTION_COMMIT_TO_FLASH); 
			
		else if (rb == radioCommitIPAddress)
			m_intParam.fromInt(APCommCover.ACTION_COMMIT_IP_ADDRESS); 
	
		else if (rb == radioFactoryDefaults)
			m_intParam.fromInt(APCommCover.ACTION_SET_FAC_DEF); 
		
		else if (rb == radioUpgradeFirmware)
			m_intParam.fromInt(APCommCover.ACTION_UPGRADE_FIRMWARE); 

		else if (rb == radioUpgradeAdapter)
			m_intParam.fromInt(APCommCover.ACTION_UPGRADE_ADAPTER_FIRMWARE); 		

		else
		{
			// Display the error message and let the dialog stay showing
			String error = "Invalid selection.";
			// The message box is modal, and returning false stops btnOk_Action before any
			// confirmation is shown.
			Dlg.showModal(new MessageBox(getFrame(), "Internal Error", error));
			result = false;	
		}

		return result;
	}

	//////////////////////////////////////////////////////////////////
	// Event Handlers
	//////////////////////////////////////////////////////////////////

	void btnOk_Action(ActionEvent event)
	{
		if (!setIntResult()) // Verify settings and show any error return
			return;

		boolean validAction = true;	
		String action = "";
		// m_intParam is already written at this point. If the confirmation is then declined, it
		// still holds the last choice, so only doModal's return value shows that the user
		// confirmed.
		switch (m_intParam.toInt())
		{
			case APCommCover.ACTION_REBOOT:
				action = "reboot the access point?";
				break;

			case APCommCover.ACTION_TOGGLE_ADAPTER_POWER:
				// The on/off wording is read from the access point at click time, matching the
				// label that toControls built.
				action = "turn the access point's adapter power " + 
						 ((m_ap.isAdapterPowerOn()) ? "off?" : "on?");
				break;
				
			case APCommCover.ACTION_COMMIT_TO_FLASH:
				action = "commit the access point's configuration to flash?";
				break;

			case APCommCover.ACTION_COMMIT_IP_ADDRESS:
				action = "commit the access point's IP address to flash?";
				break;				

			case APCommCover.ACTION_SET_FAC_DEF:
				action = "set the access point's configuration to factory defaults?";
				break;

			case APCommCover.ACTION_UPGRADE_FIRMWARE:
				action = "upgrade the access point's firmware?";
				break;				

			case APCommCover.ACTION_UPGRADE_ADAPTER_FIRMWARE:
				action = "upgrade the access point's adapter firmware?";
				break;	
				
			// Only reached by a code that is not listed above. The dialog then stays open with no
			// message.
			default: 
				validAction = false;
		}
		
		if (!validAction) return;
		
		String s = "Are you sure you want to " + action;
		// Answering "No" leaves this dialog open, so the user can choose another action or cancel.
		if (!Dlg.showModal(new YesNoBox(getFrame(), "Action", s)))
			return;

		onOK(); // Hide this dlg with a return value of true
	}

	void btnCancel_Action(ActionEvent event)
	{
		onCancel(); // Hide this dlg with a return value of false
	}

	//////////////////////////////////////////////////////////////////
	// Public method: doModal
	//////////////////////////////////////////////////////////////////
	public static boolean doModal(Frame parent, AccessPoint ap, IntParam intParam)
	{
		// Constructs the dialog, shows it modally and passes back showModal's boolean. Per the
		// handlers' comments, that value is true only through onOK after a confirmed choice.
		return Dlg.showModal(new PickActionDlg(parent, ap, intParam));
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			// Dispatch compares the source by reference against the button fields.
			Object object = event.getSource();
			if (object == btnOk)
				btnOk_Action(event);
			else if (object == btnCancel)
				btnCancel_Action(event);
		}
	}

	static class SymWindow extends WindowAdapter
	{
		private PickActionDlg owner;
		public void windowClosing(WindowEvent event)
		{
			// Forwards the close only when the event comes from the dialog given to the
			// constructor, which then handles it through onWindowClosing.
			if (event.getSource() == owner)
				owner.onWindowClosing();
		}

		SymWindow(PickActionDlg adaptee)
		{
			owner = adaptee;
		}
	}
}
