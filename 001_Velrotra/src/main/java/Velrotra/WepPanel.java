/*
 * Builds an AWT panel for editing WEP security settings. It has two checkboxes for shared-key
 * authentication and encryption, a radio group that picks the active key, and four keys of five
 * byte-sized text fields each. Values move between the panel and WepConfig objects through
 * wepConfigToControls and wepConfigFromControls, which walk the same parameter order:
 * authentication, encryption, active key, then keys 0 to 3. The WepConfig given to the constructor
 * is edited in place by the per-key Clear buttons and by fromControls, while separate import and
 * export configs hold a loaded file and the data written into a copied installer template. Each
 * constructor builds the widgets, then calls setupWepKeyStuff before initControls, because loading
 * works through the helper objects that call creates. Every text change re-runs enableKeyControls,
 * which keeps radio enablement, placeholder visibility and the Export button in step with the
 * fields.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;

/**
 * Panel laid out by absolute pixel bounds; all its state lives in the fields below and is changed
 * from AWT event listeners.
 */
public class WepPanel extends Panel
{
	/**
	 * Live configuration supplied by the caller; the Clear buttons reset its per-key stored-key
	 * flags and fromControls writes control values back into it, so holders of the same object see
	 * those changes.
	 */
	private WepConfig m_config;
	/**
	 * Receives a file chosen with Import; the same object is reused for every import, so a later
	 * successful import replaces the earlier one.
	 */
	private WepConfig m_importConfig;
	/**
	 * Initialised from m_config at construction and refilled from the controls on each Export, or
	 * by the test pattern, before being written into the installer copy.
	 */
	private WepConfig m_exportConfig;
	/**
	 * Set after the first successful import and never cleared here; while true, fromControls
	 * copies m_importConfig into m_config before overlaying the control values.
	 */
	private boolean m_imported;
	/**
	 * One helper per key, with the array index matching the radio index; each wraps that key's
	 * five text fields and is built in setupWepKeyStuff.
	 */
	private WepKeyEdit[] m_wepKeyEdits;
	/**
	 * The four visible active-key radios in key order; radioDummy is left out of this array and of
	 * the smart group built from it.
	 */
	private Checkbox[] m_checks;
	private SmartCheckboxGroup m_smartGroup;
	/**
	 * Starts true; Toggle Text flips it and pushes the new value to every key helper.
	 */
	private boolean m_hideText;
	/**
	 * Holds one HexValidator per key field, filled by createValidators.
	 */
	private ValidatorList m_validators;

	private static final int NUM_KEYS = 4;
	/**
	 * Five fields per key, each bounded by createValidators to 0 to 0xFF, gives a key of five byte
	 * values, 40 bits.
	 */
	private static final int NUM_EDITS_PER_KEY = 5;
	/**
	 * Source file copied to the chosen export path before the configuration is written into it; it
	 * is given without a directory.
	 */
	private static final String WEP_TEMPLATE_FILE_NAME = "WEP Install Template.exe";

	BorderPanel panelMain;
	Checkbox chkEnableAuth;
	Checkbox chkEnableEncryption;
	BorderPanel borderPanelKeys;
	/**
	 * Key fields are named editKeyRC, with R the key index 0 to 3 and C the column 0 to 4,
	 * matching the slot order handed to setupEdits.
	 */
	TextField editKey00;
	TextField editKey01;
	TextField editKey02;
	TextField editKey03;
	TextField editKey04;
	Button btnClear1;
	TextField editKey10;
	TextField editKey11;
	TextField editKey12;
	TextField editKey13;
	TextField editKey14;
	Button btnClear2;
	TextField editKey20;
	TextField editKey21;
	TextField editKey22;
	TextField editKey23;
	TextField editKey24;
	Button btnClear3;
	TextField editKey30;
	TextField editKey31;
	TextField editKey32;
	TextField editKey33;
	TextField editKey34;
	/**
	 * Read-only overlays: each sits at exactly the bounds of the matching editKey field, is
	 * disabled, shows "**" in bold and starts hidden; enableKeyControls shows a key's row of them
	 * in place of its edits when the config reports that key as already stored.
	 */
	TextField existingKey00;
	TextField existingKey01;
	TextField existingKey02;
	TextField existingKey03;
	TextField existingKey04;
	TextField existingKey10;
	TextField existingKey11;
	TextField existingKey12;
	TextField existingKey13;
	TextField existingKey14;
	TextField existingKey20;
	TextField existingKey21;
	TextField existingKey22;
	TextField existingKey23;
	TextField existingKey24;
	TextField existingKey30;
	TextField existingKey31;
	TextField existingKey32;
	TextField existingKey33;
	TextField existingKey34;
	Button btnClear4;
	BorderPanel borderPanel1;
	Checkbox radioKey0;
	/**
	 * Makes the four key radios and radioDummy mutually exclusive.
	 */
	CheckboxGroup keyGroup;
	Checkbox radioKey1;
	Checkbox radioKey2;
	Checkbox radioKey3;
	/**
	 * Hidden member of keyGroup; selecting it turns off whichever visible key radio was on.
	 */
	java.awt.Checkbox radioDummy;
	Button btnClearKeys;
	Button btnImport;
	Button btnExport;
	Button btnTestPattern;
	Button btnToggleText;

	/**
	 * Builds every widget, registers listeners, then loads m_config into the controls; the panel
	 * stays hidden while it is assembled and is shown at the end.
	 */
	public WepPanel(WepConfig config)
	{
		// No layout manager: every child below is placed with setBounds, so moving a control means
		// editing its coordinates.
		super(null);
		m_config = config;
		m_importConfig = new WepConfig();
		m_imported = false;
    	// Export data starts from the live config's values, so whatever wepConfigFromControls does
    	// not overwrite is taken from m_config when exporting.
    	m_exportConfig = new WepConfig();
		m_exportConfig.from(m_config);
		m_hideText = true;		
		m_validators = new ValidatorList();

		setLayout(null);
		setVisible(false);
		setSize(424,305);
		panelMain = new symantec.itools.awt.BorderPanel();
		// Each BorderPanel property setter can throw PropertyVetoException; each call is caught
		// and ignored on its own so one veto does not skip the later settings.
		try {
			panelMain.setBevelStyle(3);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setIPadBottom(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setIPadSides(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setPaddingRight(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setPaddingBottom(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setPaddingTop(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setIPadTop(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setPaddingLeft(0);
		} catch (PropertyVetoException e) { }
		panelMain.setLayout(null);
		// The outer frame is one pixel larger in each direction than the 424 by 305 panel.
		panelMain.setBounds(0,0,425,306);
		add(panelMain);
		// {{INIT_CONTROLS
		chkEnableAuth = new Checkbox("Enable Shared Key Authentication");
		chkEnableAuth.setBounds(18,18,220,20);
		panelMain.add(chkEnableAuth);
		chkEnableEncryption = new Checkbox("Enable WEP Encryption");
		chkEnableEncryption.setBounds(18,42,160,20);
		panelMain.add(chkEnableEncryption);
		borderPanelKeys = new symantec.itools.awt.BorderPanel();
		try {
			borderPanelKeys.setIPadBottom(2);
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setLabel("WEP Keys");
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setIPadSides(2);
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setPaddingRight(0);
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setPaddingBottom(0);
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setPaddingTop(0);
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setPaddingLeft(0);
		} catch (PropertyVetoException e) { }
		borderPanelKeys.setLayout(null);
		borderPanelKeys.setBounds(18,66,385,186);
		panelMain.add(borderPanelKeys);
		// Edit columns step by 44 pixels (94, 138, 182, 226, 270) and rows by 35 (25, 60, 95,
		// 130); the existingKey overlays and the Clear buttons reuse these rows.
		editKey00 = new TextField();
		editKey00.setBounds(94,25,40,25);
		editKey00.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey00);
		editKey01 = new TextField();
		editKey01.setBounds(138,25,40,25);
		editKey01.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey01);
		editKey02 = new TextField();
		editKey02.setBounds(182,25,40,25);
		editKey02.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey02);
		editKey03 = new TextField();
		editKey03.setBounds(226,25,40,25);
		editKey03.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey03);
		editKey04 = new TextField();
		editKey04.setBounds(270,25,40,25);
		editKey04.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey04);
		btnClear1 = new Button();
		btnClear1.setLabel("Clear");
		btnClear1.setBounds(323,25,45,25);
		btnClear1.setBackground(new Color(12632256));
		borderPanelKeys.add(btnClear1);
		editKey10 = new TextField();
		editKey10.setBounds(94,60,40,25);
		editKey10.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey10);
		editKey11 = new TextField();
		editKey11.setBounds(138,60,40,25);
		editKey11.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey11);
		editKey12 = new TextField();
		editKey12.setBounds(182,60,40,25);
		editKey12.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey12);
		editKey13 = new TextField();
		editKey13.setBounds(226,60,40,25);
		editKey13.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey13);
		editKey14 = new TextField();
		editKey14.setBounds(270,60,40,25);
		editKey14.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey14);
		btnClear2 = new Button();
		btnClear2.setLabel("Clear");
		btnClear2.setBounds(323,60,45,25);
		btnClear2.setBackground(new Color(12632256));
		borderPanelKeys.add(btnClear2);
		editKey20 = new TextField();
		editKey20.setBounds(94,95,40,25);
		editKey20.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey20);
		editKey21 = new TextField();
		editKey21.setBounds(138,95,40,25);
		editKey21.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey21);
		editKey22 = new TextField();
		editKey22.setBounds(182,95,40,25);
		editKey22.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey22);
		editKey23 = new TextField();
		editKey23.setBounds(226,95,40,25);
		editKey23.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey23);
		editKey24 = new TextField();
		editKey24.setBounds(270,95,40,25);
		editKey24.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey24);
		btnClear3 = new Button();
		btnClear3.setLabel("Clear");
		btnClear3.setBounds(323,95,45,25);
		btnClear3.setBackground(new Color(12632256));
		borderPanelKeys.add(btnClear3);
		editKey30 = new TextField();
		editKey30.setBounds(94,130,40,25);
		editKey30.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey30);
		editKey31 = new TextField();
		editKey31.setBounds(138,130,40,25);
		editKey31.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey31);
		editKey32 = new TextField();
		editKey32.setBounds(182,130,40,25);
		editKey32.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey32);
		editKey33 = new TextField();
		editKey33.setBounds(226,130,40,25);
		editKey33.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey33);
		editKey34 = new TextField();
		editKey34.setBounds(270,130,40,25);
		editKey34.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey34);
		// Overlay for key 0, column 0; the bold "**" only marks a key as already stored, and the
		// field stays disabled so it cannot be typed into.
		existingKey00 = new TextField();
		existingKey00.setText("**");
		existingKey00.setVisible(false);
		existingKey00.setBounds(94,25,40,25);
		existingKey00.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey00);
		existingKey00.setEnabled(false);
		existingKey01 = new TextField();
		existingKey01.setText("**");
		existingKey01.setVisible(false);
		existingKey01.setBounds(138,25,40,25);
		existingKey01.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey01);
		existingKey01.setEnabled(false);
		existingKey02 = new TextField();
		existingKey02.setText("**");
		existingKey02.setVisible(false);
		existingKey02.setBounds(182,25,40,25);
		existingKey02.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey02);
		existingKey02.setEnabled(false);
		existingKey03 = new TextField();
		existingKey03.setText("**");
		existingKey03.setVisible(false);
		existingKey03.setBounds(226,25,40,25);
		existingKey03.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey03);
		existingKey03.setEnabled(false);
		existingKey04 = new TextField();
		existingKey04.setText("**");
		existingKey04.setVisible(false);
		existingKey04.setBounds(270,25,40,25);
		existingKey04.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey04);
		existingKey04.setEnabled(false);
		existingKey10 = new TextField();
		existingKey10.setText("**");
		existingKey10.setVisible(false);
		existingKey10.setBounds(94,60,40,25);
		existingKey10.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey10);
		existingKey10.setEnabled(false);
		existingKey11 = new TextField();
		existingKey11.setText("**");
		existingKey11.setVisible(false);
		existingKey11.setBounds(138,60,40,25);
		existingKey11.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey11);
		existingKey11.setEnabled(false);
		existingKey12 = new TextField();
		existingKey12.setText("**");
		existingKey12.setVisible(false);
		existingKey12.setBounds(182,60,40,25);
		existingKey12.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey12);
		existingKey12.setEnabled(false);
		existingKey13 = new TextField();
		existingKey13.setText("**");
		existingKey13.setVisible(false);
		existingKey13.setBounds(226,60,40,25);
		existingKey13.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey13);
		existingKey13.setEnabled(false);
		existingKey14 = new TextField();
		existingKey14.setText("**");
		existingKey14.setVisible(false);
		existingKey14.setBounds(270,60,40,25);
		existingKey14.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey14);
		existingKey14.setEnabled(false);
		existingKey20 = new TextField();
		existingKey20.setText("**");
		existingKey20.setVisible(false);
		existingKey20.setBounds(94,95,40,25);
		existingKey20.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey20);
		existingKey20.setEnabled(false);
		existingKey21 = new TextField();
		existingKey21.setText("**");
		existingKey21.setVisible(false);
		existingKey21.setBounds(138,95,40,25);
		existingKey21.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey21);
		existingKey21.setEnabled(false);
		existingKey22 = new TextField();
		existingKey22.setText("**");
		existingKey22.setVisible(false);
		existingKey22.setBounds(182,95,40,25);
		existingKey22.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey22);
		existingKey22.setEnabled(false);
		existingKey23 = new TextField();
		existingKey23.setText("**");
		existingKey23.setVisible(false);
		existingKey23.setBounds(226,95,40,25);
		existingKey23.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey23);
		existingKey23.setEnabled(false);
		existingKey24 = new TextField();
		existingKey24.setText("**");
		existingKey24.setVisible(false);
		existingKey24.setBounds(270,95,40,25);
		existingKey24.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey24);
		existingKey24.setEnabled(false);
		existingKey30 = new TextField();
		existingKey30.setText("**");
		existingKey30.setVisible(false);
		existingKey30.setBounds(94,130,40,25);
		existingKey30.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey30);
		existingKey30.setEnabled(false);
		existingKey31 = new TextField();
		existingKey31.setText("**");
		existingKey31.setVisible(false);
		existingKey31.setBounds(138,130,40,25);
		existingKey31.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey31);
		existingKey31.setEnabled(false);
		existingKey32 = new TextField();
		existingKey32.setText("**");
		existingKey32.setVisible(false);
		existingKey32.setBounds(182,130,40,25);
		existingKey32.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey32);
		existingKey32.setEnabled(false);
		existingKey33 = new TextField();
		existingKey33.setText("**");
		existingKey33.setVisible(false);
		existingKey33.setBounds(226,130,40,25);
		existingKey33.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey33);
		existingKey33.setEnabled(false);
		existingKey34 = new TextField();
		existingKey34.setText("**");
		existingKey34.setVisible(false);
		existingKey34.setBounds(270,130,40,25);
		existingKey34.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey34);
		existingKey34.setEnabled(false);
		btnClear4 = new Button();
		btnClear4.setLabel("Clear");
		btnClear4.setBounds(323,130,45,25);
		btnClear4.setBackground(new Color(12632256));
		borderPanelKeys.add(btnClear4);
		borderPanel1 = new symantec.itools.awt.BorderPanel();
		try {
			borderPanel1.setLabel("Active Key");
		} catch (PropertyVetoException e) { }
		borderPanel1.setLayout(null);
		// The negative top offset lifts the Active Key frame; its four radios are stacked 36
		// pixels apart beside the four key rows.
		borderPanel1.setBounds(4,-5,87,174);
		borderPanelKeys.add(borderPanel1);
		keyGroup = new CheckboxGroup();
		// All radios start unselected; initControls later sets the active key from the config
		// through the smart group.
		radioKey0 = new Checkbox("Key 0",keyGroup,false);
		radioKey0.setBounds(8,3,60,25);
		borderPanel1.add(radioKey0);
		radioKey1 = new Checkbox("Key 1",keyGroup,false);
		radioKey1.setBounds(8,39,60,25);
		borderPanel1.add(radioKey1);
		radioKey2 = new Checkbox("Key 2",keyGroup,false);
		radioKey2.setBounds(8,75,60,25);
		borderPanel1.add(radioKey2);
		radioKey3 = new Checkbox("Key 3",keyGroup,false);
		radioKey3.setBounds(8,111,60,25);
		borderPanel1.add(radioKey3);
		radioDummy = new java.awt.Checkbox("radioDummy",keyGroup,false);
		radioDummy.setVisible(false);
		radioDummy.setBounds(100,1,85,19);
		// Added to borderPanelKeys rather than the Active Key frame, hidden, and given no
		// listener.
		borderPanelKeys.add(radioDummy);
		btnClearKeys = new Button();
		btnClearKeys.setLabel("Clear All");
		btnClearKeys.setBounds(323,261,80,25);
		btnClearKeys.setBackground(new Color(12632256));
		panelMain.add(btnClearKeys);
		btnImport = new Button();
		btnImport.setLabel("Import...");
		btnImport.setBounds(18,261,65,25);
		btnImport.setBackground(new Color(12632256));
		panelMain.add(btnImport);
		btnExport = new Button();
		btnExport.setLabel("Export...");
		btnExport.setBounds(93,261,65,25);
		btnExport.setBackground(new Color(12632256));
		panelMain.add(btnExport);
		// Test Pattern and Toggle Text start hidden and are shown only by the option check at the
		// end of the constructor.
		btnTestPattern = new Button();
		btnTestPattern.setLabel("Test Pattern");
		btnTestPattern.setVisible(false);
		btnTestPattern.setBounds(325,15,80,25);
		btnTestPattern.setBackground(new Color(12632256));
		panelMain.add(btnTestPattern);
		btnToggleText = new Button();
		btnToggleText.setLabel("Toggle Text");
		btnToggleText.setVisible(false);
		btnToggleText.setBounds(245,15,80,25);
		btnToggleText.setBackground(new Color(12632256));
		panelMain.add(btnToggleText);
		// }}

		// {{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		btnImport.addActionListener(lSymAction);
		btnExport.addActionListener(lSymAction);
		btnClearKeys.addActionListener(lSymAction);
		btnTestPattern.addActionListener(lSymAction);
		btnClear1.addActionListener(lSymAction);
		btnClear2.addActionListener(lSymAction);
		btnClear3.addActionListener(lSymAction);
		btnClear4.addActionListener(lSymAction);
		btnToggleText.addActionListener(lSymAction);
		// Only the four visible radios receive the item listener.
		SymItem lSymItem = new SymItem();
		radioKey0.addItemListener(lSymItem);
		radioKey1.addItemListener(lSymItem);
		radioKey2.addItemListener(lSymItem);
		radioKey3.addItemListener(lSymItem);
		// All twenty key fields report text changes to the same listener, which only re-runs
		// enableKeyControls.
		SymText lSymText = new SymText();
		editKey00.addTextListener(lSymText);
		editKey01.addTextListener(lSymText);
		editKey02.addTextListener(lSymText);
		editKey03.addTextListener(lSymText);
		editKey04.addTextListener(lSymText);
		editKey10.addTextListener(lSymText);
		editKey11.addTextListener(lSymText);
		editKey12.addTextListener(lSymText);
		editKey13.addTextListener(lSymText);
		editKey14.addTextListener(lSymText);
		editKey20.addTextListener(lSymText);
		editKey21.addTextListener(lSymText);
		editKey22.addTextListener(lSymText);
		editKey23.addTextListener(lSymText);
		editKey24.addTextListener(lSymText);
		editKey30.addTextListener(lSymText);
		editKey31.addTextListener(lSymText);
		editKey32.addTextListener(lSymText);
		editKey33.addTextListener(lSymText);
		editKey34.addTextListener(lSymText);
		// }}

		setupWepKeyStuff();
		initControls();
		// Option 10, defaulting to false, reveals the two hidden debug buttons.
		if (AppUtil.getBooleanOption(10, false))
		{
			btnTestPattern.setVisible(true);
			btnToggleText.setVisible(true);
		}
		setVisible(true);
	}

	/**
	 * Differs from the one-argument constructor only after listener registration, where it puts
	 * "**" into all twenty key fields; while any "**" remains, enableKeyControls keeps Export
	 * disabled.
	 */
	public WepPanel(WepConfig config, int dummy)
	{
		super(null);
		m_config = config;
		m_importConfig = new WepConfig();
		m_imported = false;
    	m_exportConfig = new WepConfig();
		m_exportConfig.from(m_config);
		m_hideText = true;		
		m_validators = new ValidatorList();

		setLayout(null);
		setVisible(false);
		setSize(424,305);
		// Widget construction and listener wiring from here repeat the first constructor; a layout
		// or wiring change must be made in both.
		panelMain = new symantec.itools.awt.BorderPanel();
		try {
			panelMain.setBevelStyle(3);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setIPadBottom(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setIPadSides(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setPaddingRight(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setPaddingBottom(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setPaddingTop(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setIPadTop(0);
		} catch (PropertyVetoException e) { }
		try {
			panelMain.setPaddingLeft(0);
		} catch (PropertyVetoException e) { }
		panelMain.setLayout(null);
		panelMain.setBounds(0,0,425,306);
		add(panelMain);
		// {{INIT_CONTROLS
		chkEnableAuth = new Checkbox("Enable Shared Key Authentication");
		chkEnableAuth.setBounds(18,18,220,20);
		panelMain.add(chkEnableAuth);
		chkEnableEncryption = new Checkbox("Enable WEP Encryption");
		chkEnableEncryption.setBounds(18,42,160,20);
		panelMain.add(chkEnableEncryption);
		borderPanelKeys = new symantec.itools.awt.BorderPanel();
		try {
			borderPanelKeys.setIPadBottom(2);
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setLabel("WEP Keys");
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setIPadSides(2);
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setPaddingRight(0);
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setPaddingBottom(0);
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setPaddingTop(0);
		} catch (PropertyVetoException e) { }
		try {
			borderPanelKeys.setPaddingLeft(0);
		} catch (PropertyVetoException e) { }
		borderPanelKeys.setLayout(null);
		borderPanelKeys.setBounds(18,66,385,186);
		panelMain.add(borderPanelKeys);
		editKey00 = new TextField();
		editKey00.setBounds(94,25,40,25);
		editKey00.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey00);
		editKey01 = new TextField();
		editKey01.setBounds(138,25,40,25);
		editKey01.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey01);
		editKey02 = new TextField();
		editKey02.setBounds(182,25,40,25);
		editKey02.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey02);
		editKey03 = new TextField();
		editKey03.setBounds(226,25,40,25);
		editKey03.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey03);
		editKey04 = new TextField();
		editKey04.setBounds(270,25,40,25);
		editKey04.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey04);
		btnClear1 = new Button();
		btnClear1.setLabel("Clear");
		btnClear1.setBounds(323,25,45,25);
		btnClear1.setBackground(new Color(12632256));
		borderPanelKeys.add(btnClear1);
		editKey10 = new TextField();
		editKey10.setBounds(94,60,40,25);
		editKey10.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey10);
		editKey11 = new TextField();
		editKey11.setBounds(138,60,40,25);
		editKey11.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey11);
		editKey12 = new TextField();
		editKey12.setBounds(182,60,40,25);
		editKey12.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey12);
		editKey13 = new TextField();
		editKey13.setBounds(226,60,40,25);
		editKey13.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey13);
		editKey14 = new TextField();
		editKey14.setBounds(270,60,40,25);
		editKey14.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey14);
		btnClear2 = new Button();
		btnClear2.setLabel("Clear");
		btnClear2.setBounds(323,60,45,25);
		btnClear2.setBackground(new Color(12632256));
		borderPanelKeys.add(btnClear2);
		editKey20 = new TextField();
		editKey20.setBounds(94,95,40,25);
		editKey20.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey20);
		editKey21 = new TextField();
		editKey21.setBounds(138,95,40,25);
		editKey21.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey21);
		editKey22 = new TextField();
		editKey22.setBounds(182,95,40,25);
		editKey22.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey22);
		editKey23 = new TextField();
		editKey23.setBounds(226,95,40,25);
		editKey23.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey23);
		editKey24 = new TextField();
		editKey24.setBounds(270,95,40,25);
		editKey24.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey24);
		btnClear3 = new Button();
		btnClear3.setLabel("Clear");
		btnClear3.setBounds(323,95,45,25);
		btnClear3.setBackground(new Color(12632256));
		borderPanelKeys.add(btnClear3);
		editKey30 = new TextField();
		editKey30.setBounds(94,130,40,25);
		editKey30.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey30);
		editKey31 = new TextField();
		editKey31.setBounds(138,130,40,25);
		editKey31.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey31);
		editKey32 = new TextField();
		editKey32.setBounds(182,130,40,25);
		editKey32.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey32);
		editKey33 = new TextField();
		editKey33.setBounds(226,130,40,25);
		editKey33.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey33);
		editKey34 = new TextField();
		editKey34.setBounds(270,130,40,25);
		editKey34.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanelKeys.add(editKey34);
		existingKey00 = new TextField();
		existingKey00.setText("**");
		existingKey00.setVisible(false);
		existingKey00.setBounds(94,25,40,25);
		existingKey00.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey00);
		existingKey00.setEnabled(false);
		existingKey01 = new TextField();
		existingKey01.setText("**");
		existingKey01.setVisible(false);
		existingKey01.setBounds(138,25,40,25);
		existingKey01.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey01);
		existingKey01.setEnabled(false);
		existingKey02 = new TextField();
		existingKey02.setText("**");
		existingKey02.setVisible(false);
		existingKey02.setBounds(182,25,40,25);
		existingKey02.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey02);
		existingKey02.setEnabled(false);
		existingKey03 = new TextField();
		existingKey03.setText("**");
		existingKey03.setVisible(false);
		existingKey03.setBounds(226,25,40,25);
		existingKey03.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey03);
		existingKey03.setEnabled(false);
		existingKey04 = new TextField();
		existingKey04.setText("**");
		existingKey04.setVisible(false);
		existingKey04.setBounds(270,25,40,25);
		existingKey04.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey04);
		existingKey04.setEnabled(false);
		existingKey10 = new TextField();
		existingKey10.setText("**");
		existingKey10.setVisible(false);
		existingKey10.setBounds(94,60,40,25);
		existingKey10.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey10);
		existingKey10.setEnabled(false);
		existingKey11 = new TextField();
		existingKey11.setText("**");
		existingKey11.setVisible(false);
		existingKey11.setBounds(138,60,40,25);
		existingKey11.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey11);
		existingKey11.setEnabled(false);
		existingKey12 = new TextField();
		existingKey12.setText("**");
		existingKey12.setVisible(false);
		existingKey12.setBounds(182,60,40,25);
		existingKey12.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey12);
		existingKey12.setEnabled(false);
		existingKey13 = new TextField();
		existingKey13.setText("**");
		existingKey13.setVisible(false);
		existingKey13.setBounds(226,60,40,25);
		existingKey13.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey13);
		existingKey13.setEnabled(false);
		existingKey14 = new TextField();
		existingKey14.setText("**");
		existingKey14.setVisible(false);
		existingKey14.setBounds(270,60,40,25);
		existingKey14.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey14);
		existingKey14.setEnabled(false);
		existingKey20 = new TextField();
		existingKey20.setText("**");
		existingKey20.setVisible(false);
		existingKey20.setBounds(94,95,40,25);
		existingKey20.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey20);
		existingKey20.setEnabled(false);
		existingKey21 = new TextField();
		existingKey21.setText("**");
		existingKey21.setVisible(false);
		existingKey21.setBounds(138,95,40,25);
		existingKey21.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey21);
		existingKey21.setEnabled(false);
		existingKey22 = new TextField();
		existingKey22.setText("**");
		existingKey22.setVisible(false);
		existingKey22.setBounds(182,95,40,25);
		existingKey22.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey22);
		existingKey22.setEnabled(false);
		existingKey23 = new TextField();
		existingKey23.setText("**");
		existingKey23.setVisible(false);
		existingKey23.setBounds(226,95,40,25);
		existingKey23.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey23);
		existingKey23.setEnabled(false);
		existingKey24 = new TextField();
		existingKey24.setText("**");
		existingKey24.setVisible(false);
		existingKey24.setBounds(270,95,40,25);
		existingKey24.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey24);
		existingKey24.setEnabled(false);
		existingKey30 = new TextField();
		existingKey30.setText("**");
		existingKey30.setVisible(false);
		existingKey30.setBounds(94,130,40,25);
		existingKey30.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey30);
		existingKey30.setEnabled(false);
		existingKey31 = new TextField();
		existingKey31.setText("**");
		existingKey31.setVisible(false);
		existingKey31.setBounds(138,130,40,25);
		existingKey31.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey31);
		existingKey31.setEnabled(false);
		existingKey32 = new TextField();
		existingKey32.setText("**");
		existingKey32.setVisible(false);
		existingKey32.setBounds(182,130,40,25);
		existingKey32.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey32);
		existingKey32.setEnabled(false);
		existingKey33 = new TextField();
		existingKey33.setText("**");
		existingKey33.setVisible(false);
		existingKey33.setBounds(226,130,40,25);
		existingKey33.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey33);
		existingKey33.setEnabled(false);
		existingKey34 = new TextField();
		existingKey34.setText("**");
		existingKey34.setVisible(false);
		existingKey34.setBounds(270,130,40,25);
		existingKey34.setFont(new Font("MonoSpaced", Font.BOLD, 12));
		borderPanelKeys.add(existingKey34);
		existingKey34.setEnabled(false);
		btnClear4 = new Button();
		btnClear4.setLabel("Clear");
		btnClear4.setBounds(323,130,45,25);
		btnClear4.setBackground(new Color(12632256));
		borderPanelKeys.add(btnClear4);
		borderPanel1 = new symantec.itools.awt.BorderPanel();
		try {
			borderPanel1.setLabel("Active Key");
		} catch (PropertyVetoException e) { }
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(4,-5,87,174);
		borderPanelKeys.add(borderPanel1);
		keyGroup = new CheckboxGroup();
		radioKey0 = new Checkbox("Key 0",keyGroup,false);
		radioKey0.setBounds(8,3,60,25);
		borderPanel1.add(radioKey0);
		radioKey1 = new Checkbox("Key 1",keyGroup,false);
		radioKey1.setBounds(8,39,60,25);
		borderPanel1.add(radioKey1);
		radioKey2 = new Checkbox("Key 2",keyGroup,false);
		radioKey2.setBounds(8,75,60,25);
		borderPanel1.add(radioKey2);
		radioKey3 = new Checkbox("Key 3",keyGroup,false);
		radioKey3.setBounds(8,111,60,25);
		borderPanel1.add(radioKey3);
		radioDummy = new java.awt.Checkbox("radioDummy",keyGroup,false);
		radioDummy.setVisible(false);
		radioDummy.setBounds(100,1,85,19);
		borderPanelKeys.add(radioDummy);
		btnClearKeys = new Button();
		btnClearKeys.setLabel("Clear All");
		btnClearKeys.setBounds(323,261,80,25);
		btnClearKeys.setBackground(new Color(12632256));
		panelMain.add(btnClearKeys);
		btnImport = new Button();
		btnImport.setLabel("Import...");
		btnImport.setBounds(18,261,65,25);
		btnImport.setBackground(new Color(12632256));
		panelMain.add(btnImport);
		btnExport = new Button();
		btnExport.setLabel("Export...");
		btnExport.setBounds(93,261,65,25);
		btnExport.setBackground(new Color(12632256));
		panelMain.add(btnExport);
		btnTestPattern = new Button();
		btnTestPattern.setLabel("Test Pattern");
		btnTestPattern.setVisible(false);
		btnTestPattern.setBounds(325,15,80,25);
		btnTestPattern.setBackground(new Color(12632256));
		panelMain.add(btnTestPattern);
		btnToggleText = new Button();
		btnToggleText.setLabel("Toggle Text");
		btnToggleText.setVisible(false);
		btnToggleText.setBounds(245,15,80,25);
		btnToggleText.setBackground(new Color(12632256));
		panelMain.add(btnToggleText);
		// }}

		// {{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		btnImport.addActionListener(lSymAction);
		btnExport.addActionListener(lSymAction);
		btnClearKeys.addActionListener(lSymAction);
		btnTestPattern.addActionListener(lSymAction);
		btnClear1.addActionListener(lSymAction);
		btnClear2.addActionListener(lSymAction);
		btnClear3.addActionListener(lSymAction);
		btnClear4.addActionListener(lSymAction);
		btnToggleText.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		radioKey0.addItemListener(lSymItem);
		radioKey1.addItemListener(lSymItem);
		radioKey2.addItemListener(lSymItem);
		radioKey3.addItemListener(lSymItem);
		SymText lSymText = new SymText();
		editKey00.addTextListener(lSymText);
		editKey01.addTextListener(lSymText);
		editKey02.addTextListener(lSymText);
		editKey03.addTextListener(lSymText);
		editKey04.addTextListener(lSymText);
		editKey10.addTextListener(lSymText);
		editKey11.addTextListener(lSymText);
		editKey12.addTextListener(lSymText);
		editKey13.addTextListener(lSymText);
		editKey14.addTextListener(lSymText);
		editKey20.addTextListener(lSymText);
		editKey21.addTextListener(lSymText);
		editKey22.addTextListener(lSymText);
		editKey23.addTextListener(lSymText);
		editKey24.addTextListener(lSymText);
		editKey30.addTextListener(lSymText);
		editKey31.addTextListener(lSymText);
		editKey32.addTextListener(lSymText);
		editKey33.addTextListener(lSymText);
		editKey34.addTextListener(lSymText);
		// }}

		editKey00.setText("**");
		editKey01.setText("**");
		editKey02.setText("**");
		editKey03.setText("**");
		editKey04.setText("**");
		
		editKey10.setText("**");
		editKey11.setText("**");
		editKey12.setText("**");
		editKey13.setText("**");
		editKey14.setText("**");
		
		editKey20.setText("**");
		editKey21.setText("**");
		editKey22.setText("**");
		editKey23.setText("**");
		editKey24.setText("**");
		
		editKey30.setText("**");
		editKey31.setText("**");
		editKey32.setText("**");
		editKey33.setText("**");
		editKey34.setText("**");

		// Same order as the other constructor: the helpers must exist before initControls loads
		// and checks the controls.
		setupWepKeyStuff();
		initControls();
		if (AppUtil.getBooleanOption(10, false))
		{
			btnTestPattern.setVisible(true);
			btnToggleText.setVisible(true);
		}
		setVisible(true);
	}

	/**
	 * Recomputes key-related enablement and visibility from the twenty fields and the config's
	 * per-key stored-key status; it runs on every text change, after each Clear, and at the end of
	 * initControls.
	 */
	protected void enableKeyControls()
	{
		// A key's radio is selectable when all five of its fields hold text, or when the config
		// marks that key as already stored. Example: key 1 with fields 10 to 13 filled, field 14
		// empty and status false leaves radioKey1 disabled.
		radioKey0.setEnabled((editKey00.getText().length() > 0 &&
								editKey01.getText().length() > 0 &&
								editKey02.getText().length() > 0 &&
								editKey03.getText().length() > 0 &&
								editKey04.getText().length() > 0)
								|| m_config.getDefaultKeyStatus(0));
		radioKey1.setEnabled((editKey10.getText().length() > 0 &&
								editKey11.getText().length() > 0 &&
								editKey12.getText().length() > 0 &&
								editKey13.getText().length() > 0 &&
								editKey14.getText().length() > 0)
							    || m_config.getDefaultKeyStatus(1));
		radioKey2.setEnabled((editKey20.getText().length() > 0 &&
								editKey21.getText().length() > 0 &&
								editKey22.getText().length() > 0 &&
								editKey23.getText().length() > 0 &&
								editKey24.getText().length() > 0)
							    || m_config.getDefaultKeyStatus(2));
		radioKey3.setEnabled((editKey30.getText().length() > 0 &&
								editKey31.getText().length() > 0 &&
								editKey32.getText().length() > 0 &&
								editKey33.getText().length() > 0 &&
								editKey34.getText().length() > 0)
							    || m_config.getDefaultKeyStatus(3));

		// A selected key that became disabled is deselected via the hidden dummy radio
		if (radioKey0.getState() && !radioKey0.isEnabled())
			keyGroup.setSelectedCheckbox(radioDummy);
		if (radioKey1.getState() && !radioKey1.isEnabled())
			keyGroup.setSelectedCheckbox(radioDummy);
		if (radioKey2.getState() && !radioKey2.isEnabled())
			keyGroup.setSelectedCheckbox(radioDummy);
		if (radioKey3.getState() && !radioKey3.isEnabled())
			keyGroup.setSelectedCheckbox(radioDummy);

		// For each key only one of the two stacked rows shows: the editable fields when the config
		// has no stored key, the disabled "**" overlays when it does. Hidden edits keep their
		// text, and that text still counts in the checks in this method.
		editKey00.setVisible(!m_config.getDefaultKeyStatus(0));
		editKey01.setVisible(!m_config.getDefaultKeyStatus(0));
		editKey02.setVisible(!m_config.getDefaultKeyStatus(0));
		editKey03.setVisible(!m_config.getDefaultKeyStatus(0));
		editKey04.setVisible(!m_config.getDefaultKeyStatus(0));
		editKey10.setVisible(!m_config.getDefaultKeyStatus(1));
		editKey11.setVisible(!m_config.getDefaultKeyStatus(1));
		editKey12.setVisible(!m_config.getDefaultKeyStatus(1));
		editKey13.setVisible(!m_config.getDefaultKeyStatus(1));
		editKey14.setVisible(!m_config.getDefaultKeyStatus(1));
		editKey20.setVisible(!m_config.getDefaultKeyStatus(2));
		editKey21.setVisible(!m_config.getDefaultKeyStatus(2));
		editKey22.setVisible(!m_config.getDefaultKeyStatus(2));
		editKey23.setVisible(!m_config.getDefaultKeyStatus(2));
		editKey24.setVisible(!m_config.getDefaultKeyStatus(2));
		editKey30.setVisible(!m_config.getDefaultKeyStatus(3));
		editKey31.setVisible(!m_config.getDefaultKeyStatus(3));
		editKey32.setVisible(!m_config.getDefaultKeyStatus(3));
		editKey33.setVisible(!m_config.getDefaultKeyStatus(3));
		editKey34.setVisible(!m_config.getDefaultKeyStatus(3));

		existingKey00.setVisible(m_config.getDefaultKeyStatus(0));
		existingKey01.setVisible(m_config.getDefaultKeyStatus(0));
		existingKey02.setVisible(m_config.getDefaultKeyStatus(0));
		existingKey03.setVisible(m_config.getDefaultKeyStatus(0));
		existingKey04.setVisible(m_config.getDefaultKeyStatus(0));
		existingKey10.setVisible(m_config.getDefaultKeyStatus(1));
		existingKey11.setVisible(m_config.getDefaultKeyStatus(1));
		existingKey12.setVisible(m_config.getDefaultKeyStatus(1));
		existingKey13.setVisible(m_config.getDefaultKeyStatus(1));
		existingKey14.setVisible(m_config.getDefaultKeyStatus(1));
		existingKey20.setVisible(m_config.getDefaultKeyStatus(2));
		existingKey21.setVisible(m_config.getDefaultKeyStatus(2));
		existingKey22.setVisible(m_config.getDefaultKeyStatus(2));
		existingKey23.setVisible(m_config.getDefaultKeyStatus(2));
		existingKey24.setVisible(m_config.getDefaultKeyStatus(2));
		existingKey30.setVisible(m_config.getDefaultKeyStatus(3));
		existingKey31.setVisible(m_config.getDefaultKeyStatus(3));
		existingKey32.setVisible(m_config.getDefaultKeyStatus(3));
		existingKey33.setVisible(m_config.getDefaultKeyStatus(3));
		existingKey34.setVisible(m_config.getDefaultKeyStatus(3));

		// Export is blocked while any field, visible or hidden, still holds the "**" placeholder,
		// and also when all twenty fields are empty; any other mix enables it. Example: key 0
		// fully typed and the other fifteen fields empty enables Export.
		if (editKey00.getText().equals("**") || 
		    editKey01.getText().equals("**") || 
		    editKey02.getText().equals("**") || 
		    editKey03.getText().equals("**") || 
		    editKey04.getText().equals("**") || 
		    editKey10.getText().equals("**") || 
		    editKey11.getText().equals("**") || 
		    editKey12.getText().equals("**") || 
		    editKey13.getText().equals("**") || 
		    editKey14.getText().equals("**") || 
		    editKey20.getText().equals("**") || 
		    editKey21.getText().equals("**") || 
		    editKey22.getText().equals("**") || 
		    editKey23.getText().equals("**") || 
		    editKey24.getText().equals("**") || 
		    editKey30.getText().equals("**") || 
		    editKey31.getText().equals("**") || 
		    editKey32.getText().equals("**") || 
		    editKey33.getText().equals("**") || 
		    editKey34.getText().equals("**"))
			btnExport.setEnabled(false);
		else if (editKey00.getText().length()==0 &&
				 editKey01.getText().length()==0 &&
				 editKey02.getText().length()==0 &&
				 editKey03.getText().length()==0 &&
				 editKey04.getText().length()==0 &&
				 editKey10.getText().length()==0 &&
				 editKey11.getText().length()==0 &&
				 editKey12.getText().length()==0 &&
				 editKey13.getText().length()==0 &&
				 editKey14.getText().length()==0 &&
				 editKey20.getText().length()==0 &&
				 editKey21.getText().length()==0 &&
				 editKey22.getText().length()==0 &&
				 editKey23.getText().length()==0 &&
				 editKey24.getText().length()==0 &&
				 editKey30.getText().length()==0 &&
				 editKey31.getText().length()==0 &&
				 editKey32.getText().length()==0 &&
				 editKey33.getText().length()==0 &&
				 editKey34.getText().length()==0)
			btnExport.setEnabled(false);
		else
			btnExport.setEnabled(true);
	}

	/**
	 * Groups the widgets into the per-key structures the rest of the class uses; each call creates
	 * new objects, so a second call replaces m_smartGroup and the key helpers.
	 */
	public void setupWepKeyStuff()
	{
		// Build array of checkboxes:
		m_checks = new Checkbox[NUM_KEYS];
		m_checks[0] = radioKey0;
		m_checks[1] = radioKey1;
		m_checks[2] = radioKey2;
		m_checks[3] = radioKey3;

		m_smartGroup = new SmartCheckboxGroup(m_checks);
		m_smartGroup.setNoCheckValue(0);

		// Build array of wep edits:
		m_wepKeyEdits = new WepKeyEdit[NUM_KEYS];
		for (int i=0; i < NUM_KEYS; i++)
			m_wepKeyEdits[i] = new WepKeyEdit();

		// One five-slot array is refilled and handed to each key's helper in turn, with the slot
		// order matching columns 0 to 4.
		TextField[] textFields = new TextField[NUM_EDITS_PER_KEY];

		textFields[0] = editKey00;
		textFields[1] = editKey01;
		textFields[2] = editKey02;
		textFields[3] = editKey03;
		textFields[4] = editKey04;
		m_wepKeyEdits[0].setupEdits(textFields);
		
		textFields[0] = editKey10;
		textFields[1] = editKey11;
		textFields[2] = editKey12;
		textFields[3] = editKey13;
		textFields[4] = editKey14;
		m_wepKeyEdits[1].setupEdits(textFields);
		
		textFields[0] = editKey20;
		textFields[1] = editKey21;
		textFields[2] = editKey22;
		textFields[3] = editKey23;
		textFields[4] = editKey24;
		m_wepKeyEdits[2].setupEdits(textFields);
		
		textFields[0] = editKey30;
		textFields[1] = editKey31;
		textFields[2] = editKey32;
		textFields[3] = editKey33;
		textFields[4] = editKey34;
		m_wepKeyEdits[3].setupEdits(textFields);
	}

	/**
	 * Creates validators, loads the config, then refreshes; enableKeyControls must come last
	 * because it reads the state the earlier steps leave in the radios and fields.
	 */
	public void initControls()
	{
		createValidators();
		toControls();
		enableKeyControls();
	}

	protected void createValidators()
	{
		// Bounds for a single field: 0 to 0xFF, that is 0 to 255, one byte.
		Range keyRange = new Range(0, 0xFF);
		
		// Create a Hex validator for each key edit:
		createHexValidator(editKey00, "Key Field", keyRange);
		createHexValidator(editKey01, "Key Field", keyRange);
		createHexValidator(editKey02, "Key Field", keyRange);
		createHexValidator(editKey03, "Key Field", keyRange);
		createHexValidator(editKey04, "Key Field", keyRange);
		
		createHexValidator(editKey10, "Key Field", keyRange);
		createHexValidator(editKey11, "Key Field", keyRange);
		createHexValidator(editKey12, "Key Field", keyRange);
		createHexValidator(editKey13, "Key Field", keyRange);
		createHexValidator(editKey14, "Key Field", keyRange);
		
		createHexValidator(editKey20, "Key Field", keyRange);
		createHexValidator(editKey21, "Key Field", keyRange);
		createHexValidator(editKey22, "Key Field", keyRange);
		createHexValidator(editKey23, "Key Field", keyRange);
		createHexValidator(editKey24, "Key Field", keyRange);
		
		createHexValidator(editKey30, "Key Field", keyRange);
		createHexValidator(editKey31, "Key Field", keyRange);
		createHexValidator(editKey32, "Key Field", keyRange);
		createHexValidator(editKey33, "Key Field", keyRange);
		createHexValidator(editKey34, "Key Field", keyRange);
	}
	/**
	 * Wraps one field in a HexValidator carrying the given label and bounds and keeps it in
	 * m_validators; all twenty fields share the label "Key Field" and one Range object.
	 */
	protected void createHexValidator(TextField edit, String name, Range range)
	{
		HexValidator validator = new HexValidator(edit, name, range);
		m_validators.add(validator);
	}

	/**
	 * Pushes a config into the controls by parameter index: 0 authentication, 1 encryption, 2
	 * active key, then 3 to 6 for keys 0 to 3. With bIncludeKeys false it stops after index 2 and
	 * leaves the key fields as they are.
	 */
	public void wepConfigToControls(WepConfig config, boolean bIncludeKeys)
	{
		int iParam = 0;
		config.paramToComponent(iParam++, chkEnableAuth);
		config.paramToComponent(iParam++, chkEnableEncryption);
		config.paramToComponent(iParam++, m_smartGroup);
		if (!bIncludeKeys)
			return;
		// iParam is already 3 here and advances together with i, so key 2 reads parameter 5.
		for (int i=0; i < NUM_KEYS; i++, iParam++)
			config.paramToComponent(iParam, m_wepKeyEdits[i]);
	}

	/**
	 * Loads only the checkboxes and the active key from the live config; stored keys are not put
	 * into the fields, and enableKeyControls shows them as "**" overlays instead.
	 */
	protected void toControls()
	{
		wepConfigToControls(m_config, false);
	}

	void btnImport_ActionPerformed(ActionEvent event)
	{
		// A null result ends the import with nothing changed.
		FileUtil.FileResult fileResult =
			FileUtil.getOpenFileName(AppUtil.getFrame(), "Select Import File", null);
		if (fileResult == null)
			return;
		String fullFileName = fileResult.getPathedFilename();
		// If the file cannot be read into m_importConfig, the controls and m_imported stay as they
		// were.
		if (!m_importConfig.fromFile(fullFileName))
			return;

		// Unlike toControls, an import also fills the key fields, and m_imported makes
		// fromControls start from the imported data.
		wepConfigToControls(m_importConfig, true);
		m_imported = true;
	}

	/**
	 * Exports only after validateControls passes. It then shows a note, asks for a target path,
	 * writes the controls into m_exportConfig, copies the template to that path and writes the
	 * config into the copy.
	 */
	void btnExport_ActionPerformed(ActionEvent event)
	{
		if (!validateControls())
			return;

		Frame frame = AppUtil.getFrame();
		// The reminder is modal, so the save dialog opens only after it is dismissed.
		String[] msgLines = new String[2];
		msgLines[0] = "Note:";
		msgLines[1] = "   Please type an extension of \".exe\" for the file name to be exported.";
		MultilineMsgDlg msgBox = new MultilineMsgDlg(frame, "Note", msgLines);
		Dlg.showModal(msgBox);

		// m_exportConfig is refilled only after a path is chosen, so a null result leaves it
		// unchanged.
		FileUtil.FileResult fileResult = FileUtil.getSaveFileName(frame, "Select Export File");
		if (fileResult == null)
			return;
		wepConfigFromControls(m_exportConfig);

		String wepInstallFileName = fileResult.getPathedFilename();

		// The template copy must exist at the target path before toFile writes to it; if copying
		// fails the export ends there.
		if (!FileUtil.copy(WEP_TEMPLATE_FILE_NAME, wepInstallFileName, false))
			return;
		
		// On a failed write the copied template is removed, so no unconfigured installer is left
		// at the chosen path.
		if (!m_exportConfig.toFile(wepInstallFileName))
			FileUtil.delete(wepInstallFileName);
	}

	/**
	 * Clears key 0's fields and drops its stored-key flag in the live config, then re-runs
	 * enableKeyControls so the editable fields replace the "**" overlays. The flag must be reset
	 * first because enableKeyControls reads it. The next three handlers do the same for keys 1 to
	 * 3.
	 */
	void btnClear1_ActionPerformed(ActionEvent event)
    {
		m_wepKeyEdits[0].clear();
		m_config.setDefaultKeyStatus(0, false);
		enableKeyControls();
	}
	
	void btnClear2_ActionPerformed(ActionEvent event)
    {
		m_wepKeyEdits[1].clear();
		m_config.setDefaultKeyStatus(1, false);
		enableKeyControls();
	}
	
	void btnClear3_ActionPerformed(ActionEvent event)
    {
		m_wepKeyEdits[2].clear();
		m_config.setDefaultKeyStatus(2, false);
		enableKeyControls();
	}
	
	void btnClear4_ActionPerformed(ActionEvent event)
    {
		m_wepKeyEdits[3].clear();
		m_config.setDefaultKeyStatus(3, false);
		enableKeyControls();
	}

	/**
	 * Resets both checkboxes, every radio, every key field and every stored-key flag, then
	 * refreshes once after the loop.
	 */
	void btnClearKeys_ActionPerformed(ActionEvent event)
	{
		chkEnableAuth.setState(false);
		chkEnableEncryption.setState(false);
		// Each radio is turned off directly, and each key's stored-key flag is reset in the same
		// pass, so the following refresh shows editable fields for all four keys.
		for (int i=0; i < NUM_KEYS; i++)
		{
			m_checks[i].setState(false);
			m_wepKeyEdits[i].clear();
			m_config.setDefaultKeyStatus(i, false);
		}
		enableKeyControls();
	}

	/**
	 * Reachable only when option 10 revealed the button. It fills m_exportConfig with the test
	 * pattern, prints it to standard output, and loads it into the controls with keys; the next
	 * Export refills m_exportConfig from the controls.
	 */
	void btnTestPattern_ActionPerformed(ActionEvent event)
	{
		m_exportConfig.setTestPattern();
		System.out.println("\n->TestPattern");
		m_exportConfig.debugOut();

		wepConfigToControls(m_exportConfig, true);
	}

	/**
	 * Flips one shared flag and applies it to all four helpers, so every key uses the same hiding
	 * setting; starting from true, the first press passes false.
	 */
	void btnToggleText_ActionPerformed(ActionEvent event)
	{
		m_hideText = !m_hideText;
		for (int i=0; i < NUM_KEYS; i++)
			m_wepKeyEdits[i].setHideText(m_hideText);
	}

	/**
	 * Mirror of wepConfigToControls with the same parameter order, but it always includes the four
	 * keys; reordering one method without the other would put values into the wrong parameters.
	 */
	public void wepConfigFromControls(WepConfig config)
	{
		int iParam = 0;
		config.paramFromComponent(iParam++, chkEnableAuth);
		config.paramFromComponent(iParam++, chkEnableEncryption);
		config.paramFromComponent(iParam++, m_smartGroup);
		for (int i=0; i < NUM_KEYS; i++, iParam++)
			config.paramFromComponent(iParam, m_wepKeyEdits[i]);
	}

	/**
	 * Returns true when the key fields and the active-key choice are acceptable for the current
	 * checkbox settings; otherwise it shows a modal message and returns false.
	 */
	public boolean validateControls()
	{
		WepKeyEdit[] validWepKeyEdits = new WepKeyEdit[NUM_KEYS];
		for (int i=0; i < NUM_KEYS; i++)
		{
			// Each key helper reports a state. State 3 stops validation with an invalid-key
			// message naming key i, 1 or 2 marks the key as usable for selection, and any other
			// state is neither an error nor usable.
			int keyStatus = m_wepKeyEdits[i].getState();
			// This check runs before the checkbox test, so a bad key blocks export even when
			// authentication and encryption are both off.
			if (keyStatus == 3)
			{
				WepKeyEdit.showInvalidKeyMsg(AppUtil.getFrame(), i);
				return false;
			}
			if (keyStatus == 1 ||
				keyStatus == 2)
				validWepKeyEdits[i] = m_wepKeyEdits[i];
		}
		// With both options off, no active key is required.
		if (!chkEnableAuth.getState() && !chkEnableEncryption.getState())
			return true;
		// -1 leads to the "must select" message. Example: encryption on, key 2 selected and key 2
		// in state 0 leaves validWepKeyEdits[2] null, so the selected-key message is shown and
		// false returned.
		int selectedKeyIndex = m_smartGroup.getCheckIndex();
		if (selectedKeyIndex == -1)
		{
			Frame frame = AppUtil.getFrame();
			MessageBox msgBox = new MessageBox(frame, "Invalid Input",
											   "You must select a WEP key.");
			Dlg.showModal(msgBox);
			return false;
		}
		// The chosen key must be one recorded as usable above; states other than 1 and 2 leave its
		// slot null.
		if (validWepKeyEdits[selectedKeyIndex] == null)
		{
			WepKeyEdit.showInvalidSelectedKeyMsg(AppUtil.getFrame(), selectedKeyIndex);
			return false;
		}
		return true;
	}
	/**
	 * Writes the controls into the live config. If a file was ever imported, the import is copied
	 * in first so its values fill whatever the controls do not set, and the control values then
	 * take precedence.
	 */
	protected void fromControls()
	{
		if (m_imported)
			m_config.from(m_importConfig);
		wepConfigFromControls(m_config);
	}
	
	/**
	 * Each radio's item event records that radio's index in the smart group, whatever state change
	 * the event reports.
	 */
	void radioKey0_ItemStateChanged(ItemEvent event)
	{
		m_smartGroup.setCheck(0);
	}
	void radioKey1_ItemStateChanged(ItemEvent event)
	{
		m_smartGroup.setCheck(1);
	}
	void radioKey2_ItemStateChanged(ItemEvent event)
	{
		m_smartGroup.setCheck(2);
	}
	void radioKey3_ItemStateChanged(ItemEvent event)
	{
		m_smartGroup.setCheck(3);
	}

	/**
	 * Routes button clicks by comparing the event source with each button field; a new button
	 * needs both registration in the constructor and a branch here.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnImport)
				btnImport_ActionPerformed(event);
			else if (object == btnExport)
				btnExport_ActionPerformed(event);
			else if (object == btnClearKeys)
				btnClearKeys_ActionPerformed(event);
			else if (object == btnTestPattern)
				btnTestPattern_ActionPerformed(event);
			else if (object == btnClear1)
				btnClear1_ActionPerformed(event);
			else if (object == btnClear2)
				btnClear2_ActionPerformed(event);
			else if (object == btnClear3)
				btnClear3_ActionPerformed(event);
			else if (object == btnClear4)
				btnClear4_ActionPerformed(event);
			else if (object == btnToggleText)
				btnToggleText_ActionPerformed(event);
		}
	}

	/**
	 * Same source-based routing for the four active-key radios.
	 */
	class SymItem implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			Object object = event.getSource();
			if (object == radioKey0)
				radioKey0_ItemStateChanged(event);
			else if (object == radioKey1)
				radioKey1_ItemStateChanged(event);
			else if (object == radioKey2)
				radioKey2_ItemStateChanged(event);
			else if (object == radioKey3)
				radioKey3_ItemStateChanged(event);
		}
	}

	/**
	 * Ignores which field changed; any edit re-evaluates all four keys and the Export button.
	 */
	class SymText implements TextListener
	{
		public void textValueChanged(TextEvent event)
		{
			enableKeyControls();
		}
	}
}
