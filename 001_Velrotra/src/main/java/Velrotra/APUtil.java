package Velrotra;

import java.awt.Frame;
import java.awt.List;
import java.io.File;
import java.util.StringTokenizer;

/**
 * Static helpers that run access point tasks as chains of modal dialogs. Each step returns early
 * when its dialog reports failure or cancel, so a later step runs only after the earlier ones
 * succeed.
 */
public class APUtil {
  /**
   * Logs in, runs action 2, then shows the configuration sheet. Action 14 runs only when the sheet
   * is dismissed without success. The discover file is updated on every path that reaches the
   * sheet, whether or not the sheet was accepted.
   */
  public static void configAP(Frame parent, AccessPoint ap)
  {
    if (!login(parent, ap))
      return;

    if (!Dlg.showModal(new APActionDlg(parent, ap, 
        APCommCover.ACTION_GET_SINGULAR_PARAMS)))
      return;

    if (!Dlg.showModal(new ConfigSheetDlg(parent, ap))) {

      Dlg.showModal(new APActionDlg(
          parent, ap, APCommCover.ACTION_LOGOUT));
    }

    ap.updateDiscoverFile();
  }

  /**
   * Lets the user pick an AP firmware file and stores its short name and directory on the AP.
   * Returns false on cancel or when the path is not a regular file, leaving the AP unchanged.
   */
  public static boolean setAPFirmwareUpgradeFilename(Frame parent, AccessPoint ap)
  {
    FileUtil.FileResult result = FileUtil.getOpenFileName(parent, "Select Upgrade File", new OneFilenameFilter());
    if (result == null)
      return false;

    String upgradeName = result.getFileName();

    // Use the part of the filename before the first dot as the
    // short name of the firmware.

    StringTokenizer parser = new StringTokenizer(result.getFileName(), ".");
    // StringTokenizer skips leading delimiters: "fw12.v2.bin" gives "fw12", ".bin" gives "bin",
    // and "..." has no tokens, so the whole filename is kept.
    if (parser.hasMoreTokens())
      upgradeName = parser.nextToken();

    File theFile = result.createFile();
    if (!theFile.isFile()) {

      String msg = "Couldn't access file '" + result.getPathedFilename() + "'";
      Dlg.showModal(new MessageBox(AppUtil.getFrame(), "Error", msg));
      return false;
    }
    // Both setters run only after the file check passes, so the name and the directory always come
    // from the same chosen file.
    ap.setFirmwareUpgradeFileName(upgradeName);
    ap.setUpgradeDirectory(result.getDirectory());
    return true;
  }

  /**
   * Like the AP case, but the full filename, suffix included, is stored as the adapter firmware
   * name.
   */
  public static boolean setAdapterFirmwareUpgradeFilename(Frame parent, AccessPoint ap)
  {
    FileUtil.FileResult result = FileUtil.getOpenFileName(parent, "Select Upgrade File", new BinFilenameFilter());
    if (result == null)
      return false;

    File theFile = result.createFile();
    if (!theFile.isFile()) {

      String msg = "Couldn't access file '" + result.getPathedFilename() + "'";
      Dlg.showModal(new MessageBox(AppUtil.getFrame(), "Error", msg));
      return false;
    }
    ap.setAdapterFirmwareUpgradeFileName(result.getFileName());
    ap.setUpgradeDirectory(result.getDirectory());
    return true;
  }

  /**
   * Runs action 9 before logging in and action 2 after it. The version is read only after all
   * three succeed, and the SNMP logout is reached only on that path.
   */
  public static void showAPFirmwareVersion(Frame parent, AccessPoint ap)
  {
    if (!Dlg.showModal(new APActionDlg(parent, ap, 
        APCommCover.ACTION_VERIFY)))
      return;

    if (!login(parent, ap))
      return;

    if (!Dlg.showModal(new APActionDlg(parent, ap, 
        APCommCover.ACTION_GET_SINGULAR_PARAMS)))
      return;

    String versionString = ap.firmwareVersionToString();
    String title = "Firmware Upgrade";
    String msg = "Current firmware version is " + versionString;
    Dlg.showModal(new MessageBox(parent, title, msg));

    ap.snmpLogout();
  }

  /**
   * Single-AP action flow. Returns -1 on any failure or cancel, otherwise the code of the picked
   * action.
   */
  public static int doAction(Frame parent, AccessPoint ap)
  {
    if (!login(parent, ap))
      return -1;

    // Pick the action from the list of possible 
    // actions.  

    if (!Dlg.showModal(new APActionDlg(parent, ap,
        APCommCover.ACTION_GET_ADAPTER_SETTINGS)))
      return -1;

    IntParam resultParam = new IntParam("result");

    if (!Dlg.showModal(new PickActionDlg(parent, ap, resultParam))) {

      // Cancelling the picker still runs action 14 before giving up.
      Dlg.showModal(new APActionDlg(parent, ap, APCommCover.ACTION_LOGOUT));
      return -1;
    }

    short action = (short) resultParam.toInt();

    // Upgrade actions 22 and 23 need a file before the action dialog runs. Cancelling the file
    // choice returns -1 before the action is sent.
    if (action == APCommCover.ACTION_UPGRADE_FIRMWARE) {

      if (!setAPFirmwareUpgradeFilename(parent, ap))
        return -1;
    }
    else if (action == APCommCover.ACTION_UPGRADE_ADAPTER_FIRMWARE) {

      if (!setAdapterFirmwareUpgradeFilename(parent, ap))
        return -1;
    }

    // The result of the action dialog is not checked, so the follow-up steps below run either way.
    Dlg.showModal(new APActionDlg(parent, ap, action));

    // Actions 19-21 are followed by 15, as in createActionList. After 22 the firmware version is
    // shown, which runs a fresh login.
    if (action == APCommCover.ACTION_SET_FAC_DEF ||
        action == APCommCover.ACTION_COMMIT_TO_FLASH ||
        action == APCommCover.ACTION_COMMIT_IP_ADDRESS) {

      Dlg.showModal(new APActionDlg(parent, ap, APCommCover.ACTION_REBOOT));
    }
    else if (action == APCommCover.ACTION_UPGRADE_FIRMWARE) {

      showAPFirmwareVersion(parent, ap);
    }
    else if (action == APCommCover.ACTION_TOGGLE_ADAPTER_POWER) {

      Dlg.showModal(new APActionDlg(parent, ap, APCommCover.ACTION_LOGOUT));
    }
    return action;
  }

  /**
   * Returns false, with an error box, when action 11 fails, or silently when the password dialog
   * is cancelled. No password is asked for when the AP does not require one.
   */
  public static boolean login(Frame parent, AccessPoint ap)
  {
    if (!Dlg.showModal(new APActionDlg(parent, ap, 
        APCommCover.ACTION_UPDATE_PASSWORD_STATUS))) {

      Dlg.showModal(new MessageBox(parent, "Error", "Couldn't communicate with access point."));
      return false;
    }

    // Ask for a password if one is required by the AP.  

    if (ap.isPasswordRequired()) {

      StringParam password = new StringParam("password");
      if (!Dlg.showModal(new GetPasswordDlg(parent, ap, password)))
        return false;
    }
    return true;
  }

  /**
   * Builds the action sequence. Examples: 19 with isMultiAction gives [13, 19, 15], 17 gives [13,
   * 17, 14], and 19 without it gives [19, 15]. Action 14 is appended only in the multi case, 15 in
   * both.
   */
  public static ShortList createActionList(short theAction, boolean isMultiAction)
  {
    ShortList actions = new ShortList();

    if (isMultiAction)
      actions.add(new Short(APCommCover.ACTION_LOGIN));

    // Set up the actual action itself.  

    actions.add(new Short(theAction));

    if (isMultiAction == true) {

      if (theAction == APCommCover.ACTION_ENABLE_ADAPTER_POWER ||
          theAction == APCommCover.ACTION_DISABLE_ADAPTER_POWER) {

        actions.add(new Short(APCommCover.ACTION_LOGOUT));
      }
    }

    if (theAction == APCommCover.ACTION_SET_FAC_DEF ||
        theAction == APCommCover.ACTION_COMMIT_TO_FLASH ||
        theAction == APCommCover.ACTION_COMMIT_IP_ADDRESS) {

      actions.add(new Short(APCommCover.ACTION_REBOOT));
    }
    return actions;
  }

  /**
   * Multi-AP counterpart of doAction. Returns -1 on cancel at any step, otherwise the picked
   * action.
   */
  public static int doMultiAction(Frame parent, APList apl)
  {
    IntParam resultParam = new IntParam("result");
    if (!Dlg.showModal(new PickMultiActionDlg(parent, resultParam)))
      return -1;

    short action = (short) resultParam.toInt();

    // For 22 the filename is cut at the first dot. For 23 it is kept whole.
    if (action == APCommCover.ACTION_UPGRADE_FIRMWARE) {

      if (!setupMultiUpgrade(parent, apl, action, true))
        return -1;
    }
    else if (action == APCommCover.ACTION_UPGRADE_ADAPTER_FIRMWARE) {

      if (!setupMultiUpgrade(parent, apl, action, false))
        return -1;
    }

    ShortList actions = createActionList(action, true);
    if (!Dlg.showModal(new MultiAPActionDlg(parent, apl, actions, null)))
      return -1;

    return action;
  }

  public static boolean doMultiConfig(Frame parent, APList apl, short theAction)
  {
    short[] actions = new short[1];
    actions[0] = theAction;
    return doMultiConfig(parent, apl, actions);
  }

  /**
   * Wraps the given actions between 13 and the pair 20, 15. Example: {5} becomes [13, 5, 20, 15].
   * An empty array still sends [13, 20, 15].
   */
  public static boolean doMultiConfig(Frame parent, APList apl, short[] theActions)
  {
    ShortList actions = new ShortList();
    actions.add(new Short(APCommCover.ACTION_LOGIN));

    int nActions = theActions.length;
    for (int i = 0; i < nActions; i++)
      actions.add(new Short(theActions[i]));

    actions.add(new Short(APCommCover.ACTION_COMMIT_TO_FLASH));
    actions.add(new Short(APCommCover.ACTION_REBOOT));
    return Dlg.showModal(new MultiAPActionDlg(parent, apl, actions, null));
  }

  /**
   * Applies one chosen file to every AP in the list. The action argument decides which setter
   * runs: only 22 sets the AP firmware name, and any other value sets the adapter name. Returns
   * false only when the file choice is cancelled.
   */
  public static boolean setupMultiUpgrade(Frame parent, APList apl, short action, boolean isApUpgrade)
  {
    FileUtil.FileResult result = FileUtil.getOpenFileName(parent, "Select Upgrade File", new OneFilenameFilter());
    if (result == null)
      return false;

    String upgradeName = result.getFileName();

    if (isApUpgrade) {

      // For AP upgrades, use the part of the filename before the
      // first dot as the short name of the firmware.

      StringTokenizer parser = new StringTokenizer(result.getFileName(), ".");
      if (parser.hasMoreTokens())
        upgradeName = parser.nextToken();
    }

    APList.Enum apEnum = apl.createAccessPointEnum();
    while (apEnum.hasMoreElements()) {

      AccessPoint ap = apEnum.nextElement();
      if (action == APCommCover.ACTION_UPGRADE_FIRMWARE)
        ap.setFirmwareUpgradeFileName(upgradeName);
      else
        ap.setAdapterFirmwareUpgradeFileName(upgradeName);

      ap.setUpgradeDirectory(result.getDirectory());
    }
    return true;
  }

  public static boolean confirmExpertParamEdit(Frame parent)
  {
    String msg = "Changing the Expert settings can seriously affect the performance of";
    msg = msg + " your access point and your network.  It is not advised unless you really are";
    msg = msg + " an expert.  Are you sure you want to edit these settings?";
    return Dlg.showModal(new YesNoBox(parent, "Expert", msg));
  }

  /**
   * Adds MAC addresses from a text file to the listbox. The size limit counts the file's entries
   * after duplicates are dropped. Example: 8 listed, maxSize 10, and a file of 3 with 2
   * duplicates is accepted, because 8 + 1 <= 10.
   */
  public static void importACL(Frame parent, List aclList, int maxSize)
  {
    FileUtil.FileResult result = FileUtil.getOpenFileName(parent, "Import", null);
    if (result == null)
      return;

    MacAddressList macList = new MacAddressList();
    macList.fromListbox(aclList);

    MacAddressList inList = new MacAddressList();
    inList.fromTextFile(result.getDirectory() + result.getFileName());

    // Eliminate duplicates from the imported list before importing them
    // into the ACL.

    boolean hasDuplicates = false;
    MacAddressList.Enum macEnum = inList.createMacAddressEnum();

    // Remember the duplicate addresses

    MacAddressList duplicates = new MacAddressList();
    // Duplicates are collected first and removed in a second pass, so inList is not changed while
    // it is being enumerated.
    while (macEnum.hasMoreElements()) {

      MacAddress macAddr = macEnum.nextElement();
      if (macList.hasAddress(macAddr)) {

        hasDuplicates = true;
        duplicates.add(macAddr);
      }
    }

    macEnum = duplicates.createMacAddressEnum();
    while (macEnum.hasMoreElements()) {

      MacAddress macAddr = macEnum.nextElement();
      inList.remove(macAddr);
    }

    if (macList.getCount() + inList.getCount() > maxSize) {

      String msg = "Importing the entries from this file would exceed the list size.  ";
      msg = msg + "You can either increase the list size or remove entries from the list.";
      Dlg.showModal(new MessageBox(parent, "Import", msg));
      return;
    }

    if (hasDuplicates) {

      String msg = "Duplicates found in the file were not added to the list.";
      Dlg.showModal(new MessageBox(parent, "Import", msg));
    }
    inList.toListbox(aclList);
  }

  /**
   * Checks run in a fixed order: the BOOTP table, known APs, the range list, then a network probe.
   * The first failure shows a message and returns false, so the network is probed only when the
   * local checks pass.
   */
  public static boolean isIpAddressAvailable(IpAddress aIpAddr, APDiscovery apDiscovery, BootpRecList bootpRecList, IpAddressList ipList, boolean useList)
  {
    Frame parent = AppUtil.getFrame();

    // An address is not available if it is already in the bootp table.  

    if (bootpRecList.hasIpAddress(aIpAddr)) {

      String msg = "The IP address " + aIpAddr.toString();
      msg = msg + " is already in the BOOTP table.  You'll have to pick another one.";
      Dlg.showModal(new MessageBox(parent, "IP Address", msg));
      return false;
    }

    // Is it the IP address of one of our APs?  

    if (apDiscovery.hasAPWithIpAddress(aIpAddr)) {

      String msg = "The IP address " + aIpAddr.toString();
      msg = msg + " is already assigned to an Access Point.  You'll have to pick another one.";
      Dlg.showModal(new MessageBox(parent, "IP Address", msg));
      return false;
    }

    // Is it compliant with the user's choices regarding
    // which IP addresses can be assigned and which 
    // cannot be assigned?  If the range list is not
    // empty, it affects the availability of this
    // IP address.  

    if (ipList.getCount() != 0) {

      // The range list is not empty.  That make the IP address
      // filtering in effect.

      boolean inRangeList = ipList.hasAddress(aIpAddr);
      // An empty range list turns off filtering whatever useList says. Otherwise useList makes the
      // list an allow-list, and false makes it a deny-list.
      if (useList && !inRangeList) {

        // The list holds the assignable addresses and the
        // IP address isn't in it.

        String msg = "The current settings restrict the assignment of IP addresses.  ";
        msg = msg + "The address " + aIpAddr.toString();
        msg = msg + " is not in the assignable list.  You'll have to pick another one.";
        Dlg.showModal(new MessageBox(parent, "IP Address", msg));
        return false;
      }
      else if (!useList && inRangeList) {

        // The list holds the non-assignable addresses and the
        // IP address is in it.

        String msg = "The current settings restrict the assignment of IP addresses.  ";
        msg = msg + "The address " + aIpAddr.toString();
        msg = msg + " is in the non-assignable list.  You'll have to pick another one.";
        Dlg.showModal(new MessageBox(parent, "IP Address", msg));
        return false;
      }
    }

    // Check the network to see whether the IP address is in use
    // there.  If it is, it cannot be assigned

    if (Dlg.showModal(new NetActionDlg(parent, aIpAddr, NetActionDlg.ACTION_PING,
        false, null))) {

      // The address is in use already.  

      String msg = "The IP address " + aIpAddr.toString();
      msg = msg + " is already in use on this network.  You'll have to pick another one.";
      Dlg.showModal(new MessageBox(parent, "IP Address", msg));
      return false;
    }
    return true;
  }

  /**
   * After login, runs actions 24, 20 and 15 in that order. Action 15 runs only when 24 and 20
   * succeeded, and its own result is ignored. Since login already reports a failed action 11, that
   * case shows two error boxes.
   */
  public static boolean assignPermanently(AccessPoint ap)
  {
    Frame parent = AppUtil.getFrame();

    // Log in so that we can configure the AP.  
    if (!login(parent, ap)) {
      Dlg.showModal(new MessageBox(parent, "Error", "Couldn't log in to access point to set IP address permanently."));
      return false;
    }

    // Prepare the device for committing its configuration to flash.  

    if (!Dlg.showModal(new APActionDlg(parent, ap, APCommCover.ACTION_SET_IP_ADDRESS))) {
      Dlg.showModal(new MessageBox(parent, "Error", 
          "There was an error preparing the access point for committing to flash memory."));
      return false;
    }

    // Move the configuration to flash memory.

    if (!Dlg.showModal(new APActionDlg(parent, ap, APCommCover.ACTION_COMMIT_TO_FLASH))) {
      Dlg.showModal(new MessageBox(parent, "Error", 
          "There was an error committing the access point's configuration to flash memory."));
      return false;
    }

    Dlg.showModal(new APActionDlg(parent, ap, APCommCover.ACTION_REBOOT));

    // We've done it!

    Dlg.showModal(new MessageBox(parent, "IP Configuration", 
        "The IP configuration has been permanently assigned to the access point."));
    return true;
  }

  /**
   * Returns false, with an error box, when the AP cannot be written into the BOOTP records.
   */
  public static boolean assignIpConfig(AccessPoint ap, BootpServerThread bootpServer, boolean enableBootp)
  {
    Frame parent = AppUtil.getFrame();
    if (!ap.toBootpRecList(enableBootp)) {

      Dlg.showModal(new MessageBox(parent, "Error", "Couldn't update BOOTP records."));
      return false;
    }
    // Answer the request the BOOTP thread is waiting on, from the record just written.
    bootpServer.retry(enableBootp);
    return true;
  }
}
