/*
 * Walks the user through a series of pages that collect one set of parameter values, then applies
 * those values to every access point in the given list. Each page is a numbered state, and its
 * StateInfo ties it to a panel, an optional input component and validator, and a parameter id.
 * nextState and prevState dispatch on m_state to handlers that check the page, store its value in
 * the scratch AccessPoint m_ap and find the next or previous picked state; updatePanels then swaps
 * the panels and runs setupState to fill the new one. The first pages mark which states are
 * picked, and only those are visited, in numeric order, before a review page. On Finish every
 * target gets the scratch values, APUtil.doMultiConfig is called, and m_done makes nextState call
 * onOK.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;
import symantec.itools.util.Timer;

// Edits discovered access points.
public class MultiConfigWizard extends Dlg {
    /**
     * The access points that Finish walks and configures. The wizard reads it only in
     * nextFromLastChance.
     */
    private APList m_apList;

    /**
     * Current page as one of the ST_ constants. It is also the index into m_stateInfo, so it must
     * stay within 0..ST_LAST_CHANCE.
     */
    private int m_state;
    /**
     * The page that was showing before the latest move. updatePanels hides that page's panel and
     * removes it from panelMain.
     */
    private int m_prevState;
    /**
     * Grows only on forward moves, after the new page is set up, so a page visited for the first
     * time still sees the old maximum.
     */
    private int m_maxState; // highest state we've been to

    /**
     * Set only by nextFromLastChance. Once it is set, nextState calls onOK instead of updating
     * panels.
     */
    private boolean m_done;

    /**
     * One entry per state, indexed by the ST_ constants. It holds 23 entries, 0 through
     * ST_LAST_CHANCE.
     */
    private StateInfo m_stateInfo[];
    /**
     * Component that should get focus once its panel is shown. updatePanels consumes it and sets
     * it back to null.
     */
    private Component m_focus;

    /**
     * Indexes into PARAM_STRINGS, or into EXPERT_PARAM_STRINGS for the expert array, as returned
     * by the shared list. restoreList uses them to restore the selection when a pick page is shown
     * again.
     */
    private int m_pickedParams[];       // indexes of params selected
    private int m_pickedExpertParams[];

    /**
     * Scratch access point that holds every value the user enters. At Finish each target copies
     * its parameters from it.
     */
    private AccessPoint m_ap; // current AP being edited
    /**
     * Holds the new password apart from m_ap. It is applied to each target with setNewPassword.
     */
    private StringParam m_password;
    private int m_aclTableSize; // max entries in ACL table

    private WepConfig m_wepConfig;
    private WepPanel m_panelWep;
    private FailoverPanel m_panelFailover;

    /**
     * These flags make adjustContainer run at most once for panelEdit and once for panelPassword,
     * however many pages reuse them.
     */
    private boolean m_adjustedPanelEdit;
    private boolean m_adjustedPanelPassword;

    // These are linked to corresponding items in stateInfo
    //
    private TextValidator m_essidVtor;
    private SubnetMaskValidator m_subnetVtor;
    private GatewayValidator m_gatewayVtor;
    private NumericValidator m_dwellTimeVtor;
    private NumericValidator m_channelVtor;
    private NumericValidator m_maxUsersVtor;
    private NumericValidator m_rtsThresholdVtor;
    private NumericValidator m_fragThresholdVtor;
    private NumericValidator m_beaconIntervalVtor;
    private NumericValidator m_dtimPeriodVtor;

    // States the user can go through
    //
    private final static int ST_START = 0;
    /**
     * Forward and backward moves walk these numbers in order, so the numbering sets the page
     * order. Regular parameters (3 to 15) come before expert ones (16 to 21), and the review page
     * is last.
     */
    private final static int ST_PICK_PARAMS = 1;
    private final static int ST_PICK_EXPERT_PARAMS = 2;
    private final static int ST_ESSID = 3;
    private final static int ST_SUBNET = 4;
    private final static int ST_GATEWAY = 5;
    private final static int ST_PASSWORD = 6;
    private final static int ST_TELNET = 7;
    private final static int ST_DWELL_TIME = 8;
    private final static int ST_AUTO_NEG_HOP = 9;
    private final static int ST_CHANNEL = 10;
    private final static int ST_TRANSLATION = 11;
    private final static int ST_ACL = 12;
    private final static int ST_ACL_ENABLE = 13;
    private final static int ST_MAX_USERS = 14;
    private final static int ST_WEP = 15;
    private final static int ST_RTS_THRESHOLD = 16;
    private final static int ST_FRAG_THRESHOLD = 17;
    private final static int ST_BEACON_INTERVAL = 18;
    private final static int ST_DTIM_PERIOD = 19;
    private final static int ST_ETHERNET_CONFIG = 20;
    private final static int ST_FAILOVER = 21;
    private final static int ST_LAST_CHANCE = 22;

    // Range of expert parameters
    //
    private final static int FIRST_EXPERT_PARAM_STATE = ST_RTS_THRESHOLD;
    private final static int LAST_EXPERT_PARAM_STATE = ST_FAILOVER;

    /**
     * markParamStates uses these bounds for the regular list. nextParamState scans forward up to
     * LAST_EXPERT_PARAM_STATE, so picked expert pages follow the regular ones.
     */
    private final static int FIRST_PARAM_STATE = ST_ESSID;
    private final static int LAST_PARAM_STATE = ST_WEP;

    // List of parameters which can be picked for editing.
    //
    private final static String ESSID = "ESSID";
    private final static String SUBNET = "Subnet Mask";
    private final static String GATEWAY = "Gateway";
    private final static String PASSWORD = "Password";
    private final static String TELNET = "Enable Telnet Access";
    private final static String DWELL_TIME = "Dwell Time (FH)";
    private final static String AUTO_NEG_HOP = "Auto-negotiate hop sequence (FH)";
    private final static String CHANNEL = "Channel (DS)";
    private final static String TRANSLATION = "Translation Mode";
    private final static String ACL = "Authorized Station List";
    private final static String ACL_ENABLE = "Enable Authorized Station List";
    private final static String MAX_USERS = "Maximum Concurrent Users";
    private final static String WEP = "WEP Configuration";
    private final static String EXPERT = "Expert Parameters";

    /**
     * Items of the first pick list, in display order. Selected indexes are stored against this
     * order. An entry is tied to a state only when it equals that state's m_name, so EXPERT
     * matches no state and only opens the expert pick page.
     */
    private final static String PARAM_STRINGS[] = {
        ESSID,
        SUBNET,
        GATEWAY,
        PASSWORD,
        TELNET,
        DWELL_TIME,
        AUTO_NEG_HOP,
        CHANNEL,
        TRANSLATION,
        ACL,
        ACL_ENABLE,
        MAX_USERS,
        WEP,
        EXPERT,
    };

    private final static String RTS_THRESHOLD = "RTS Threshold";
    private final static String FRAG_THRESHOLD = "Fragmentation Threshold";
    private final static String BEACON_INTERVAL = "Beacon Interval";
    private final static String DTIM_PERIOD = "DTIM Period";
    private final static String ETHERNET_CONFIG = "Ethernet Configuration";
    private final static String FAILOVER = "Failover Control";

    /**
     * Items of the expert pick list. Like PARAM_STRINGS, each entry must equal the m_name of a
     * state in the expert range to mark it picked.
     */
    private final static String EXPERT_PARAM_STRINGS[] = {
        RTS_THRESHOLD,
        FRAG_THRESHOLD,
        BEACON_INTERVAL,
        DTIM_PERIOD,
        ETHERNET_CONFIG,
        FAILOVER,
    };

    // Each state in the wizard has a component, a panel and associated information
    //
    public class StateInfo {
        private String m_name;
        /**
         * Parameter id passed to m_ap's param methods. It is -1 for pages that are not parameters,
         * and saveParam skips those.
         */
        private int m_apId;
        private Component m_component;
        private Validator m_validator;
        /**
         * Set by markParamStates from the pick lists. Forward and backward moves visit only states
         * with this flag, and Finish applies only these.
         */
        private boolean m_picked;
        private Panel m_panel;

        public StateInfo(String name,
            int apv,
            Component component,
            Validator validator,
            Panel panel
        ) {
            m_name = name;
            m_apId = apv;
            m_component = component;
            m_validator = validator;
            m_picked = false;
            m_panel = panel;
        }
    }

    /**
     * Passes a window-closing event on to the wizard only when the wizard itself is closing, which
     * sends it to onWindowClosing.
     */
    static class SymWindow extends WindowAdapter {
        private MultiConfigWizard m_wizard;

        SymWindow(MultiConfigWizard wizard) {
            m_wizard = wizard;
        }

        public void windowClosing(WindowEvent event) {
            if (event.getSource() == m_wizard)
                m_wizard.onWindowClosing();
        }
    }

    /**
     * One listener for all buttons, the launch timer and the pick list, dispatched by comparing
     * the event source. An AWT List sends an ActionEvent when an item is double-clicked, which is
     * why listSelectParams is here too.
     */
    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent action) {
            Object object = action.getSource();
            if (object == btnCancel)
                btnCancel_ActionPerformed(action);
            else if (object == btnPrev)
                btnPrev_ActionPerformed(action);
            else if (object == btnNext)
                btnNext_ActionPerformed(action);
            else if (object == timerLaunch)
                timerLaunch_TimerEvent(action);
            else if (object == listSelectParams)
                listSelectParams_DblClicked(action);
            else if (object == btnAclAdd)
                btnAclAdd_ActionPerformed(action);
            else if (object == btnAclRemove)
                btnAclRemove_ActionPerformed(action);
            else if (object == btnAclRemoveAll)
                btnAclRemoveAll_ActionPerformed(action);
            else if (object == btnAclImport)
                btnAclImport_ActionPerformed(action);
            else if (object == btnAclSetListSize)
                btnAclSetListSize_ActionPerformed(action);
        }
    }

    /**
     * Started at the end of the constructor. Its event calls nextState, which moves from the blank
     * start page to the pick page.
     */
    Timer timerLaunch = new Timer(100,false);
    Panel panelPick = new Panel();
    /**
     * Shared by both pick pages. restoreList fills it with the right items each time one of them
     * is shown.
     */
    List listSelectParams = new List(4);
    WrappingLabel wrappingLabel2 = new WrappingLabel();
    Panel panelEdit = new Panel();
    Label lblEditWhat = new Label();
    TextField editWhat = new TextField();
    Panel panelCheck = new Panel();
    Checkbox checkWhat = new Checkbox();
    Panel panelChoice = new Panel();
    Choice choiceWhat = new Choice();
    Label lblChoiceWhat = new Label();
    Panel panelLastChance = new Panel();
    WrappingLabel wrappingLabel3 = new WrappingLabel();
    List lstReview = new List(4);
    Panel panelAcl = new Panel();
    List lstAcl = new List(4);
    Button btnAclAdd = new Button();
    Button btnAclRemove = new Button();
    Button btnAclRemoveAll = new Button();
    Button btnAclImport = new Button();
    Button btnAclSetListSize = new Button();
    symantec.itools.awt.BorderPanel borderPanelAcl = new symantec.itools.awt.BorderPanel();
    Panel panelPassword = new Panel();
    Label label2 = new Label();
    TextField editPassword = new TextField();
    Label label3 = new Label();
    TextField editRetypePassword = new TextField();
    Button btnPrev = new Button();
    Button btnNext = new Button();
    Button btnCancel = new Button();
    symantec.itools.awt.BorderPanel panelMain = new symantec.itools.awt.BorderPanel();

    /**
     * Item listener for the pick list, which updates Next, and for the ACL list, which updates the
     * ACL buttons.
     */
    class SymItem implements java.awt.event.ItemListener {
        public void itemStateChanged(java.awt.event.ItemEvent item) {
            Object object = item.getSource();
            if (object == listSelectParams)
                listSelectParams_ItemStateChanged(item);
            else if (object == lstAcl)
                lstAcl_ItemStateChanged();
        }
    }

    /**
     * Edits discovered access points.
     */
    public MultiConfigWizard(Frame frame, APList apList) {
        super(frame);

        m_apList = apList;
        m_ap = new AccessPoint();
        m_password = new StringParam("password");
        m_aclTableSize = 50;    // until we construct a list from an AP or the real one

        // Start, previous and maximum are all ST_START, so the first forward move counts as new
        // and every page starts from defaults.
        m_state = ST_START;
        m_prevState = m_state;
        m_maxState = m_state;

        m_done = false;

        // Empty selections mean nothing is preselected the first time each pick page is shown.
        m_pickedParams = new int[0];
        m_pickedExpertParams = new int[0];

        setAdjustControls(false);

        m_adjustedPanelEdit = false;
        m_adjustedPanelPassword = false;

        // Every child is placed with setBounds. The page panels share one rectangle and are hidden
        // until updatePanels shows one.
        setLayout(null);
        setFont(new Font("Dialog", Font.PLAIN, 12));
        setSize(461,407);
        setVisible(false);
        panelPick.setLayout(null);
        panelPick.setBounds(12,33,408,276);
        panelPick.setVisible(false);
        // Multiple mode lets several parameters be picked at once, and getSelectedIndexes returns
        // all of them.
        listSelectParams.setMultipleMode(true);
        panelPick.add(listSelectParams);
        listSelectParams.setBounds(18,2,235,230);
        try {
            wrappingLabel2.setText("Select the parameters you want to change.");
        }
        catch (PropertyVetoException e) { }
        panelPick.add(wrappingLabel2);
        wrappingLabel2.setBounds(268,2,105,155);
        panelEdit.setLayout(null);
        panelEdit.setBounds(12,33,408,276);
        panelEdit.setVisible(false);
        lblEditWhat.setText("What:");
        panelEdit.add(lblEditWhat);
        lblEditWhat.setBounds(118,42,190,25);
        panelEdit.add(editWhat);
        editWhat.setBounds(118,77,150,25);
        panelCheck.setLayout(null);
        panelCheck.setBounds(12,33,391,191);
        panelCheck.setVisible(false);
        checkWhat.setLabel("What");
        panelCheck.add(checkWhat);
        checkWhat.setBounds(103,67,230,25);
        panelChoice.setLayout(null);
        panelChoice.setBounds(12,33,408,276);
        panelChoice.setVisible(false);
        panelChoice.add(choiceWhat);
        choiceWhat.setBounds(118,72,170,25);
        lblChoiceWhat.setText("What:");
        panelChoice.add(lblChoiceWhat);
        lblChoiceWhat.setBounds(118,47,180,20);
        panelLastChance.setLayout(null);
        panelLastChance.setBounds(12,33,408,276);
        panelLastChance.setVisible(false);
        try {
            wrappingLabel3.setText("These are the configuration changes you have made.  When you click 'Finish' the changes will be sent to the Access Points.");
        }
        catch (PropertyVetoException e) { }
        panelLastChance.add(wrappingLabel3);
        wrappingLabel3.setBounds(18,157,360,30);
        panelLastChance.add(lstReview);
        lstReview.setBounds(18,17,355,130);
        panelAcl.setLayout(null);
        panelAcl.setBounds(12,33,408,276);
        panelAcl.setVisible(false);
        lstAcl.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
        panelAcl.add(lstAcl);
        lstAcl.setBounds(13,32,160,140);
        btnAclAdd.setLabel("Add...");
        panelAcl.add(btnAclAdd);
        btnAclAdd.setBackground(java.awt.Color.lightGray);
        btnAclAdd.setBounds(183,32,90,25);
        btnAclRemove.setLabel("Remove");
        panelAcl.add(btnAclRemove);
        btnAclRemove.setBackground(java.awt.Color.lightGray);
        btnAclRemove.setBounds(183,67,90,25);
        btnAclRemoveAll.setLabel("Remove All");
        panelAcl.add(btnAclRemoveAll);
        btnAclRemoveAll.setBackground(java.awt.Color.lightGray);
        btnAclRemoveAll.setBounds(183,102,90,25);
        btnAclImport.setLabel("Import...");
        panelAcl.add(btnAclImport);
        btnAclImport.setBackground(java.awt.Color.lightGray);
        btnAclImport.setBounds(288,32,90,25);
        btnAclSetListSize.setLabel("Set List Size...");
        panelAcl.add(btnAclSetListSize);
        btnAclSetListSize.setBackground(java.awt.Color.lightGray);
        btnAclSetListSize.setBounds(288,67,90,25);
        borderPanelAcl.setLayout(null);
        panelAcl.add(borderPanelAcl);
        borderPanelAcl.setBounds(-2,7,395,185);
        panelPassword.setLayout(null);
        panelPassword.setBounds(12,33,408,276);
        panelPassword.setVisible(false);
        label2.setText("Password:");
        label2.setAlignment(java.awt.Label.RIGHT);
        panelPassword.add(label2);
        label2.setBounds(53,52,105,25);
        editPassword.setEchoChar('*');
        panelPassword.add(editPassword);
        editPassword.setBounds(168,52,120,25);
        label3.setText("Retype Password:");
        label3.setAlignment(java.awt.Label.RIGHT);
        panelPassword.add(label3);
        label3.setBounds(43,92,115,25);
        editRetypePassword.setEchoChar('*');
        panelPassword.add(editRetypePassword);
        editRetypePassword.setBounds(168,92,120,25);
        btnPrev.setLabel("< Back");
        add(btnPrev);
        btnPrev.setBackground(java.awt.Color.lightGray);
        btnPrev.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnPrev.setBounds(315,370,65,25);
        btnNext.setLabel("Next >");
        add(btnNext);
        btnNext.setBackground(java.awt.Color.lightGray);
        btnNext.setBounds(380,370,65,25);
        btnCancel.setLabel("Cancel");
        add(btnCancel);
        btnCancel.setBackground(java.awt.Color.lightGray);
        btnCancel.setBounds(15,370,65,25);
        try {
            panelMain.setIPadBottom(2);
        }
        catch (PropertyVetoException e) { }
        try {
            panelMain.setIPadSides(2);
        }
        catch (PropertyVetoException e) { }
        try {
            panelMain.setPaddingRight(0);
        }
        catch (PropertyVetoException e) { }
        try {
            panelMain.setPaddingBottom(0);
        }
        catch (PropertyVetoException e) { }
        try {
            panelMain.setPaddingTop(0);
        }
        catch (PropertyVetoException e) { }
        try {
            panelMain.setPaddingLeft(0);
        }
        catch (PropertyVetoException e) { }
        panelMain.setLayout(null);
        add(panelMain);
        panelMain.setBounds(15,15,432,340);
        setTitle("Multiple Configuration Wizard");

        // Listeners are attached only after all controls exist, so no handler runs against a
        // half-built dialog.
        addWindowListener(new SymWindow(this));
        SymAction action = new SymAction();
        btnCancel.addActionListener(action);
        btnPrev.addActionListener(action);
        btnNext.addActionListener(action);
        timerLaunch.addActionListener(action);
        SymItem item = new SymItem();
        listSelectParams.addItemListener(item);
        // The double-click action and the item event both recompute whether Next is enabled.
        listSelectParams.addActionListener(action);
        btnAclAdd.addActionListener(action);
        btnAclRemove.addActionListener(action);
        btnAclRemoveAll.addActionListener(action);
        btnAclImport.addActionListener(action);
        btnAclSetListSize.addActionListener(action);
        lstAcl.addItemListener(item);

        // The WEP panel is built around m_wepConfig, so nextFromWep can read the entered values
        // back from that object.
        m_wepConfig = new WepConfig();
        m_panelWep = new WepPanel(m_wepConfig);
        m_panelWep.setVisible(false);
        Rectangle r = m_panelWep.getBounds();
        m_panelWep.setBounds(r);

        m_panelFailover = new FailoverPanel();
        m_panelFailover.setVisible(false);

        // createStateInfo stores the panel, component and validator references it finds when it
        // runs, so m_panelWep and m_panelFailover must be created above.
        initControls();
        createStateInfo();

        // The ACL buttons and the border label start in line with an empty list and the default
        // size of 50.
        enableAclButtons();
        showACLSize();

        // The first move happens from the timer event, not directly in the constructor.
        timerLaunch.start();
    }

    /**
     * Builds the table that maps each state to its name, parameter id, input component, validator
     * and panel. Several states share editWhat with panelEdit, checkWhat with panelCheck or
     * choiceWhat with panelChoice, so one control is refilled on each visit. The validator fields
     * are read when this method runs.
     */
    public void createStateInfo() {
        m_stateInfo = new StateInfo[22 + 1]; // +1 for last chance
        // The start page uses an empty panel. Only its removal matters, when the first move runs
        // updatePanels.
        m_stateInfo[ST_START] = new StateInfo(
            "start",
            -1,
            null,
            null,
            new Panel()
        );
        // Both pick states use panelPick. Only the items loaded by restoreList set them apart.
        m_stateInfo[ST_PICK_PARAMS] = new StateInfo(
            "pickParams",
            -1,
            null,
            null,
            panelPick
        );
        m_stateInfo[ST_PICK_EXPERT_PARAMS] = new StateInfo(
            "pickExpert",
            -1,
            null,
            null,
            panelPick
        );

        // The name must equal an entry in PARAM_STRINGS so that markParamStates can mark this
        // state, and setComponentLabel shows it as the field label.
        m_stateInfo[ST_ESSID] = new StateInfo(
            ESSID,
            3,
            editWhat,
            m_essidVtor,
            panelEdit
        );
        m_stateInfo[ST_SUBNET] = new StateInfo(
            SUBNET,
            5,
            editWhat,
            m_subnetVtor,
            panelEdit
        );
        m_stateInfo[ST_GATEWAY] = new StateInfo(
            GATEWAY,
            6,
            editWhat,
            m_gatewayVtor,
            panelEdit
        );
        // No component or validator here. nextFromPassword checks the two fields, and m_password
        // keeps the value.
        m_stateInfo[ST_PASSWORD] = new StateInfo(
            PASSWORD,
            2,
            null,
            null,
            panelPassword
        );
        m_stateInfo[ST_TELNET] = new StateInfo(
            TELNET,
            7,
            checkWhat,
            null,
            panelCheck
        );
        m_stateInfo[ST_DWELL_TIME] = new StateInfo(
            DWELL_TIME,
            11,
            editWhat,
            m_dwellTimeVtor,
            panelEdit
        );
        m_stateInfo[ST_AUTO_NEG_HOP] = new StateInfo(
            AUTO_NEG_HOP,
            8,
            checkWhat,
            null,
            panelCheck
        );
        m_stateInfo[ST_CHANNEL] = new StateInfo(
            CHANNEL,
            10,
            editWhat,
            m_channelVtor,
            panelEdit
        );
        m_stateInfo[ST_TRANSLATION] = new StateInfo(
            TRANSLATION,
            14,
            choiceWhat,
            null,
            panelChoice
        );
        m_stateInfo[ST_ACL] = new StateInfo(
            ACL,
            20,
            lstAcl,
            null,
            panelAcl
        );
        m_stateInfo[ST_ACL_ENABLE] = new StateInfo(
            ACL_ENABLE,
            21,
            checkWhat,
            null,
            panelCheck
        );
        m_stateInfo[ST_MAX_USERS] = new StateInfo(
            MAX_USERS,
            23,
            editWhat,
            m_maxUsersVtor,
            panelEdit
        );
        // The WEP page has its own panel and no component, so saveParam skips it. nextFromWep
        // stores its values instead.
        m_stateInfo[ST_WEP] = new StateInfo(
            WEP,
            25,
            null,
            null,
            m_panelWep
        );

        m_stateInfo[ST_RTS_THRESHOLD] = new StateInfo(
            RTS_THRESHOLD,
            15,
            editWhat,
            m_rtsThresholdVtor,
            panelEdit
        );
        m_stateInfo[ST_FRAG_THRESHOLD] = new StateInfo(
            FRAG_THRESHOLD,
            16,
            editWhat,
            m_fragThresholdVtor,
            panelEdit
        );
        m_stateInfo[ST_BEACON_INTERVAL] = new StateInfo(
            BEACON_INTERVAL,
            17,
            editWhat,
            m_beaconIntervalVtor,
            panelEdit
        );
        m_stateInfo[ST_DTIM_PERIOD] = new StateInfo(
            DTIM_PERIOD,
            18,
            editWhat,
            m_dtimPeriodVtor,
            panelEdit
        );

        m_stateInfo[ST_ETHERNET_CONFIG] = new StateInfo(
            ETHERNET_CONFIG,
            19,
            choiceWhat,
            null,
            panelChoice
        );
        m_stateInfo[ST_FAILOVER] = new StateInfo(
            FAILOVER,
            24,
            null,
            null,
            m_panelFailover
        );

        // Review page. Its -1 id and null component make saveParam a no-op when leaving it
        // backwards.
        m_stateInfo[ST_LAST_CHANCE] = new StateInfo(
            "lastChance",
            -1,
            null,
            null,
            panelLastChance
        );
    }

    /**
     * Creates one validator per numeric or text parameter, each bound to editWhat with its allowed
     * range, for example 1 to 14 for the channel. Each starts disabled. setupParamState enables
     * only the one for the page being shown, and nextParamState or prevParamState disables it on
     * leaving.
     */
    protected void createValidators() {
        m_essidVtor = new TextValidator(
            editWhat,
            ESSID,
            new Range(1, 32)
        );
        m_essidVtor.enableValidation(false);

        m_subnetVtor = new SubnetMaskValidator(
            editWhat,
            SUBNET
        );
        m_subnetVtor.enableValidation(false);

        m_gatewayVtor = new GatewayValidator(
            editWhat,
            GATEWAY
        );
        m_gatewayVtor.enableValidation(false);

        m_dwellTimeVtor = new NumericValidator(
            editWhat,
            DWELL_TIME,
            new Range(1, 390)
        );
        m_dwellTimeVtor.enableValidation(false);

        m_channelVtor = new NumericValidator(
            editWhat,
            CHANNEL,
            new Range(1, 14)
        );
        m_channelVtor.enableValidation(false);

        m_rtsThresholdVtor = new NumericValidator(
            editWhat,
            RTS_THRESHOLD,
            new Range(0, 4095)
        );
        m_rtsThresholdVtor.enableValidation(false);

        m_fragThresholdVtor = new NumericValidator(
            editWhat,
            FRAG_THRESHOLD,
            new Range(1, 4095)
        );
        m_fragThresholdVtor.enableValidation(false);

        m_beaconIntervalVtor = new NumericValidator(
            editWhat,
            BEACON_INTERVAL,
            new Range(8, 32767)
        );
        m_beaconIntervalVtor.enableValidation(false);

        m_dtimPeriodVtor = new NumericValidator(
            editWhat,
            DTIM_PERIOD,
            new Range(1, 255)
        );
        m_dtimPeriodVtor.enableValidation(false);

        m_maxUsersVtor = new NumericValidator(
            editWhat,
            MAX_USERS,
            new Range(0, 256)
        );
        m_maxUsersVtor.enableValidation(false);

    }

    /**
     * Moves from ST_START to the pick page. nextFromStart does not look at any input.
     */
    void timerLaunch_TimerEvent(ActionEvent action) {
        nextState();
    }

    /**
     * Backtracked means the current state is at or below the highest state reached before, not
     * merely that Back was pressed.
     */
    public boolean didBacktrack() {
        // We've backtracked if we've been to the current state before.
        //
        if (m_state > m_maxState)
            return false;
        else
            return true;
    }

    /**
     * Swaps the page panel in panelMain. The old panel is removed before setupState fills the
     * shared controls. The new panel is then added, centred, adjusted once, made visible and given
     * focus. The caller must set m_prevState and m_state beforehand.
     */
    public void updatePanels() {
        // Remove the old panel.
        //
        Component component = m_stateInfo[m_prevState].m_panel;
        // When both pages share a panel, such as two panelEdit pages, this removes the panel and
        // the code below adds the same one again.
        component.setVisible(false);
        panelMain.remove(component);

        // setupState runs before the panel is added. It fills values and labels and chooses
        // m_focus, which is used below.
        setupState();

        // Add the new panel.
        //
        component = m_stateInfo[m_state].m_panel;
        panelMain.add(component);
        WinUtil.centerComponentInParent(component);
        // adjustContainer runs only the first time each of these two panels is shown. The flags
        // keep it from running again on later visits.
        if (component == panelEdit && !m_adjustedPanelEdit) {
            adjustContainer(panelEdit);
            m_adjustedPanelEdit = true;
        }
        else if (component == panelPassword && !m_adjustedPanelPassword) {
            adjustContainer(panelPassword);
            m_adjustedPanelPassword = true;
        }
        component.setVisible(true);

        // This must be done after a control has been reparented.
        //
        if (m_focus != null) {
            m_focus.requestFocus();
            m_focus = null;
        }
    }

    /**
     * Fills the controls of the page that m_state names. Pages without their own setup, such as
     * ST_START, need nothing here.
     */
    protected void setupState() {
        switch(m_state) {
        case ST_START:
            break;
        case ST_PICK_PARAMS:
            setupPickParams();
            break;
        case ST_PICK_EXPERT_PARAMS:
            setupPickExpertParams();
            break;
        case ST_ESSID:
        case ST_SUBNET:
        case ST_GATEWAY:
        case ST_TELNET:
        case ST_DWELL_TIME:
        case ST_AUTO_NEG_HOP:
        case ST_CHANNEL:
        case ST_TRANSLATION:
        case ST_ACL_ENABLE:
        case ST_MAX_USERS:
        case ST_WEP:
        case ST_FRAG_THRESHOLD:
        case ST_RTS_THRESHOLD:
        case ST_BEACON_INTERVAL:
        case ST_DTIM_PERIOD:
        case ST_ETHERNET_CONFIG:
            // All these pages use one shared edit, check or choice control, or the WEP panel, so
            // one method fills them from their StateInfo.
            setupParamState();
            break;
        case ST_PASSWORD:
            setupPassword();
            break;
        case ST_FAILOVER:
            setupFailover();
            break;
        case ST_ACL:
            setupAcl();
            break;
        case ST_LAST_CHANCE:
            setupLastChance();
            break;
        default:
            break;
        }
    }

    /**
     * Replaces all items of the shared pick list, then reselects the given indexes. The indexes
     * must come from the same items array. For example, cur {0, 3} with PARAM_STRINGS selects
     * ESSID and Password.
     */
    public void restoreList(String[] items, int[] cur) {
        // The list is cleared first because the same list shows either the regular or the expert
        // items.
        listSelectParams.removeAll();
        int cSelect = items.length;
        for (int i = 0; i < cSelect; i++)
            listSelectParams.add(items[i]);
        int cPrev = cur.length;
        for (int i = 0; i < cPrev; i++) {
            int item = cur[i];
            listSelectParams.select(item);
        }
    }

    /**
     * Shows the regular parameter list with the earlier selection restored.
     */
    protected void setupPickParams() {
        restoreList(PARAM_STRINGS, m_pickedParams);
        listSelectParams.requestFocus();
        // Back is disabled because this is the first real page. nextFromPickParams enables it
        // again.
        btnPrev.setEnabled(false);
        // Next is allowed only with at least one item selected. The item and double-click handlers
        // keep this up to date.
        btnNext.setEnabled(ListUtil.getSelectedCount(listSelectParams) > 0);
    }

    /**
     * Same as setupPickParams but with expert items. Back stays enabled so the user can return to
     * the regular list.
     */
    public void setupPickExpertParams() {
        restoreList(EXPERT_PARAM_STRINGS, m_pickedExpertParams);
        listSelectParams.requestFocus();
        btnNext.setEnabled(ListUtil.getSelectedCount(listSelectParams) > 0);
    }

    /**
     * Puts the shared component of the current state back to a starting value: text is emptied, a
     * checkbox is checked, and a choice selects its first item if it has any. Other component
     * types, and a null component, are left unchanged.
     */
    public void setDefaultComponentState() {
        Component component = m_stateInfo[m_state].m_component;
        if (component instanceof TextField) {
            ((TextField)component).setText("");
        }
        else if (component instanceof Checkbox) {
            ((Checkbox)component).setState(true);
        }
        else if (component instanceof Choice) {
            Choice choice = (Choice)component;
            if (choice.getItemCount() > 0)
                choice.select(0);
        }
    }

    /**
     * Labels the shared control with the state's name. The edit and choice controls get "name:" on
     * their label, and the checkbox shows the name itself. Example: ST_CHANNEL gives "Channel
     * (DS):".
     */
    public void setComponentLabel() {
        String name = m_stateInfo[m_state].m_name;
        Component component = m_stateInfo[m_state].m_component;
        if (component == editWhat) {
            lblEditWhat.setText(name + ":");
        }
        else if (component == checkWhat) {
            checkWhat.setLabel(name);
        }
        else if (component == choiceWhat) {
            lblChoiceWhat.setText(name + ":");
        }
    }

    /**
     * Prepares a shared-control page. The component is first set up for this parameter id. It is
     * then filled from m_ap if the page was reached before, or reset to defaults otherwise. The
     * label is set, focus is chosen and the page's validator is turned on.
     */
    public void setupParamState() {
        StateInfo sp = m_stateInfo[m_state];

        // Runs before the component gets any value, so the shared control is prepared for this
        // parameter before the component is filled.
        m_ap.paramSetupComponent(sp.m_apId, sp.m_component);

        // A page is refilled from m_ap only when it lies at or below the highest state reached
        // before. For example, after going ESSID (3) to Subnet (4) and back to 3, 3 < 4, so the
        // stored ESSID is shown. Any other page starts from the defaults.
        if (didBacktrack())
            m_ap.paramToComponent(sp.m_apId, sp.m_component);
        else
            setDefaultComponentState();

        setComponentLabel();
        // Focus is requested later, in updatePanels, after the panel has been reparented.
        m_focus = sp.m_component;

        // Pages without a validator, such as checkbox and choice pages, are never checked by
        // nextParamState.
        if (sp.m_validator != null)
            sp.m_validator.enableValidation(true);
    }

    /**
     * On a repeat visit both fields are filled from m_password. The retype field gets the same
     * value, so the pair still matches if the user goes forward without retyping. A first visit
     * starts with both fields empty.
     */
    public void setupPassword() {
        if (didBacktrack()) {
            m_password.toEdit(editPassword);
            m_password.toEdit(editRetypePassword);
        }
        else {
            editPassword.setText("");
            editRetypePassword.setText("");
        }

        m_focus = editPassword;
    }

    /**
     * Fills the failover panel from m_ap only on a repeat visit. Otherwise the panel keeps
     * whatever it already shows. Focus goes to its link-detect checkbox.
     */
    public void setupFailover() {
        if (didBacktrack())
            m_ap.toFailoverPanel(m_panelFailover);

        m_focus = m_panelFailover.getEnableLinkDetectCheckbox();
    }

    /**
     * The ACL list keeps its entries between visits, so only the button states need refreshing.
     */
    public void setupAcl() {
        enableAclButtons();
    }

    /**
     * Lists every picked parameter state from ESSID to Failover as "name: value". A state whose
     * value text is null or empty shows as "name was changed". Next is relabelled Finish.
     */
    public void setupLastChance() {
        lstReview.removeAll();

        // ST_LAST_CHANCE is outside this range, and so are the start and pick states, which are
        // never picked.
        for (int i = ST_ESSID; i <= ST_FAILOVER; i++) {
            StateInfo sp = m_stateInfo[i];
            if (sp.m_picked) {
                String name = new String(sp.m_name);
                // The value comes from m_ap, so it shows what was stored when each page was left.
                String value = m_ap.paramToString(sp.m_apId);
                String item;
                if (value != null && value.length() > 0)
                    item = name + ": " + value;
                else
                    item = name + " was changed";
                if (item != null)
                    lstReview.addItem(item);
            }
        }

        // prevFromLastChance sets the label back to "Next >" when the user leaves this page
        // backwards.
        btnNext.setLabel("Finish");
    }

    /**
     * Runs the forward handler for the current page. A handler returns false to stay on the page,
     * for example after a validation error or a declined confirmation. It returns true after
     * changing m_state, and then the panels are swapped. The return value is whether the page
     * changed.
     */
    protected boolean nextState() {
        boolean doUpdate;

        // Saved before the handler changes m_state, so updatePanels can remove the panel of the
        // page being left.
        int prevState = m_state;
        switch(m_state) {
        case ST_START:
            doUpdate = nextFromStart();
            break;
        case ST_PICK_PARAMS:
            doUpdate = nextFromPickParams();
            break;
        case ST_PICK_EXPERT_PARAMS:
            doUpdate = nextFromPickExpertParams();
            break;
        case ST_ESSID:
        case ST_SUBNET:
        case ST_GATEWAY:
        case ST_TELNET:
        case ST_DWELL_TIME:
        case ST_AUTO_NEG_HOP:
        case ST_CHANNEL:
        case ST_TRANSLATION:
        case ST_ACL_ENABLE:
        case ST_MAX_USERS:
        case ST_RTS_THRESHOLD:
        case ST_FRAG_THRESHOLD:
        case ST_BEACON_INTERVAL:
        case ST_DTIM_PERIOD:
        case ST_ETHERNET_CONFIG:
            doUpdate = nextParamState();
            break;
        case ST_PASSWORD:
            doUpdate = nextFromPassword();
            break;
        case ST_ACL:
            doUpdate = nextFromAcl();
            break;
        case ST_WEP:
            doUpdate = nextFromWep();
            break;
        case ST_FAILOVER:
            doUpdate = nextFromFailover();
            break;
        case ST_LAST_CHANCE:
            doUpdate = nextFromLastChance();
            break;
        default:
            doUpdate = false;
            // Any state outside the table shows an error and causes no move.
            Dlg.showModal(
                new MessageBox(
                    AppUtil.getFrame(),
                    "Error",
                    "Internal error: illegal state")
            );
            break;
        }

        // m_done is checked before doUpdate, so Finish calls onOK instead of redrawing panels.
        if (m_done)
            onOK();
        else if (doUpdate) {
            m_prevState = prevState;
            // m_maxState only ever grows, and only on a forward move once the new page is set up.
            // didBacktrack compares against it to decide whether a page is refilled from m_ap or
            // reset to defaults.
            updatePanels();
            m_maxState = (m_state > m_maxState) ? m_state : m_maxState;
        }

        return doUpdate;
    }

    /**
     * The start page has no input, so it always moves to the regular pick list.
     */
    protected boolean nextFromStart() {
        m_state = ST_PICK_PARAMS;
        return true;
    }

    /**
     * For each state from min to max, clears m_picked and sets it again if the name at any
     * selected index equals the state's m_name. Example: indexes {0, 3} against PARAM_STRINGS pick
     * ESSID (3) and Password (6) and clear every other state in 3 to 15. Duplicate indexes only
     * set the same flag twice.
     */
    public void markParamStates(int min, int max, String[] names, int indexes[]) {
        int cPicked = indexes.length;
        for (int i = min; i <= max; i++) {
            // Cleared first, so a parameter unselected on a later visit is no longer visited or
            // applied.
            m_stateInfo[i].m_picked = false;
            // Go through the list of selected indexes and see if any of
            // them pick this state.
            //
            for (int j = 0; j < cPicked; j++) {
                String name = names[indexes[j]];
                if (m_stateInfo[i].m_name.equals(name)) {
                    m_stateInfo[i].m_picked = true;
                }
            }
        }
    }

    /**
     * Returns true when the saved regular selection contains EXPERT. Example: {2, 13} hits index
     * 13, which is EXPERT. It reads m_pickedParams, not the list, so it still works after the list
     * shows expert items.
     */
    public boolean hasExpertParams() {
        boolean hasExpert = false;

        int cParams = m_pickedParams.length;
        for (int i = 0; i < cParams; i++) {
            String param = PARAM_STRINGS[m_pickedParams[i]];
            if (param.equals(EXPERT)) {
                hasExpert = true;
                break;
            }
        }

        return hasExpert;
    }

    /**
     * Saves the regular selection and marks states. If EXPERT is selected it goes to the expert
     * pick page, and declining the confirmation keeps the user here. Otherwise it clears any
     * earlier expert picks and moves straight to the first picked parameter page. Back is enabled
     * on either forward path.
     */
    protected boolean nextFromPickParams() {
        // Remember which ones got selected.
        //
        m_pickedParams = listSelectParams.getSelectedIndexes();
        markParamStates(FIRST_PARAM_STATE, LAST_PARAM_STATE, PARAM_STRINGS, m_pickedParams);

        // Is "Expert" one of them?  If so, go to the panel for expert parameters.
        //
        if (hasExpertParams()) {
            // Declining returns false before m_state changes, so the page stays. The new selection
            // is already saved and marked.
            if (!APUtil.confirmExpertParamEdit((Frame)getParent()))
                return false;
            m_state = ST_PICK_EXPERT_PARAMS;
        }
        else {
            // No expert parameters.  Make sure expert parameter states are marked as not being picked.
            //
            m_pickedExpertParams = new int[0];
            // Without this, expert pages picked on an earlier pass would still be visited and
            // applied.
            markParamStates(FIRST_EXPERT_PARAM_STATE, LAST_EXPERT_PARAM_STATE, EXPERT_PARAM_STRINGS, m_pickedExpertParams);
            // At this point we know there is at least one param to pick
            nextParamState();
        }

        // Reached only on the two paths that leave the page. The return above skips it.
        btnPrev.setEnabled(true);

        return true;
    }

    /**
     * Saves the expert selection, then runs the shared forward search from state 2, which starts
     * at ESSID. Picked regular pages are therefore visited before expert ones.
     */
    public boolean nextFromPickExpertParams() {
        m_pickedExpertParams = listSelectParams.getSelectedIndexes();
        markParamStates(FIRST_EXPERT_PARAM_STATE, LAST_EXPERT_PARAM_STATE, EXPERT_PARAM_STRINGS, m_pickedExpertParams);
        return nextParamState();
    }

    /**
     * States without a parameter id or component, such as password, WEP and failover, are skipped.
     * Those pages store their values themselves, and prevParamState stores the password and failover.
     */
    public void saveParam() {
        // Copies the shared control back into m_ap for the current parameter. It is used on both
        // forward and backward moves.
        StateInfo sp = m_stateInfo[m_state];
        int apId = sp.m_apId;
        Component component = sp.m_component;
        if (apId != -1 && component != null) {
            m_ap.paramFromComponent(apId, component);
        }
    }

    /**
     * Leaves the current page. It checks the validator, turns it off and saves the value, then
     * moves to the first picked state after this one. If none is picked it goes to the review
     * page. Example: with 3 and 10 picked, leaving 3 finds 10, and leaving 10 finds nothing
     * through 21, so the review page (22) is next. From a pick page, state 2 is never picked, so
     * the search starts in effect at ESSID.
     */
    public boolean nextParamState() {
        Validator vtor = m_stateInfo[m_state].m_validator;
        // A failed check shows the validator's message and returns false, so the page and the
        // stored value stay as they were.
        if (vtor != null && !vtor.validate()) {
            Frame frame = (Frame)getParent();
            Dlg.showModal(new InvalidInputDlg(frame, vtor));
            return false;
        }
        // Turned off because the next page may reuse editWhat with a different validator.
        if (vtor != null)
            vtor.enableValidation(false);
        // Saved only after a successful check, so m_ap never holds a value rejected on a forward
        // move.
        saveParam();

        // Find next one we're interested in.
        //
        int nextState = m_state + 1;
        // If the loop finds nothing, the review page is next.
        m_state = ST_LAST_CHANCE;   // default to last chance
        for (int i = nextState; i <= LAST_EXPERT_PARAM_STATE; i++) {
            if (m_stateInfo[i].m_picked) {
                m_state = i;
                break;
            }
        }

        return true;
    }

    /**
     * Checks that both fields match, then stores the text in m_password. Text that m_password
     * rejects shows its length limit and keeps the page. saveParam does nothing here because the
     * page has no component.
     */
    public boolean nextFromPassword() {
        // validatePasswordRetype returns false when the page should stay. Any message comes from
        // that call.
        if (!ChangePasswordDlg.validatePasswordRetype((Frame)getParent(), editPassword, editRetypePassword))
            return false;

        // fromString returns false when the text does not fit within getMaxLen, and the page
        // stays.
        if (!m_password.fromString(editPassword.getText())) {
            Dlg.showModal(new MessageBox((Frame)getParent(), "Oops!",
                "The password must be between 0 and " + m_password.getMaxLen() + " characters."));
            return false;
        }
        return nextParamState();
    }

    /**
     * Asks once to confirm that targets' lists will be overwritten. An empty list also needs a
     * second confirmation to clear them. Saying no to either keeps the page. Going on stores the
     * list through saveParam in nextParamState.
     */
    public boolean nextFromAcl() {
        Frame frame = getFrame();
        if (!Dlg.showModal(
            new YesNoBox(
                frame,
                "Authorized Stations",
                "Using the Multiple Configuration Wizard to set the " +
                "Authorized Station List will overwrite any current entries in this list.               " +
                "Do you want to continue?"
            )
        ))
            return false;

        // A non-empty list needs only the first confirmation.
        if (lstAcl.getItemCount() > 0)
            return nextParamState();

        // Reached only with an empty list, which would clear every target's list.
        Frame frame1 = getFrame();
        if (Dlg.showModal(
            new YesNoBox(
                frame1,
                "Authorized Stations",
                "Are you sure you want to clear the Authorized Station List?"
            )
        ))
            return nextParamState();

        return false;
    }

    /**
     * Checks the panel, copies its controls into m_wepConfig, the object it was built with, and
     * moves that into m_ap. Invalid input keeps the page.
     */
    public boolean nextFromWep() {
        if (!m_panelWep.validateControls())
            return false;
        // Must run before fromWepConfig, which reads m_wepConfig.
        m_panelWep.fromControls();
        m_ap.fromWepConfig(m_wepConfig);
        return nextParamState();
    }

    /**
     * Checks the failover controls and, if valid, copies them into m_ap before moving on. Invalid
     * input keeps the page.
     */
    public boolean nextFromFailover() {
        if (!m_panelFailover.validateControls())
            return false;
        m_ap.fromFailoverPanel(m_panelFailover);
        return nextParamState();
    }

    /**
     * Applies the wizard's values to every access point in m_apList and starts the
     * multi-configuration. Each target's selected set is cleared. The target copies every
     * parameter from ESSID through Failover from m_ap, and adds only picked ones to its selected
     * set. Password and ACL are handled separately below. A chosen ACL also changes the action
     * list passed to doMultiConfig. Finally m_done is set.
     */
    public boolean nextFromLastChance() {
        APList targets = new APList();
        // Both flags are read once, before the loop, and used for every target.
        boolean selectedPassword = m_stateInfo[ST_PASSWORD].m_picked;
        boolean selectedAcl = m_stateInfo[ST_ACL].m_picked;

        // Each enumerated access point is changed and then added to targets.
        APList.Enum enumAps = m_apList.createAccessPointEnum();
        while (enumAps.hasMoreElements()) {
            AccessPoint ap = enumAps.nextElement();
            // Cleared so only this run's picks are in the selected set, not those left by an
            // earlier configuration.
            ap.clearSelectedParams();
            // Every target gets the same ACL table size, the value last set with Set List Size (50
            // by default). It is set before the list is copied, which the copy refuses when longer.
            if (selectedAcl)
                ap.setACLTableSize(m_aclTableSize);

            // Copy in the data from the wizard and set the selected params.
            //
            for (int i = ST_ESSID; i <= ST_FAILOVER; i++) {
                StateInfo sp = m_stateInfo[i];
                int apId = sp.m_apId;

                // Runs for every state in the range, picked or not, so each target's values follow
                // m_ap for all these ids. Only the selected set decides what is applied.
                ap.paramFrom(apId, m_ap);

                // Password and ACL are left out here because each is added in its own way below.
                if (i != ST_PASSWORD &&
                    i != ST_ACL &&
                    sp.m_picked) {
                    ap.addToSelectedParams(apId);
                }
            }

            // Do special stuff for password and ACL.
            //
            if (selectedPassword) {
                // The password is set as a new password with its own selected-parameter call.
                ap.setNewPassword(m_password.toString());
                ap.addPasswordToSelectedParams();
            }
            if (selectedAcl) {
                // The ACL is added by its fixed parameter id, not through the loop.
                ap.addToSelectedParams(22);
            }

            // Every enumerated access point is added, so all of m_apList is configured.
            targets.add(ap);
        }

        Frame frame = (Frame)getParent();

        // If the user selected ACL to modify, send the extra ACL params as well.
        //
        if (m_stateInfo[ST_ACL].m_picked) {
            // With ACL picked, this fixed three-entry array is passed instead of
            // ACTION_SET_SELECTED_PARAMS.
            short selected[] = new short[3];
            selected[0] = 5;
            selected[1] = 26;
            selected[2] = 4;
            APUtil.doMultiConfig(frame, targets, selected);
        }
        else {
            // Start a multi config wizard.
            //
            APUtil.doMultiConfig(frame, targets, APCommCover.ACTION_SET_SELECTED_PARAMS);
        }

        // Setting m_done makes nextState call onOK instead of updating panels.
        m_done = true;
        return true;
    }

    /**
     * Runs the backward handler for the current page and swaps panels when it allows the move.
     * From the expert pick page it returns to the regular list. m_maxState is not changed, so
     * pages reached this way count as backtracked and are refilled from m_ap.
     */
    protected boolean prevState() {
        boolean doUpdate = true;

        // Saved before the handler changes m_state, so updatePanels removes the right panel.
        int prevState = m_state;
        switch(m_state) {
        case ST_PICK_EXPERT_PARAMS:
            m_state = ST_PICK_PARAMS;
            doUpdate = true;
            break;
        case ST_PASSWORD:
        case ST_ESSID:
        case ST_SUBNET:
        case ST_GATEWAY:
        case ST_TELNET:
        case ST_DWELL_TIME:
        case ST_AUTO_NEG_HOP:
        case ST_CHANNEL:
        case ST_TRANSLATION:
        case ST_ACL:
        case ST_ACL_ENABLE:
        case ST_MAX_USERS:
        case ST_WEP:
        case ST_FAILOVER:
        case ST_RTS_THRESHOLD:
        case ST_FRAG_THRESHOLD:
        case ST_BEACON_INTERVAL:
        case ST_DTIM_PERIOD:
        case ST_ETHERNET_CONFIG:
            doUpdate = prevParamState();
            break;
        case ST_LAST_CHANCE:
            doUpdate = prevFromLastChance();
            break;
        default:
            // An unhandled state shows an error, but doUpdate stays true, so updatePanels still
            // runs.
            Dlg.showModal(
                new MessageBox(
                    AppUtil.getFrame(),
                    "Error",
                    "Internal error: illegal state")
            );
            break;
        }

        // When true, m_prevState must be set before updatePanels.
        if (doUpdate) {
            m_prevState = prevState;
            updatePanels();
        }

        return doUpdate;
    }

    public boolean prevParamState() {
        // The current value is stored without running the validator, so going back never blocks
        // and never loses what was typed. The password and failover pages, which saveParam skips,
        // are stored here unchecked too.
        saveParam();
        if (m_stateInfo[m_state].m_validator != null)
            m_stateInfo[m_state].m_validator.enableValidation(false);
        // These two pages have no component, so saveParam skipped them. They are stored here.
        if (m_state == ST_PASSWORD)
            m_password.fromString(editPassword.getText());
        else if (m_state == ST_FAILOVER)
            m_ap.fromFailoverPanel(m_panelFailover);

        // Find the previous one we're interested in.
        //
        int prevState = m_state - 1;
        // The fallback when no earlier page is picked: the expert pick page if EXPERT was
        // selected, else the regular pick page.
        m_state = hasExpertParams() ? ST_PICK_EXPERT_PARAMS : ST_PICK_PARAMS;
        // The search stops at ESSID. Example: with 3 and 10 picked, Back from 22 starts at 21 and
        // finds 10, and Back from 3 finds nothing and uses the fallback.
        for (int i = prevState; i >= ST_ESSID; i--) {
            if (m_stateInfo[i].m_picked) {
                m_state = i;
                break;
            }
        }

        return true;
    }

    /**
     * Undoes the Finish label set by setupLastChance, then runs the same backward search as the
     * parameter pages.
     */
    public boolean prevFromLastChance() {
        // Without this, the label would still read Finish after going back.
        btnNext.setLabel("Next >");
        prevParamState();
        return true;
    }

    /**
     * Every forward move, including Finish, goes through nextState.
     */
    void btnNext_ActionPerformed(ActionEvent action) {
        nextState();
    }

    void btnPrev_ActionPerformed(ActionEvent action) {
        prevState();
    }

    void btnCancel_ActionPerformed(ActionEvent action) {
        onCancel();
    }

    /**
     * A double-click may change the selection, so Next is recomputed the same way as on an item
     * change.
     */
    void listSelectParams_DblClicked(ActionEvent action) {
        btnNext.setEnabled(ListUtil.getSelectedCount(listSelectParams) > 0);
    }

    void listSelectParams_ItemStateChanged(ItemEvent item) {
        btnNext.setEnabled(ListUtil.getSelectedCount(listSelectParams) > 0);
    }

    /**
     * Add is enabled only while the list is below m_aclTableSize. Example: 50 entries with size 50
     * disables it. Remove All needs at least one entry, and Remove needs a selected entry.
     */
    public void enableAclButtons() {
        // Add and Remove All depend on the number of entries.
        //
        int cEntries = lstAcl.getItemCount();
        // m_aclTableSize can be changed with Set List Size, so this is rechecked after each
        // change.
        btnAclAdd.setEnabled(cEntries < m_aclTableSize);
        btnAclRemoveAll.setEnabled(cEntries > 0);

        // Remove uses getSelectedIndex, so it is enabled only while an entry is selected.
        boolean enableDelete = (lstAcl.getSelectedIndexes().length > 0);
        btnAclRemove.setEnabled(enableDelete);
    }

    /**
     * Shows the current count in the border label, for example "Authorized Stations (3 in list)".
     * A vetoed label change is ignored.
     */
    public void showACLSize() {
        int cEntries = lstAcl.getItemCount();
        String label = "Authorized Stations (" + Integer.toString(cEntries) + " in list)";
        try {
            borderPanelAcl.setLabel(label);
        }
        catch (PropertyVetoException e) {
        }
    }

    /**
     * Opens the MAC address dialog with the current entries. If the user confirms, the entered
     * address is appended as text and the buttons and count are refreshed. Cancelling changes
     * nothing.
     */
    void btnAclAdd_ActionPerformed(ActionEvent action) {
        // Build up a MacAddressList from the current ones.
        //
        MacAddressList macs = new MacAddressList();
        // The dialog receives the current entries as a MacAddressList built from the list box.
        macs.fromListbox(lstAcl);

        MacAddress mac = new MacAddress();

        Frame frame = getFrame();

        // showModal returns false when the dialog is cancelled, and then the list is left
        // unchanged.
        if (!Dlg.showModal(new MacAddressDlg(frame, mac, macs))) {
            return;
        }

        // Add is disabled at the size limit, so this cannot push the list past m_aclTableSize.
        lstAcl.addItem(mac.toString());
        lstAcl_ItemStateChanged();

        showACLSize();
    }

    /**
     * Removes the selected entry, then refreshes buttons and count.
     */
    void btnAclRemove_ActionPerformed(ActionEvent action) {
        // An AWT List returns -1 when no single item is selected. The Remove button is enabled
        // only when something is selected.
        int iItem = lstAcl.getSelectedIndex();
        ListUtil.smartRemove(lstAcl, iItem);
        lstAcl_ItemStateChanged();

        showACLSize();
    }

    /**
     * Empties the list only after confirmation, then refreshes buttons and count. Declining leaves
     * the list as it is.
     */
    void btnAclRemoveAll_ActionPerformed(ActionEvent action) {
        Frame frame = (Frame)getParent();
        if (!Dlg.showModal(
            new YesNoBox(
                frame,
                "Remove All",
                "Are you sure you want to remove all the stations from the list?"))
        ) {
            return;
        }
        lstAcl.removeAll();
        lstAcl_ItemStateChanged();

        showACLSize();
    }

    /**
     * Lets APUtil add entries to the list up to the current size limit, then refreshes buttons and
     * count whatever the import did.
     */
    void btnAclImport_ActionPerformed(ActionEvent action) {
        APUtil.importACL((Frame)getParent(), lstAcl, m_aclTableSize);

        lstAcl_ItemStateChanged();
        showACLSize();
    }

    /**
     * Asks for a new size between 16 and 1000. The dialog is given the current size and the number
     * of entries in use. If accepted, the size changes and Add is rechecked. Finish later gives
     * this size to every target.
     */
    void btnAclSetListSize_ActionPerformed(ActionEvent action) {
        Range range = new Range(16, 1000);
        int inUse = lstAcl.getItemCount();
        IntParam result = new IntParam("result");
        Frame parent = (Frame)getParent();
        if (Dlg.showModal(
                    new NumberDlg(parent, "Set List Size", range, m_aclTableSize, inUse, result))
        ) {
           // The count does not change here, so showACLSize is not needed.
           m_aclTableSize = result.toInt();
           enableAclButtons();
        }
    }

    /**
     * Selection and count changes both go through here to keep the ACL buttons up to date.
     */
    void lstAcl_ItemStateChanged() {
        enableAclButtons();
    }

    /**
     * Entry point: builds the wizard for the given frame and list and shows it modally. It returns
     * the result of showModal.
     */
    public static boolean doModal(Frame frame, APList apList) {
        return (Dlg.showModal(new MultiConfigWizard(frame, apList)));
    }
}
