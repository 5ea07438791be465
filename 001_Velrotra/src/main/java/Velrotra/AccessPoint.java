/*
 * Models one access point as an array of DeviceParam objects indexed by the ID_ constants. The
 * constructor creates them, numbers them and sets their ranges, then builds a lookup and three
 * ParamGroups over fixed id lists. Reads and writes go through get and set, which open a Device
 * lazily and report failures through commError; snmpLogout, reboot and statsFromDevice close it
 * again. singularParamsFromDevice keeps a second AccessPoint as a snapshot, so that toDevice and
 * hasConfigurationChanged work only on edited config params. Panels, data files and the BOOTP
 * files copy values in and out without device I/O.
 */
package Velrotra;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.List;
import java.util.Date;

/**
 * An access point: its identity and discovery state, its parameters (all DeviceParams, numbered
 * once in setParamOIDs) and the device operations of APCommCover's actions. The SNMP work is done
 * by a Device opened on the first device call and closed by snmpLogout (or reboot).
 */
public class AccessPoint
{
	// Parameter ids. 0..25 are the ids the multi-AP wizard and the BOOTP request dialog use.
	private static final int ID_MAC = 0;
	private static final int ID_NAME = 1;
	private static final int ID_PASSWORD = 2;
	private static final int ID_ESSID = 3;
	private static final int ID_IP = 4;
	private static final int ID_SUBNET = 5;
	private static final int ID_GATEWAY = 6;
	private static final int ID_TELNET = 7;
	private static final int ID_AUTO_HOP = 8;
	private static final int ID_HOP_PATTERN = 9;
	private static final int ID_CHANNEL = 10;
	private static final int ID_DWELL = 11;
	private static final int ID_SUPPORTED_RATES = 12;
	private static final int ID_SELECTED_RATES = 13;
	private static final int ID_TRANSLATION = 14;
	private static final int ID_RTS = 15;
	private static final int ID_FRAG = 16;
	private static final int ID_BEACON = 17;
	private static final int ID_DTIM = 18;
	private static final int ID_ETHERNET = 19;
	private static final int ID_ACL = 20;
	private static final int ID_ACL_ENABLE = 21;
	private static final int ID_ACL_SIZE = 22;
	private static final int ID_MAX_USERS = 23;
	/**
	 * createParams puts no param at 24 or 25, so m_p holds null there; groupIds expands these two
	 * ids into member lists, and every loop over m_p skips nulls for this reason.
	 */
	private static final int ID_FAILOVER = 24; // group: link detect, infra ping, ping target
	private static final int ID_WEP = 25; // group: WEP enables, active key, keys
	/**
	 * Ids from 26 up only index m_p and the id tables in this class.
	 */
	private static final int ID_FW_VERSION = 26;
	private static final int ID_MIB_VERSION = 27;
	private static final int ID_WIRELESS_MAC = 28;
	private static final int ID_PHY_TYPE = 29;
	private static final int ID_REG_DOMAIN = 30;
	private static final int ID_NEW_PASSWORD = 31;
	private static final int ID_LOGOUT = 32;
	private static final int ID_CARD_INSERTED = 33;
	private static final int ID_INTERFACE_OK = 34;
	private static final int ID_MODE = 35;
	private static final int ID_CIS = 36;
	private static final int ID_ADAPTER_POWER = 37;
	private static final int ID_LINK_DETECT = 38;
	private static final int ID_INFRA_PING = 39;
	private static final int ID_PING_TARGET = 40;
	private static final int ID_WEP_ENCRYPTION = 41;
	private static final int ID_WEP_AUTH = 42;
	private static final int ID_WEP_ACTIVE_KEY = 43;
	/**
	 * createParams fills ID_WEP_KEY + i for each of WepConfig.getNumKeys() keys, and setParamOIDs
	 * numbers four, so the shown code needs that count to be 4 for slots 44 to 47 to line up.
	 */
	private static final int ID_WEP_KEY = 44; // 44..47
	private static final int ID_WEP_STATUS = 48;
	private static final int ID_COMMIT = 49;
	private static final int ID_REBOOT = 50;
	private static final int ID_FACTORY = 51;
	private static final int ID_CLEAR_LOG = 52;
	private static final int ID_TFTP_SERVER = 53;
	private static final int ID_FW_FILE = 54;
	private static final int ID_ADAPTER_FW_FILE = 55;
	private static final int ID_START_UPGRADE = 56;
	private static final int ID_SERIAL = 57;
	private static final int ID_MEM_ADDR = 58;
	private static final int ID_MEM_LEN = 59;
	private static final int ID_MEM_DATA = 60;
	private static final int ID_CLEAR_ACL = 61;
	private static final int ID_AUL = 62;
	private static final int ID_IN_OCTETS = 63;
	private static final int ID_OUT_OCTETS = 64;
	/**
	 * The size of m_p, so it must stay one above the largest id.
	 */
	private static final int NUM_IDS = 65;

	// MIB versions from which the newer objects exist
	private static final int VER_EXPERT = 2;
	/**
	 * Compared with the mibVersion read from the device: setParamDetails gives the newer params a
	 * version range that starts here, and isInVer filters by it.
	 */
	private static final int VER_WEP = 3;

	// Singular params read by action 2
	private static final int[] READ_IDS = { ID_MAC, ID_NAME, ID_ESSID, ID_IP, ID_SUBNET, ID_GATEWAY,
		ID_TELNET, ID_AUTO_HOP, ID_HOP_PATTERN, ID_CHANNEL, ID_DWELL, ID_SUPPORTED_RATES,
		ID_SELECTED_RATES, ID_TRANSLATION, ID_RTS, ID_FRAG, ID_BEACON, ID_DTIM, ID_ETHERNET,
		ID_ACL_ENABLE, ID_ACL_SIZE, ID_MAX_USERS, ID_FW_VERSION, ID_MIB_VERSION, ID_WIRELESS_MAC,
		ID_PHY_TYPE, ID_REG_DOMAIN, ID_CARD_INSERTED, ID_INTERFACE_OK, ID_MODE, ID_CIS,
		ID_ADAPTER_POWER, ID_LINK_DETECT, ID_INFRA_PING, ID_PING_TARGET, ID_WEP_ENCRYPTION,
		ID_WEP_AUTH, ID_WEP_ACTIVE_KEY, ID_WEP_STATUS };
	// Writable configuration: compared with the snapshot of the last read, saved to config files
	private static final int[] CONFIG_IDS = { ID_NAME, ID_ESSID, ID_IP, ID_SUBNET, ID_GATEWAY,
		ID_TELNET, ID_AUTO_HOP, ID_HOP_PATTERN, ID_CHANNEL, ID_DWELL, ID_SELECTED_RATES,
		ID_TRANSLATION, ID_RTS, ID_FRAG, ID_BEACON, ID_DTIM, ID_ETHERNET, ID_ACL_ENABLE,
		ID_ACL_SIZE, ID_MAX_USERS, ID_LINK_DETECT, ID_INFRA_PING, ID_PING_TARGET,
		ID_WEP_ENCRYPTION, ID_WEP_AUTH, ID_WEP_ACTIVE_KEY };
	/**
	 * Copied from one AP to another as a group by expertParamsFromAP.
	 */
	private static final int[] EXPERT_IDS = { ID_RTS, ID_FRAG, ID_BEACON, ID_DTIM, ID_ETHERNET,
		ID_LINK_DETECT, ID_INFRA_PING, ID_PING_TARGET };
	/**
	 * These are what groupIds expands ID_FAILOVER and ID_WEP into; the WEP keys are handled apart,
	 * through m_sendKey.
	 */
	private static final int[] FAILOVER_IDS = { ID_LINK_DETECT, ID_INFRA_PING, ID_PING_TARGET };
	private static final int[] WEP_IDS = { ID_WEP_ENCRYPTION, ID_WEP_AUTH, ID_WEP_ACTIVE_KEY };

	// Discovery states and their 3-character row prefixes
	private static final int STATE_UNKNOWN = 0;
	private static final int STATE_VERIFIED = 1;
	private static final int STATE_UNRESPONSIVE = 2;
	/**
	 * Indexed by m_state, so the state values must stay 0, 1 and 2 in this order; every prefix is
	 * three characters so that rows line up and fromStateString can match them with startsWith.
	 */
	private static final String[] STATE_STRINGS = { "?  ", "OK ", "!  " };
	/**
	 * The number of spaces between columns of a short string; the parsers below subtract it when
	 * they locate each column from the right end.
	 */
	private static final int BETWEEN = 2;

	// Files beside the option file (see dataFileName)
	private static final String DISCOVER_FILE_NAME = "Discover.dat";
	/**
	 * Unlike DISCOVER_FILE_NAME, which is opened as given, these two are placed by dataFileName.
	 */
	private static final String BOOTP_FILE_NAME = "Bootp.dat";
	private static final String BOOTP_RESTRICT_FILE_NAME = "BootpRestrict.dat";

	/**
	 * Indexed by the ID_ constants; null at the ids that have no param.
	 */
	private DeviceParam[] m_p;
	/**
	 * Maps wizard ids to params for the param... methods; it holds every non-null entry of m_p.
	 */
	private DeviceParamLookup m_lookup;
	/**
	 * Group.fillParamList reads this field itself, not a copy, so each group's list must be filled
	 * while its constructor runs; after the constructor of AccessPoint it holds EXPERT_IDS.
	 */
	private int[] m_groupIds; // read by Group.fillParamList while a group is built
	/**
	 * Lists from these groups are always requested with the current MIB version.
	 */
	private ParamGroup m_read;
	private ParamGroup m_config;
	private ParamGroup m_expert;
	/**
	 * A whole AccessPoint is built only to hold a second copy of m_config. It stays null until the
	 * first successful singularParamsFromDevice, and until then toDevice sends every config param.
	 */
	private AccessPoint m_snapshot; // values of the last read, for change detection

	/**
	 * The params that selectedParamsToDevice sends; addToSelectedParams and
	 * addPasswordToSelectedParams fill it and trimSelectedParamsToVer prunes it.
	 */
	private DeviceParamList m_selected;
	/**
	 * One flag per WEP key, true when that key must be written; fromWepConfig and paramFrom set it
	 * and singularParamsFromDevice clears it.
	 */
	private boolean[] m_sendKey;
	/**
	 * Set when fromACLPanel took the station list; toDevice then rewrites the whole table.
	 */
	private boolean m_aclChanged;
	/**
	 * Set by setNewPassword; toDevice adds the new password and clears this after a successful
	 * send.
	 */
	private boolean m_newPasswordSet;
	/**
	 * Set by updatePasswordStatus and cleared by a successful tryPassword.
	 */
	private boolean m_passwordRequired;
	private String m_tryPassword;
	/**
	 * The AP's address from before fromBasicPanel changed it, or null when it did not change;
	 * shuffleIpAddress swaps with it.
	 */
	private IpAddress m_prevIpAddr;
	private String m_upgradeDir;

	/**
	 * One of the STATE_ values, and also the index into STATE_STRINGS.
	 */
	private int m_state;
	/**
	 * Wall-clock milliseconds of the last setStateVerified, 0 if there was none; verifiedSince
	 * compares against it.
	 */
	private long m_lastVerified;

	/**
	 * The open session or null; openDevice creates it when first needed and closeDevice drops it.
	 */
	private Device m_device;
	/**
	 * When false, commError only prints and shows no message box.
	 */
	private boolean m_showCommErrorMsg;

	/**
	 * A list of some of this AP's params, built by ParamGroup from m_groupIds.
	 */
	private class Group extends ParamGroup
	{
		/**
		 * Adds the params in the order of m_groupIds, whatever ids that field holds at the moment
		 * of the call.
		 */
		protected void fillParamList(DeviceParamList list)
		{
			for (int i = 0; i < m_groupIds.length; i++)
				list.add(m_p[m_groupIds[i]]);
		}
	}

	/**
	 * A blank access point: every param with its name, OID, range and choices; no I/O.
	 */
	public AccessPoint()
	{
		// The order matters: OIDs and details need the params created, and the lookup and the
		// groups need the whole m_p.
		createParams();
		setParamOIDs();
		setParamDetails();
		m_lookup = new DeviceParamLookup();
		// Skips the null slots, so the lookup never finds a param for ID_FAILOVER or ID_WEP.
		for (int i = 0; i < NUM_IDS; i++)
			if (m_p[i] != null)
				m_lookup.add(m_p[i], i);
		m_read = createGroup(READ_IDS);
		m_config = createGroup(CONFIG_IDS);
		m_expert = createGroup(EXPERT_IDS);
		m_selected = new DeviceParamList();
		// One send flag per key; the WEP loops below use this length to walk the key ids.
		m_sendKey = new boolean[WepConfig.getNumKeys()];
		m_tryPassword = "";
		m_upgradeDir = "";
		m_state = STATE_UNKNOWN;
		m_showCommErrorMsg = true;
	}

	public AccessPoint(MacAddress macAddr)
	{
		this();
		// Only the MAC is set; every other param keeps the start values from setParamDetails.
		m_p[ID_MAC].from(macAddr);
	}

	public AccessPoint(APIdentity id)
	{
		this();
		fromAPIdentity(id);
	}

	private ParamGroup createGroup(int[] ids)
	{
		// The ids reach Group through m_groupIds, so a group is tied to the ids in place while its
		// constructor runs.
		m_groupIds = ids;
		return new Group();
	}

	private void createParams()
	{
		m_p = new DeviceParam[NUM_IDS];
		m_p[ID_MAC] = new MacAddress("macAddr");
		m_p[ID_NAME] = new StringParam("sysName");
		m_p[ID_PASSWORD] = new StringParam("Password");
		m_p[ID_ESSID] = new StringParam("essid");
		m_p[ID_IP] = new IpAddress("ipAddr");
		m_p[ID_SUBNET] = new SubnetMask();
		m_p[ID_GATEWAY] = new Gateway();
		m_p[ID_TELNET] = new BoolParam("enableTelnet");
		m_p[ID_AUTO_HOP] = new BoolParam("autoNegotiateHop");
		m_p[ID_HOP_PATTERN] = new IntParam("hopPattern");
		m_p[ID_CHANNEL] = new IntParam("channel");
		m_p[ID_DWELL] = new IntParam("dwellTime");
		m_p[ID_SUPPORTED_RATES] = new RateSetParam("supportedRates");
		m_p[ID_SELECTED_RATES] = new RateSetParam("selectedRates");
		m_p[ID_TRANSLATION] = new ChoiceParam("translationMode");
		m_p[ID_RTS] = new IntParam("rtsThreshold");
		m_p[ID_FRAG] = new IntParam("fragThreshold");
		m_p[ID_BEACON] = new IntParam("beaconInterval");
		m_p[ID_DTIM] = new IntParam("dtimPeriod");
		m_p[ID_ETHERNET] = new ChoiceParam("ethernetConfig");
		m_p[ID_ACL] = new MacAddressTableParam("acl", 1000);
		m_p[ID_ACL_ENABLE] = new BoolParam("aclEnable");
		m_p[ID_ACL_SIZE] = new IntParam("aclTableSize");
		m_p[ID_MAX_USERS] = new IntParam("maxUsers");
		m_p[ID_FW_VERSION] = new StringParam("firmwareVersion");
		m_p[ID_MIB_VERSION] = new IntParam("mibVersion");
		m_p[ID_WIRELESS_MAC] = new MacAddress("wirelessMacAddr");
		m_p[ID_PHY_TYPE] = new ChoiceParam("phyType");
		m_p[ID_REG_DOMAIN] = new ChoiceParam("regDomain");
		m_p[ID_NEW_PASSWORD] = new StringParam("newPassword");
		m_p[ID_LOGOUT] = new IntParam("logout");
		m_p[ID_CARD_INSERTED] = new BoolParam("cardInserted");
		m_p[ID_INTERFACE_OK] = new BoolParam("interfaceOK");
		m_p[ID_MODE] = new BoolParam("velrotraMode");
		m_p[ID_CIS] = new CISParam("adapterCIS");
		m_p[ID_ADAPTER_POWER] = new BoolParam("adapterPower");
		m_p[ID_LINK_DETECT] = new BoolParam("linkDetect");
		m_p[ID_INFRA_PING] = new BoolParam("infraPingEnable");
		m_p[ID_PING_TARGET] = new IpAddress("infraPingTarget");
		m_p[ID_WEP_ENCRYPTION] = new TruthValueParam("wepEncryption");
		m_p[ID_WEP_AUTH] = new TruthValueParam("wepAuthentication");
		m_p[ID_WEP_ACTIVE_KEY] = new IntParam("wepActiveKey");
		for (int i = 0; i < WepConfig.getNumKeys(); i++)
			m_p[ID_WEP_KEY + i] = new OctetParam("wepKey" + (i + 1));
		m_p[ID_WEP_STATUS] = new OctetParam("wepKeysStatus");
		m_p[ID_COMMIT] = new IntParam("commit");
		m_p[ID_REBOOT] = new IntParam("reboot");
		m_p[ID_FACTORY] = new IntParam("factoryDefaults");
		m_p[ID_CLEAR_LOG] = new IntParam("clearErrorLog");
		m_p[ID_TFTP_SERVER] = new IpAddress("tftpServer");
		m_p[ID_FW_FILE] = new StringParam("firmwareFile");
		m_p[ID_ADAPTER_FW_FILE] = new StringParam("adapterFirmwareFile");
		m_p[ID_START_UPGRADE] = new IntParam("startUpgrade");
		m_p[ID_SERIAL] = new StringParam("serialNumber");
		m_p[ID_MEM_ADDR] = new IntParam("memAddress");
		m_p[ID_MEM_LEN] = new IntParam("memLength");
		m_p[ID_MEM_DATA] = new OctetParam("memData");
		m_p[ID_CLEAR_ACL] = new IntParam("clearAcl");
		m_p[ID_AUL] = new MacAddressTableParam("aul", 256);
		m_p[ID_IN_OCTETS] = new CounterParam("ifInOctets");
		m_p[ID_OUT_OCTETS] = new CounterParam("ifOutOctets");
		// SubnetMask and Gateway are built without a name argument; these calls give them the
		// names that findParamByName and the error messages use.
		m_p[ID_SUBNET].setParamName("subnetMask");
		m_p[ID_GATEWAY].setParamName("gateway");
	}

	/**
	 * The one place where the device's objects are numbered.
	 * sysName and the interface objects are MIB-II; the rest is in the NTI enterprise branch.
	 */
	private void setParamOIDs()
	{
		m_p[ID_NAME].setOIDFromMIB2("1.5");
		// Suffix 1 selects the first interface's row for the MAC and the two octet counters, the
		// "first interface" that statsFromDevice reads.
		m_p[ID_MAC].setOIDSuffix(1);
		m_p[ID_MAC].setOIDFromMIB2("2.2.1.6");
		m_p[ID_IN_OCTETS].setOIDSuffix(1);
		m_p[ID_IN_OCTETS].setOIDFromMIB2("2.2.1.10");
		m_p[ID_OUT_OCTETS].setOIDSuffix(1);
		m_p[ID_OUT_OCTETS].setOIDFromMIB2("2.2.1.16");
		// Pairs of param id and arc under the enterprise branch; the loop below reads them two at
		// a time, so the array length must stay even and every id listed must have a param.
		int[] nti = { ID_FW_VERSION, 1, ID_MIB_VERSION, 2, ID_IP, 3, ID_SUBNET, 4, ID_GATEWAY, 5,
			ID_TELNET, 6, ID_ESSID, 7, ID_WIRELESS_MAC, 8, ID_PHY_TYPE, 9, ID_REG_DOMAIN, 10,
			ID_AUTO_HOP, 11, ID_HOP_PATTERN, 12, ID_DWELL, 13, ID_CHANNEL, 14,
			ID_SUPPORTED_RATES, 15, ID_SELECTED_RATES, 16, ID_TRANSLATION, 17, ID_ACL_ENABLE, 18,
			ID_MAX_USERS, 19, ID_ACL_SIZE, 20, ID_ACL, 21, ID_CLEAR_ACL, 22, ID_AUL, 23,
			ID_NEW_PASSWORD, 24, ID_PASSWORD, 25, ID_LOGOUT, 26, ID_CARD_INSERTED, 27,
			ID_INTERFACE_OK, 28, ID_MODE, 29, ID_CIS, 30, ID_ADAPTER_POWER, 31, ID_RTS, 32,
			ID_FRAG, 33, ID_BEACON, 34, ID_DTIM, 35, ID_ETHERNET, 36, ID_LINK_DETECT, 37,
			ID_INFRA_PING, 38, ID_PING_TARGET, 39, ID_WEP_ENCRYPTION, 40, ID_WEP_AUTH, 41,
			ID_WEP_ACTIVE_KEY, 42, ID_WEP_KEY, 43, ID_WEP_KEY + 1, 44, ID_WEP_KEY + 2, 45,
			ID_WEP_KEY + 3, 46, ID_WEP_STATUS, 47, ID_COMMIT, 48, ID_REBOOT, 49, ID_FACTORY, 50,
			ID_CLEAR_LOG, 51, ID_TFTP_SERVER, 52, ID_FW_FILE, 53, ID_ADAPTER_FW_FILE, 54,
			ID_START_UPGRADE, 55, ID_SERIAL, 56, ID_MEM_ADDR, 57, ID_MEM_LEN, 58, ID_MEM_DATA, 59 };
		for (int i = 0; i < nti.length; i += 2)
			m_p[nti[i]].setOIDFromNTI(Integer.toString(nti[i + 1]));
		((TableParam)m_p[ID_ACL]).setItemOIDSuffix("1");
		((TableParam)m_p[ID_AUL]).setItemOIDSuffix("1");
	}

	/**
	 * Sets lengths, ranges, start values, choice labels and the lowest MIB version of the newer
	 * params; it runs once, from the constructor.
	 */
	private void setParamDetails()
	{
		((StringParam)m_p[ID_NAME]).setShortLen(10);
		((StringParam)m_p[ID_ESSID]).setMinLen(1);
		((StringParam)m_p[ID_FW_FILE]).setMaxLen(64);
		((StringParam)m_p[ID_ADAPTER_FW_FILE]).setMaxLen(64);
		intParam(ID_HOP_PATTERN).setRange(0, 80);
		intParam(ID_CHANNEL).setRange(1, 14);
		intParam(ID_DWELL).setRange(1, 390);
		intParam(ID_RTS).setRange(0, 4095);
		intParam(ID_FRAG).setRange(256, 2346);
		intParam(ID_BEACON).setRange(8, 32767);
		intParam(ID_DTIM).setRange(1, 255);
		intParam(ID_ACL_SIZE).setRange(16, 1000);
		intParam(ID_MAX_USERS).setRange(0, 256);
		intParam(ID_WEP_ACTIVE_KEY).setRange(0, 3);
		// These start values are what a blank AP shows until a read replaces them.
		intParam(ID_CHANNEL).fromInt(1);
		intParam(ID_DWELL).fromInt(100);
		intParam(ID_RTS).fromInt(2347);
		intParam(ID_FRAG).fromInt(2346);
		intParam(ID_BEACON).fromInt(100);
		intParam(ID_DTIM).fromInt(1);
		// Goes through setACLTableSize so that the ACL table's working maximum follows the size.
		setACLTableSize(50);
		intParam(ID_MAX_USERS).fromInt(256);
		choiceParam(ID_TRANSLATION).addChoice(1, "802.1H");
		choiceParam(ID_TRANSLATION).addChoice(2, "RFC 1042");
		choiceParam(ID_ETHERNET).addChoice(1, "Auto 10Base-2/10Base-T");
		choiceParam(ID_ETHERNET).addChoice(2, "10Base-T");
		choiceParam(ID_ETHERNET).addChoice(3, "10Base-2");
		choiceParam(ID_PHY_TYPE).addChoice(1, "FH");
		choiceParam(ID_PHY_TYPE).addChoice(2, "DS");
		// The region codes as the device reports them; ChoiceParam pairs each with its label.
		choiceParam(ID_REG_DOMAIN).addChoice(0x10, "FCC");
		choiceParam(ID_REG_DOMAIN).addChoice(0x20, "DOC");
		choiceParam(ID_REG_DOMAIN).addChoice(0x30, "ETSI");
		choiceParam(ID_REG_DOMAIN).addChoice(0x31, "Spain");
		choiceParam(ID_REG_DOMAIN).addChoice(0x32, "France");
		choiceParam(ID_REG_DOMAIN).addChoice(0x40, "MKK");
		((MacAddressTableParam)m_p[ID_AUL]).setWorkingMax(256);
		// Only ethernetConfig and the three failover params, the expert ids from ID_ETHERNET on,
		// get VER_EXPERT as their lowest version; RTS, fragmentation, beacon and DTIM stay
		// available on every version.
		for (int i = 0; i < EXPERT_IDS.length; i++)
			if (EXPERT_IDS[i] >= ID_ETHERNET)
				m_p[EXPERT_IDS[i]].setVerRange(VER_EXPERT, Integer.MAX_VALUE);
		// Covers ids 41 to 48: the three WEP settings, the four keys and the key status, all
		// starting at VER_WEP.
		for (int i = ID_WEP_ENCRYPTION; i <= ID_WEP_STATUS; i++)
			m_p[i].setVerRange(VER_WEP, Integer.MAX_VALUE);
	}

	/**
	 * Typed accessors; an id whose param has another class fails with ClassCastException.
	 */
	private IntParam intParam(int id)
	{
		return (IntParam)m_p[id];
	}

	private ChoiceParam choiceParam(int id)
	{
		return (ChoiceParam)m_p[id];
	}

	private BoolParam boolParam(int id)
	{
		return (BoolParam)m_p[id];
	}

	private MacAddressTableParam tableParam(int id)
	{
		return (MacAddressTableParam)m_p[id];
	}

	/**
	 * Builds a new list in the order given; used for one-off reads and writes of a few params.
	 */
	private DeviceParamList createList(int[] ids)
	{
		DeviceParamList list = new DeviceParamList();
		for (int i = 0; i < ids.length; i++)
			list.add(m_p[ids[i]]);
		return list;
	}

	private int getMibVersion()
	{
		// The value from the last read of the version, or the param's start value if there was
		// none.
		return intParam(ID_MIB_VERSION).toInt();
	}

	/* ***********************************************************************
	 * Identity and addresses
	 * **********************************************************************/

	public MacAddress getMacAddress()
	{
		return new MacAddress((MacAddress)m_p[ID_MAC]);
	}

	public IpAddress getIpAddress()
	{
		return new IpAddress((IpAddress)m_p[ID_IP]);
	}

	public String getSysName()
	{
		return m_p[ID_NAME].toString();
	}

	public String getShortSysName()
	{
		return ((StringParam)m_p[ID_NAME]).toShortFittedString();
	}

	public boolean hasMacAddress(MacAddress macAddr)
	{
		return m_p[ID_MAC].compareTo(macAddr);
	}

	public boolean hasIpAddress(IpAddress ipAddr)
	{
		return m_p[ID_IP].compareTo(ipAddr);
	}

	public boolean hasSysName(String sysName)
	{
		return ((StringParam)m_p[ID_NAME]).compareTo(sysName);
	}

	public void setIpAddress(IpAddress ipAddr)
	{
		// A direct set drops any pending edit in m_prevIpAddr, so shuffleIpAddress then does
		// nothing.
		m_p[ID_IP].from(ipAddr);
		m_prevIpAddr = null;
	}

	/**
	 * Names longer than the name param allows are cut to fit.
	 */
	public void setSysName(String sysName)
	{
		// For example, if getMaxLen() is 32, a 40-character name keeps its first 32 characters.
		int max = ((StringParam)m_p[ID_NAME]).getMaxLen();
		m_p[ID_NAME].fromString(sysName.length() > max ? sysName.substring(0, max) : sysName);
	}

	public void setSubnetMask(SubnetMask subnetMask)
	{
		m_p[ID_SUBNET].from(subnetMask);
	}

	public void setGateway(Gateway gateway)
	{
		m_p[ID_GATEWAY].from(gateway);
	}

	public String ipAddressToString()
	{
		return m_p[ID_IP].toString();
	}

	/**
	 * Swaps the edited IP address with the one the AP had before the edit, so that status lines
	 * show the address the open session still talks to. No-op when the address was not changed.
	 */
	public void shuffleIpAddress()
	{
		if (m_prevIpAddr == null)
			return;
		// A second call undoes the first, since the swap leaves the edited address in
		// m_prevIpAddr.
		IpAddress current = getIpAddress();
		m_p[ID_IP].from(m_prevIpAddr);
		m_prevIpAddr = current;
	}

	public APIdentity toAPIdentity()
	{
		return new APIdentity(this);
	}

	public boolean fromAPIdentity(APIdentity id)
	{
		// The results of the three copies are ignored, so this always returns true.
		m_p[ID_MAC].from(id.getMacAddress());
		m_p[ID_IP].from(id.getIpAddress());
		setSysName(id.getSysName());
		return true;
	}

	/* ***********************************************************************
	 * Discovery state and list rows
	 * **********************************************************************/

	public boolean isStateVerified()
	{
		return m_state == STATE_VERIFIED;
	}

	public boolean isStateUnknown()
	{
		return m_state == STATE_UNKNOWN;
	}

	public boolean isStateUnresponsive()
	{
		return m_state == STATE_UNRESPONSIVE;
	}

	public void setStateVerified()
	{
		m_state = STATE_VERIFIED;
		// Stamped in wall-clock milliseconds so that verifiedSince can tell whether a verify came
		// after a given time.
		m_lastVerified = new Date().getTime();
	}

	public void setStateUnknown()
	{
		m_state = STATE_UNKNOWN;
	}

	public void setStateUnresponsive()
	{
		m_state = STATE_UNRESPONSIVE;
	}

	public boolean verifiedSince(long then)
	{
		// Inclusive: a verify in the same millisecond as then counts.
		return m_lastVerified >= then;
	}

	public String toShortString()
	{
		return toAPIdentity().toShortString();
	}

	/**
	 * A 3-character state field followed by the short string.
	 */
	public String toStateString()
	{
		// A verified AP gives "OK " followed by its name, IP and MAC columns.
		return STATE_STRINGS[m_state] + toShortString();
	}

	public boolean fromStateString(String str)
	{
		APIdentity id = new APIdentity();
		// The length test rules out strings shorter than the state prefix; APIdentity parses the
		// columns.
		if (str.length() < STATE_STRINGS[0].length() || !id.fromStateString(str))
			return false;
		// A row that starts with no known prefix keeps the current state.
		for (int i = 0; i < STATE_STRINGS.length; i++)
			if (str.startsWith(STATE_STRINGS[i]))
				m_state = i;
		return fromAPIdentity(id);
	}

	/**
	 * Rows are matched by MAC address alone: the state, address and name shown may be stale.
	 */
	public boolean compareToStateString(String str)
	{
		return compareToShortString(str);
	}

	public boolean compareToShortString(String str)
	{
		// The MAC is the last column, so it is read from the end of the row, whatever comes before
		// it.
		MacAddress macAddr = macAddressFromShortString(str);
		return (macAddr != null) && hasMacAddress(macAddr);
	}

	public static String getShortLabel()
	{
		String name = "Name";
		String ip = "IP Address";
		// Each header is padded to its column width plus BETWEEN, so the labels line up with the
		// columns the parsers below expect.
		return name + StringParam.makeFillString(StringParam.makeShortFittedLen(10) - name.length() + BETWEEN)
			+ ip + StringParam.makeFillString(IpAddress.getMaxLen() - ip.length() + BETWEEN) + "MAC Address";
	}

	public static String getStateLabel()
	{
		// "St " is three characters, as wide as each STATE_STRINGS entry.
		return "St " + getShortLabel();
	}

	public static MacAddress macAddressFromShortString(String str)
	{
		// Columns have a fixed width and are counted from the end of the row: the last
		// MacAddress.getMaxLen() characters are the MAC, trimmed of padding.
		int len = MacAddress.getMaxLen();
		if (str.length() < len)
			return null;
		MacAddress macAddr = new MacAddress();
		if (!macAddr.fromString(str.substring(str.length() - len).trim()))
			return null;
		return macAddr;
	}

	public static IpAddress ipAddressFromShortString(String str)
	{
		// end skips the MAC column and its gap, and start lies one IP width further left; a row
		// too short gives start below 0 and null.
		int end = str.length() - MacAddress.getMaxLen() - BETWEEN;
		int start = end - IpAddress.getMaxLen();
		if (start < 0)
			return null;
		IpAddress ipAddr = new IpAddress();
		if (!ipAddr.fromString(str.substring(start, end).trim()))
			return null;
		return ipAddr;
	}

	public static String sysNameFromShortString(String str)
	{
		// Everything to the left of the IP and MAC columns and their two gaps is the name,
		// trimmed.
		int end = str.length() - MacAddress.getMaxLen() - IpAddress.getMaxLen() - 2 * BETWEEN;
		if (end < 0)
			return null;
		return str.substring(0, end).trim();
	}

	/* ***********************************************************************
	 * Discover.dat and configuration files
	 * **********************************************************************/

	public boolean toDiscoverFile(DeviceDatFile datFile)
	{
		MacAddress macAddr = (MacAddress)m_p[ID_MAC];
		// A new MAC gets its section first, so setDevParam has somewhere to write.
		if (!datFile.hasDevice(macAddr))
			datFile.addDevice(macAddr);
		// && stops at the first failure, so the name is not written when the IP write fails.
		return datFile.setDevParam(macAddr, m_p[ID_IP]) && datFile.setDevParam(macAddr, m_p[ID_NAME]);
	}

	public boolean fromDiscoverFile(DeviceDatFile datFile)
	{
		MacAddress macAddr = (MacAddress)m_p[ID_MAC];
		// As in toDiscoverFile, the name is read only after the IP read succeeded.
		return datFile.getDevParam(macAddr, m_p[ID_IP]) && datFile.getDevParam(macAddr, m_p[ID_NAME]);
	}

	public boolean updateDiscoverFile()
	{
		DeviceDatFile datFile = new DeviceDatFile(DISCOVER_FILE_NAME);
		datFile.prepare();
		boolean ok = toDiscoverFile(datFile);
		// commit is called even when toDiscoverFile failed, and its own result does not count in
		// the return value.
		datFile.commit();
		return ok;
	}

	/**
	 * Saves the configuration params (and the ACL) in a section named by the MAC address.
	 */
	public boolean toDatFile(String fileName)
	{
		DeviceDatFile datFile = new DeviceDatFile(fileName);
		datFile.prepare();
		MacAddress macAddr = (MacAddress)m_p[ID_MAC];
		if (!datFile.hasDevice(macAddr))
			datFile.addDevice(macAddr);
		// ok &= runs every param even after a failure, unlike && in the discover methods, so one
		// bad value does not stop the rest from being saved.
		boolean ok = m_p[ID_ACL].toDatFile(datFile, macAddr.toString());
		for (int i = 0; i < CONFIG_IDS.length; i++)
			ok &= m_p[CONFIG_IDS[i]].toDatFile(datFile, macAddr.toString());
		datFile.commit();
		return ok;
	}

	public boolean fromDatFile(String fileName)
	{
		DeviceDatFile datFile = new DeviceDatFile(fileName);
		// Unlike the writers, a failed prepare ends the read at once with false.
		if (!datFile.prepare())
			return false;
		// The section is the MAC's text, the same name toDatFile writes under.
		String section = m_p[ID_MAC].toString();
		boolean ok = m_p[ID_ACL].fromDatFile(datFile, section);
		for (int i = 0; i < CONFIG_IDS.length; i++)
			ok &= m_p[CONFIG_IDS[i]].fromDatFile(datFile, section);
		return ok;
	}

	/* ***********************************************************************
	 * BOOTP table and restriction list (files beside the other data files)
	 * **********************************************************************/

	/**
	 * The BOOTP files live in the folder of the option file, i.e. beside the program's other data
	 * files.
	 */
	private static String dataFileName(String name)
	{
		String optionFileName = AppUtil.getOptionFileName();
		// With no option file known, the bare name is used, which is relative to the working
		// folder.
		if (optionFileName == null)
			return name;
		// For an option file dir/app.opt, Bootp.dat becomes dir/Bootp.dat.
		return new java.io.File(new java.io.File(optionFileName).getParentFile(), name).getPath();
	}

	public static BootpRecList createBootpRecList()
	{
		BootpRecFile recFile = new BootpRecFile(dataFileName(BOOTP_FILE_NAME));
		recFile.prepare();
		return recFile.createBootpRecList();
	}

	public static IpAddressList createBootpRestrictList()
	{
		IpAddressFile addrFile = new IpAddressFile(dataFileName(BOOTP_RESTRICT_FILE_NAME));
		addrFile.prepare();
		return addrFile.createIpAddressList();
	}

	/**
	 * Replaces the table with the given rows (BootpRec strings).
	 */
	public static boolean setBootpRecList(String[] rows)
	{
		BootpRecFile recFile = new BootpRecFile(dataFileName(BOOTP_FILE_NAME));
		// Unlike removeAPFromBootpRecList and toBootpRecList, this path calls clearRecs rather
		// than prepare before adding.
		recFile.clearRecs();
		boolean ok = true;
		for (int i = 0; i < rows.length; i++)
			ok &= recFile.addDevice(rows[i]);
		recFile.commit();
		return ok;
	}

	public static boolean setBootpRestrictList(IpAddressList list)
	{
		IpAddressFile addrFile = new IpAddressFile(dataFileName(BOOTP_RESTRICT_FILE_NAME));
		addrFile.clear();
		boolean ok = true;
		IpAddressList.Enum addrEnum = list.createIpAddressEnum();
		while (addrEnum.hasMoreElements())
			ok &= addrFile.add(addrEnum.nextElement());
		addrFile.commit();
		return ok;
	}

	public static boolean removeAPFromBootpRecList(MacAddress macAddr)
	{
		BootpRecFile recFile = new BootpRecFile(dataFileName(BOOTP_FILE_NAME));
		recFile.prepare();
		recFile.removeDevice(macAddr);
		recFile.commit();
		// Returns true whatever removeDevice and commit did.
		return true;
	}

	public static String getBootpLabel()
	{
		String mac = "MAC Address";
		String ip = "IP Address";
		String mask = "Subnet Mask";
		// The header of the BOOTP table: each label is padded to its column width plus BETWEEN,
		// and the mask column uses the IP width.
		return mac + StringParam.makeFillString(MacAddress.getMaxLen() - mac.length() + BETWEEN)
			+ ip + StringParam.makeFillString(IpAddress.getMaxLen() - ip.length() + BETWEEN)
			+ mask + StringParam.makeFillString(IpAddress.getMaxLen() - mask.length() + BETWEEN)
			+ "Gateway";
	}

	/**
	 * Writes this AP's record (MAC, IP, subnet mask, gateway) into the BOOTP table, replacing an
	 * older one.
	 */
	public boolean toBootpRecList(boolean permanent)
	{
		BootpRecFile recFile = new BootpRecFile(dataFileName(BOOTP_FILE_NAME));
		recFile.prepare();
		// Removing the old record before adding is how an older record for this MAC gets replaced.
		recFile.removeDevice((MacAddress)m_p[ID_MAC]);
		boolean ok = recFile.addDevice((MacAddress)m_p[ID_MAC], (IpAddress)m_p[ID_IP],
			(SubnetMask)m_p[ID_SUBNET], (Gateway)m_p[ID_GATEWAY], permanent);
		recFile.commit();
		return ok;
	}

	/* ***********************************************************************
	 * Session plumbing
	 * **********************************************************************/

	public void showCommErrorMsg(boolean show)
	{
		m_showCommErrorMsg = show;
	}

	private boolean openDevice()
	{
		// Reuses an open session, so every call between open and close shares one Device.
		if (m_device != null)
			return true;
		Device device = new Device((IpAddress)m_p[ID_IP]);
		if (!device.open())
			return false;
		// m_device is set only after a successful open, so a failed open leaves it null and the
		// next call tries again.
		m_device = device;
		return true;
	}

	private void closeDevice()
	{
		if (m_device == null)
			return;
		m_device.close();
		m_device = null;
	}

	/**
	 * Reports a failed device call (a message box unless list runs turned it off).
	 */
	private boolean commError(DeviceParamException e)
	{
		String msg = "Error communicating with access point " + ipAddressToString() + ": " + e.getMessage();
		DeviceParam param = e.getDeviceParam();
		if (param != null)
			msg += " (" + param.getParamName() + ")";
		// The message is always printed, even when the box is turned off.
		System.out.println(msg);
		if (m_showCommErrorMsg)
			Dlg.showModal(new ErrorBox(AppUtil.getFrame(), "Error", msg));
		// Returns false so that callers can write return commError(...).
		return false;
	}

	private boolean get(DeviceParamList list)
	{
		if (!openDevice())
			return commError(new DeviceParamException(DeviceParamException.NO_SESSION, null, 0));
		try
		{
			m_device.get(list);
		}
		catch (DeviceParamException e)
		{
			return commError(e);
		}
		return true;
	}

	private boolean set(DeviceParamList list)
	{
		if (!openDevice())
			return commError(new DeviceParamException(DeviceParamException.NO_SESSION, null, 0));
		try
		{
			// An empty list sends nothing and counts as success, so a toDevice with no changes
			// still succeeds.
			if (list.getCount() > 0)
				m_device.set(list);
		}
		catch (DeviceParamException e)
		{
			return commError(e);
		}
		return true;
	}

	private boolean getOne(int id)
	{
		return get(createList(new int[] { id }));
	}

	private boolean getTable(int id)
	{
		if (!openDevice())
			return commError(new DeviceParamException(DeviceParamException.NO_SESSION, null, 0));
		try
		{
			// Tables go through the Device overloads that take a TableParam, not through the list
			// get and set.
			m_device.get((TableParam)m_p[id]);
		}
		catch (DeviceParamException e)
		{
			return commError(e);
		}
		return true;
	}

	private boolean setTable(int id)
	{
		if (!openDevice())
			return commError(new DeviceParamException(DeviceParamException.NO_SESSION, null, 0));
		try
		{
			m_device.set((TableParam)m_p[id]);
		}
		catch (DeviceParamException e)
		{
			return commError(e);
		}
		return true;
	}

	private boolean trigger(int id, int value)
	{
		// Commands are written only: the value is stored in the param and sent alone.
		intParam(id).fromInt(value);
		return set(createList(new int[] { id }));
	}

	/* ***********************************************************************
	 * Login and password (the Password object, NTI 25)
	 * **********************************************************************/

	/**
	 * Reads the MAC address and name (no login needed), sets the state from the result, and
	 * closes a session it opened.
	 */
	public boolean verifyAccessPoint()
	{
		// Remembers whether the session was opened here, so one that was already open is left
		// open.
		boolean opened = (m_device == null);
		boolean ok = false;
		// When the open fails, ok stays false and the AP is marked unresponsive.
		if (openDevice())
		{
			try
			{
				m_device.get(createList(new int[] { ID_MAC, ID_NAME }));
				ok = true;
			}
			catch (DeviceParamException e)
			{
				// No message box: a failed verify only prints and sets the state.
				System.out.println("verify " + ipAddressToString() + ": " + e.getMessage());
			}
			if (opened)
				closeDevice();
		}
		if (ok)
			setStateVerified();
		else
			setStateUnresponsive();
		return ok;
	}

	/**
	 * Reads the Password object: empty when no login is needed.
	 */
	public boolean updatePasswordStatus()
	{
		// When the read fails, m_passwordRequired keeps its earlier value.
		if (!getOne(ID_PASSWORD))
			return false;
		m_passwordRequired = m_p[ID_PASSWORD].toString().length() > 0;
		return true;
	}

	public boolean isPasswordRequired()
	{
		return m_passwordRequired;
	}

	public void setTryPassword(String password)
	{
		m_tryPassword = password;
	}

	/**
	 * Sends the candidate password. A wrong one is answered with genErr: false, and no message.
	 */
	public boolean tryPassword()
	{
		if (!openDevice())
			return commError(new DeviceParamException(DeviceParamException.NO_SESSION, null, 0));
		// The candidate stays in the Password param after the attempt, right or wrong.
		m_p[ID_PASSWORD].fromString(m_tryPassword);
		try
		{
			m_device.set(m_p[ID_PASSWORD]);
		}
		catch (DeviceParamException e)
		{
			// Only a general failure is taken as a wrong password; any other exception is a
			// communication error.
			if (e.isGeneralFailure())
				return false;
			return commError(e);
		}
		// A successful set means the login is accepted.
		m_passwordRequired = false;
		return true;
	}

	/**
	 * Ends the login on the device and closes the session; false when the device refuses the
	 * logout.
	 */
	public boolean snmpLogout()
	{
		// With no session there is nothing to log out of.
		if (m_device == null)
			return true;
		boolean ok = true;
		intParam(ID_LOGOUT).fromInt(1);
		try
		{
			m_device.set(m_p[ID_LOGOUT]);
		}
		catch (DeviceParamException e)
		{
			System.out.println("logout " + ipAddressToString() + ": " + e.getMessage());
			ok = false;
		}
		// The session is closed even when the logout set failed.
		closeDevice();
		return ok;
	}

	public void setNewPassword(String password)
	{
		m_p[ID_NEW_PASSWORD].fromString(password);
		// toDevice sends it on its next run, and singularParamsFromDevice drops the flag.
		m_newPasswordSet = true;
	}

	public void addPasswordToSelectedParams()
	{
		m_selected.add(m_p[ID_NEW_PASSWORD]);
	}

	/* ***********************************************************************
	 * Parameter transfer with the device
	 * **********************************************************************/

	public boolean fromDevice()
	{
		// The ACL is not read when the singular read fails.
		return singularParamsFromDevice() && aclFromDevice();
	}

	/**
	 * Sends what changed since the last read, the new password, typed WEP keys and a fetched ACL.
	 */
	public boolean toDevice()
	{
		// Without a snapshot, when nothing was read, every config param of this version is sent;
		// with one, only those that differ from it.
		DeviceParamList list = (m_snapshot == null) ? m_config.createParamList(getMibVersion())
			: m_config.createChangedList(getMibVersion(), m_snapshot.m_config);
		if (m_newPasswordSet)
			list.add(m_p[ID_NEW_PASSWORD]);
		addKeysToSend(list);
		// Config, password and keys go in one set; if it fails, no flag is cleared and the next
		// toDevice tries them again.
		if (!set(list))
			return false;
		m_newPasswordSet = false;
		// The ACL is written after the singular params, and only when the panel supplied a list;
		// m_aclChanged stays set when that write fails.
		if (m_aclChanged && !aclToDevice())
			return false;
		m_aclChanged = false;
		return true;
	}

	/**
	 * Reads the MIB version, then every singular param that version has in one PDU, and keeps a
	 * snapshot for hasConfigurationChanged.
	 */
	public boolean singularParamsFromDevice()
	{
		// The version must be read first because the list depends on it: version 1 leaves out the
		// expert params from ID_ETHERNET on and all the WEP params.
		if (!mibVersionFromDevice())
			return false;
		if (!get(m_read.createParamList(getMibVersion())))
			return false;
		// The table size just read bounds how many ACL rows are used.
		tableParam(ID_ACL).setWorkingMax(intParam(ID_ACL_SIZE).toInt());
		// The new AccessPoint serves only as storage for the copy of m_config.
		m_snapshot = new AccessPoint();
		m_snapshot.m_config.from(m_config);
		// A read drops pending edits, because the flags must describe changes against this new
		// snapshot.
		m_aclChanged = false;
		m_newPasswordSet = false;
		for (int i = 0; i < m_sendKey.length; i++)
			m_sendKey[i] = false;
		return true;
	}

	public boolean adapterSettingsFromDevice()
	{
		return get(createList(new int[] { ID_CARD_INSERTED, ID_ADAPTER_POWER }));
	}

	public boolean mibVersionFromDevice()
	{
		return getOne(ID_MIB_VERSION);
	}

	/**
	 * Drops the selected params this AP's MIB version lacks and returns their names.
	 */
	public StringList trimSelectedParamsToVer()
	{
		StringList names = new StringList();
		DeviceParamList kept = new DeviceParamList();
		DeviceParamList.Enum paramEnum = m_selected.createDeviceParamEnum();
		while (paramEnum.hasMoreElements())
		{
			DeviceParam param = paramEnum.nextElement();
			// The version checked is the one from the last version read.
			if (param.isInVer(getMibVersion()))
				kept.add(param);
			else
				names.add(param.getParamName());
		}
		m_selected = kept;
		return names;
	}

	public boolean selectedParamsToDevice()
	{
		DeviceParamList list = new DeviceParamList();
		DeviceParamList.Enum paramEnum = m_selected.createDeviceParamEnum();
		while (paramEnum.hasMoreElements())
		{
			DeviceParam param = paramEnum.nextElement();
			// The ACL is written with its own table write as soon as it comes up, before the other
			// params, which go together at the end.
			if (param == m_p[ID_ACL])
			{
				if (!aclToDevice())
					return false;
			}
			else
				list.add(param);
		}
		return set(list);
	}

	public boolean ipAddressToDevice()
	{
		// Address, mask and gateway go in the same set call.
		return set(createList(new int[] { ID_IP, ID_SUBNET, ID_GATEWAY }));
	}

	public boolean serialNumberToDevice()
	{
		return set(createList(new int[] { ID_SERIAL }));
	}

	public StringList getParamNames()
	{
		StringList names = new StringList();
		// Names come in id order, skipping the empty group slots.
		for (int i = 0; i < NUM_IDS; i++)
			if (m_p[i] != null)
				names.add(m_p[i].getParamName());
		return names;
	}

	private int findParamByName(String name)
	{
		// Linear search by exact name, giving -1 when no param has it.
		for (int i = 0; i < NUM_IDS; i++)
			if ((m_p[i] != null) && m_p[i].getParamName().equals(name))
				return i;
		return -1;
	}

	public boolean singleParamFromDevice(StringParam name)
	{
		int id = findParamByName(name.toString());
		if ((id < 0) || !getOne(id))
			return false;
		// Prints the value with its name to standard output.
		System.out.println(m_p[id].toNamedString());
		return true;
	}

	/**
	 * Reads one param without any message (used as a reachability probe).
	 */
	public boolean singleParamFromDevice(DeviceParam param)
	{
		// No commError call: failures return false quietly, as a probe needs.
		if (!openDevice())
			return false;
		try
		{
			m_device.get(param);
		}
		catch (DeviceParamException e)
		{
			return false;
		}
		return true;
	}

	public boolean singleParamToDevice(StringParam name)
	{
		int id = findParamByName(name.toString());
		return (id >= 0) && set(createList(new int[] { id }));
	}

	/**
	 * Reads the traffic counters of the first interface and prints them.
	 */
	public boolean statsFromDevice()
	{
		boolean ok = get(createList(new int[] { ID_IN_OCTETS, ID_OUT_OCTETS }));
		if (ok)
			System.out.println(m_p[ID_IN_OCTETS].toNamedString() + " " + m_p[ID_OUT_OCTETS].toNamedString());
		// Closes the session afterwards, even one an earlier call opened.
		closeDevice();
		return ok;
	}

	public boolean memoryDumpFromDevice()
	{
		// The set runs first, and the read only if it succeeded.
		if (!set(createList(new int[] { ID_MEM_ADDR, ID_MEM_LEN })) || !getOne(ID_MEM_DATA))
			return false;
		System.out.println(m_p[ID_MEM_DATA].toNamedString());
		return true;
	}

	public boolean pokeMemoryToDevice()
	{
		return set(createList(new int[] { ID_MEM_ADDR, ID_MEM_DATA }));
	}

	/* ***********************************************************************
	 * Device commands
	 * **********************************************************************/

	public boolean commitToFlash()
	{
		// Writing 1 starts the command; the param is not read back.
		return trigger(ID_COMMIT, 1);
	}

	public boolean reboot()
	{
		boolean ok = trigger(ID_REBOOT, 1);
		// The session is closed whether or not the trigger succeeded.
		closeDevice();
		return ok;
	}

	public boolean setToFactoryDefaults()
	{
		return trigger(ID_FACTORY, 1);
	}

	public boolean clearErrorLogToDevice()
	{
		return trigger(ID_CLEAR_LOG, 1);
	}

	public boolean toggleAdapterPower()
	{
		// Flips the value last read from or written to the param, not a new read from the device.
		return enableAdapterPower(!isAdapterPowerOn());
	}

	public boolean enableAdapterPower(boolean on)
	{
		boolParam(ID_ADAPTER_POWER).fromBool(on);
		return set(createList(new int[] { ID_ADAPTER_POWER }));
	}

	/* ***********************************************************************
	 * Authorized stations (ACL) and associated stations (AUL)
	 * **********************************************************************/

	public boolean aclFromDevice()
	{
		return getTable(ID_ACL);
	}

	public void aclToListbox(List list)
	{
		tableParam(ID_ACL).toListbox(list);
	}

	/**
	 * Writes the list, then clears the rest of the table.
	 */
	public boolean aclToDevice()
	{
		tableParam(ID_ACL).markToFillAll();
		return setTable(ID_ACL);
	}

	public boolean clearAclToDevice()
	{
		return trigger(ID_CLEAR_ACL, 1);
	}

	public int getACLTableSize()
	{
		return intParam(ID_ACL_SIZE).toInt();
	}

	public void setACLTableSize(int size)
	{
		// Keeps the ACL table's working maximum equal to the size param; set both through here.
		intParam(ID_ACL_SIZE).fromInt(size);
		tableParam(ID_ACL).setWorkingMax(size);
	}

	public boolean aulFromDevice()
	{
		return getTable(ID_AUL);
	}

	public String[] aulToStringArray()
	{
		return tableParam(ID_AUL).toStringArray();
	}

	public boolean hasAssociatedStation(MacAddress macAddr)
	{
		// Checks the last AUL read, so call aulFromDevice first for current data.
		return tableParam(ID_AUL).hasMacAddress(macAddr);
	}

	/* ***********************************************************************
	 * WEP
	 * **********************************************************************/

	public boolean hasWepParams()
	{
		// Tested on one WEP param, since all of them start at VER_WEP.
		return m_p[ID_WEP_ENCRYPTION].isInVer(getMibVersion());
	}

	public void toWepConfig(WepConfig config)
	{
		config.setEnableAuthentication(boolParam(ID_WEP_AUTH).toBool());
		config.setEnableEncryption(boolParam(ID_WEP_ENCRYPTION).toBool());
		config.setActiveKey(intParam(ID_WEP_ACTIVE_KEY).toInt());
		// Only keys marked to send are handed to the config, so it gets no key that was not set in
		// this program.
		for (int i = 0; i < m_sendKey.length; i++)
			if (m_sendKey[i])
				config.setKey(i, ((OctetParam)m_p[ID_WEP_KEY + i]).toByteArray());
		config.setDefaultKeysStatus(((OctetParam)m_p[ID_WEP_STATUS]).toByteArray());
	}

	/**
	 * Keys are write-only on the device: a key is sent when its slot does not show an existing
	 * key and it was typed, or the existing one was cleared.
	 */
	public void fromWepConfig(WepConfig config)
	{
		boolParam(ID_WEP_AUTH).fromBool(config.getEnableAuthentication());
		boolParam(ID_WEP_ENCRYPTION).fromBool(config.getEnableEncryption());
		intParam(ID_WEP_ACTIVE_KEY).fromInt(config.getActiveKey());
		// Byte 0 of the old status has one bit per slot, and bit i set means key i existed.
		byte[] oldStatus = ((OctetParam)m_p[ID_WEP_STATUS]).toByteArray();
		for (int i = 0; i < m_sendKey.length; i++)
		{
			byte[] key = config.getKey(i);
			boolean typed = false;
			// Any nonzero byte marks the key as typed.
			for (int j = 0; j < key.length; j++)
				typed |= (key[j] != 0);
			boolean existed = (oldStatus[0] & (1 << i)) != 0;
			// If the old bit was set and the config shows no key, the key is sent whatever was
			// typed; if the bit was clear and nothing was typed, it is not.
			m_sendKey[i] = !config.getDefaultKeyStatus(i) && (typed || existed);
			if (m_sendKey[i])
				((OctetParam)m_p[ID_WEP_KEY + i]).fromByteArray(key);
		}
		((OctetParam)m_p[ID_WEP_STATUS]).fromByteArray(config.getDefaultKeysStatus());
	}

	private void addKeysToSend(DeviceParamList list)
	{
		for (int i = 0; i < m_sendKey.length; i++)
			if (m_sendKey[i])
				list.add(m_p[ID_WEP_KEY + i]);
	}

	public boolean wepParamsFromDevice()
	{
		// Keys are not read back, only the status that tells which ones exist.
		return get(createList(new int[] { ID_WEP_ENCRYPTION, ID_WEP_AUTH, ID_WEP_ACTIVE_KEY, ID_WEP_STATUS }));
	}

	public boolean wepParamsToDevice()
	{
		// The settings and the marked keys go in one set; m_sendKey stays set after sending.
		DeviceParamList list = createList(WEP_IDS);
		addKeysToSend(list);
		return set(list);
	}

	/* ***********************************************************************
	 * Firmware upgrade
	 * **********************************************************************/

	public void setFirmwareUpgradeFileName(String fileName)
	{
		m_p[ID_FW_FILE].fromString(fileName);
	}

	public void setAdapterFirmwareUpgradeFileName(String fileName)
	{
		m_p[ID_ADAPTER_FW_FILE].fromString(fileName);
	}

	public void setUpgradeDirectory(String dir)
	{
		m_upgradeDir = dir;
	}

	public String getUpgradeDirectory()
	{
		return m_upgradeDir;
	}

	/**
	 * Tells the AP to fetch its firmware by TFTP from this host.
	 */
	public boolean upgradeFirmware()
	{
		return startUpgrade(ID_FW_FILE, 1);
	}

	public boolean upgradeAdapterFirmware()
	{
		return startUpgrade(ID_ADAPTER_FW_FILE, 2);
	}

	private boolean startUpgrade(int fileId, int what)
	{
		// This host's address becomes the TFTP server; when none is found nothing is sent and
		// false is returned without a message.
		IpAddress localHost = NetUtil.createLocalHostIpAddress();
		if (localHost == null)
			return false;
		m_p[ID_TFTP_SERVER].from(localHost);
		// The value tells which image to fetch: 1 from upgradeFirmware, 2 from
		// upgradeAdapterFirmware.
		intParam(ID_START_UPGRADE).fromInt(what);
		// The server and file name go in the same list, ahead of the start command.
		return set(createList(new int[] { ID_TFTP_SERVER, fileId, ID_START_UPGRADE }));
	}

	public boolean firmwareVersionFromDevice()
	{
		return getOne(ID_FW_VERSION);
	}

	/**
	 * A major version 0 is the loader alone: the firmware must be sent once more.
	 */
	public boolean isFirmwareVersionRedoUpload()
	{
		// "0.9" needs a second upload, while "1.0" does not.
		return firmwareVersionToString().startsWith("0.");
	}

	public String firmwareVersionToString()
	{
		return m_p[ID_FW_VERSION].toString();
	}

	/* ***********************************************************************
	 * State queries
	 * **********************************************************************/

	public boolean isAdapterPowerOn()
	{
		return boolParam(ID_ADAPTER_POWER).toBool();
	}

	public boolean isAdapterCardInserted()
	{
		return boolParam(ID_CARD_INSERTED).toBool();
	}

	public boolean isPhyTypeFH()
	{
		// Compares the stored choice code with the FH and DS codes labelled in setParamDetails.
		return choiceParam(ID_PHY_TYPE).toInt() == 1;
	}

	public boolean isPhyTypeDS()
	{
		return choiceParam(ID_PHY_TYPE).toInt() == 2;
	}

	public boolean hasNewExpertParams()
	{
		return m_p[ID_ETHERNET].isInVer(getMibVersion());
	}

	public boolean hasConfigurationChanged()
	{
		// Checked in order: the pending flags, then any marked key, then a missing snapshot, which
		// counts as changed, and only then the param comparison.
		if (m_newPasswordSet || m_aclChanged)
			return true;
		for (int i = 0; i < m_sendKey.length; i++)
			if (m_sendKey[i])
				return true;
		if (m_snapshot == null)
			return true;
		return m_config.createChangedList(getMibVersion(), m_snapshot.m_config).getCount() > 0;
	}

	public Range getSysNameRange()
	{
		StringParam name = (StringParam)m_p[ID_NAME];
		// Built from the name param's length limits.
		return new Range(name.getMinLen(), name.getMaxLen());
	}

	public Range getDwellTimeRange()
	{
		return intParam(ID_DWELL).getRange();
	}

	public Range getFragThresholdRange()
	{
		return intParam(ID_FRAG).getRange();
	}

	/* ***********************************************************************
	 * Panels (a null control is skipped)
	 * **********************************************************************/

	private void toComp(int id, Component comp)
	{
		if (comp != null)
			m_p[id].toComponent(comp);
	}

	private void fromComp(int id, Component comp)
	{
		if (comp != null)
			m_p[id].fromComponent(comp);
	}

	private void toLabel(int id, java.awt.Label label)
	{
		if (label != null)
			m_p[id].toLabel(label);
	}

	public void fillAdvancedPanel(AdvancedConfigPanel panel)
	{
		// Prepares the translation control from the param before values go into it.
		m_p[ID_TRANSLATION].setupComponent(panel.advGetTransModeChoice());
	}

	public void toBasicPanel(BasicConfigPanel panel)
	{
		toLabel(ID_MAC, panel.basicGetMacAddressLabel());
		toLabel(ID_WIRELESS_MAC, panel.basicGetWirelessMacAddressLabel());
		toComp(ID_NAME, panel.basicGetSysNameEdit());
		toComp(ID_ESSID, panel.basicGetEssidEdit());
		toComp(ID_IP, panel.basicGetIpAddressEdit());
		toComp(ID_SUBNET, panel.basicGetSubnetEdit());
		toComp(ID_GATEWAY, panel.basicGetGatewayEdit());
		toComp(ID_TELNET, panel.basicGetTelnetCheckbox());
		toLabel(ID_FW_VERSION, panel.basicGetFirmwareVersionLabel());
		toLabel(ID_MIB_VERSION, panel.basicGetMIBVersionLabel());
	}

	public void fromBasicPanel(BasicConfigPanel panel)
	{
		// The address is taken before the panel values, so that an edit of it can be detected.
		IpAddress before = getIpAddress();
		fromComp(ID_NAME, panel.basicGetSysNameEdit());
		fromComp(ID_ESSID, panel.basicGetEssidEdit());
		fromComp(ID_IP, panel.basicGetIpAddressEdit());
		fromComp(ID_SUBNET, panel.basicGetSubnetEdit());
		fromComp(ID_GATEWAY, panel.basicGetGatewayEdit());
		fromComp(ID_TELNET, panel.basicGetTelnetCheckbox());
		// m_prevIpAddr gets the old address only when the edit changed it, so shuffleIpAddress has
		// something to swap back to.
		m_prevIpAddr = hasIpAddress(before) ? null : before;
	}

	public void toAdvancedPanel(AdvancedConfigPanel panel)
	{
		toLabel(ID_PHY_TYPE, panel.advGetPhyTypeLabel());
		toLabel(ID_REG_DOMAIN, panel.advGetRegDomainLabel());
		toComp(ID_AUTO_HOP, panel.advGetAutoNegotiateHopCheckbox());
		toComp(ID_HOP_PATTERN, panel.advGetHopSequenceEdit());
		toComp(ID_DWELL, panel.advGetDwellEdit());
		toComp(ID_CHANNEL, panel.advGetChannelEdit());
		RateSetParam supported = (RateSetParam)m_p[ID_SUPPORTED_RATES];
		// The supported rates get a link to the selected set before the supported list is filled.
		supported.setSelectParam((RateSetParam)m_p[ID_SELECTED_RATES]);
		// Each list is emptied with removeAll before the param writes into it.
		panel.advGetSupportedRatesList().removeAll();
		supported.toListBox(panel.advGetSupportedRatesList());
		panel.advGetSelectedRatesList().removeAll();
		((RateSetParam)m_p[ID_SELECTED_RATES]).toListBox(panel.advGetSelectedRatesList());
		toComp(ID_TRANSLATION, panel.advGetTransModeChoice());
	}

	public void fromAdvancedPanel(AdvancedConfigPanel panel)
	{
		fromComp(ID_AUTO_HOP, panel.advGetAutoNegotiateHopCheckbox());
		fromComp(ID_HOP_PATTERN, panel.advGetHopSequenceEdit());
		fromComp(ID_DWELL, panel.advGetDwellEdit());
		fromComp(ID_CHANNEL, panel.advGetChannelEdit());
		((RateSetParam)m_p[ID_SELECTED_RATES]).fromListBox(panel.advGetSelectedRatesList());
		fromComp(ID_TRANSLATION, panel.advGetTransModeChoice());
	}

	public void toAdapterInfoPanel(AdapterInfoConfigPanel panel)
	{
		toLabel(ID_CARD_INSERTED, panel.aiGetCardInsertedLabel());
		toLabel(ID_INTERFACE_OK, panel.aiGetInterfaceOKLabel());
		toLabel(ID_MODE, panel.aiGetVelrotraModeLabel());
		CISParam cis = (CISParam)m_p[ID_CIS];
		cis.manCoToLabel(panel.aiGetManCoLabel());
		cis.prodNameToLabel(panel.aiGetProdNameLabel());
		cis.prodNumberToLabel(panel.aiGetProdNumberLabel());
		cis.prodVersionToLabel(panel.aiGetProdVersionLabel());
		cis.serialNumberToLabel(panel.aiGetSerialNumberLabel());
		cis.manDateToLabel(panel.aiGetManDateLabel());
		cis.destinationToLabel(panel.aiGetDestinationLabel());
		cis.manInfoToLabel(panel.aiGetManInfoLabel());
	}

	public void toACLPanel(ACLConfigPanel panel, boolean withList)
	{
		toComp(ID_ACL_ENABLE, panel.aclGetEnableCheckbox());
		toComp(ID_MAX_USERS, panel.aclGetMaxUsersEdit());
		// With withList false the station list is left as it is.
		if (withList)
		{
			panel.aclGetStationList().removeAll();
			toComp(ID_ACL, panel.aclGetStationList());
		}
	}

	public void fromACLPanel(ACLConfigPanel panel, boolean gotACL)
	{
		fromComp(ID_ACL_ENABLE, panel.aclGetEnableCheckbox());
		fromComp(ID_MAX_USERS, panel.aclGetMaxUsersEdit());
		// Only a list actually taken from the panel marks the ACL for sending.
		if (gotACL)
		{
			fromComp(ID_ACL, panel.aclGetStationList());
			m_aclChanged = true;
		}
	}

	public void fillExpertPanel(ExpertConfigPanel panel)
	{
		// The panel may give no Ethernet choice, and then nothing is set up.
		if (panel.exGetEthernetConfigChoice() != null)
			m_p[ID_ETHERNET].setupComponent(panel.exGetEthernetConfigChoice());
	}

	public void toExpertPanel(ExpertConfigPanel panel)
	{
		toComp(ID_RTS, panel.exGetRTSThresholdEdit());
		toComp(ID_FRAG, panel.exGetFragThresholdEdit());
		toComp(ID_BEACON, panel.exGetBeaconIntervalEdit());
		toComp(ID_DTIM, panel.exGetDTIMPeriodEdit());
		toComp(ID_ETHERNET, panel.exGetEthernetConfigChoice());
		toComp(ID_LINK_DETECT, panel.exGetEthernetDetectCheckbox());
		toComp(ID_INFRA_PING, panel.exGetEnableInfraPingCheckbox());
		toComp(ID_PING_TARGET, panel.exGetInfraPingTargetEdit());
	}

	public void fromExpertPanel(ExpertConfigPanel panel)
	{
		fromComp(ID_RTS, panel.exGetRTSThresholdEdit());
		fromComp(ID_FRAG, panel.exGetFragThresholdEdit());
		fromComp(ID_BEACON, panel.exGetBeaconIntervalEdit());
		fromComp(ID_DTIM, panel.exGetDTIMPeriodEdit());
		fromComp(ID_ETHERNET, panel.exGetEthernetConfigChoice());
		fromComp(ID_LINK_DETECT, panel.exGetEthernetDetectCheckbox());
		fromComp(ID_INFRA_PING, panel.exGetEnableInfraPingCheckbox());
		fromComp(ID_PING_TARGET, panel.exGetInfraPingTargetEdit());
	}

	public void expertParamsFromAP(AccessPoint other)
	{
		// Copies RTS, fragmentation, beacon, DTIM, Ethernet and the failover values from other,
		// with no I/O.
		m_expert.from(other.m_expert);
	}

	public void toFailoverPanel(FailoverPanel panel)
	{
		toComp(ID_LINK_DETECT, panel.getEnableLinkDetectCheckbox());
		toComp(ID_INFRA_PING, panel.getEnableInfraPingCheckbox());
		toComp(ID_PING_TARGET, panel.getInfraPingTargetEdit());
	}

	public void fromFailoverPanel(FailoverPanel panel)
	{
		fromComp(ID_LINK_DETECT, panel.getEnableLinkDetectCheckbox());
		fromComp(ID_INFRA_PING, panel.getEnableInfraPingCheckbox());
		fromComp(ID_PING_TARGET, panel.getInfraPingTargetEdit());
	}

	/* ***********************************************************************
	 * Params by id (multi-AP wizard, BOOTP request dialog)
	 * **********************************************************************/

	public boolean paramSetupComponent(int id, Component comp)
	{
		// Looks up by wizard id through m_lookup; an unknown id or a null control gives false.
		DeviceParam param = m_lookup.findParam(id);
		return (param != null) && (comp != null) && param.setupComponent(comp);
	}

	public boolean paramToComponent(int id, Component comp)
	{
		DeviceParam param = m_lookup.findParam(id);
		return (param != null) && (comp != null) && param.toComponent(comp);
	}

	public boolean paramFromComponent(int id, Component comp)
	{
		DeviceParam param = m_lookup.findParam(id);
		return (param != null) && (comp != null) && param.fromComponent(comp);
	}

	/**
	 * The value text for the wizard's review page; empty for the password and the groups.
	 */
	public String paramToString(int id)
	{
		DeviceParam param = m_lookup.findParam(id);
		// The password text is never shown; the group ids have no param and also give empty text.
		if ((param == null) || (id == ID_PASSWORD))
			return "";
		return param.toString();
	}

	private int[] groupIds(int id)
	{
		// Group ids expand to their member lists, and any other id stands for itself.
		if (id == ID_FAILOVER)
			return FAILOVER_IDS;
		if (id == ID_WEP)
			return WEP_IDS;
		return new int[] { id };
	}

	public boolean paramFrom(int id, AccessPoint source)
	{
		int[] ids = groupIds(id);
		boolean ok = true;
		for (int i = 0; i < ids.length; i++)
			if (m_p[ids[i]] != null)
				ok &= m_p[ids[i]].from(source.m_p[ids[i]]);
		// For WEP the keys and their send flags are copied too, so this AP sends the same keys the
		// source would.
		if (id == ID_WEP)
		{
			for (int i = 0; i < m_sendKey.length; i++)
			{
				m_sendKey[i] = source.m_sendKey[i];
				m_p[ID_WEP_KEY + i].from(source.m_p[ID_WEP_KEY + i]);
			}
		}
		return ok;
	}

	public void clearSelectedParams()
	{
		m_selected = new DeviceParamList();
	}

	public boolean addToSelectedParams(int id)
	{
		int[] ids = groupIds(id);
		for (int i = 0; i < ids.length; i++)
			if (m_p[ids[i]] != null)
				m_selected.add(m_p[ids[i]]);
		// Adds the keys whose flags are set at this moment; keys that a later paramFrom marks are
		// not added.
		if (id == ID_WEP)
			addKeysToSend(m_selected);
		// Always true, even when some ids had no param.
		return true;
	}
}
