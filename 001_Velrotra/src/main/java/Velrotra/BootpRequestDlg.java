/*
 * Modal dialog shown when an access point asks for IP configuration. It shows the device's name
 * and MAC address and takes an IP address, subnet mask, gateway and a permanent or dynamic choice.
 * The result goes into the caller's IntParam. The constructor sets it to RESULT_IGNORE, and after
 * that only the button handlers change it, so closing the window any other way reports an ignored
 * request. OK validates the fields, fills an AccessPoint for this MAC, checks that the address is
 * available and assigns it; Help opens SimpleIpConfigDlg with the same data instead.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.WrappingLabel;

public class BootpRequestDlg extends Dlg
{
	// Constants for class-specific 'm_result' IntParam

	public static final int RESULT_RUN_WIZARD = 0;
	/**
	 * Set only when OK's availability check and assignIpConfig both succeed.
	 */
	public static final int RESULT_DID_CONFIG = 1;

	public static final int RESULT_IGNORE = 2;

	// Constructor...
	
	public BootpRequestDlg(Frame parent, MacAddress macAddr, String sysName,
		APDiscovery discovery, BootpServerThread bootpServerThread,
		IntParam resultParam)
	{
		super(parent);
		
		m_macAddr = macAddr;
		m_sysName = sysName;
		m_result = resultParam;
		m_result.fromInt(RESULT_IGNORE);
		m_discovery = discovery;
		m_bootpServerThread = bootpServerThread;
		// Both lists and the restrict-to-pool option are fetched once here and shared by OK's
		// availability check and the Help dialog.
		m_recList = AccessPoint.createBootpRecList();
		m_restrictList = AccessPoint.createBootpRestrictList();
		m_restrictToPool = AppUtil.getBooleanOption(2, true);

		// m_ap is keyed by the requesting MAC; OK fills it from the edit fields and hands it to
		// assignIpConfig.
		m_ap = new AccessPoint(m_macAddr);

		//{{INIT_CONTROLS
		setLayout(null);
		// With a null layout each control is placed by setBounds; controls inside borderPanel1 and
		// borderPanel2 use coordinates relative to those panels.
		setVisible(false);
		setSize(373,420);
		label4 = new Label("The following Access Point is requesting IP Configuration:");
		label4.setBounds(10,5,355,20);
		add(label4);
		lblWho = new Label("");
		lblWho.setBounds(140,35,210,20);
		add(lblWho);
		wrappingLabel1 = new WrappingLabel();
		// setText and setLabel on these components declare PropertyVetoException, which is caught
		// and ignored here.
		try {
			wrappingLabel1.setText("You can set the IP Configuration below, get Help, or Ignore the request.");
		}
		catch (PropertyVetoException e) { }
		wrappingLabel1.setBounds(10,90,335,40);
		add(wrappingLabel1);
		borderPanel1 = new BorderPanel();
		try {
			borderPanel1.setLabel("IP Configuration");
		}
		catch (PropertyVetoException e) { }
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(10,135,355,235);
		add(borderPanel1);
		label1 = new Label("IP Address:",Label.RIGHT);
		label1.setBounds(40,8,75,25);
		borderPanel1.add(label1);
		editIpAddress = new TextField();
		editIpAddress.setBounds(120,8,160,25);
		borderPanel1.add(editIpAddress);
		label2 = new Label("Subnet Mask:",Label.RIGHT);
		label2.setBounds(25,53,90,25);
		borderPanel1.add(label2);
		editSubnetMask = new TextField();
		editSubnetMask.setBounds(120,53,160,25);
		borderPanel1.add(editSubnetMask);
		label3 = new Label("Gateway:",Label.RIGHT);
		label3.setBounds(40,93,75,25);
		borderPanel1.add(label3);
		editGateway = new TextField();
		editGateway.setBounds(120,93,160,25);
		borderPanel1.add(editGateway);
		borderPanel2 = new BorderPanel();
		borderPanel2.setLayout(null);
		borderPanel2.setBounds(25,133,283,54);
		borderPanel1.add(borderPanel2);
		checkboxGroup = new CheckboxGroup();
		radioPermanent = new Checkbox("Permanent", checkboxGroup, false);
		radioPermanent.setBounds(29,8,95,20);
		borderPanel2.add(radioPermanent);
		radioDynamic = new Checkbox("Dynamic", checkboxGroup, false);
		radioDynamic.setBounds(144,8,75,20);
		borderPanel2.add(radioDynamic);
		btnOK = new Button();
		btnOK.setLabel("OK");
		btnOK.setBounds(295,380,65,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnWizard = new Button();
		btnWizard.setLabel("Help...");
		btnWizard.setBounds(15,380,65,25);
		btnWizard.setBackground(new Color(12632256));
		add(btnWizard);
		btnIgnore = new Button();
		btnIgnore.setLabel("Ignore");
		btnIgnore.setBounds(95,380,65,25);
		btnIgnore.setBackground(new Color(12632256));
		add(btnIgnore);
		label5 = new Label("Name:");
		label5.setBounds(45,35,90,20);
		add(label5);
		label6 = new Label("MAC Address:");
		label6.setBounds(45,55,90,20);
		add(label6);
		lblMacAddr = new Label("");
		lblMacAddr.setBounds(140,55,210,20);
		add(lblMacAddr);
		setTitle("BOOTP Request");
		//}}

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		btnWizard.addActionListener(lSymAction);
		btnIgnore.addActionListener(lSymAction);
		btnOK.addActionListener(lSymAction);
		//}}
		
		initControls();
  	}

	protected void createValidators()
	{
		createIpAddressValidator(editIpAddress, "IP Address");
		createSubnetMaskValidator(editSubnetMask, "Subnet Mask");
		createGatewayValidator(editGateway, "Gateway");
	}
	
	protected void toControls()
	{
		lblWho.setText(m_sysName);
		lblMacAddr.setText(m_macAddr.toString());

		// Permanent is preselected, so m_permAssign is true unless the user picks Dynamic.
		checkboxGroup.setSelectedCheckbox(radioPermanent);
	}

	protected void onOpen()
	{
		editIpAddress.requestFocus();
	}

	protected void fromControls()
	{
		// Copies each edit field's text into m_ap by parameter index; OK then reads the address
		// back through m_ap.getIpAddress.
		m_ap.paramFromComponent(4, editIpAddress);
		m_ap.paramFromComponent(5, editSubnetMask);
		m_ap.paramFromComponent(6, editGateway);

		// Any selection other than radioPermanent counts as a dynamic assignment.
		m_permAssign = (checkboxGroup.getSelectedCheckbox() == radioPermanent);
	}
	
	void btnWizard_ActionPerformed(ActionEvent event)
	{
		Frame parent = getFrame();

		MacAddress macAddr = m_macAddr;
		APDiscovery discovery = m_discovery;

		BootpServerThread bootpServerThread = m_bootpServerThread;
		BootpRecList recList = m_recList;
		IpAddressList restrictList = m_restrictList;
		boolean restrictToPool = m_restrictToPool;

		boolean ok = Dlg.showModal(new SimpleIpConfigDlg(parent, macAddr,
			discovery, bootpServerThread, recList, restrictList, restrictToPool));

		// If the Help dialog returns false, this dialog stays open with m_result unchanged, so the
		// user can still configure the device or ignore the request.
		if (!ok)
			return;

		m_result.fromInt(RESULT_RUN_WIZARD);

		setVisible(false);
	}

	void btnIgnore_ActionPerformed(ActionEvent event)
	{
		m_result.fromInt(RESULT_IGNORE);
		setVisible(false);
	}

	void btnOK_ActionPerformed(ActionEvent event)
	{
		// Validation runs before fromControls, so m_ap is filled only from input that passed the
		// validators.
		if (!validateControls())
			return;

		fromControls();
		
		// we're gonna hafta check these again...
		if (!APUtil.isIpAddressAvailable(m_ap.getIpAddress(), m_discovery,
			m_recList, m_restrictList, m_restrictToPool))
		{
			// A failed check here, or a failed assignment below, returns early and leaves the
			// dialog open and m_result as it was, so the user can correct the fields and press OK
			// again.
			return;
		}
		
		boolean okay = APUtil.assignIpConfig(m_ap, m_bootpServerThread, m_permAssign);

		if (!okay)
			return;

		m_result.fromInt(RESULT_DID_CONFIG);
		
		setVisible(false);
	}

	public static boolean doModal(Frame parent, MacAddress macAddr, String sysName,
		APDiscovery discovery, BootpServerThread bootpServerThread,
		IntParam resultParam)
	{
		// Blocks until the dialog closes; the caller reads the outcome from resultParam rather
		// than from this flag.
		boolean ok = Dlg.showModal(new BootpRequestDlg(parent, macAddr,
			sysName, discovery, bootpServerThread, resultParam));

		return ok;
	}
	
	//{{DECLARE_CONTROLS
	Label label4;
	Label lblWho;
	WrappingLabel wrappingLabel1;
	BorderPanel borderPanel1;
	Label label1;
	TextField editIpAddress;
	Label label2;
	TextField editSubnetMask;
	Label label3;
	TextField editGateway;
	BorderPanel borderPanel2;
	Checkbox radioPermanent;
	CheckboxGroup checkboxGroup;
	Checkbox radioDynamic;
	Button btnOK;
	Button btnWizard;
	Button btnIgnore;
	Label label5;
	Label label6;
	Label lblMacAddr;
	//}}

	private MacAddress				m_macAddr;
	private String					m_sysName;
	private IntParam				m_result;
	private APDiscovery				m_discovery;
	private BootpServerThread       m_bootpServerThread;
	private BootpRecList			m_recList;
	private IpAddressList			m_restrictList;
	private boolean					m_restrictToPool;
	private AccessPoint				m_ap;
	private boolean					m_permAssign; // Permanent == true; Dynamic == false;

	static class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Forwards the close only for events coming from its own dialog.
			if (object == owner)
				owner.onWindowClosing();
		}
		SymWindow(BootpRequestDlg adaptee)
		{
			owner = adaptee;
		}
		private BootpRequestDlg owner;
	}
	
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			// Dispatches by comparing the event source with each button reference; events from
			// other sources are ignored.
			if (object == btnWizard)
				btnWizard_ActionPerformed(event);
			else if (object == btnIgnore)
				btnIgnore_ActionPerformed(event);
			else if (object == btnOK)
				btnOK_ActionPerformed(event);
		}
	}
	
}
