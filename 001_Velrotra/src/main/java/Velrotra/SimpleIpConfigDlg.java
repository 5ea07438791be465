/*
 * A dialog that gives an access point an IP address in this machine's own subnet. After
 * construction a timer event looks up the local host address through NetActionDlg and shows its
 * subnet part as a fixed prefix, so the user types only the last number (1 to 254) and picks
 * Permanent or Dynamic. fromControls builds the full address into the AccessPoint. okAction then
 * checks that the address is free and sends the settings through APUtil with a Class C mask and an
 * empty gateway. If either step fails, the dialog stays open.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.util.Timer;

///////////////////////////////////////////////////////////////////////////////
// This class implements the "Simple IP Configuration" dialog box, which 
// simplifies Access Point IP configuration.
///////////////////////////////////////////////////////////////////////////////

public class SimpleIpConfigDlg extends Dlg
{
	/**
	 * Filled by the NetActionDlg lookup; it supplies the subnet prefix for the label and for the
	 * new address.
	 */
	private		IpAddress				 m_localHostIpAddr = new IpAddress ();
	private		APDiscovery				 m_discovery;
	private		BootpServerThread		 m_bootpServerThread;
	private		BootpRecList			 m_recList;
	private		IpAddressList			 m_restrictList;
	private		boolean					 m_restrictToPool;
	/**
	 * Built from the MAC passed in; only its IP address, subnet mask and gateway are set here.
	 */
	private		AccessPoint				 m_ap;
	private		boolean					 m_permAssign;
	/**
	 * Drives the one local-host lookup; its events reach timerLaunch_TimerEvent through SymAction.
	 */
	Timer timerLaunch = new Timer(100, false);
	WrappingLabel wrappingLabel1 = new WrappingLabel();
	WrappingLabel wrappingLabel2 = new WrappingLabel();
	WrappingLabel wrappingLabel3 = new WrappingLabel();
	BorderPanel borderPanel2 = new BorderPanel();
	Label lblIpPartial = new Label();
	TextField editIpPartial = new TextField();
	BorderPanel borderPanel1 = new BorderPanel();
    Checkbox radioPermanent = new Checkbox();
	CheckboxGroup radioGroup = new CheckboxGroup();
	Checkbox radioDynamic = new Checkbox();
	Button btnOK = new Button();
	Button btnCancel = new Button();

	///////////////////////////////////////////////////////////////////////////

	public SimpleIpConfigDlg (Frame		 parent,
				  MacAddress 	 apMac,
				  APDiscovery	 discovery,
				  BootpServerThread	 bootpServerThread,
				  BootpRecList	 recList,
				  IpAddressList	 restrictList,
				  boolean		 restrictToPool)
	{
		super (parent);

		m_discovery       = discovery;
		m_bootpServerThread = bootpServerThread;
		m_recList         = recList;
		m_restrictList    = restrictList;
		m_restrictToPool  = restrictToPool;

    	SymAction lSymAction = new SymAction();
		m_ap = new AccessPoint (apMac);

		setLayout(null);
		setSize(404,431);
		setVisible(false);
		try {
			wrappingLabel1.setText("This is the simplest way to set up your Access Point's IP configuration.  Here we assume that the subnet mask is Class C, and there is no gateway.  All you have to do is enter the last part of the IP Address below.");
		}
		catch (PropertyVetoException e) { }
		add(wrappingLabel1);
		wrappingLabel1.setBounds(10,10,385,65);
		try {
			wrappingLabel2.setText("You have the option of making the IP configuration Permanent or Dynamic.  If you aren't sure, you should probably choose Permanent.  If you choose Dynamic, a BOOTP server such as this applicaion will have to be running any time the Access Point is power cycled.");
		}
		catch (PropertyVetoException e) { }
		add(wrappingLabel2);
		wrappingLabel2.setBounds(10,230,385,75);
		try {
			wrappingLabel3.setText("Enter an address between 1 and 254 that isn't currently in use on your network.  The address will be checked before it's assigned, so if you make a mistake, you'll get another chance.");
		}
		catch (PropertyVetoException e) { }
		add(wrappingLabel3);
		wrappingLabel3.setBounds(10,80,385,50);
		try {
			borderPanel2.setLabel("IP Address");
		}
		catch (PropertyVetoException e) { }
		borderPanel2.setLayout(null);
		add(borderPanel2);
		borderPanel2.setBounds(105,140,180,75);
    	lblIpPartial.setAlignment(Label.RIGHT);
    	borderPanel2.add(lblIpPartial);
    	lblIpPartial.setBounds(15,3,78,25);
    	borderPanel2.add(editIpPartial);
    	editIpPartial.setBounds(98,3,45,25);
    	borderPanel1.setLayout(null);
    	add(borderPanel1);
    	borderPanel1.setBounds(70,310,255,65);
    	radioPermanent.setCheckboxGroup(radioGroup);
    	radioPermanent.setLabel("Permanent");
    	borderPanel1.add(radioPermanent);
    	radioPermanent.setBounds(20,13,90,20);
    	radioDynamic.setCheckboxGroup(radioGroup);
    	radioDynamic.setLabel("Dynamic");
    	borderPanel1.add(radioDynamic);
    	radioDynamic.setBounds(135,13,75,20);
    	btnOK.setLabel("OK");
    	add(btnOK);
    	btnOK.setBackground(Color.lightGray);
    	btnOK.setBounds(127,390,65,25);
    	btnCancel.setLabel("Cancel");
    	add(btnCancel);
    	btnCancel.setBackground(Color.lightGray);
    	btnCancel.setBounds(212,390,65,25);
    	setTitle("IP Configuration Help");
    	addWindowListener(new SymWindow(this));
    	btnOK.addActionListener(lSymAction);
    	btnCancel.addActionListener(lSymAction);
    	timerLaunch.addActionListener(lSymAction);
		initControls();
		// The lookup is started by the timer's event rather than run inside the constructor.
		timerLaunch.start ();
	}

	///////////////////////////////////////////////////////////////////////////

	void timerLaunch_TimerEvent(java.awt.event.ActionEvent event)
	{
		boolean okay;
		Frame myFrame = getFrame ();

		// figure out this system's subnet, since we'll want to lock the 3 left-most octets
		// into the field
		okay = Dlg.showModal (new NetActionDlg (myFrame,
												m_localHostIpAddr,
												NetActionDlg.ACTION_GET_LOCAL_HOST,
												true,
												null));

		if (!okay)
			{
				String errTxt = "Couldn't get this system's IP address.  ";
				errTxt += "Unable to use IP Configuration Help.";
				MessageBox errBox = new MessageBox (myFrame, "Error", errTxt);
				Dlg.showModal (errBox);
				setVisible (false);
			}

		// A successful lookup can still return all zeros, which gives no usable subnet prefix.
		if (m_localHostIpAddr.isBottomedOut ())
			{
				String errTxt = "This system's IP address is 0.0.0.0, which is not valid.  ";
				errTxt += "You must assign a valid IP address to this system to use IP Configuration Help.";
				MessageBox errBox = new MessageBox (myFrame, "Error", errTxt);
				Dlg.showModal (errBox);
				setVisible (false);
			}

		// The trailing dot makes the label and the typed number read as one address.
		lblIpPartial.setText (m_localHostIpAddr.getSubnetString () + ".");
	}

	///////////////////////////////////////////////////////////////////////////

	protected void createValidators()
	{
		// The typed last number must be 1 to 254, so 0 and 255 are rejected before okAction runs.
		createNumericValidator (editIpPartial, "IP Address", new Range (1, 254));
	}

	///////////////////////////////////////////////////////////////////////////

	protected void toControls()
	{
		// Permanent is preselected to match the on-screen advice.
		radioGroup.setSelectedCheckbox (radioPermanent);
	}

	///////////////////////////////////////////////////////////////////////////

	protected void onOpen()
	{
		editIpPartial.requestFocus ();
	}

	///////////////////////////////////////////////////////////////////////////

	protected void fromControls()
	{
		// get the IP address
		String ldString = editIpPartial.getText ();

		byte lastOctet;
		// A non-numeric entry becomes 0. The byte cast keeps the eight bits, so 200 is held as -56
		// and still carries the value 200.
		try
			{ lastOctet = (byte) Integer.parseInt (ldString); }

		catch (NumberFormatException ne)
			{ lastOctet = (byte) 0; }

		IpAddress ipAddr = new IpAddress ();
		// The subnet part is copied from the local address first, then the typed byte is set
		// within it.
		ipAddr.subnetFrom (m_localHostIpAddr);
		ipAddr.setInCurrentSubnet (lastOctet);

		m_ap.setIpAddress (ipAddr);

		// get the active radio button; we check to see if it's the Perm button; ie it's not
		// the Dynamic button; this way if anything goes wrong we'll automatically assume
		// we should configure the AP with a Permanent assignment
		m_permAssign = (radioGroup.getSelectedCheckbox () == radioPermanent);
	}

	///////////////////////////////////////////////////////////////////////////

	public boolean okAction()
	{
		// The availability check runs before the mask, gateway or assignment are touched, so
		// nothing is sent for an address already in use.
		if (!APUtil.isIpAddressAvailable (m_ap.getIpAddress (),
										  m_discovery,
										  m_recList,
										  m_restrictList,
										  m_restrictToPool))
			{
				// stay on the dialog box
				return (false);
			}

		// set the subnet mask to Class C, and no gateway
		SubnetMask mask = new SubnetMask ();
		mask.makeClassC ();
		m_ap.setSubnetMask (mask);

		// A freshly built Gateway is set, matching the "no gateway" promised in the dialog text.
		Gateway gateway = new Gateway ();
		m_ap.setGateway (gateway);

		// m_permAssign comes from the radio buttons and chooses between the Permanent and Dynamic
		// assignment.
		if (!APUtil.assignIpConfig (m_ap, m_bootpServerThread, m_permAssign))
			{
				// stay on the dialog box
				return (false);
			}

		return (true);
	}

	///////////////////////////////////////////////////////////////////////////
	// Event handlers.
	///////////////////////////////////////////////////////////////////////////

	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private SimpleIpConfigDlg dialog;
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == dialog) dialog.onWindowClosing();
		}
		
		SymWindow(SimpleIpConfigDlg box)
		{
			this.dialog = this.dialog = box;
		}
	}

	/**
	 * Timer events come through this listener as well, so the local-host lookup runs as an
	 * ordinary action event.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnOK)
				btnOK_ActionPerformed(event);
			else if (object == btnCancel)
				btnCancel_ActionPerformed(event);
			else if (object == timerLaunch)
				timerLaunch_TimerEvent(event);
		}
	}

	void btnOK_ActionPerformed(java.awt.event.ActionEvent event)
	{
		onOK();
	}

	void btnCancel_ActionPerformed(java.awt.event.ActionEvent event)
	{
		onCancel();
	}

	///////////////////////////////////////////////////////////////////////////

	public static boolean doModal (Frame		 parent,
				       MacAddress 	 apMac,
				       APDiscovery	 discovery,
				       BootpServerThread bootpServerThread,
				       BootpRecList	 recList,
				       IpAddressList	 restrictList,
				       boolean		 restrictToPool)
	{
		// Returns what Dlg.showModal reports; the assignment itself happens in okAction while the
		// dialog is open.
		return (Dlg.showModal (
			new SimpleIpConfigDlg (parent,
					       apMac,
					       discovery,
					       bootpServerThread,
					       recList,
					       restrictList,
					       restrictToPool)));
	}

	///////////////////////////////////////////////////////////////////////////
}
