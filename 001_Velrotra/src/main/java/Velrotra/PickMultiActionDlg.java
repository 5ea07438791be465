/*
 * Lets the user pick one action to apply to several access points at once, confirm it, and return
 * it as an action code. No AccessPoint is passed in, so there is no state to read. Adapter power
 * therefore gets separate on and off choices instead of a toggle, and every prompt is written in
 * the plural. The flow is: build the form, call initControls, and preselect Reboot in toControls.
 * On OK, setIntResult writes the code into m_result and a yes/no confirmation follows. The static
 * doModal returns the dialog's outcome.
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
// PickMultiActionDlg
//////////////////////////////////////////////////////////////////

public class PickMultiActionDlg extends Dlg
{
	/**
	 * Caller-owned holder that receives the selected action code. It is written before the
	 * confirmation question is asked, so the dialog's boolean result, not this value, shows
	 * whether the user agreed.
	 */
	private IntParam    m_result;

	Label		  lblWho;
	BorderPanel   borderPanel1;
	Checkbox      radioReboot;
	/**
	 * Makes the eight options mutually exclusive. All start unselected until toControls runs.
	 */
	CheckboxGroup checkboxGroup;
	/**
	 * These two explicit options replace the toggle used for a single access point, because each
	 * device's current power state may differ.
	 */
	Checkbox      radioPowerOn;
	Checkbox	  radioPowerOff;
	Checkbox      radioCommitConfig;
	Checkbox      radioCommitIPAddress;
	Checkbox      radioFactoryDefaults;
	Checkbox      radioUpgradeFirmware;
	Checkbox      radioUpgradeAdapter;
	Button        btnOK;
	Button        btnCancel;

	//////////////////////////////////////////////////////////////////
	// Override: constructor
	//////////////////////////////////////////////////////////////////
	public PickMultiActionDlg(Frame parent, IntParam result)
	{
		super(parent);

		m_result = result;

		// The null layout means the fixed bounds below decide the whole form. The radios are
		// placed inside borderPanel1, 30 pixels apart starting at y=8.
		setLayout(null);
		setVisible(false);
		setSize(290,346);
		lblWho = new Label("Multiple Access Points", Label.CENTER);
		lblWho.setBounds(10,10,270,20);
		add(lblWho);
		borderPanel1 = new BorderPanel();
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(10,30,270,270);
		add(borderPanel1);
		checkboxGroup = new CheckboxGroup();
		radioReboot = new Checkbox("Reboot", checkboxGroup, false);
		radioReboot.setBounds(25,8,70,25);
		borderPanel1.add(radioReboot);
		radioPowerOn = new Checkbox("Turn Adapter Power On", checkboxGroup, false);
		radioPowerOn.setBounds(25,38,165,25);
		borderPanel1.add(radioPowerOn);
		radioPowerOff = new Checkbox("Turn Adapter Power Off", checkboxGroup, false);
		radioPowerOff.setBounds(25,68,170,25);
		borderPanel1.add(radioPowerOff);
		radioCommitConfig = new Checkbox("Commit Configuration To Flash", checkboxGroup, false);
		radioCommitConfig.setBounds(25,98,215,25);
		borderPanel1.add(radioCommitConfig);
		radioCommitIPAddress = new Checkbox("Commit IP Configuration To Flash", checkboxGroup, false);
		radioCommitIPAddress.setBounds(25,128,220,25);
		borderPanel1.add(radioCommitIPAddress);
		radioFactoryDefaults = new Checkbox("Set To Factory Defaults", checkboxGroup, false);
		radioFactoryDefaults.setBounds(25,158,165,25);
		borderPanel1.add(radioFactoryDefaults);
		radioUpgradeFirmware = new Checkbox("Upgrade Access Point Firmware", checkboxGroup, false);
		radioUpgradeFirmware.setBounds(25,188,215,25);
		borderPanel1.add(radioUpgradeFirmware);
		radioUpgradeAdapter = new Checkbox("Upgrade Adapter Firmware", checkboxGroup, false);
		radioUpgradeAdapter.setBounds(25,218,190,25);
		borderPanel1.add(radioUpgradeAdapter);
		btnOK = new Button();
		btnOK.setLabel("OK");
		btnOK.setBounds(67,310,65,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new Button();
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(157,310,65,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		setTitle("Actions");

		// One SymAction serves both buttons by comparing event sources. The window listener routes
		// the close box to onWindowClosing.
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);

		// Initialize controls with data
		initControls();
	}

	//////////////////////////////////////////////////////////////////
	// Override: toControls()
	//////////////////////////////////////////////////////////////////
	protected void toControls()
	{
		// Nothing depends on device state here, so the only setup needed is the default Reboot
		// selection.
		checkboxGroup.setSelectedCheckbox(radioReboot);
	}
	
	// Stores the action code of the selected radio button in m_result
	protected boolean setIntResult()
	{
		boolean result = true;
		
		// A null selection, meaning no radio is chosen, matches none of the branches and ends in
		// the error message with a false return.
		Checkbox cb = checkboxGroup.getSelectedCheckbox();
		
		if (cb == radioReboot)
			m_result.fromInt(APCommCover.ACTION_REBOOT);
			
		else if (cb == radioPowerOn)
			m_result.fromInt(APCommCover.ACTION_ENABLE_ADAPTER_POWER); 

		else if (cb == radioPowerOff)
			m_result.fromInt(APCommCover.ACTION_DISABLE_ADAPTER_POWER);
			
		else if (cb == radioCommitConfig)
			m_result.fromInt(APCommCover.ACTION_COMMIT_TO_FLASH); 
			
		else if (cb == radioCommitIPAddress)
			m_result.fromInt(APCommCover.ACTION_COMMIT_IP_ADDRESS); 
	
		else if (cb == radioFactoryDefaults)
			m_result.fromInt(APCommCover.ACTION_SET_FAC_DEF); 
		
		else if (cb == radioUpgradeFirmware)
			m_result.fromInt(APCommCover.ACTION_UPGRADE_FIRMWARE); 

		else if (cb == radioUpgradeAdapter)
			m_result.fromInt(APCommCover.ACTION_UPGRADE_ADAPTER_FIRMWARE); 		

		else
		{
			// Display the error message and let the dialog stay showing
			String error = "Invalid selection.";
			// The modal message blocks until it is dismissed. Returning false then keeps this
			// dialog open and skips the confirmation.
			Dlg.showModal(new MessageBox(getFrame(), "Internal Error", error));
			result = false;	
		}

		return result;
	}


	//////////////////////////////////////////////////////////////////
	// Event Handlers
	//////////////////////////////////////////////////////////////////
	void btnOK_ActionPerformed(ActionEvent event)
	{
		if (!setIntResult()) // Verify settings and show any error return
			return;

		boolean validAction = true;	
		String action = "";
		// Maps the stored code back to a question. Each code that setIntResult can write has a
		// case, so the default is hit only by some other value, which makes the dialog silently
		// stay open.
		switch (m_result.toInt())
		{
			case APCommCover.ACTION_REBOOT:
				action = "reboot the access points?";
				break;

			case APCommCover.ACTION_ENABLE_ADAPTER_POWER:
				action = "turn the access points' adapter power on?";
				break;

			case APCommCover.ACTION_DISABLE_ADAPTER_POWER:
				action = "turn the access points' adapter power off?";
				break;
				
			case APCommCover.ACTION_COMMIT_TO_FLASH:
				action = "commit the access points' configuration to flash?";
				break;

			case APCommCover.ACTION_COMMIT_IP_ADDRESS:
				action = "commit the access points' IP address to flash?";
				break;				

			case APCommCover.ACTION_SET_FAC_DEF:
				action = "set the access points' configuration to factory defaults?";
				break;

			case APCommCover.ACTION_UPGRADE_FIRMWARE:
				action = "upgrade the access points' firmware?";
				break;				

			case APCommCover.ACTION_UPGRADE_ADAPTER_FIRMWARE:
				action = "upgrade the access points' adapter firmware?";
				break;	
				
			default: 
				validAction = false;
		}
		
		if (!validAction) return;
		
		String s = "Are you sure you want to " + action;
		// A declined confirmation returns without closing, so the user can change the choice or
		// press Cancel.
		if (!Dlg.showModal(new YesNoBox(getFrame(), "Action", s)))
			return;

		onOK(); // Hide this dlg with a return value of true
	}

	void btnCancel_ActionPerformed(ActionEvent event)
	{
		onCancel(); // Hide this dlg with a return value of false
	}

	//////////////////////////////////////////////////////////////////
	// Public method: doModal
	//////////////////////////////////////////////////////////////////
	public static boolean doModal(Frame parent, IntParam result)
	{
		// Blocks until the dialog closes and returns showModal's result. The chosen code is read
		// from the IntParam the caller passed in.
		return Dlg.showModal(new PickMultiActionDlg(parent, result));
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			// Reference comparison against the two button fields picks the handler. Any other
			// source is ignored.
			Object object = event.getSource();
			if (object == btnOK)
				btnOK_ActionPerformed(event);
			else if (object == btnCancel)
				btnCancel_ActionPerformed(event);
		}
	}

	static class SymWindow extends WindowAdapter
	{
		private PickMultiActionDlg owner;
		public void windowClosing(WindowEvent event)
		{
			// Only closes of this dialog are forwarded, using the reference stored at
			// construction.
			if (event.getSource() == owner)
				owner.onWindowClosing();
		}

		SymWindow(PickMultiActionDlg adaptee)
		{
			owner = adaptee;
		}
	}
}
