package Velrotra;

import com.adventnet.nms.tftp.TftpServer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import symantec.itools.util.Timer;

public class MultiMainFrame extends Frame implements APDiscoveryListener
{
    private BootpServerThread m_bootpServerThread;
    private BootpServerThread m_helloServerThread;

    static private final int NUM_QUICK_LIST_ITEMS = 10;
    private MenuItem []m_configQuickItems;
    private MenuItem []m_actionsQuickItems;
    private APDiscovery m_discovery;
    private GroupMaster m_groupMaster;
    private boolean m_ignoreBootpRequests;
    private MacAddressList m_ignoreList;

    static private final String QL_EMPTY_STRING = "(Empty)";
    static private final String OPTION_FILE_NAME = "APManager.dat";
    static private final String GROUP_MASTER_FILE_NAME = "Groups.dat";

    Timer timerLaunch = new Timer(200, false);
    MenuBar menuBar1 = new MenuBar();
    Menu miFile = new Menu();
    MenuItem miFileExit = new MenuItem();
    Menu miEdit = new Menu();
    MenuItem miEditGroups = new MenuItem();
    MenuItem miEditAdapterList = new MenuItem();
    Menu miConfigure = new Menu();
    Menu miConfigQuickList = new Menu();
    MenuItem miConfigGroup0 = new MenuItem();
    MenuItem miConfigGroup1 = new MenuItem();
    MenuItem miConfigGroup2 = new MenuItem();
    MenuItem miConfigGroup3 = new MenuItem();
    MenuItem miConfigGroup4 = new MenuItem();
    MenuItem miConfigGroup5 = new MenuItem();
    MenuItem miConfigGroup6 = new MenuItem();
    MenuItem miConfigGroup7 = new MenuItem();
    MenuItem miConfigGroup8 = new MenuItem();
    MenuItem miConfigGroup9 = new MenuItem();
    MenuItem miConfigureGroup = new MenuItem();
    MenuItem miConfigureDiscover = new MenuItem();
    Menu miActions = new Menu();
    Menu miActionsQuickList = new Menu();
    MenuItem miActionsGroup0 = new MenuItem();
    MenuItem miActionsGroup1 = new MenuItem();
    MenuItem miActionsGroup2 = new MenuItem();
    MenuItem miActionsGroup3 = new MenuItem();
    MenuItem miActionsGroup4 = new MenuItem();
    MenuItem miActionsGroup5 = new MenuItem();
    MenuItem miActionsGroup6 = new MenuItem();
    MenuItem miActionsGroup7 = new MenuItem();
    MenuItem miActionsGroup8 = new MenuItem();
    MenuItem miActionsGroup9 = new MenuItem();
    MenuItem miActionsGroup = new MenuItem();
    MenuItem miActionsDiscover = new MenuItem();
    Menu miView = new Menu();
    MenuItem miViewActivity = new MenuItem();
    Menu miTools = new Menu();
    MenuItem miToolsDiscover = new MenuItem();
    MenuItem miFindListedStation = new MenuItem();
    MenuItem miFindStation = new MenuItem();
    MenuItem miWep = new MenuItem();
    MenuItem miToolsBootpTable = new MenuItem();
    Menu miHelp = new Menu();
    MenuItem miHelpAbout = new MenuItem();
    Menu miDebug = new Menu();
    MenuItem miTFTPServer = new MenuItem();
    MenuItem miBootpGen = new MenuItem();
    MenuItem miWepTest = new MenuItem();
    Menu miChart = new Menu();
    MenuItem miChartTest = new MenuItem();

    public MultiMainFrame()
    {
        // Initialize the global frame reference
        AppUtil.setFrame(this);

        // Set the option file name
        AppUtil.setOptionFileName(OPTION_FILE_NAME);

        // Should we have a fake host IP address?
        IpAddress faddr = AppUtil.getFakeLocalHost();
        // The fake address is installed first. This precedes NetUtil.createLocalHostIpAddress in
        // the launch-timer check.
        if (faddr != null)
        {
            // Yes
            NetUtil.setFakeLocalHost(faddr);
        }

        // Initialize the BOOTP server
        m_bootpServerThread = new BootpServerThread();
        // Both threads are registered with AppUtil before they start. miBootpGen_ActionPerformed
        // later fetches the BOOTP thread back through AppUtil.
        AppUtil.setBootpServerThread(m_bootpServerThread);
        m_bootpServerThread.enableResponse(AppUtil.bootpAssignDynamic());
        m_bootpServerThread.start();

        // Initialize the hello server
        m_helloServerThread = new BootpServerThread();
        AppUtil.setHelloServerThread(m_helloServerThread);
        // The hello thread listens on its own port and is set not to respond before it starts.
        // APDiscovery receives both threads.
        m_helloServerThread.setListenPort(NetUtil.NTI_HELLO_PORT);
        m_helloServerThread.enableResponse(false);
        m_helloServerThread.start();

        // Initialize the discovery task
        m_discovery = new APDiscovery(m_bootpServerThread,
                m_helloServerThread);

        // Initialize the group master
        m_groupMaster = new GroupMaster();

        // Initialize the ignore list
        m_ignoreList = new MacAddressList();

        // Set up to allow BOOTP requests
        m_ignoreBootpRequests = false;

        // A null layout means components keep absolute positions. addNotify offsets them by the
        // insets so they clear the title bar and menu bar.
        setLayout(null);
        setSize(430, 270);
        setVisible(false);
        setTitle("BayStack AP Manager");
        miFile.setLabel("File");
        miFile.add(miFileExit);
        miFileExit.setLabel("Exit");
        menuBar1.add(miFile);
        miEdit.setLabel("Edit");
        miEdit.add(miEditGroups);
        miEditGroups.setLabel("Groups...");
        miEdit.add(miEditAdapterList);
        miEditAdapterList.setLabel("Adapter List...");
        menuBar1.add(miEdit);
        miConfigure.setLabel("Configure");
        miConfigQuickList.setLabel("Quick List");
        miConfigQuickList.add(miConfigGroup0);
        miConfigGroup0.setLabel("Group0");
        miConfigQuickList.add(miConfigGroup1);
        miConfigGroup1.setLabel("Group1");
        miConfigQuickList.add(miConfigGroup2);
        miConfigGroup2.setLabel("Group2");
        miConfigQuickList.add(miConfigGroup3);
        miConfigGroup3.setLabel("Group3");
        miConfigQuickList.add(miConfigGroup4);
        miConfigGroup4.setLabel("Group4");
        miConfigQuickList.add(miConfigGroup5);
        miConfigGroup5.setLabel("Group5");
        miConfigQuickList.add(miConfigGroup6);
        miConfigGroup6.setLabel("Group6");
        miConfigQuickList.add(miConfigGroup7);
        miConfigGroup7.setLabel("Group7");
        miConfigQuickList.add(miConfigGroup8);
        miConfigGroup8.setLabel("Group8");
        miConfigQuickList.add(miConfigGroup9);
        miConfigGroup9.setLabel("Group9");
        miConfigure.add(miConfigQuickList);
        miConfigure.add(miConfigureGroup);
        miConfigureGroup.setLabel("Group...");
        miConfigure.add(miConfigureDiscover);
        miConfigureDiscover.setLabel("Access Points...");
        menuBar1.add(miConfigure);
        miActions.setLabel("Actions");
        miActionsQuickList.setLabel("Quick List");
        miActionsQuickList.add(miActionsGroup0);
        miActionsGroup0.setLabel("Group0");
        miActionsQuickList.add(miActionsGroup1);
        miActionsGroup1.setLabel("Group1");
        miActionsQuickList.add(miActionsGroup2);
        miActionsGroup2.setLabel("Group2");
        miActionsQuickList.add(miActionsGroup3);
        miActionsGroup3.setLabel("Group3");
        miActionsQuickList.add(miActionsGroup4);
        miActionsGroup4.setLabel("Group4");
        miActionsQuickList.add(miActionsGroup5);
        miActionsGroup5.setLabel("Group5");
        miActionsQuickList.add(miActionsGroup6);
        miActionsGroup6.setLabel("Group6");
        miActionsQuickList.add(miActionsGroup7);
        miActionsGroup7.setLabel("Group7");
        miActionsQuickList.add(miActionsGroup8);
        miActionsGroup8.setLabel("Group8");
        miActionsQuickList.add(miActionsGroup9);
        miActionsGroup9.setLabel("Group9");
        miActions.add(miActionsQuickList);
        miActions.add(miActionsGroup);
        miActionsGroup.setLabel("Group...");
        miActions.add(miActionsDiscover);
        miActionsDiscover.setLabel("Access Points...");
        menuBar1.add(miActions);
        miView.setLabel("View");
        miView.add(miViewActivity);
        miViewActivity.setLabel("Activity...");
        menuBar1.add(miView);
        miTools.setLabel("Tools");
        miTools.add(miToolsDiscover);
        miToolsDiscover.setLabel("Access Points...");
        miTools.addSeparator();
        miTools.add(miFindListedStation);
        miFindListedStation.setLabel("Find Listed Adapter...");
        miTools.add(miFindStation);
        miFindStation.setLabel("Find Adapter...");
        miTools.addSeparator();
        miTools.add(miWep);
        miWep.setLabel("WEP...");
        miTools.addSeparator();
        miTools.add(miToolsBootpTable);
        miToolsBootpTable.setLabel("BOOTP Table...");
        menuBar1.add(miTools);
        miHelp.setLabel("Help");
        miHelp.add(miHelpAbout);
        miHelpAbout.setLabel("About...");
        menuBar1.add(miHelp);
        miDebug.setLabel("Debug");
        miDebug.add(miTFTPServer);
        miTFTPServer.setLabel("TFTP Server...");
        miDebug.add(miBootpGen);
        miBootpGen.setLabel("BOOTP Generator...");
        miDebug.add(miWepTest);
        miWepTest.setLabel("WEP Test...");
        menuBar1.add(miDebug);
        miChart.setLabel("Chart");
        miChart.add(miChartTest);
        miChartTest.setLabel("Chart Test...");
        menuBar1.add(miChart);
        setMenuBar(menuBar1);

        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        miFileExit.addActionListener(lSymAction);
        miEditGroups.addActionListener(lSymAction);
        miEditAdapterList.addActionListener(lSymAction);
        miConfigureGroup.addActionListener(lSymAction);
        miConfigureDiscover.addActionListener(lSymAction);
        miActionsGroup.addActionListener(lSymAction);
        miActionsDiscover.addActionListener(lSymAction);
        miToolsDiscover.addActionListener(lSymAction);
        miToolsBootpTable.addActionListener(lSymAction);
        miHelpAbout.addActionListener(lSymAction);
        // The timer shares the menu dispatcher, and SymAction tells it apart by event source. The
        // launch work therefore runs in the handler, outside the constructor.
        timerLaunch.addActionListener(lSymAction);
        miConfigGroup0.addActionListener(lSymAction);
        miConfigGroup1.addActionListener(lSymAction);
        miConfigGroup2.addActionListener(lSymAction);
        miConfigGroup3.addActionListener(lSymAction);
        miConfigGroup4.addActionListener(lSymAction);
        miConfigGroup5.addActionListener(lSymAction);
        miConfigGroup6.addActionListener(lSymAction);
        miConfigGroup7.addActionListener(lSymAction);
        miConfigGroup8.addActionListener(lSymAction);
        miConfigGroup9.addActionListener(lSymAction);
        miActionsGroup0.addActionListener(lSymAction);
        miActionsGroup1.addActionListener(lSymAction);
        miActionsGroup2.addActionListener(lSymAction);
        miActionsGroup3.addActionListener(lSymAction);
        miActionsGroup4.addActionListener(lSymAction);
        miActionsGroup5.addActionListener(lSymAction);
        miActionsGroup6.addActionListener(lSymAction);
        miActionsGroup7.addActionListener(lSymAction);
        miActionsGroup8.addActionListener(lSymAction);
        miActionsGroup9.addActionListener(lSymAction);
        miViewActivity.addActionListener(lSymAction);
        miWep.addActionListener(lSymAction);
        miFindStation.addActionListener(lSymAction);
        miFindListedStation.addActionListener(lSymAction);
        miTFTPServer.addActionListener(lSymAction);
        miBootpGen.addActionListener(lSymAction);
        miWepTest.addActionListener(lSymAction);
        miChartTest.addActionListener(lSymAction);

        // Read the group master file
        m_groupMaster.fromFile(GROUP_MASTER_FILE_NAME);

        // Initialize the quick list items
        initQuickListItems();

        // Set the quick list labels
        setQuickListLabels();

        // Should we have a Debug menu?
        if (!AppUtil.getBooleanOption(8, false))
        {
            // No
            menuBar1.remove(miDebug);
        }

        // Should we have a Chart menu?
        if (!AppUtil.getBooleanOption(9, false))
        {
            // No
            menuBar1.remove(miChart);
        }

        // Start the launch timer
        timerLaunch.start();
    }

    /**
     * Flag used by addNotify
     */
    boolean fComponentsAdjusted = false;

    /**
     * Used by addNotify to check if the menubar has been added to the frame &
     * to adjust the size of the frame.
     */

    public void addNotify()
    {
        // Record the size of the window prior to calling parents addNotify.
        Dimension size = getSize();

        // The size is captured before super.addNotify because the insets are only known once the
        // peer exists. The recorded size is treated as the client area and the frame is grown
        // around it. For example, 430x270 with insets of 30 top, 4 left, 4 right and 4 bottom
        // becomes 438x304.
        super.addNotify();

        // addNotify can run again after dispose. The flag stops the frame from growing by the
        // insets a second time and stops children from being shifted twice.
        if (fComponentsAdjusted)
            // Components already adjusted
            return;

        // Adjust components according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width, insets.top
                + insets.bottom + size.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    /**
     * Shows or hides this component depending on the value of parameter b.
     *
     * @param b If true, shows this component; otherwise, hides this component.
     * @see java.awt.Component#isVisible
     */

    public void setVisible(boolean b)
    {
        // Centering happens on every call, including setVisible(false) in the constructor and in
        // onWindowClosing.
        super.setVisible(b);

        // Center this frame
        WinUtil.centerFrame(this);
    }

    /**
     * Handles timer expiry. This timer is used to kick off vital functionality
     * as soon as the main window is up and running.
     */

    void timerLaunch_TimerEvent(ActionEvent event)
    {
        // Do we have a local host?
        SegmentedAddress addr = NetUtil.createLocalHostIpAddress();
        // A missing address, or one that reports isBottomedOut, counts as no valid IP. The
        // application then shows the error and shuts down.
        if ((addr == null) || addr.isBottomedOut())
        {
            // No, warn the user and exit
            Dlg.showModal(new MessageBox(this, "Error", "This system must "
                    + "have a valid IP address to run BayStack "
                    + "AP Manager."));

            // exitApp only queues the close, so execution continues here. The return keeps this
            // frame from registering as a discovery listener while the close is pending.
            exitApp();
            return;
        }

        // Add ourselves as an AP discovery listener
        m_discovery.addListener(this);
    }

    /**
     * Initialize the quick list menu items.
     */

    public void initQuickListItems()
    {
        // Allocate and fill in the config quick list items
        m_configQuickItems = new MenuItem[NUM_QUICK_LIST_ITEMS];
        m_configQuickItems[0] = miConfigGroup0;
        m_configQuickItems[1] = miConfigGroup1;
        m_configQuickItems[2] = miConfigGroup2;
        m_configQuickItems[3] = miConfigGroup3;
        m_configQuickItems[4] = miConfigGroup4;
        m_configQuickItems[5] = miConfigGroup5;
        m_configQuickItems[6] = miConfigGroup6;
        m_configQuickItems[7] = miConfigGroup7;
        m_configQuickItems[8] = miConfigGroup8;
        m_configQuickItems[9] = miConfigGroup9;

        // Allocate and fill in the actions quick list items
        m_actionsQuickItems = new MenuItem[NUM_QUICK_LIST_ITEMS];
        m_actionsQuickItems[0] = miActionsGroup0;
        m_actionsQuickItems[1] = miActionsGroup1;
        m_actionsQuickItems[2] = miActionsGroup2;
        m_actionsQuickItems[3] = miActionsGroup3;
        m_actionsQuickItems[4] = miActionsGroup4;
        m_actionsQuickItems[5] = miActionsGroup5;
        m_actionsQuickItems[6] = miActionsGroup6;
        m_actionsQuickItems[7] = miActionsGroup7;
        m_actionsQuickItems[8] = miActionsGroup8;
        m_actionsQuickItems[9] = miActionsGroup9;
    }

    /**
     * Set up the quick list menu labels.
     */

    public void setQuickListLabels()
    {
        // Empty both menus
        miConfigQuickList.removeAll();
        miActionsQuickList.removeAll();

        // Does the group master have a quick list?
        if (m_groupMaster.isQuickListEmpty())
        {
            // No, set "(Empty)" in the top menu items
            MenuItem mi;

            // Config menu
            mi = m_configQuickItems[0];
            // With an empty quick list only item 0 is shown, labelled "(Empty)" and disabled.
            // prepareQuickGroup also rejects that label if the item is ever triggered.
            mi.setLabel(QL_EMPTY_STRING);
            mi.setEnabled(false);
            miConfigQuickList.add(mi);

            // Actions menu
            mi = m_actionsQuickItems[0];
            mi.setLabel(QL_EMPTY_STRING);
            mi.setEnabled(false);
            miActionsQuickList.add(mi);
        } else {
            // Set the labels for non-empty quick list entries
            StringList.Enum enumObj;
            int i;

            // Prepare for the enumeration
            StringList gnl = m_groupMaster.getQuickListNames();
            // One index drives both arrays, so Configure item k and Actions item k always carry
            // the same group name.
            i = 0;
            enumObj = gnl.createStringEnum();

            // Enumerate the group names
            String name;
            MenuItem mi;
            while (enumObj.hasMoreElements())
            {
                // Get the next name
                name = enumObj.nextElement();

                // Config menu
                mi = m_configQuickItems[i];
                mi.setLabel(name);
                mi.setEnabled(true);
                miConfigQuickList.add(mi);

                // Actions menu
                mi = m_actionsQuickItems[i];
                mi.setLabel(name);
                mi.setEnabled(true);
                miActionsQuickList.add(mi);

                // Bump the item index
                ++i;
                // The bound is checked after the increment, so the index never reaches
                // NUM_QUICK_LIST_ITEMS when the arrays are read. Names past the tenth are silently
                // left out of both menus. For example, with 12 quick-list names only the first 10
                // get items.
                if (i >= NUM_QUICK_LIST_ITEMS)
                {
                    // Done
                    break;
                }
            }
        }
    }

    /*
     * Callback methods for the APDiscoveryListener interface. These methods
     * pass each discovered access point on to the group master.
     */

    public void newAP(AccessPoint ap, int newAPCount)
    {
        // Create an APIdentity from the AP
        APIdentity ai = new APIdentity(ap);

        // Send it to the group master
        m_groupMaster.updateAP(ai);
    }

    /**
     * New, changed and unchanged APs are all forwarded the same way. The group master sees every
     * AP discovery reports.
     */
    public void changedAP(AccessPoint ap, APDiscovery.Changes changes, 
			  int changedAPCount)
    {
        // Create an APIdentity from the AP
        APIdentity ai = new APIdentity(ap);

        // Send it to the group master
        m_groupMaster.updateAP(ai);
    }

    public void unchangedAP(AccessPoint ap)
    {
        // Create an APIdentity from the AP
        APIdentity ai = new APIdentity(ap);

        // Send it to the group master
        m_groupMaster.updateAP(ai);
    }

    public boolean unmatchedRequest(MacAddress macAddr, String stationName,
            SubnetMask mask, Gateway gateway)
    {
        // Should we ignore all requests?
        if (m_ignoreBootpRequests)
        {
            // Yes
            System.out.println("-->Ignoring BOOTP request from "
                    + macAddr.toString());

            // This method returns true on every path: ignore-all, a listed MAC, and after the
            // dialog is handled.
            return true;
        }

        // Is the MAC address in the ignore list?
        MacAddressList.Enum enu = m_ignoreList.createMacAddressEnum();
        while (enu.hasMoreElements())
        {
            // Yes, ignore it
            if (enu.nextElement().compareTo(macAddr))
            {
                System.out.println("-->Ignoring BOOTP request from "
                        + macAddr.toString());
    
                return true;
            }
        }

        // Handle the unmatched request
        handleUnmatchedRequest(macAddr, stationName, mask, gateway);

        return true;
    }

    public void handleUnmatchedRequest(MacAddress macAddr, String stationName,
            IpAddress mask, Gateway gateway)
    {
        // Show the request dialog
        IntParam result = new IntParam("intParam");
        Dlg.showModal(new BootpRequestDlg(this, macAddr, stationName,
                m_discovery, m_bootpServerThread, result));

        // Did the user say to ignore the request?
        if (result.toInt() == BootpRequestDlg.RESULT_IGNORE)
        {
            // Yes
            System.out.println("-->Ignoring BOOTP request from "
                    + macAddr.toString());

            // Make a copy of the MAC address
            MacAddress addr = new MacAddress();
            // A separate MacAddress is filled from macAddr before it is listed. The ignore entry
            // is therefore a distinct object from the one the caller passed in.
            addr.from(macAddr);

            // Add it to the ignore list
            m_ignoreList.add(addr);
        }
    }

    void onWindowClosing(WindowEvent event)
    {
        // Save the group master
        m_groupMaster.toFile(GROUP_MASTER_FILE_NAME);

        // Commit the discovered AP list
        m_discovery.commit();

        // Hide the window
        setVisible(false);

        // Dispose the window
        dispose();

        // Exit the application after the window is closed
        System.exit(0);
    }

    /**
     * Exit the application indirectly by posting a window closing event to the
     * main frame.
     */

    protected void exitApp()
    {
        // Closing is posted as a WINDOW_CLOSING event rather than called directly. The
        // save-and-exit sequence in onWindowClosing then runs from the event queue after the
        // current handler returns. SymWindow routes it there only because the event's source is
        // this frame.
        WindowEvent wevent = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(wevent);
    }

    void miFileExit_ActionPerformed(ActionEvent event)
    {
        exitApp();
    }

    /**
     * Handles the Create New Group menu item. It runs a GroupWizard to create a
     * new group.
     * 
     * @return true if a group is created, false if not
     */

    public boolean createGroup()
    {
        // Form the group wizard
        Group group = new Group();
        // Room is measured before the wizard opens, so the wizard is told whether adding to the
        // quick list is possible at all.
        boolean quickListRoom = !m_groupMaster.isQuickListFull();
        BoolParam ontoQuickList = new BoolParam("onQuickList");
        if (!Dlg.showModal(new GroupWizard(this, group, ontoQuickList,
                quickListRoom, m_discovery)))
        {
            // Cancelled
            return false;
        }

        // Do it
        m_groupMaster.addGroup(group, ontoQuickList.toBool());

        // Set the quick list labels
        setQuickListLabels();

        return true;
    }

    void miCreateGroup_ActionPerformed(ActionEvent event)
    {
        createGroup();
    }

    void miEditGroups_ActionPerformed(ActionEvent event)
    {
        // Show the group master dialog
        if (!Dlg.showModal(new GroupMasterDlg(this, m_groupMaster, m_discovery)))
        {
            // Cancelled
            return;
        }

        // Save the group master
        m_groupMaster.toFile(GROUP_MASTER_FILE_NAME);

        // Re-label the quick list items
        setQuickListLabels();
    }

    /**
     * Obtains a list of recently used adapters from a file.
     * 
     * @return List of recently used adapters
     */

    protected AdapterRecList getAdapterRecList()
    {
        // Create the list object
        AdapterRecList adpList = new AdapterRecList();

        // Read the file
        adpList.fromAdapterRecFile(new String("Adapters.dat"));

        // Return the list
        return adpList;
    }

    /**
     * Writes the list of recently used adapters to a file.
     * 
     * @param adpList List of recently used adapters
     */

    protected void setAdapterRecList(AdapterRecList adpList)
    {
        // Write the file
        adpList.toAdapterRecFile(new String("Adapters.dat"));
    }

    /**
     * Lets the user manage the list of recently used adapters. The current list
     * is read from file and made visible in a dialog box for editing. If the
     * user commits changes, the list is written back out to the file.
     * 
     * @return true if recently used adapter list has changed
     */

    protected boolean editAdapterList()
    {
        // Get the adapter list
        AdapterRecList adpList = getAdapterRecList();

        // Show the adapter list dialog
        BoolParam sortByName = new BoolParam("sortByName");
        // Option 7 defaults to true. It is written back only when the dialog is confirmed,
        // together with the adapter list.
        sortByName.fromBool(AppUtil.getBooleanOption(7, true));
        if (!Dlg.showModal(new AdapterListDlg(this, adpList, sortByName)))
        {
            // Cancelled
            return false;
        }

        // Save the list
        setAdapterRecList(adpList);

        // Save the sort-by-name option
        AppUtil.setBooleanOption(7, sortByName.toBool());

        return true;
    }

    void miEditAdapterList_ActionPerformed(ActionEvent event)
    {
        // Edit the adapter list
        editAdapterList();
    }

    /**
     * Sets up an AP list based on a group name. Each access point is added to
     * the AP list. If anything goes wrong, an error message is posted.
     * 
     * @param name Name of the group
     * @param apList Access point list to prepare
     * @return true if the list was properly prepared, false if not
     */

    public boolean prepareQuickGroup(String name, APList apList)
    {
        // Check for an empty group name
        if (name.equals(QL_EMPTY_STRING))
        {
            // Nothing to do
            return false;
        }

        // Find the named group
        Group origGroup = m_groupMaster.getGroupByName(name);

        // Did we find it?
        if (origGroup == null)
        {
            // No, warn the user
            Dlg.showModal(new MessageBox(this, "Error",
                    "Couldn't find group '" + name + "'"));

            return false;
        }

        // Ask the group to add its access points to the AP list
        origGroup.toAPList(apList);

        // Do we have an AP to configure?
        if (apList.getCount() == 0)
        {
            // No, complain to user
            Dlg.showModal(new MessageBox(this, "Error",
                    "Couldn't get Access Points for group '" + name + "'"));

            return false;
        }

        return true;
    }

    /**
     * This method takes a list of selected APs and determines how to process
     * them, if they are valid. An error is posted to the user if there are
     * no valid APs.
     * 
     * @param apList List of APs
     */

    protected void doConfig(APList apList)
    {
        // Say what we've got
        System.out.println("Selected APs:");
        apList.debugOut();

        // Determine the number of selected APs
        int numAPs = apList.getCount();

        // Did we get any?
        if (numAPs == 0)
        {
            // No, complain to user
            Dlg.showModal(new MessageBox(this, "Error",
                    "No Access Points to process."));
        } else if (numAPs == 1) {
            // Only one AP configured -- do it immediately
            APUtil.configAP(this, apList.getHead());
        } else {
            // Multiple APs selected -- process them as a group
            Dlg.showModal(new MultiConfigWizard(this, apList));
        }
    }

    /**
     * This method handles the quick list menu items in the Configure menu.
     * 
     * @param name Name of the quick list group
     */

    protected void processConfigQuickGroup(String name)
    {
        // Get the group handler
        APList apList = new APList();
        // A false result means an error was already shown, or the "(Empty)" item was chosen. No
        // further message is needed.
        if (!prepareQuickGroup(name, apList))
        {
            // We were not able to come up with a list of APs
            return;
        }

        // Call the all-purpose config method
        doConfig(apList);
    }

    void miConfigureGroup_ActionPerformed(ActionEvent event)
    {
        // Do we have any groups?
        if (m_groupMaster.getGroupCount() == 0)
        {
            // No, should we create one now?
            if (!Dlg.showModal(new YesNoBox(this, "Configure Group", "You "
                    + "haven't created any groups yet.  Would you like "
                    + "to create one now?")))
            {
                // No
                return;
            }

            // Yes, run the group creation wizard
            if (!createGroup())
            {
                // We couldn't create a group, return
                return;
            }
        }

        // Ask the user to select a group
        StringParam groupName = new StringParam("name");
        StringList nameList = m_groupMaster.getGroupNames();
        if (!Dlg.showModal(new StringPickerDlg(this, "Configure Group",
                "Groups:", nameList, groupName)))
        {
            // Cancelled
            return;
        }

        // Handle the group just selected
        processConfigQuickGroup(groupName.toString());
    }

    void miConfigureDiscover_ActionPerformed(ActionEvent event)
    {
        // Ask user to select some APs
        APList apList = new APList();
        if (!Dlg.showModal(new APDiscoveryDlg(this, m_discovery, apList,
                true, false, "Configure")))
        {
            // Cancelled
            return;
        }

        // Call the all-purpose config method
        doConfig(apList);
    }

    /**
     * This method takes a list of selected APs and determines how to process
     * them, if they are valid. An error is posted to the user if there are
     * no valid APs.
     *
     * @param apList List of APs
     */

    public void doAction(APList apList)
    {
        // Say what we've got
        System.out.println("Selected APs:");
        apList.debugOut();

        // Determine the number of selected APs
        int numAPs = apList.getCount(),
            actionCode = -1;

        // Did we get any?
        if (numAPs == 0)
        {
            // No, complain to user
            Dlg.showModal(new MessageBox(this, "Error",
                    "No Access Points to process."));
        } else if (numAPs == 1) {
            // Only one AP configured -- do it immediately
            actionCode = APUtil.doAction(this, apList.getHead());
        } else {
            // Multiple APs selected -- process them as a group
            actionCode = APUtil.doMultiAction(this, apList);
        }

        // Check the action code for forget action
        if (actionCode != APCommCover.ACTION_SET_FAC_DEF)
        {
            // Not the forget action
            return;
        }

        // Get a list enumerator
        APList.Enum enu = apList.createAccessPointEnum();

        // Remove the APs from the discovery list
        while (enu.hasMoreElements())
        {
            // Get the AP from the enumeration
            AccessPoint ap = enu.nextElement();

            // Remove it from the discovery list
            m_discovery.removeAP(ap);
        }
    }

    /**
     * This method handles the quick list menu items in the Actions menu.
     *
     * @param name Name of the quick list group
     */

    public void processActionsQuickGroup(String name)
    {
        // Get the group handler
        APList apList = new APList();
        if (!prepareQuickGroup(name, apList))
        {
            // We were not able to come up with a list of APs
            return;
        }

        // Call the all-purpose action method
        doAction(apList);
    }

    void miActionsGroup_ActionPerformed(ActionEvent event)
    {
        // Do we have any groups?
        if (m_groupMaster.getGroupCount() == 0)
        {
            // No, should we create one now?
            if (!Dlg.showModal(new YesNoBox(this, "Group Action", "You "
                    + "haven't created any groups yet.  Would you like "
                    + "to create one now?")))
            {
                // No
                return;
            }

            // Yes, run the group creation wizard
            if (!createGroup())
            {
                // We couldn't create a group, return
                return;
            }
        }

        // Ask the user to select a group
        StringParam groupName = new StringParam("name");
        StringList nameList = m_groupMaster.getGroupNames();
        if (!Dlg.showModal(new StringPickerDlg(this, "Group Action",
                "Groups:", nameList, groupName)))
        {
            // Cancelled
            return;
        }

        // Handle the group just selected
        processActionsQuickGroup(groupName.toString());
    }

    void miActionsDiscover_ActionPerformed(ActionEvent event)
    {
        // Ask user to select some APs
        APList apList = new APList();
        if (!Dlg.showModal(new APDiscoveryDlg(this, m_discovery, apList,
                true, false, "Actions")))
        {
            // Cancelled
            return;
        }

        // Call the all-purpose action method
        doAction(apList);
    }

    void miViewActivity_ActionPerformed(ActionEvent event)
    {
        // Ask user to select an AP
        APList apList = new APList();
        if (!Dlg.showModal(new APDiscoveryDlg(this, m_discovery, apList, false,
                false, "Activity")))
        {
            // Cancelled
            return;
        }

        // Did we get one AP?
        AccessPoint ap = apList.getHead();
        // The dialog may return without a selection. In that case getHead is null and nothing is
        // monitored.
        if (ap == null)
        {
            // No
            return;
        }

        // Let the user log in to the AP
        if (!APUtil.login(this, ap))
        {
            // We couldn't log in
            return;
        }

        // Allow the user to set refresh interval
        IntervalParam refreshInterval = new IntervalParam("interval");
        // These seven entries, from 30 seconds to 1 hour, are the refresh choices offered. The
        // value picked is passed to the monitor through toInt.
        refreshInterval.addSecondsInterval(30);
        refreshInterval.addMinutesInterval(1);
        refreshInterval.addMinutesInterval(2);
        refreshInterval.addMinutesInterval(5);
        refreshInterval.addMinutesInterval(10);
        refreshInterval.addMinutesInterval(30);
        refreshInterval.addHoursInterval(1);
        if (!Dlg.showModal(new AULOptionsDlg(this, refreshInterval)))
        {
            // Cancelled
            return;
        }

        // Fill in an adapter rec list
        AdapterRecList adpList = new AdapterRecList();
        // This reads the same Adapters.dat file as getAdapterRecList.
        adpList.fromAdapterRecFile(new String("Adapters.dat"));

        // Show a monitor dialog for the AP
        AULMonitorDlg dlg = new AULMonitorDlg(this, false, ap,
                refreshInterval.toInt(), adpList);
        // The monitor is modeless, so the main window stays usable while it refreshes.
        dlg.setModal(false);
        dlg.setVisible(true);
    }

    void miToolsDiscover_ActionPerformed(ActionEvent event)
    {
        // Show the discovery dialog
        Dlg.showModal(new APDiscoveryDlg(this, m_discovery, null, false, true,
                null));
    }

    void miFindListedStation_ActionPerformed(ActionEvent event)
    {
        // Get the recently-used adapter list
        AdapterRecList adpList = getAdapterRecList();

        // Is the list empty?
        if (adpList.getCount() == 0)
        {
            // Yes, ask the user if they want to edit the list
            if (!Dlg.showModal(new YesNoBox(this, "Find Listed Station", "The "
                    + "Adapter List is empty.  Would you like to edit it?")))
            {
                // No
                return;
            }

            // Yes, edit adapter list
            if (!editAdapterList())
            {
                // Cancelled
                return;
            }

            // Get the new list
            adpList = getAdapterRecList();

            // Is the list empty?
            if (adpList.getCount() == 0)
            {
                // Yes, the user must not have used it -- return
                return;
            }
        }

        // Get the adapter to find from the user
        AdapterRec rec = new AdapterRec();
        if (!Dlg.showModal(new SelectAdapterDlg(this, adpList, rec)))
        {
            // Cancelled
            return;
        }

        // Find the adapter
        StationFinder finder = new StationFinder(this, m_discovery);
        finder.findStation(rec.getMacAddress(), rec.getName());
    }

    void miFindStation_ActionPerformed(ActionEvent event)
    {
        // Find a station
        StationFinder finder = new StationFinder(this, m_discovery);
        finder.findStation();
    }

    void miWep_ActionPerformed(ActionEvent event)
    {
        // Let the WEP dialog do its thing
        WepDlg.doModal(this);
    }

    void miToolsBootpTable_ActionPerformed(ActionEvent event)
    {
        // Show the BOOTP table dialog
        if (Dlg.showModal(new BootpTableDlg(this)))
        {
            // Enable or disable BOOTPs based on the configuration
            m_bootpServerThread.enableResponse(
                    AppUtil.getBooleanOption(1, true));
        }
    }

    void miTFTPServer_ActionPerformed(ActionEvent event)
    {
        // Get a directory from the user
        FileUtil.FileResult fr = FileUtil.getOpenFileName(this, "Selecting Any File "
                + "Selects Current Directory", null);
        // A null result means the user cancelled. Otherwise only the directory part of the chosen
        // file is used as the TFTP root.
        if (fr == null)
        {
            // Cancelled
            return;
        }

        // Form the TFTP server
        String rootDir = fr.getDirectory();
        TftpServer server = new TftpServer(rootDir);
        // The server is already running when the dialog opens. The modeless dialog is given the
        // server so it can be stopped from there.
        server.start();

        // Show and manage the modeless shutdown dialog
        StopTftpDlg dlg = new StopTftpDlg(this, false, server, rootDir);
        dlg.setModal(false);
        dlg.setVisible(true);
    }

    void miBootpGen_ActionPerformed(ActionEvent event)
    {
        // Show and manage a test BOOTP dialog
        BootpServer bServer = AppUtil.getBootpServerThread().getBootpServer();
        // The dialog is modeless, so BOOTP requests can be generated while the main window stays
        // in use.
        BootpGenDlg dlg = new BootpGenDlg(this, bServer);
        dlg.setModal(false);
        dlg.setVisible(true);
    }

    void miWepTest_ActionPerformed(ActionEvent event)
    {
        // Prompt user for IP address
        IpAddress addr = new IpAddress();
        if (!Dlg.showModal(new IpAddressDlg(this, addr, null, false)))
        {
            return;
        }

        // Create a temporary AP
        AccessPoint ap = new AccessPoint();
        ap.setIpAddress(addr);

        // Login
        short code = 35;
        // Each step returns on cancel, so the WEP dialog opens only after the first APActionDlg
        // step succeeds.
        if (!Dlg.showModal(new APActionDlg(this, ap, code)))
        {
            return;
        }

        // Allow user to change configuration
        WepConfig cfg = new WepConfig();
        ap.toWepConfig(cfg);
        if (!Dlg.showModal(new WepDlg(this, cfg, true)))
        {
            return;
        }

        // Display new config
        cfg.debugOut();

        // Apply it
        code = 36;
        // The edited settings are copied onto the AP before the second APActionDlg, which works on
        // that AP.
        ap.fromWepConfig(cfg);
        Dlg.showModal(new APActionDlg(this, ap, code));
    }

    void miChartTest_ActionPerformed(ActionEvent event)
    {
        ChartTestDlg dlg = new ChartTestDlg(this);
        Dlg.showModal(dlg);
    }

    void miHelpAbout_ActionPerformed(ActionEvent event)
    {
        // Display the about dialog
        Dlg.showModal(new AboutDlg(this));
    }

    static class SymWindow extends java.awt.event.WindowAdapter
    {
        private MultiMainFrame frame;
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            Object object = event.getSource();
            // Only closing events whose source is this frame trigger the save-and-exit sequence.
            if (object == frame)
                frame.onWindowClosing(event);
        }

        SymWindow(MultiMainFrame frame)
        {
            this.frame = frame;
            this.frame = frame;
        }
    }

    class SymAction implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            // Events are dispatched by object identity. Quick-list items pass their current label,
            // which setQuickListLabels set to a group name or "(Empty)".
            Object object = event.getSource();
            if (object == miFileExit)
                miFileExit_ActionPerformed(event);
            else if (object == miEditGroups)
                miEditGroups_ActionPerformed(event);
            else if (object == miEditAdapterList)
                miEditAdapterList_ActionPerformed(event);
            else if (object == miConfigureGroup)
                miConfigureGroup_ActionPerformed(event);
            else if (object == miConfigureDiscover)
                miConfigureDiscover_ActionPerformed(event);
            else if (object == miActionsGroup)
                miActionsGroup_ActionPerformed(event);
            else if (object == miActionsDiscover)
                miActionsDiscover_ActionPerformed(event);
            else if (object == miToolsDiscover)
                miToolsDiscover_ActionPerformed(event);
            else if (object == miToolsBootpTable)
                miToolsBootpTable_ActionPerformed(event);
            else if (object == miHelpAbout)
                miHelpAbout_ActionPerformed(event);
            else if (object == timerLaunch)
                timerLaunch_TimerEvent(event);
            else if (object == miConfigGroup0)
                processConfigQuickGroup(miConfigGroup0.getLabel());
            else if (object == miConfigGroup1)
                processConfigQuickGroup(miConfigGroup1.getLabel());
            else if (object == miConfigGroup2)
                processConfigQuickGroup(miConfigGroup2.getLabel());
            else if (object == miConfigGroup3)
                processConfigQuickGroup(miConfigGroup3.getLabel());
            else if (object == miConfigGroup4)
                processConfigQuickGroup(miConfigGroup4.getLabel());
            else if (object == miConfigGroup5)
                processConfigQuickGroup(miConfigGroup5.getLabel());
            else if (object == miConfigGroup6)
                processConfigQuickGroup(miConfigGroup6.getLabel());
            else if (object == miConfigGroup7)
                processConfigQuickGroup(miConfigGroup7.getLabel());
            else if (object == miConfigGroup8)
                processConfigQuickGroup(miConfigGroup8.getLabel());
            else if (object == miConfigGroup9)
                processConfigQuickGroup(miConfigGroup9.getLabel());
            else if (object == miActionsGroup0)
                processActionsQuickGroup(miActionsGroup0.getLabel());
            else if (object == miActionsGroup1)
                processActionsQuickGroup(miActionsGroup1.getLabel());
            else if (object == miActionsGroup2)
                processActionsQuickGroup(miActionsGroup2.getLabel());
            else if (object == miActionsGroup3)
                processActionsQuickGroup(miActionsGroup3.getLabel());
            else if (object == miActionsGroup4)
                processActionsQuickGroup(miActionsGroup4.getLabel());
            else if (object == miActionsGroup5)
                processActionsQuickGroup(miActionsGroup5.getLabel());
            else if (object == miActionsGroup6)
                processActionsQuickGroup(miActionsGroup6.getLabel());
            else if (object == miActionsGroup7)
                processActionsQuickGroup(miActionsGroup7.getLabel());
            else if (object == miActionsGroup8)
                processActionsQuickGroup(miActionsGroup8.getLabel());
            else if (object == miActionsGroup9)
                processActionsQuickGroup(miActionsGroup9.getLabel());
            else if (object == miViewActivity)
                miViewActivity_ActionPerformed(event);
            else if (object == miWep)
                miWep_ActionPerformed(event);
            else if (object == miFindStation)
                miFindStation_ActionPerformed(event);
            else if (object == miFindListedStation)
                miFindListedStation_ActionPerformed(event);
            else if (object == miTFTPServer)
                miTFTPServer_ActionPerformed(event);
            if (object == miBootpGen)
                miBootpGen_ActionPerformed(event);
            else if (object == miWepTest)
                miWepTest_ActionPerformed(event);
            else if (object == miChartTest)
                miChartTest_ActionPerformed(event);
        }
    }
}
