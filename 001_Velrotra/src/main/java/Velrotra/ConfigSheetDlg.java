/*
 * A modal configuration dialog for one access point, with five tabs: Basic, Advanced, Access,
 * Adapter and WEP. It hands its raw AWT controls to the AccessPoint through the four panel
 * interfaces, so the AccessPoint's toXxxPanel/fromXxxPanel methods fill and read the widgets
 * themselves. Edits are first held in working state: a scratch AccessPoint for expert parameters,
 * a WepConfig, a pending password, a list size and a fetched-list flag. fromControls copies that
 * state into m_ap, and okAction then uploads, commits and reboots through APActionDlg. Three
 * listener classes route button, selection and tab-shown events by comparing event sources.
 */
package Velrotra;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.beans.PropertyVetoException;

//================================================ ConfigSheetDlg

public class ConfigSheetDlg extends Dlg
    implements BasicConfigPanel,
    AdvancedConfigPanel,
    ACLConfigPanel,
    AdapterInfoConfigPanel
{
    /**
     * The access point being configured. The dialog reads from it while setting up and writes the
     * edited values back into it in fromControls.
     */
    private AccessPoint		m_ap;
    /**
     * Scratch AccessPoint that holds only the expert parameters copied from m_ap. ExpertConfigDlg
     * edits this object, and the edits reach m_ap only when fromControls copies them back.
     */
    private AccessPoint		m_expertAP;
    /**
     * New password waiting to be sent. It stays null unless the Change Password dialog returns a
     * value, and null means fromControls leaves the password alone.
     */
    private String			m_password;

    /**
     * Working ACL table size, taken from the access point at construction. The Set List Size
     * dialog changes it, it caps how many stations the Add button allows, and fromControls writes
     * it back.
     */
    private int				m_aclTableSize;
    /**
     * Becomes true only after the station list has been fetched from the access point.
     * fromControls passes it to fromACLPanel.
     */
    private boolean			m_gotACL;
    /**
     * Working copy of the WEP settings, filled from m_ap in the constructor. The WEP panel is
     * built on this object, and fromControls copies it back into m_ap.
     */
    private WepConfig		m_wepConfig;
    private WepPanel		m_wepPanel;

    /**
     * Each of these four flags becomes true the first time its tab is shown, so adjustContainer
     * runs at most once per panel.
     */
    private boolean			m_adjustedBasic;
    private boolean			m_adjustedAdvanced;
    private boolean			m_adjustedAccess;
    private boolean			m_adjustedAdapter;

    //{{DECLARE_CONTROLS
    symantec.itools.awt.TabPanel ConfigSheet;
    Panel panelBasic;
    Label label1;
    Label lblMacAddress;
    Label label3;
    Label label4;
    Label label7;
    Label label9;
    Label label10;
    TextField editName;
    TextField editESSID;
    TextField editIPAddress;
    TextField editSubnet;
    TextField editGateway;
    symantec.itools.awt.BorderPanel borderPanel2;
    Button btnSetPassword;
    Checkbox chkEnableTelnet;
    symantec.itools.awt.BorderPanel borderPanel1;
    Label label16;
    Label lblFirmwareVersion;
    Label label21;
    Label lblMIBVersion;
    symantec.itools.awt.BorderPanel borderPanel3;
    Label lblAdapterMacAddress;
    Panel panelAdvanced;
    symantec.itools.awt.BorderPanel borderFHOptions;
    Label lblFHDwellTime;
    TextField editDwell;
    symantec.itools.awt.BorderPanel borderFHHopSequence;
    Checkbox chkAutoNegotiate;
    Label lblFHPattern;
    TextField editHopSequence;
    Label lblFHDwellTimeNote;
    Label lblFHDwellTimeUnits;
    symantec.itools.awt.BorderPanel borderDSOptions;
    Label lblDSChannel;
    TextField editChannel;
    symantec.itools.awt.BorderPanel borderRates;
    Label lblRatesSelected;
    Label lblRatesAvailable;
    /**
     * The two rate lists act as a pair: moveRate moves a rate string from one to the other,
     * inserting it at its numeric position.
     */
    List listSupportedRates;
    Button btnAddRate;
    Button btnRemoveRate;
    List listSelectedRates;
    symantec.itools.awt.BorderPanel borderTransMode;
    Choice choiceTransMode;
    Label label11;
    Label lblPhyType;
    Label label20;
    Label lblRegDomain;
    Button btnExpert;
    Panel panelAccess;
    symantec.itools.awt.BorderPanel borderPanelACL;
    /**
     * Holds station addresses as strings. Until a fetch succeeds it holds only the placeholder
     * line added in toControls.
     */
    List lstACL;
    Button btnGetACL;
    Button btnAddUser;
    Button btnRemoveStation;
    Button btnRemoveAllStations;
    Button btnImport;
    Button btnExport;
    Button btnSetACLListSize;
    Checkbox chkEnableACL;
    Label label19;
    TextField editMaxUsers;
    Panel panelAdapter;
    Label lblCardInserted;
    Label lblInterfaceOK;
    Label lblVelrotraMode;
    Label lblManCo;
    Label lblProdName;
    Label lblProdVersion;
    Label lblProdNumber;
    Label lblSerialNumber;
    Label lblManDate;
    Label lblDestination;
    Label lblManInfo;
    Label label5;
    Label label2;
    Label label6;
    Label lbl10;
    Label lbl11;
    Label lbl12;
    Label lbl13;
    Label label12;
    Label label17;
    Label label18;
    Label label8;
    Panel panelWep;
    Button btnOK;
    Button btnCancel;
    //}}

    // *** BasicConfigPanel ***

    public Label basicGetMacAddressLabel() {
	return lblMacAddress;
    }

    /**
     * lblMacAddress (above) shows the Ethernet address; this accessor returns the label inside the
     * Wireless MAC Address box.
     */
    public Label basicGetWirelessMacAddressLabel() {
	return lblAdapterMacAddress;
    }

    public TextField basicGetSysNameEdit() {
	return editName;
    }

    public TextField basicGetEssidEdit() {
	return editESSID;
    }

    public TextField basicGetIpAddressEdit() {
	return editIPAddress;
    }

    public TextField basicGetSubnetEdit() {
	return editSubnet;
    }

    public TextField basicGetGatewayEdit() {
	return editGateway;
    }

    public Checkbox basicGetTelnetCheckbox() {
	return chkEnableTelnet;
    }

    public Label basicGetFirmwareVersionLabel() {
	return lblFirmwareVersion;
    }

    public Label basicGetMIBVersionLabel() {
	return lblMIBVersion;
    }

    // *** AdvancedConfigPanel ***

    public Label advGetPhyTypeLabel() {
	return lblPhyType;
    }

    public Label advGetRegDomainLabel() {
	return lblRegDomain;
    }

    public Checkbox advGetAutoNegotiateHopCheckbox() {
	return chkAutoNegotiate;
    }

    public TextField advGetHopSequenceEdit() {
	return editHopSequence;
    }

    public TextField advGetDwellEdit() {
	return editDwell;
    }

    public TextField advGetChannelEdit() {
	return editChannel;
    }

    public List advGetSupportedRatesList() {
	return listSupportedRates;
    }

    public List advGetSelectedRatesList() {
	return listSelectedRates;
    }

    public Choice advGetTransModeChoice() {
	return choiceTransMode;
    }

    // *** ACLConfigPanel ***

    public Checkbox aclGetEnableCheckbox() {
	return chkEnableACL;
    }

    public List aclGetStationList() {
	return lstACL;
    }

    public TextField aclGetMaxUsersEdit() {
	return editMaxUsers;
    }

    // *** AdapterInfoConfigPanel ***

    public Label		aiGetCardInsertedLabel() { return lblCardInserted; }
    public Label		aiGetInterfaceOKLabel() { return lblInterfaceOK; }
    public Label		aiGetVelrotraModeLabel() { return lblVelrotraMode; }
    public Label		aiGetManCoLabel() { return lblManCo; }
    public Label		aiGetProdNameLabel() { return lblProdName; }
    public Label		aiGetProdNumberLabel() { return lblProdNumber; }
    /**
     * lblProdVersion sits on the same row (y=132) as the "Firmware Version:" caption, and
     * lblProdNumber sits on the "Product Number:" row at y=112.
     */
    public Label		aiGetProdVersionLabel() { return lblProdVersion; }
    public Label		aiGetSerialNumberLabel() { return lblSerialNumber; }
    public Label		aiGetManDateLabel() { return lblManDate; }
    public Label		aiGetDestinationLabel() { return lblDestination; }
    public Label		aiGetManInfoLabel() { return lblManInfo; }

    // *** Constructor and related methods ***

    public ConfigSheetDlg(Frame parent, AccessPoint ap) {
	super(parent);
	m_ap = ap;
	// The expert parameters are copied into a separate AccessPoint so the expert dialog can change
	// them without touching m_ap until OK.
	m_expertAP = new AccessPoint();
	m_expertAP.expertParamsFromAP(m_ap);
	m_wepConfig = new WepConfig();
	// The WEP copy must be filled before the WepPanel below is built on it.
	m_ap.toWepConfig(m_wepConfig);

	m_password = null;
	// The list size is tracked locally so Set List Size can be changed and applied without
	// contacting the access point.
	m_aclTableSize = m_ap.getACLTableSize();
	m_gotACL = false;

	m_adjustedBasic = false;
	m_adjustedAdvanced = false;
	m_adjustedAccess = false;
	m_adjustedAdapter = false;
	setAdjustControls(false);

	//{{INIT_CONTROLS
	setLayout(null);
	setVisible(false);
	setSize(478,420);
	ConfigSheet = new symantec.itools.awt.TabPanel();
	try {
		// The label order matches the order in which the five panels are added to ConfigSheet
		// below: Basic, Advanced, Access, Adapter, WEP.
		String[] tmpStrings = new String[5];

		tmpStrings[0] = new String("Basic");
		tmpStrings[1] = new String("Advanced");
		tmpStrings[2] = new String("Access");
		tmpStrings[3] = new String("Adapter");
		tmpStrings[4] = new String("WEP");
		ConfigSheet.setPanelLabels(tmpStrings);
	} catch (java.beans.PropertyVetoException e) { }
	try {
		// Index 4 is the WEP tab. The constructor selects index 0 further down, after deciding
		// whether to keep the WEP tab.
		ConfigSheet.setCurrentPanelNdx(4);
	} catch (java.beans.PropertyVetoException e) { }
	ConfigSheet.setBounds(5,5,470,370);
	add(ConfigSheet);
	panelBasic = new Panel();
	panelBasic.setLayout(null);
	panelBasic.setVisible(false);
	panelBasic.setBounds(12,33,446,326);
	ConfigSheet.add(panelBasic);
	label1 = new Label("Ethernet MAC Address:");
	label1.setBounds(13,12,140,20);
	panelBasic.add(label1);
	lblMacAddress = new Label("MAC Address");
	lblMacAddress.setBounds(163,12,235,20);
	panelBasic.add(lblMacAddress);
	label3 = new Label("Name:");
	label3.setBounds(13,42,65,25);
	panelBasic.add(label3);
	label4 = new Label("IP Address:");
	label4.setBounds(13,102,70,25);
	panelBasic.add(label4);
	label7 = new Label("ESSID:");
	label7.setBounds(13,72,65,25);
	panelBasic.add(label7);
	label9 = new Label("Subnet:");
	label9.setBounds(13,132,50,25);
	panelBasic.add(label9);
	label10 = new Label("Gateway:");
	label10.setBounds(13,162,60,25);
	panelBasic.add(label10);
	editName = new TextField();
	editName.setBounds(88,42,130,25);
	panelBasic.add(editName);
	editESSID = new TextField();
	editESSID.setBounds(88,72,130,25);
	panelBasic.add(editESSID);
	editIPAddress = new TextField();
	editIPAddress.setBounds(88,102,130,25);
	panelBasic.add(editIPAddress);
	editSubnet = new TextField();
	editSubnet.setBounds(88,132,130,25);
	panelBasic.add(editSubnet);
	editGateway = new TextField();
	editGateway.setBounds(88,162,130,25);
	panelBasic.add(editGateway);
	borderPanel2 = new symantec.itools.awt.BorderPanel();
	try {
		borderPanel2.setLabel("Administrative Access");
	} catch (java.beans.PropertyVetoException e) { }
	borderPanel2.setLayout(null);
	borderPanel2.setBounds(233,30,185,115);
	panelBasic.add(borderPanel2);
	btnSetPassword = new Button();
	btnSetPassword.setActionCommand("button");
	btnSetPassword.setLabel("Change Password...");
	btnSetPassword.setBounds(15,8,135,25);
	btnSetPassword.setBackground(new Color(12632256));
	borderPanel2.add(btnSetPassword);
	chkEnableTelnet = new Checkbox("Enable Telnet Access");
	chkEnableTelnet.setBounds(10,48,150,20);
	borderPanel2.add(chkEnableTelnet);
	borderPanel1 = new symantec.itools.awt.BorderPanel();
	try {
		borderPanel1.setLabel("Version Information");
	} catch (java.beans.PropertyVetoException e) { }
	borderPanel1.setLayout(null);
	borderPanel1.setBounds(233,149,185,100);
	panelBasic.add(borderPanel1);
	label16 = new Label("Firmware:");
	label16.setBounds(10,3,65,20);
	borderPanel1.add(label16);
	lblFirmwareVersion = new Label("FW Version");
	lblFirmwareVersion.setBounds(80,3,80,20);
	borderPanel1.add(lblFirmwareVersion);
	label21 = new Label("NTI MIB:");
	label21.setBounds(10,28,65,20);
	borderPanel1.add(label21);
	lblMIBVersion = new Label("MIB Version");
	lblMIBVersion.setBounds(80,28,80,20);
	borderPanel1.add(lblMIBVersion);
	borderPanel3 = new symantec.itools.awt.BorderPanel();
	try {
		borderPanel3.setLabel("Wireless MAC Address");
	} catch (java.beans.PropertyVetoException e) { }
	borderPanel3.setLayout(null);
	borderPanel3.setBounds(8,192,220,57);
	panelBasic.add(borderPanel3);
	lblAdapterMacAddress = new Label("WLAN MAC Address",Label.CENTER);
	lblAdapterMacAddress.setBounds(10,-2,180,20);
	borderPanel3.add(lblAdapterMacAddress);
	panelAdvanced = new Panel();
	panelAdvanced.setLayout(null);
	panelAdvanced.setVisible(false);
	panelAdvanced.setBounds(12,33,446,326);
	ConfigSheet.add(panelAdvanced);
	borderFHOptions = new symantec.itools.awt.BorderPanel();
	try {
		borderFHOptions.setLabel("FH Options");
	} catch (java.beans.PropertyVetoException e) { }
	borderFHOptions.setLayout(null);
	borderFHOptions.setBounds(3,27,190,185);
	panelAdvanced.add(borderFHOptions);
	lblFHDwellTime = new Label("Dwell Time:");
	lblFHDwellTime.setBounds(5,2,80,20);
	borderFHOptions.add(lblFHDwellTime);
	editDwell = new TextField();
	editDwell.setBounds(85,0,50,25);
	borderFHOptions.add(editDwell);
	borderFHHopSequence = new symantec.itools.awt.BorderPanel();
	try {
		borderFHHopSequence.setLabel("Hop Sequence");
	} catch (java.beans.PropertyVetoException e) { }
	borderFHHopSequence.setLayout(null);
	borderFHHopSequence.setBounds(2,48,165,96);
	borderFHOptions.add(borderFHHopSequence);
	chkAutoNegotiate = new Checkbox("Auto-negotiate");
	chkAutoNegotiate.setBounds(20,0,115,22);
	borderFHHopSequence.add(chkAutoNegotiate);
	lblFHPattern = new Label("Pattern:");
	lblFHPattern.setBounds(15,27,50,25);
	borderFHHopSequence.add(lblFHPattern);
	editHopSequence = new TextField();
	editHopSequence.setBounds(70,27,53,25);
	borderFHHopSequence.add(editHopSequence);
	lblFHDwellTimeNote = new Label("(1 TU = 1024 us)",Label.CENTER);
	lblFHDwellTimeNote.setBounds(5,30,145,13);
	borderFHOptions.add(lblFHDwellTimeNote);
	lblFHDwellTimeUnits = new Label("TUs");
	lblFHDwellTimeUnits.setBounds(140,3,25,20);
	borderFHOptions.add(lblFHDwellTimeUnits);
	borderDSOptions = new symantec.itools.awt.BorderPanel();
	try {
		borderDSOptions.setLabel("DS Options");
	} catch (java.beans.PropertyVetoException e) { }
	borderDSOptions.setLayout(null);
	borderDSOptions.setBounds(3,207,190,72);
	panelAdvanced.add(borderDSOptions);
	lblDSChannel = new Label("Channel:");
	lblDSChannel.setBounds(15,2,55,25);
	borderDSOptions.add(lblDSChannel);
	editChannel = new TextField();
	editChannel.setBounds(75,2,75,25);
	borderDSOptions.add(editChannel);
	borderRates = new symantec.itools.awt.BorderPanel();
	try {
		borderRates.setLabel("BSS Rates (Mbps)");
	} catch (java.beans.PropertyVetoException e) { }
	borderRates.setLayout(null);
	borderRates.setBounds(193,27,245,120);
	panelAdvanced.add(borderRates);
	lblRatesSelected = new Label("Basic:");
	lblRatesSelected.setBounds(145,-2,55,20);
	borderRates.add(lblRatesSelected);
	lblRatesAvailable = new Label("Supported:");
	lblRatesAvailable.setBounds(10,-2,65,20);
	borderRates.add(lblRatesAvailable);
	listSupportedRates = new List(4);
	borderRates.add(listSupportedRates);
	listSupportedRates.setBounds(10,18,70,55);
	btnAddRate = new Button();
	btnAddRate.setActionCommand("button");
	btnAddRate.setLabel("-->");
	btnAddRate.setBounds(90,18,45,20);
	btnAddRate.setFont(new Font("Courier", Font.PLAIN, 12));
	btnAddRate.setBackground(new Color(12632256));
	borderRates.add(btnAddRate);
	btnRemoveRate = new Button();
	btnRemoveRate.setActionCommand("button");
	btnRemoveRate.setLabel("<--");
	btnRemoveRate.setBounds(90,48,45,20);
	btnRemoveRate.setFont(new Font("Courier", Font.PLAIN, 12));
	btnRemoveRate.setBackground(new Color(12632256));
	borderRates.add(btnRemoveRate);
	listSelectedRates = new List(4);
	borderRates.add(listSelectedRates);
	listSelectedRates.setBounds(145,18,70,55);
	borderTransMode = new symantec.itools.awt.BorderPanel();
	try {
		borderTransMode.setLabel("Translation");
	} catch (java.beans.PropertyVetoException e) { }
	borderTransMode.setLayout(null);
	borderTransMode.setBounds(193,142,245,70);
	panelAdvanced.add(borderTransMode);
	choiceTransMode = new Choice();
	borderTransMode.add(choiceTransMode);
	choiceTransMode.setBounds(27,0,170,25);
	label11 = new Label("PHY Type:");
	label11.setBounds(13,7,65,20);
	panelAdvanced.add(label11);
	lblPhyType = new Label("lblPhyType");
	lblPhyType.setBounds(83,7,60,20);
	panelAdvanced.add(lblPhyType);
	label20 = new Label("Regulatory Domain:");
	label20.setBounds(198,7,125,20);
	panelAdvanced.add(label20);
	lblRegDomain = new Label("lblRegDomain");
	lblRegDomain.setBounds(328,7,80,20);
	panelAdvanced.add(lblRegDomain);
	btnExpert = new Button();
	btnExpert.setActionCommand("button");
	btnExpert.setLabel("Expert...");
	btnExpert.setBounds(283,232,60,25);
	btnExpert.setBackground(new Color(12632256));
	panelAdvanced.add(btnExpert);
	panelAccess = new Panel();
	panelAccess.setLayout(null);
	panelAccess.setVisible(false);
	panelAccess.setBounds(12,33,446,326);
	ConfigSheet.add(panelAccess);
	borderPanelACL = new symantec.itools.awt.BorderPanel();
	try {
		borderPanelACL.setLabel("Authorized Stations");
	} catch (java.beans.PropertyVetoException e) { }
	borderPanelACL.setLayout(null);
	borderPanelACL.setBounds(8,7,415,210);
	panelAccess.add(borderPanelACL);
	lstACL = new List(4);
	borderPanelACL.add(lstACL);
	lstACL.setBounds(10,3,160,160);
	lstACL.setFont(new Font("Courier", Font.PLAIN, 12));
	btnGetACL = new Button();
	btnGetACL.setActionCommand("button");
	btnGetACL.setLabel("Get List From Access Point");
	btnGetACL.setBounds(185,3,200,25);
	btnGetACL.setBackground(new Color(12632256));
	borderPanelACL.add(btnGetACL);
	btnAddUser = new Button();
	btnAddUser.setActionCommand("button");
	btnAddUser.setLabel("Add...");
	btnAddUser.setBounds(185,38,95,25);
	btnAddUser.setBackground(new Color(12632256));
	borderPanelACL.add(btnAddUser);
	btnRemoveStation = new Button();
	btnRemoveStation.setActionCommand("button");
	btnRemoveStation.setLabel("Remove");
	btnRemoveStation.setBounds(185,73,95,25);
	btnRemoveStation.setBackground(new Color(12632256));
	borderPanelACL.add(btnRemoveStation);
	btnRemoveAllStations = new Button();
	btnRemoveAllStations.setActionCommand("button");
	btnRemoveAllStations.setLabel("Remove All");
	btnRemoveAllStations.setBounds(185,108,95,25);
	btnRemoveAllStations.setBackground(new Color(12632256));
	borderPanelACL.add(btnRemoveAllStations);
	btnImport = new Button();
	btnImport.setActionCommand("button");
	btnImport.setLabel("Import...");
	btnImport.setBounds(290,38,95,25);
	btnImport.setBackground(new Color(12632256));
	borderPanelACL.add(btnImport);
	btnExport = new Button();
	btnExport.setActionCommand("button");
	btnExport.setLabel("Export...");
	btnExport.setBounds(290,73,95,25);
	btnExport.setBackground(new Color(12632256));
	borderPanelACL.add(btnExport);
	btnSetACLListSize = new Button();
	btnSetACLListSize.setActionCommand("button");
	btnSetACLListSize.setLabel("Set List Size...");
	btnSetACLListSize.setBounds(290,108,95,25);
	btnSetACLListSize.setBackground(new Color(12632256));
	borderPanelACL.add(btnSetACLListSize);
	chkEnableACL = new Checkbox("Allow only authorized stations");
	chkEnableACL.setBounds(185,143,205,25);
	borderPanelACL.add(chkEnableACL);
	label19 = new Label("Maximum Concurrent Users:",Label.RIGHT);
	label19.setBounds(88,227,175,25);
	panelAccess.add(label19);
	editMaxUsers = new TextField();
	editMaxUsers.setBounds(268,227,54,25);
	panelAccess.add(editMaxUsers);
	panelAdapter = new Panel();
	panelAdapter.setLayout(null);
	panelAdapter.setVisible(false);
	panelAdapter.setBounds(12,33,446,326);
	ConfigSheet.add(panelAdapter);
	lblCardInserted = new Label("Card Inserted");
	lblCardInserted.setBounds(138,12,85,20);
	panelAdapter.add(lblCardInserted);
	lblInterfaceOK = new Label("InterfaceStatus");
	lblInterfaceOK.setBounds(138,32,85,20);
	panelAdapter.add(lblInterfaceOK);
	lblVelrotraMode = new Label("Velrotra Mode");
	lblVelrotraMode.setBounds(138,52,85,20);
	panelAdapter.add(lblVelrotraMode);
	lblManCo = new Label("ManCo");
	lblManCo.setBounds(138,72,200,20);
	panelAdapter.add(lblManCo);
	lblProdName = new Label("ProdName");
	lblProdName.setBounds(138,92,200,20);
	panelAdapter.add(lblProdName);
	lblProdVersion = new Label("ProdVersion");
	lblProdVersion.setBounds(138,132,200,20);
	panelAdapter.add(lblProdVersion);
	lblProdNumber = new Label("ProdNumber");
	lblProdNumber.setBounds(138,112,200,20);
	panelAdapter.add(lblProdNumber);
	lblSerialNumber = new Label("SerialNumber");
	lblSerialNumber.setBounds(138,152,200,20);
	panelAdapter.add(lblSerialNumber);
	lblManDate = new Label("ManDate");
	lblManDate.setBounds(138,172,200,20);
	panelAdapter.add(lblManDate);
	lblDestination = new Label("Destination");
	lblDestination.setBounds(138,192,200,20);
	panelAdapter.add(lblDestination);
	lblManInfo = new Label("ManInfo");
	lblManInfo.setBounds(138,212,200,20);
	panelAdapter.add(lblManInfo);
	label5 = new Label("Card Inserted:");
	label5.setBounds(18,12,115,20);
	panelAdapter.add(label5);
	label2 = new Label("Interface Status:");
	label2.setBounds(18,32,115,20);
	panelAdapter.add(label2);
	label6 = new Label("Velrotra Mode:");
	label6.setBounds(18,52,115,20);
	panelAdapter.add(label6);
	lbl10 = new Label("Manufacturer:");
	lbl10.setBounds(18,72,115,20);
	panelAdapter.add(lbl10);
	lbl11 = new Label("Product Name:");
	lbl11.setBounds(18,92,115,20);
	panelAdapter.add(lbl11);
	lbl12 = new Label("Product Number:");
	lbl12.setBounds(18,112,115,20);
	panelAdapter.add(lbl12);
	lbl13 = new Label("Firmware Version:");
	lbl13.setBounds(18,132,115,20);
	panelAdapter.add(lbl13);
	label12 = new Label("Serial Number:");
	label12.setBounds(18,152,115,20);
	panelAdapter.add(label12);
	label17 = new Label("Manufacture Date:");
	label17.setBounds(18,172,115,20);
	panelAdapter.add(label17);
	label18 = new Label("Manufacture Info:");
	label18.setBounds(18,212,115,20);
	panelAdapter.add(label18);
	label8 = new Label("Destination:");
	label8.setBounds(18,192,115,20);
	panelAdapter.add(label8);
	panelWep = new Panel();
	// Unlike the other tabs, which place their controls by absolute bounds with a null layout,
	// this panel uses BorderLayout so the WepPanel added later fills it.
	panelWep.setLayout(new BorderLayout(0,0));
	panelWep.setBounds(12,33,446,326);
	ConfigSheet.add(panelWep);
	btnOK = new Button();
	btnOK.setActionCommand("button");
	btnOK.setLabel("OK");
	btnOK.setBounds(330,380,60,25);
	btnOK.setBackground(new Color(12632256));
	add(btnOK);
	btnCancel = new Button();
	btnCancel.setActionCommand("button");
	btnCancel.setLabel("Cancel");
	btnCancel.setBounds(405,380,60,25);
	btnCancel.setBackground(new Color(12632256));
	add(btnCancel);
	setTitle("Configuration");
	// Closing the window is routed to the inherited onWindowClosing through SymWindow.
	addWindowListener(new SymWindow(this));
	//}}

	//{{REGISTER_LISTENERS
	SymAction lSymAction = new SymAction();
	btnAddUser.addActionListener(lSymAction);
	btnOK.addActionListener(lSymAction);
	btnCancel.addActionListener(lSymAction);
	btnRemoveStation.addActionListener(lSymAction);
	btnRemoveAllStations.addActionListener(lSymAction);
	btnImport.addActionListener(lSymAction);
	btnExport.addActionListener(lSymAction);
	btnSetPassword.addActionListener(lSymAction);
	btnExpert.addActionListener(lSymAction);
	btnAddRate.addActionListener(lSymAction);
	btnRemoveRate.addActionListener(lSymAction);
	listSupportedRates.addActionListener(lSymAction);
	listSelectedRates.addActionListener(lSymAction);
	btnSetACLListSize.addActionListener(lSymAction);
	btnGetACL.addActionListener(lSymAction);
	SymItem lSymItem = new SymItem();
	lstACL.addItemListener(lSymItem);
	SymComponent aSymComponent = new SymComponent(this);
	panelBasic.addComponentListener(aSymComponent);
	panelAdvanced.addComponentListener(aSymComponent);
	panelAccess.addComponentListener(aSymComponent);
	panelAdapter.addComponentListener(aSymComponent);
	listSupportedRates.addItemListener(lSymItem);
	listSelectedRates.addComponentListener(aSymComponent);
	listSelectedRates.addItemListener(lSymItem);
	ConfigSheet.addComponentListener(aSymComponent);
	//}}

	m_wepPanel = new WepPanel(m_wepConfig, 1);
	// The WEP tab is only kept when the access point has WEP parameters.
	if (m_ap.hasWepParams()) {
	    panelWep.add(m_wepPanel, BorderLayout.CENTER);
	} else {
	    ConfigSheet.remove(panelWep);
	}
	try {
	    // Selecting the Basic tab here makes it the tab shown when the dialog opens.
	    ConfigSheet.setCurrentPanelNdx(0);
	} catch (PropertyVetoException pve) {
	}

	initControls();
	// Station editing starts disabled, with only "Get List From Access Point" enabled, because the
	// list holds a placeholder until it is fetched.
	enableACLControls(false);
    }

    /**
     * The text fields shared by every access point are always validated. The FH fields get
     * validators when the PHY type is FH, and the DS channel when it is DS. With no adapter card
     * inserted, both sets are validated, matching enableControls, which leaves every PHY control
     * editable in that case. For example, a DS access point with a card inserted gets a channel
     * validator over Range(1, 14) but none for dwell time or hop sequence.
     */
    protected void createValidators() {
	createTextValidator(editName, "Name", m_ap.getSysNameRange());
	createTextValidator(editESSID, "ESSID", new Range(1, 32));
	createIpAddressValidator(editIPAddress, "IP Address");
	createSubnetMaskValidator(editSubnet, "Subnet Mask");
	createGatewayValidator(editGateway, "Gateway");

	if (m_ap.isPhyTypeFH() || (!m_ap.isAdapterCardInserted())) {
	    createNumericValidator(editDwell, "Dwell Time", m_ap.getDwellTimeRange());
	    createNumericValidator(editHopSequence, "Hop Sequence Pattern", new Range(0, 80));
	}

	if (m_ap.isPhyTypeDS() || (!m_ap.isAdapterCardInserted())) {
	    createNumericValidator(editChannel, "Channel", new Range(1, 14));
	}

	createNumericValidator(editMaxUsers, "Maximum Concurrent Users", new Range(0, 256));
    }

    protected void fillControls() {
	// Delegates filling the Advanced tab's controls to the access point through the
	// AdvancedConfigPanel accessors.
	m_ap.fillAdvancedPanel(this);
    }

    /**
     * Copies the access point's current values into the Basic, Advanced, Adapter and Access tabs,
     * each through its panel interface.
     */
    protected void toControls() {
	m_ap.toBasicPanel(this);
	m_ap.toAdvancedPanel(this);
	m_ap.toAdapterInfoPanel(this);
	m_ap.toACLPanel(this, false);
	// Placeholder until the station list has been loaded.
	lstACL.add("To get list -->");
    }

    /**
     * Enables the PHY controls by adapter state. With no card inserted, everything is editable.
     * With an FH card, the dwell and hop controls are on and the DS channel and rate lists are
     * off. With a DS card, it is the reverse. If a card is inserted but the PHY type is neither FH
     * nor DS, no control is changed.
     */
    protected void enableControls() {
	// Without an adapter card, all PHY controls stay enabled.
	if (!m_ap.isAdapterCardInserted()) {
	    enablePhyFHControls(true);
	    enablePhyDSControls(true);
	    enableRateControls(true);
	} else if (m_ap.isPhyTypeFH()) {
	    enablePhyFHControls(true);
	    enablePhyDSControls(false);
	    enableRateControls(false);
	} else if (m_ap.isPhyTypeDS()) {
	    enablePhyFHControls(false);
	    enablePhyDSControls(true);
	    enableRateControls(true);
	}
    }

    /**
     * Checks run in this order: a DS access point must have at least one entry in the Basic rates
     * list; then the WEP panel validates itself; then the inherited validators run. The first
     * failure returns false, so later checks are skipped. For example, a DS access point with an
     * empty Basic list shows the Rates message and never reaches the WEP check.
     */
    protected boolean validateControls() {
	if (m_ap.isPhyTypeDS()) {
	    int size = listSelectedRates.getItemCount();
	    if (size == 0) {
		Frame frame = (Frame) getParent();
		showModal(new MessageBox(frame, "Rates", "You must select at least one rate."));
		return false;
	    }
	}

	if (!m_wepPanel.validateControls()) {
	    return false;
	}

	return super.validateControls();
    }

    /**
     * Copies all working state into m_ap. The basic and advanced tabs are read first. The expert
     * copy is applied after the advanced tab. The ACL is read with the flag that says whether it
     * was ever fetched, and the list size goes in as edited. The password is sent only if one was
     * entered. Finally the WEP panel writes its controls into m_wepConfig, which m_ap then reads.
     */
    protected void fromControls() {
	m_ap.fromBasicPanel(this);
	m_ap.fromAdvancedPanel(this);
	m_ap.expertParamsFromAP(m_expertAP);
	m_ap.fromACLPanel(this, m_gotACL);
	m_ap.setACLTableSize(m_aclTableSize);
	if (m_password != null) {
	    m_ap.setNewPassword(m_password);
	}

	m_wepPanel.fromControls();
	m_ap.fromWepConfig(m_wepConfig);
    }

    /**
     * Returns true only after a successful upload. It returns false when nothing has changed
     * (after offering to cancel), when the user declines the warning, or when the upload fails, in
     * which case a message tells the user to press OK again or Cancel.
     */
    protected boolean okAction() {
	if (!m_ap.hasConfigurationChanged()) {
	    Frame frame = (Frame) getParent();
	    String s = "You haven't made any changes to the configuration.  Exit this dialog?";
	    if (showModal(new YesNoBox(frame, "Configuration", s))) {
		onCancel();
	    }
	    return false;
	}

	String message = "The configuration will now be sent to the access point and committed ";
	message = message + "to memory.  Then the access point will be rebooted so the changes will take ";
	message = message + "effect.  Continue?";
	Frame frame = (Frame) getParent();
	if (!showModal(new YesNoBox(frame, "Configuration", message))) {
	    return false;
	}

	// Upload the configuration, then save and reboot, then find the access point again.
	boolean result;
	frame = (Frame) getParent();
	// ACTION_SET uploads the configuration. Its result alone decides whether the commit and reboot
	// steps run.
	result = showModal(new APActionDlg(frame, m_ap, APCommCover.ACTION_SET));
	if (!result) {
	    String errMsg = "There was an error sending the configuration to the access point.";
	    errMsg += "  In the configuration dialog, press OK to try again, or Cancel to abort.";
	    frame = (Frame) getParent();
	    showModal(new MessageBox(frame, "Error", errMsg));
	    return false;
	} else {
	    // shuffleIpAddress is called once before the commit and reboot steps and once after them.
	    // The outcome of the commit and reboot dialogs does not change the return value.
	    m_ap.shuffleIpAddress();
	    frame = (Frame) getParent();
	    showModal(new APActionDlg(frame, m_ap, APCommCover.ACTION_COMMIT_TO_FLASH));
	    frame = (Frame) getParent();
	    showModal(new APActionDlg(frame, m_ap, APCommCover.ACTION_REBOOT));
	    m_ap.shuffleIpAddress();
	    return true;
	}
    }

    // **************************************** Event handlers

    class SymWindow extends java.awt.event.WindowAdapter
    {
	ConfigSheetDlg dialog;
	SymWindow(ConfigSheetDlg dialog){
	    this.dialog = dialog;
	}
	/**
	 * Reacts only when the closing window is this dialog itself.
	 */
	public void windowClosing(java.awt.event.WindowEvent event)
	{
	    Object object = event.getSource();
	    if (object == dialog) {
		dialog.onWindowClosing();
	    }
	}
    }

    class SymAction implements java.awt.event.ActionListener
    {
	/**
	 * Dispatches by comparing the event source with each control. For the two rate lists, the
	 * event is a double-click on an item.
	 */
	public void actionPerformed(java.awt.event.ActionEvent event)
	{
	    Object object = event.getSource();
	    if ( object == btnAddUser) {
		btnAddUser_Action(event);
	    } else if (object == btnOK) {
		btnOK_Action(event);
	    } else if (object == btnCancel) {
		btnCancel_Action(event);
	    } else if (object == btnRemoveStation) {
		btnRemoveStation_Action(event);
	    } else if (object == btnRemoveAllStations) {
		btnRemoveAllStations_Action(event);
	    } else if (object == btnImport) {
		btnImport_Action(event);
	    } else if (object == btnExport) {
		btnExport_Action(event);
	    } else if (object == btnSetPassword) {
		btnSetPassword_Action(event);
	    } else if (object == btnExpert) {
		btnExpert_Action(event);
	    } else if (object == btnAddRate) {
		btnAddRate_Action(event);
	    } else if (object == btnRemoveRate) {
		btnRemoveRate_Action(event);
	    } else if (object == listSupportedRates) {
		listSupportedRates_DblClicked(event);
	    } else if (object == listSelectedRates) {
		listSelectedRates_DblClicked(event);
	    } else if (object == btnSetACLListSize) {
		btnSetACLListSize_Action(event);
	    } else if (object == btnGetACL) {
		btnGetACL_Action(event);
	    }
	}
    }

    class SymItem implements java.awt.event.ItemListener
    {
	/**
	 * Any selection change in the station list or either rate list re-evaluates the buttons that
	 * depend on a selection.
	 */
	public void itemStateChanged(java.awt.event.ItemEvent event)
	{
	    Object object = event.getSource();
	    if (object == lstACL) {
		lstACL_ItemStateChanged();
	    } else if ( object == listSupportedRates ) {
		listSupportedRates_ItemStateChanged(event);
	    } else if ( object == listSelectedRates ) {
		listSelectedRates_ItemStateChanged(event);
	    }
	}
    }

    // **************************************** Misc actions

    void btnSetPassword_Action(java.awt.event.ActionEvent event) {
	// Only the range's maximum (32) is passed to the password dialog. A null result, such as a
	// cancelled dialog, keeps any password entered earlier.
	Range pwdRange = new Range(0, 32);
	String newPassword = ChangePasswordDlg.changePassword((Frame) getParent(), pwdRange.max);
	if (newPassword != null) {
	    m_password = newPassword;
	}
    }

    // **************************************** Advanced PHY tab

    protected void enablePhyFHControls(boolean enabled) {
	// Enables or disables every FH control, including the labels and the two border panels, as one
	// group.
	lblFHDwellTime.setEnabled(enabled);
	editDwell.setEnabled(enabled);
	lblFHDwellTimeUnits.setEnabled(enabled);
	lblFHDwellTimeNote.setEnabled(enabled);
	lblFHPattern.setEnabled(enabled);
	chkAutoNegotiate.setEnabled(enabled);
	editHopSequence.setEnabled(enabled);
	borderFHHopSequence.setEnabled(enabled);
	borderFHOptions.setEnabled(enabled);
    }

    protected void enablePhyDSControls(boolean enabled) {
	lblDSChannel.setEnabled(enabled);
	editChannel.setEnabled(enabled);
	borderDSOptions.setEnabled(enabled);
    }

    protected void enableBtnAddRate() {
	// The Add arrow is usable only while at least one supported rate is selected.
	boolean somethingSelected = listSupportedRates.getSelectedIndexes().length > 0;
	btnAddRate.setEnabled(somethingSelected);
    }

    protected void enableBtnRemoveRate() {
	boolean somethingSelected = listSelectedRates.getSelectedIndexes().length > 0;
	btnRemoveRate.setEnabled(somethingSelected);
    }

    /**
     * When enabling, the arrow buttons follow the current selections instead of simply being
     * turned on. When disabling, both arrows are forced off along with the lists.
     */
    protected void enableRateControls(boolean enabled) {
	if (enabled) {
	    enableBtnAddRate();
	    enableBtnRemoveRate();
	} else {
	    btnAddRate.setEnabled(false);
	    btnRemoveRate.setEnabled(false);
	}
	lblRatesAvailable.setEnabled(enabled);
	listSupportedRates.setEnabled(enabled);
	lblRatesSelected.setEnabled(enabled);
	listSelectedRates.setEnabled(enabled);
	borderRates.setEnabled(enabled);
    }

    // Moves an item from one list to another.  Finds where it belongs
    // by rate and adds it there.
    protected void moveRate(List list1, List list2, String key) {
	// AWT List.remove(String) removes the first item whose text matches key.
	list1.remove(key);
	String[] rates = list2.getItems();
	int len = rates.length;
	int i = 0;
	// Finds the first item with a higher rate than key. If none does, i ends at len and the item
	// is appended: moving "11.0" into ["1.0", "2.0"] gives ["1.0", "2.0", "11.0"].
	for (i=0 ; i<len ; i++) {
	    // The test is strictly greater, so a rate equal to one already present goes after it.
	    // Moving "5.5" into ["1.0", "2.0", "11.0"] stops at i=2 and gives ["1.0", "2.0", "5.5",
	    // "11.0"]. Text that is not a number makes Float.valueOf throw.
	    if (Float.valueOf(rates[i]).floatValue() > Float.valueOf(key).floatValue()) {
		break;
	    }
	}

	list2.add(key, i);
    }

    protected void moveSelectedRates(List list1, List list2) {
	// The selected items are captured before any move, so removing entries from list1 during the
	// loop does not change what gets moved.
	String[] items = list1.getSelectedItems();
	int len = items.length;
	if (len == 0) {
	    return;
	}

	for (int i=0 ; i<len ; i++) {
	    moveRate(list1, list2, items[i]);
	}
    }

    /**
     * Moved items leave the supported list along with their selection, so the Add arrow is
     * re-evaluated afterwards.
     */
    void btnAddRate_Action(java.awt.event.ActionEvent event) {
	moveSelectedRates(listSupportedRates, listSelectedRates);
	enableBtnAddRate();
    }

    void btnRemoveRate_Action(java.awt.event.ActionEvent event) {
	moveSelectedRates(listSelectedRates, listSupportedRates);
	enableBtnRemoveRate();
    }

    /**
     * For a List action event, the action command is the text of the double-clicked item, and that
     * item is moved.
     */
    void listSupportedRates_DblClicked(java.awt.event.ActionEvent event) {
	moveRate(listSupportedRates, listSelectedRates, event.getActionCommand());
	enableBtnAddRate();
    }

    void listSelectedRates_DblClicked(java.awt.event.ActionEvent event) {
	moveRate(listSelectedRates, listSupportedRates, event.getActionCommand());
	enableBtnRemoveRate();
    }

    void listSupportedRates_ItemStateChanged(java.awt.event.ItemEvent event) {
	enableBtnAddRate();
    }

    void listSelectedRates_ItemStateChanged(java.awt.event.ItemEvent event) {
	enableBtnRemoveRate();
    }

    /**
     * The expert dialog opens only after confirmation. It edits m_expertAP, which reaches m_ap
     * only in fromControls.
     */
    void btnExpert_Action(java.awt.event.ActionEvent event) {
	if (APUtil.confirmExpertParamEdit((Frame) getParent())) {
	    showModal(new ExpertConfigDlg((Frame) getParent(), m_expertAP, m_ap.hasNewExpertParams()));
	}
    }

    // **************************************** Access Control tab

    protected void enableACLControls(boolean enabled) {
	// The Get button is the inverse of the rest: once editing is enabled, the list cannot be
	// fetched again.
	btnGetACL.setEnabled(!enabled);
	lstACL.setEnabled(enabled);
	btnAddUser.setEnabled(enabled);
	btnRemoveAllStations.setEnabled(enabled);
	btnImport.setEnabled(enabled);
	btnExport.setEnabled(enabled);
	btnSetACLListSize.setEnabled(enabled);

	// Enabling re-derives Add, Remove and Remove All from the list's state, overriding the plain
	// setEnabled calls above. Disabling forces all three off.
	if (enabled) {
	    enableBtnAddUser();
	    enableBtnRemoveStation();
	    enableBtnRemoveAllStations();
	} else {
	    btnAddUser.setEnabled(false);
	    btnRemoveStation.setEnabled(false);
	    btnRemoveAllStations.setEnabled(false);
	}
    }

    protected void enableBtnAddUser() {
	int numStations = lstACL.getItemCount();
	// Add stays enabled while the list is below the table size. For example, with a size of 16 and
	// 16 stations listed, it is disabled.
	btnAddUser.setEnabled(numStations < m_aclTableSize);
    }

    protected void enableBtnRemoveStation() {
	boolean somethingSelected = lstACL.getSelectedIndexes().length > 0;
	btnRemoveStation.setEnabled(somethingSelected);
    }

    protected void enableBtnRemoveAllStations() {
	btnRemoveAllStations.setEnabled(lstACL.getItemCount() > 0);
    }

    /**
     * Rewrites the border caption with the current count, for example "Authorized Stations (3 in
     * list)".
     */
    protected void showACLSize() {
	int items = lstACL.getItemCount();
	String msg = "Authorized Stations (" + Integer.toString(items) + " in list)";
	try {
	    borderPanelACL.setLabel(msg);
	} catch(PropertyVetoException pve) {}
    }

    /**
     * If the fetch dialog reports failure, the list and placeholder stay untouched. On success,
     * the placeholder is cleared before the access point's list is copied in, and editing is
     * enabled.
     */
    void btnGetACL_Action(java.awt.event.ActionEvent event) {
	if (!showModal(new APActionDlg((Frame) getParent(), m_ap, APCommCover.ACTION_GET_ACL)))
	    return;
	m_gotACL = true;
	lstACL.removeAll();
	m_ap.aclToListbox(lstACL);
	enableACLControls(true);
	showACLSize();
    }

    void btnSetACLListSize_Action(java.awt.event.ActionEvent event) {
	// The new size is asked for within Range(16, 1000), with the current station count passed as
	// minUsage and the current size as the starting value.
	Range r = new Range (16, 1000);
	int minUsage = lstACL.getItemCount();
	IntParam tmpNum = new IntParam("intParam");
	if (showModal(new NumberDlg((Frame) getParent(), "Set List Size", r, m_aclTableSize, minUsage, tmpNum))) {
	    // Only Add depends on the size, but all three station buttons are refreshed together.
	    m_aclTableSize = tmpNum.toInt();
	    enableAfterAclChange();
	}
    }

    void btnAddUser_Action(java.awt.event.ActionEvent event) {
	// The addresses already listed are passed to MacAddressDlg as prohibited, and the dialog fills
	// addr only when it returns true.
	MacAddressList prohibited = new MacAddressList();
	prohibited.fromListbox(lstACL);
	MacAddress addr = new MacAddress();

	Frame frame = getFrame();
	boolean result = showModal(new MacAddressDlg(frame, addr, prohibited));
	if (!result) {
	    return;
	}

	lstACL.addItem(addr.toString());
	enableAfterAclChange();
	showACLSize();
    }

    void btnRemoveStation_Action(ActionEvent event) {
	// Remove is enabled only while a station is selected. The index goes to ListUtil.smartRemove.
	int ndx = lstACL.getSelectedIndex();
	ListUtil.smartRemove(lstACL, ndx);
	enableAfterAclChange();
	showACLSize();
    }

    void btnRemoveAllStations_Action(ActionEvent event) {
	String msg = "Are you sure you want to remove all the stations from the list?";
	// Clearing the list asks for confirmation first. Declining leaves the list unchanged.
	if (!showModal(new YesNoBox((Frame) getParent(), "Remove All", msg))) {
	    return;
	}
	lstACL.removeAll();
	enableAfterAclChange();
	showACLSize();
    }

    void btnImport_Action(java.awt.event.ActionEvent event) {
	// The current table size is passed to the import so it knows the list's capacity.
	APUtil.importACL((Frame) getParent(), lstACL, m_aclTableSize);
	enableAfterAclChange();
	showACLSize();
    }

    void btnExport_Action(java.awt.event.ActionEvent event) {
	FileUtil.FileResult result;
	result = FileUtil.getSaveFileName((Frame) getParent(), "Export");
	if (result == null) {
	    return;
	}

	// The station list is written to a text file through a MacAddressTableParam sized to the
	// current table size. The path is formed by joining the chosen directory and file name.
	TableParam tmp = new MacAddressTableParam("aclToFile", m_aclTableSize);
	tmp.fromListbox(lstACL);
	tmp.toTextFile(result.getDirectory() + result.getFileName());
    }

    public void enableAfterAclChange() {
	enableBtnAddUser();
	enableBtnRemoveStation();
	enableBtnRemoveAllStations();
    }

    void lstACL_ItemStateChanged() {
	enableAfterAclChange();
    }

    void btnLoadConfig_Action(java.awt.event.ActionEvent event) {
	// Loads a configuration file into m_ap. Cancelling the file dialog returns null, and the
	// method then does nothing.
	FileUtil.FileResult result = FileUtil.getOpenFileName((Frame) getParent(), "Load Configuration", null);
	if (result == null) {
	    return;
	}
	m_ap.fromDatFile(result.getFileName());
    }

    void btnSaveConfig_Action(java.awt.event.ActionEvent event) {
	// Saves m_ap to the chosen file. As with loading, a null result from the dialog ends the
	// method.
	FileUtil.FileResult result = FileUtil.getSaveFileName((Frame) getParent(), "Save Configuration");
	if (result == null) {
	    return;
	}
	m_ap.toDatFile(result.getFileName());
    }

    /**
     * OK and Cancel go through the inherited onOK and onCancel.
     */
    void btnOK_Action(java.awt.event.ActionEvent event) {onOK();}

    void btnCancel_Action(java.awt.event.ActionEvent event) {onCancel();}

    // *** m_adjustedBasic ***

    // When each panel is first displayed, adjust its controls once.

    void panelBasic_ComponentShown(ComponentEvent aComponentEvent) {
	// Adjusts the tab's controls only the first time it is shown. Later shows find the flag
	// already set.
	if (!m_adjustedBasic) {
	    adjustContainer(panelBasic);
	}
	m_adjustedBasic = true;
    }

    // *** m_adjustedAdvanced ***

    void panelAdvanced_ComponentShown(ComponentEvent aComponentEvent) {
	if (!m_adjustedAdvanced) {
	    adjustContainer(panelAdvanced);
	}
	m_adjustedAdvanced = true;
    }

    // *** m_adjustedAccess ***

    void panelAccess_ComponentShown(ComponentEvent aComponentEvent) {
	if (!m_adjustedAccess) {
	    adjustContainer(panelAccess);
	}
	m_adjustedAccess = true;
    }

    // *** m_adjustedAdapter ***

    void panelAdapter_ComponentShown(ComponentEvent aComponentEvent) {
	if (!m_adjustedAdapter) {
	    adjustContainer(panelAdapter);
	}
	m_adjustedAdapter = true;
    }

    class SymComponent extends java.awt.event.ComponentAdapter {
	private ConfigSheetDlg dialog;

	SymComponent(ConfigSheetDlg dialog) {
	    super();
	    this.dialog = dialog;
	}

	/**
	 * Handles show events for the four panels that have adjust flags. Events from any other source
	 * registered with this listener match no branch.
	 */
	public void componentShown(java.awt.event.ComponentEvent event) {
	    Object object = event.getSource();

	    if (object == dialog.panelBasic) {
		dialog.panelBasic_ComponentShown(event);
	    } else if (object == dialog.panelAdvanced) {
		dialog.panelAdvanced_ComponentShown(event);
	    } else if (object == dialog.panelAccess) {
		dialog.panelAccess_ComponentShown(event);
	    } else if (object == dialog.panelAdapter) {
		dialog.panelAdapter_ComponentShown(event);
	    }
	}
    } // class SymComponent

    /**
     * This static method creates a new instance of ConfigSheetDlg
     */
    public static boolean doModal(Frame parent, AccessPoint ap) {
	// Builds the dialog for the given access point and returns the result reported by showModal.
	return showModal(new ConfigSheetDlg(parent, ap));
    }

}
