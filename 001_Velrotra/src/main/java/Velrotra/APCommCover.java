/*
 * Runs a list of action codes on each access point in a list, in order, and reports progress to an
 * optional APCommCoverListener. doCommMain walks the APs, doAPComm walks the actions for one AP
 * and stops at the first failure, and doSingleComm maps each code to one AccessPoint call or to
 * the login and upgrade helpers. Login may prompt for a password and offer to reuse it on the
 * remaining APs, through the shared m_password and m_reusePassword state. Firmware upgrades
 * install this object as the bootp and hello listener and wait until the AP's MAC confirms its
 * address.
 */
package Velrotra;

import com.adventnet.nms.tftp.TftpServer;
import com.adventnet.nms.util.Ping;

import java.awt.Frame;

// simple interface to comm procedures, e.g. to get params from device
// reports progress to an optional listener

public class APCommCover implements BootpServerListener
{
    /**
     * doCommMain processes these in list order, and login compares each AP against the tail to
     * decide whether to offer password reuse.
     */
    private APList m_apList;
    /**
     * Each code is run in this order on every AP, and each value also indexes m_actionStrings.
     */
    private ShortList m_actionList;
    /**
     * When true, getWhoString returns only the address text, without the leading phrase.
     */
    private boolean m_useCompactWhoString;
    /**
     * commonConstruct does not set this, so it stays false until accentLoginString is called.
     */
    private boolean m_accentLoginString;
    private boolean m_showAPErrorMsg;       // show AP Error Msgs on communcation with APs
    /**
     * May be null; checkListener and each tellListener method test for null before calling it.
     */
    private APCommCoverListener m_listener;
    private boolean m_reusePassword;        // would like to try and re-use password for other APs
    private StringParam m_password;         // in case we want to re-use
    private MacAddress m_tftpMacAddr;       // used during firmware upgrade process
    /**
     * Cleared when upgrade starts. It is set either by the probe in the wait loop or by
     * checkTftpDone when the upgrading MAC confirms its address, and either one ends the wait.
     */
    private boolean m_tftpDone;

    public APCommCover(AccessPoint accesspoint, short action, APCommCoverListener listener)
    {
        m_apList = new APList();
        m_apList.add(accesspoint);
        m_actionList = new ShortList();
        m_actionList.add(new Short(action));
        commonConstruct(listener, true);
    }

    /**
     * The caller's list is stored by reference, not copied, so changes made to it before
     * doCommMain runs also change the run.
     */
    public APCommCover(AccessPoint accesspoint, ShortList actionlist, APCommCoverListener listener)
    {
        m_apList = new APList();
        m_apList.add(accesspoint);
        m_actionList = actionlist;
        commonConstruct(listener, true);
    }

    public APCommCover(APList aplist, short action, APCommCoverListener listener)
    {
        m_apList = aplist;
        m_actionList = new ShortList();
        m_actionList.add(new Short(action));
        commonConstruct(listener, false);
    }

    public APCommCover(APList aplist, ShortList actionlist, APCommCoverListener listener)
    {
        m_apList = aplist;
        m_actionList = actionlist;
        m_listener = listener;
        commonConstruct(listener, false);
    }

    /**
     * flag becomes m_showAPErrorMsg: the single-AP constructors pass true and the list
     * constructors pass false. Password reuse starts off and a fresh password holder is created,
     * so nothing is carried over between instances.
     */
    protected void commonConstruct(APCommCoverListener listener, boolean flag)
    {
        m_listener = listener;
        m_showAPErrorMsg = flag;
        m_useCompactWhoString = false;
        m_reusePassword = false;
        m_password = new StringParam("password");
        m_tftpMacAddr = new MacAddress();
    }

    /**
     * Builds the status phrase from the action code: "-> " is added for login when accented, then
     * the table phrase for codes 0 to 36. For the toggle, a suffix is added from the current power
     * state. Example: ACTION_TOGGLE_ADAPTER_POWER with power on gives "Turning adapter power off
     * for". Codes outside the range give no phrase instead of an array error.
     */
    protected String getActionString(AccessPoint accesspoint, short action)
    {
        String s1 = "";
        if (m_accentLoginString && action == ACTION_LOGIN)
            s1 = s1 + "-> ";
        if (action >= FIRST_ACTION && action <= LAST_ACTION)
            s1 = s1 + m_actionStrings[action];
        if (action == ACTION_TOGGLE_ADAPTER_POWER)
            s1 = s1 + (accesspoint.isAdapterPowerOn() ? "off for" : "on for");
        return s1;
    }

    /**
     * For ACTION_SET, the address text is read between two shuffleIpAddress calls. Keep both
     * calls, so that building a status line always shuffles the AP an even number of times.
     */
    protected String getWhoString(AccessPoint accesspoint, short action)
    {
        String s1 = "";
        if (action == ACTION_SET)
            accesspoint.shuffleIpAddress();
        if (!m_useCompactWhoString)
            s1 = s1 + "Access Point at IP Address ";
        s1 = s1 + accesspoint.ipAddressToString();
        if (action == ACTION_SET)
            accesspoint.shuffleIpAddress();
        return s1;
    }

    public void useCompactWhoString(boolean flag)
    {
        m_useCompactWhoString = flag;
    }

    public void accentLoginString(boolean flag)
    {
        m_accentLoginString = flag;
    }

    /**
     * Returns the result of the last AP processed, so an earlier failure is replaced by a later
     * success, and an empty list returns true. Cancelling is checked only after an AP finishes, so
     * it takes effect between APs and never partway through one. The final message tells the
     * listener whether the loop stopped early.
     */
    public boolean doCommMain()
    {
        boolean flag = true;
        boolean cancelled = false;
        AccessPoint accesspoint;
        for (APList.Enum enum1 = m_apList.createAccessPointEnum(); enum1.hasMoreElements();)
        {
            accesspoint = enum1.nextElement();
            if (!m_showAPErrorMsg)
                accesspoint.showCommErrorMsg(false);
            flag = doAPComm(accesspoint);
            // Turns messages back on after every AP, even when this cover never turned them off.
            accesspoint.showCommErrorMsg(true);
            if (!checkListener())
            {
                cancelled = true;
                break;
            }
        }

        if (m_listener != null)
        {
            String s = cancelled ? "*Cancelled by user*" : "*Done*";
            m_listener.commCoverFinalMsg(s);
        }
        return flag;
    }

    // returns true if successful
    protected boolean doAPComm(AccessPoint accesspoint)
    {
        // After the first failing action, the remaining actions are not tried on this AP; a commit
        // listed after a failed set, for example, never runs. The listener gets a status call
        // before and a complete call after each action that is tried.
        for (ShortList.Enum enum1 = m_actionList.createShortEnum(); enum1.hasMoreElements();)
        {
            short action = enum1.nextElement();
            tellListenerStatus(accesspoint, action);
            boolean flag = doSingleComm(accesspoint, action);
            tellListenerComplete(accesspoint, action, flag);
            if (!flag)
            {
                tellListenerMsg("! Skipping to next Access Point");
                return false;
            }
        }

        return true;
    }

    // returns true if successful
    protected boolean doSingleComm(AccessPoint accesspoint, short action)
    {
        // flag starts false, so any case that breaks without assigning it reports failure. These
        // are a cancelled single-param picker, the three codes 30 to 32 (which do nothing), and
        // unknown codes, which also show an error box.
        StringParam stringparam;
        boolean flag = false;
        switch (action)
        {
        case ACTION_COMMIT_TO_FLASH:
            flag = accesspoint.commitToFlash();
            break;

        case ACTION_GET_MEMORY_DUMP:
            flag = accesspoint.memoryDumpFromDevice();
            break;

        case ACTION_POKE_MEMORY:
            flag = accesspoint.pokeMemoryToDevice();
            break;

        case ACTION_VERIFY:
            flag = accesspoint.verifyAccessPoint();
            break;

        case ACTION_PING:
            flag = Ping.ping(accesspoint.ipAddressToString());
            break;

        case ACTION_GET:
            flag = accesspoint.fromDevice();
            break;

        case ACTION_SET:
            flag = accesspoint.toDevice();
            break;

        case ACTION_CLEAR_ERROR_LOG:
            flag = accesspoint.clearErrorLogToDevice();
            break;

        case ACTION_UPDATE_PASSWORD_STATUS:
            flag = accesspoint.updatePasswordStatus();
            break;

        case ACTION_PASSWORD:
            flag = accesspoint.tryPassword();
            break;

        case ACTION_LOGIN:
            flag = login(accesspoint);
            break;

        case ACTION_LOGOUT:
            flag = accesspoint.snmpLogout();
            break;

        case ACTION_REBOOT:
            flag = accesspoint.reboot();
            break;

        case ACTION_TOGGLE_ADAPTER_POWER:
            flag = accesspoint.toggleAdapterPower();
            break;

        case ACTION_ENABLE_ADAPTER_POWER:
            flag = accesspoint.enableAdapterPower(true);
            break;

        case ACTION_DISABLE_ADAPTER_POWER:
            flag = accesspoint.enableAdapterPower(false);
            break;

        case ACTION_SET_FAC_DEF:
            flag = accesspoint.setToFactoryDefaults();
            break;

        case ACTION_UPGRADE_FIRMWARE:
            flag = upgradeAPFirmware(accesspoint);
            break;

        case ACTION_UPGRADE_ADAPTER_FIRMWARE:
            flag = upgradeAdapterFirmware(accesspoint);
            break;

        case ACTION_SET_IP_ADDRESS:
            flag = accesspoint.ipAddressToDevice();
            break;

        case ACTION_COMMIT_IP_ADDRESS:
            // The commit runs only if sending the address succeeded; when it fails, the assignment
            // inside the condition leaves flag false.
            if (flag = accesspoint.ipAddressToDevice())
                flag = accesspoint.commitToFlash();
            break;

        case ACTION_GET_SINGULAR_PARAMS:
            flag = accesspoint.singularParamsFromDevice();
            break;

        case ACTION_SET_SELECTED_PARAMS:
            // trim selected params if necessary for version before transmitting
            if (!accesspoint.mibVersionFromDevice())
            {
                // If the MIB version cannot be read, nothing is trimmed or sent.
                flag = false;
            }
            else
            {
                // Trimming happens before the send. The returned names are the parameters left
                // out, and each is reported to the listener after the send, whether or not the
                // send succeeded.
                StringList stringlist = accesspoint.trimSelectedParamsToVer();
                flag = accesspoint.selectedParamsToDevice();
                if (stringlist.getCount() != 0)
                    for (StringList.Enum enum1 = stringlist.createStringEnum(); enum1.hasMoreElements();)
                    {
                        String s1 = enum1.nextElement();
                        tellListenerMsg("! " + s1 + " skipped due to version conflict");
                    }

            }
            break;

        case ACTION_GET_MIB_VERSION:
            flag = accesspoint.mibVersionFromDevice();
            break;

        case ACTION_SET_SERIAL_NUMBER:
            flag = accesspoint.serialNumberToDevice();
            break;

        case ACTION_GET_AUL:
            flag = accesspoint.aulFromDevice();
            break;

        case ACTION_GET_ACL:
            flag = accesspoint.aclFromDevice();
            break;

        case ACTION_SET_ACL:
            flag = accesspoint.aclToDevice();
            break;

        case ACTION_CLEAR_ACL:
            flag = accesspoint.clearAclToDevice();
            break;

        case ACTION_GET_ADAPTER_SETTINGS:
            flag = accesspoint.adapterSettingsFromDevice();
            break;

        case ACTION_GET_SINGLE_PARAM:
            stringparam = new StringParam("paramName");
            Frame frame1 = AppUtil.getFrame();
            StringList stringlist1 = accesspoint.getParamNames();
            // The picker lists the names the AP itself provides and writes the chosen name into
            // stringparam.
            if (!Dlg.showModal(new StringPickerDlg(frame1, "Get Single Parameter", "Parameters", stringlist1, stringparam)))
                break;
            flag = accesspoint.singleParamFromDevice(stringparam);
            break;

        case ACTION_SET_SINGLE_PARAM:
            stringparam = new StringParam("paramName");
            Frame frame2 = AppUtil.getFrame();
            StringList stringlist2 = accesspoint.getParamNames();
            if (!Dlg.showModal(new StringPickerDlg(frame2, "Set Single Parameter", "Parameters", stringlist2, stringparam)))
                break;
            flag = accesspoint.singleParamToDevice(stringparam);
            break;

        case ACTION_GET_RO_PARAMS:
        case ACTION_GET_SINGULAR_RW_PARAMS:
        case ACTION_GET_TABLE_PARAMS:
            break;

        case ACTION_GET_WEP_PARAMS:
            flag = accesspoint.wepParamsFromDevice();
            break;

        case ACTION_SET_WEP_PARAMS:
            flag = accesspoint.wepParamsToDevice();
            break;

        // An unknown code shows a modal error box and the action counts as failed.
        default:
            Frame frame = AppUtil.getFrame();
            Dlg.showModal(new MessageBox(frame, "Internal Error", "Invalid AP action."));
            break;
        }
        return flag;
    }

    // returns true if login succeeded (or has already been done by default password)
    protected boolean login(AccessPoint accesspoint)
    {
        // Returns false only if the status query fails or the password dialog is cancelled. If the
        // AP needs no password, it succeeds at once. A remembered password is tried first, and if
        // that fails the user is prompted. After a prompt, true is returned without tryPassword
        // being called here; upgradeAPFirmware calls tryPassword after login.
        if (!accesspoint.updatePasswordStatus())
        {
            tellListenerMsg("Error communicating with Access Point");
            return false;
        }
        if (!accesspoint.isPasswordRequired())
            return true;
        if (m_reusePassword)
        {
            accesspoint.setTryPassword(m_password.toString());
            if (accesspoint.tryPassword())
                return true;
        }
        Frame frame = AppUtil.getFrame();
        // The shared m_password goes to the dialog, so what the user enters is what setTryPassword
        // reads on later APs when reuse is on.
        StringParam stringparam = m_password;
        if (!Dlg.showModal(new GetPasswordDlg(frame, accesspoint, stringparam)))
            return false;
        // The reference comparison with the tail skips the question on the last AP in the list,
        // which is also the only AP in a single-AP cover. The answer replaces m_reusePassword, so
        // answering no turns reuse off for the rest of the run.
        if (accesspoint != m_apList.getTail())
        {
            Frame frame2 = AppUtil.getFrame();
            m_reusePassword = Dlg.showModal(new YesNoBox(frame2, "Password", "Use this password on remaining access points in this group?"));
        }
        return true;
    }

    protected boolean upgradeAPFirmware(AccessPoint accesspoint)
    {
        boolean flag = false;
        // Order: start the upgrade on the AP, serve files and wait, log in again if the AP now
        // asks for a password, then read the firmware version. If the AP reports that the upload
        // must be redone, the start-and-serve pair runs once more, and the version is not checked
        // a second time.
        if (!accesspoint.upgradeFirmware())
            return false;
        if (!upgrade(accesspoint))
            return false;
        // The password state is read again after the upgrade wait, before deciding whether to log
        // in. login repeats this same query itself.
        accesspoint.updatePasswordStatus();
        if (accesspoint.isPasswordRequired())
            if (!login(accesspoint) || !accesspoint.tryPassword())
            {
                Frame frame = AppUtil.getFrame();
                Dlg.showModal(new MessageBox(frame, "Firmware Upgrade", "Error logging in to AP during upgrade process."));
                return false;
            }
        if (!accesspoint.firmwareVersionFromDevice())
        {
            Frame frame1 = AppUtil.getFrame();
            Dlg.showModal(new MessageBox(frame1, "Firmware Upgrade", "Error getting firmware version during upgrade process."));
            return false;
        }
        if (!accesspoint.isFirmwareVersionRedoUpload())
            return true;
        if (!accesspoint.upgradeFirmware())
            return false;
        if (!upgrade(accesspoint))
            return false;
        return true;
    }

    protected boolean upgradeAdapterFirmware(AccessPoint accesspoint)
    {
        // The same start-and-serve pair, without the re-login and version check of
        // upgradeAPFirmware.
        if (!accesspoint.upgradeAdapterFirmware())
            return false;
        if (!upgrade(accesspoint))
            return false;
        return true;
    }

    // temporarily takes over the bootp and hello server listeners and runs a TftpServer
    // on the upgrade directory until the AP confirms its address or the timeout expires
    protected boolean upgrade(AccessPoint accesspoint)
    {
        // Must be set before this cover is installed as listener, because checkTftpDone compares
        // each confirmed MAC against it. The method always returns true, so a timeout looks the
        // same to callers as a confirmed transfer.
        m_tftpMacAddr = accesspoint.getMacAddress();
        BootpServerThread bootpServerThread = AppUtil.getBootpServerThread();
        BootpServerListener bootpServerListener = bootpServerThread.getListener();
        BootpServerThread helloServerThread = AppUtil.getHelloServerThread();
        BootpServerListener helloServerListener = helloServerThread.getListener();
        String upgradeDirectory = accesspoint.getUpgradeDirectory();
        System.out.println("Upgrade dir: '" + upgradeDirectory + "'");
        TftpServer tftpserver = new TftpServer(upgradeDirectory);
        tftpserver.start();
        bootpServerThread.setListener(this);
        helloServerThread.setListener(this);
        m_tftpDone = false;
        int i = 0;
        DeviceParam stringparam = new StringParam("Password");
        stringparam.setOIDFromNTI("25");
        // Polls once per second. At UPGRADE_AP_ON_DIFFERENT_SUBNET_SECS the probe above is tried
        // once, and at UPGRADE_TIMEOUT_SECS the wait ends regardless.
        while (!m_tftpDone)
        {
            try
            {
                Thread.sleep(1000L);
            }
            catch (InterruptedException interruptedexception) { }
            // The probe runs on the 71st pass, about 71 seconds in, because i is tested before it
            // is incremented. The 180th pass raises i to 180 and ends the loop, about 180 seconds
            // in. A confirmation that arrives during a sleep ends the loop at the next check of
            // m_tftpDone.
            if (i == UPGRADE_AP_ON_DIFFERENT_SUBNET_SECS)
                if (accesspoint.singleParamFromDevice(stringparam))
                    m_tftpDone = true;
            if (++i >= UPGRADE_TIMEOUT_SECS)
                break;
        }
        try
        {
            // A fixed 5-second pause follows every exit from the loop, whether the transfer was
            // confirmed or timed out, before the TFTP server stops.
            Thread.sleep(5000L);
        }
        catch (InterruptedException interruptedexception1) { }
        tftpserver.stop();
        // Putting back the saved listeners removes this cover from both server threads; without
        // this step it would keep receiving their requests after the upgrade.
        bootpServerThread.setListener(bootpServerListener);
        helloServerThread.setListener(helloServerListener);
        return true;
    }

    /**
     * With no listener, the run is never cancelled.
     */
    protected boolean checkListener()
    {
        if (m_listener == null)
            return true;
        else
            return m_listener.commCoverContinue();
    }

    protected void tellListenerStatus(AccessPoint accesspoint, short action)
    {
        if (m_listener != null)
            m_listener.commCoverStatus(getActionString(accesspoint, action), getWhoString(accesspoint, action));
    }

    public void tellListenerComplete(AccessPoint accesspoint, short action, boolean flag)
    {
        if (m_listener != null)
            m_listener.commCoverComplete(accesspoint, action, flag);
    }

    public void tellListenerMsg(String s)
    {
        if (m_listener != null)
            m_listener.commCoverMsg(s);
    }


    // implementation of BootpServerListener used for upgrade TFTP process
    public void dynamicIPAddressAssigned(MacAddress macaddress, IpAddress ipaddress, String s)
    {
    }

    /**
     * Reaches this cover only while upgrade has it installed as the bootp or hello listener, and
     * only the upgrading AP's MAC ends the wait.
     */
    public void ipAddressConfirmed(MacAddress macaddress, IpAddress ipaddress, String s)
    {
        checkTftpDone(macaddress);
    }

    /**
     * Answers true for every unmatched request without looking at its arguments.
     */
    public boolean unmatchedRequest(MacAddress macaddress, String s, SubnetMask subnetmask, Gateway gateway)
    {
        return true;
    }

    protected void checkTftpDone(MacAddress macaddress)
    {
        if (macaddress.compareTo(m_tftpMacAddr))
        {
            System.out.println("TFTP done.");
            m_tftpDone = true;
        }
    }

    // these may be passed in to actions parameter
    public static final short ACTION_GET = 0;
    public static final short ACTION_SET = 1;
    public static final short ACTION_GET_SINGULAR_PARAMS = 2;
    public static final short ACTION_GET_ACL = 3;
    public static final short ACTION_SET_ACL = 4;
    public static final short ACTION_CLEAR_ACL = 5;
    public static final short ACTION_GET_ADAPTER_SETTINGS = 6;
    public static final short ACTION_GET_MEMORY_DUMP = 7;
    public static final short ACTION_POKE_MEMORY = 8;
    public static final short ACTION_VERIFY = 9;
    public static final short ACTION_PING = 10;
    public static final short ACTION_UPDATE_PASSWORD_STATUS = 11;
    public static final short ACTION_PASSWORD = 12;
    public static final short ACTION_LOGIN = 13;
    public static final short ACTION_LOGOUT = 14;
    public static final short ACTION_REBOOT = 15;
    public static final short ACTION_TOGGLE_ADAPTER_POWER = 16;
    public static final short ACTION_ENABLE_ADAPTER_POWER = 17;
    public static final short ACTION_DISABLE_ADAPTER_POWER = 18;
    public static final short ACTION_SET_FAC_DEF = 19;
    public static final short ACTION_COMMIT_TO_FLASH = 20;
    public static final short ACTION_COMMIT_IP_ADDRESS = 21;
    public static final short ACTION_UPGRADE_FIRMWARE = 22;
    public static final short ACTION_UPGRADE_ADAPTER_FIRMWARE = 23;
    public static final short ACTION_SET_IP_ADDRESS = 24;
    public static final short ACTION_CLEAR_ERROR_LOG = 25;
    // trims params if necessary for the MIB version
    public static final short ACTION_SET_SELECTED_PARAMS = 26;
    public static final short ACTION_GET_MIB_VERSION = 27;
    public static final short ACTION_SET_SERIAL_NUMBER = 28;
    // get AUL
    public static final short ACTION_GET_AUL = 29;

    public static final short ACTION_GET_RO_PARAMS = 30;
    public static final short ACTION_GET_SINGULAR_RW_PARAMS = 31;
    public static final short ACTION_GET_TABLE_PARAMS = 32;
    public static final short ACTION_GET_SINGLE_PARAM = 33;
    public static final short ACTION_SET_SINGLE_PARAM = 34;
    public static final short ACTION_GET_WEP_PARAMS = 35;
    public static final short ACTION_SET_WEP_PARAMS = 36;

    private static final short FIRST_ACTION = 0;
    /**
     * Keep this value and m_actionStrings in step when adding an action.
     */
    private static final short LAST_ACTION = 36; // always set to the value of last constant above for range checking

    /**
     * Indexed by action code; the number after each row is the code of that row's first entry.
     * Entry 16 ends with a space because getActionString adds "off for" or "on for". Example: code
     * 13 gives "Logging in to", or "-> Logging in to" once accentLoginString(true) has been
     * called.
     */
    private static final String m_actionStrings[] =
    {
        "Getting configuration from", "Sending configuration to", "Getting configuration from", "Getting authorized stations from", "Sending authorized stations to",  // 0
        "Clearing authorized stations on", "Checking adapter settings on", "Getting memory dump from", "Setting memory on", "Verifying",    // 5
        "Pinging", "Logging in to", "Attempting password for", "Logging in to", "Logging out from",    // 10
        "Rebooting", "Turning adapter power ", "Turning adapter power on for", "Turning adapter power off for", "Setting to factory defaults on", // 15
        "Committing configuration to flash on", "Committing IP address to flash on", "Upgrading firmware on", "Upgrading adapter firmware on", "One moment please...", // 20
        "Clearing error log on", "Sending configuration to", "Checking version information", "Updating serial number on", "Getting associated stations on", // 25
        "Getting read-only params from", "Getting singular read-write params from", "Getting table params from", "Getting single param from", "Sending single param to",  // 30
        "Getting WEP params from", "Sending WEP params to"  // 35
    };

    /**
     * Counted in one-second passes of the upgrade loop, so the real wait is a little longer; the
     * probe pass also includes a read from the device.
     */
    private static final int UPGRADE_TIMEOUT_SECS = 180;
    private static final int UPGRADE_AP_ON_DIFFERENT_SUBNET_SECS = 70;  // secs to wait before assuming AP is on diff subnet as TFTP client
                                                                    // has it transferred and is re-initing

}
