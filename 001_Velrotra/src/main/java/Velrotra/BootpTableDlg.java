/*
 * Shows the BOOTP record table in an editable list with Add, Change and Remove buttons, plus a
 * dynamic-address checkbox and a Restrictions dialog. Records move between the listbox and
 * BootpRecList objects as file-format strings: recListFromListbox snapshots the list for the add,
 * change and restriction dialogs, and recListToListbox redraws it from a list. The restriction
 * list and restrict-to-pool flag are loaded once in the constructor and handed by reference to
 * child dialogs, and fromControls writes them back with the list and checkbox. When a MAC address
 * is supplied, a one-shot timer opens the Add dialog pre-filled with it about a second after
 * construction.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import symantec.itools.awt.BorderPanel;
import symantec.itools.util.Timer;

/*************************************************************
 * Class: BootpTableDlg
 * Description:
 *	Handles the "BOOTP Table" dialog box.
 *
 **************************************************************/

public class BootpTableDlg extends Dlg {

	/**
	 * MAC address to pre-fill into a new record when the launch timer fires; null means the timer
	 * does nothing.
	 */
	private MacAddress m_autoMacAddr;
	/**
	 * Restriction list shared with BootpAddDlg and BootpRestrictDlg, which receive this same
	 * object rather than a copy made here.
	 */
	private IpAddressList m_restrictList;
	/**
	 * Wrapped in a BoolParam object so BootpRestrictDlg can be given the object itself rather than
	 * a plain boolean.
	 */
	private BoolParam m_restrictToPool;

	/**
	 * Fires once, 1000 ms after start(), because its repeat flag is false; it is used only to open
	 * the auto-add dialog.
	 */
	Timer timerLaunch = new symantec.itools.util.Timer(1000, false /*fRepeats*/);
	Label lblListHeading = new java.awt.Label();
	List listBootp = new java.awt.List(4);
	Button btnAdd = new java.awt.Button();
	Button btnChange = new java.awt.Button();
	Button btnRemove = new java.awt.Button();
	BorderPanel borderPanel1 = new symantec.itools.awt.BorderPanel();
	Checkbox chkAssignDynamic = new java.awt.Checkbox();
	Button btnRestrictions = new java.awt.Button();
	Button btnTest = new java.awt.Button();
	Button btnOK = new java.awt.Button();
	Button btnCancel = new java.awt.Button();
	BorderPanel borderPanel2 = new symantec.itools.awt.BorderPanel();

	public BootpTableDlg(Frame frame) {
		super(frame);

		/*[<Constructor>*/
		m_autoMacAddr = null;

		// Must run before any child dialog opens, because addRec and btnRestrictions_Action pass
		// m_restrictList and m_restrictToPool to those dialogs.
		setupRestrictions();

		setLayout(null);
		setSize(555,336);
		setVisible(false);
		add(lblListHeading);
		lblListHeading.setFont(new Font("Courier", Font.PLAIN, 12));
		lblListHeading.setBounds(30,20,495,20);
		listBootp.setFont(new Font("Courier", Font.PLAIN, 12));
		add(listBootp);
		listBootp.setBounds(25,45,505,168);
		btnAdd.setActionCommand("button");
		btnAdd.setLabel("Add...");
		add(btnAdd);
		btnAdd.setBackground(Color.lightGray);
		btnAdd.setBounds(130,225,85,25);
		btnChange.setActionCommand("button");
		btnChange.setLabel("Change...");
		add(btnChange);
		btnChange.setBackground(Color.lightGray);
		btnChange.setBounds(235,225,85,25);
		btnRemove.setActionCommand("button");
		btnRemove.setLabel("Remove");
		add(btnRemove);
		btnRemove.setBackground(Color.lightGray);
		btnRemove.setBounds(340,225,85,25);
		borderPanel1.setLayout(null);
		add(borderPanel1);
		borderPanel1.setBounds(5,270,240,60);
		chkAssignDynamic.setLabel("Assign Dynamic IP Addresses");
		borderPanel1.add(chkAssignDynamic);
		chkAssignDynamic.setBounds(10,8,200,25);
		btnRestrictions.setActionCommand("button");
		btnRestrictions.setLabel("Restrictions...");
		add(btnRestrictions);
		btnRestrictions.setBackground(Color.lightGray);
		btnRestrictions.setBounds(265,290,100,25);
		btnTest.setActionCommand("button");
		btnTest.setLabel("T");
		add(btnTest);
		btnTest.setBackground(Color.lightGray);
		btnTest.setBounds(460,310,20,25);
		// Hidden, so the BOOTP test dialog cannot be reached from this window unless this line
		// changes.
		btnTest.setVisible(false);
		btnOK.setActionCommand("button");
		btnOK.setLabel("OK");
		add(btnOK);
		btnOK.setBackground(Color.lightGray);
		btnOK.setBounds(395,290,70,25);
		btnCancel.setActionCommand("button");
		btnCancel.setLabel("Cancel");
		add(btnCancel);
		btnCancel.setBackground(Color.lightGray);
		btnCancel.setBounds(475,290,70,25);
		borderPanel2.setLayout(null);
		add(borderPanel2);
		borderPanel2.setBounds(5,0,545,270);
		setTitle("BOOTP");

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		listBootp.addItemListener(lSymItem);
		btnAdd.addActionListener(lSymAction);
		btnRemove.addActionListener(lSymAction);
		btnChange.addActionListener(lSymAction);
		timerLaunch.addActionListener(lSymAction);
		btnTest.addActionListener(lSymAction);
		btnRestrictions.addActionListener(lSymAction);
		listBootp.addActionListener(lSymAction);
		//}}

		initControls();

		// Started inside this(frame), before the MAC constructor stores m_autoMacAddr; the 1000 ms
		// delay lets the field be set before the timer handler reads it.
		timerLaunch.start();
		/*>]*/
	}

	/**
	 * Opens the table and then, after the launch timer fires, the Add dialog with macAddr already
	 * in the new record.
	 */
	public BootpTableDlg(Frame frame, MacAddress macAddr) {
		this(frame);

		/*[<BootpTableDlgMacConstructor>*/
		m_autoMacAddr = macAddr;
		/*>]*/
	}

	protected void setupRestrictions() {
		/*[<setupRestrictions>*/
		m_restrictList = AccessPoint.createBootpRestrictList();

		// Reads option 2 with a default of true, so restriction to the pool is on unless the
		// stored option says otherwise.
		m_restrictToPool = new BoolParam("restrictToPool");
		// option 2: restrict BOOTP assignments to the pool
		m_restrictToPool.fromBool(
            AppUtil.getBooleanOption(2, true));
		/*>]*/
	}

	protected void toControls() {
		/*[<toControls>*/
		lblListHeading.setText(AccessPoint.getBootpLabel());

		BootpRecList nbl = AccessPoint.createBootpRecList();

		recListToListbox(nbl);

		// Selects the first row only when the list is non-empty; select(0) on an empty list has no
		// row to select.
		if (listBootp.getItemCount() != 0) {
			listBootp.select(0);
		}

		// option 1: assign dynamic IP addresses
		boolean f = AppUtil.getBooleanOption(1, true);
		// Option 1 defaults to true, so the checkbox starts checked when no stored value exists.
		chkAssignDynamic.setState(f);
		/*>]*/
	}

	/**
	 * Change and Remove work on the selected row, so both are enabled only when getSelectedIndex
	 * is 0 or more and disabled at -1.
	 */
	protected void enableControls() {
		/*[<enableControls>*/
		int iSel = listBootp.getSelectedIndex();

		boolean f = iSel >= 0;

		btnChange.setEnabled(f);
		btnRemove.setEnabled(f);
		/*>]*/
	}

	/**
	 * Writes the listbox strings straight back as the record list, then the checkbox, restriction
	 * list and pool flag; nothing in this class calls it.
	 */
	protected void fromControls() {
		/*[<fromControls>*/
		AccessPoint.setBootpRecList(listBootp.getItems());

		AppUtil.setBooleanOption(1,
			chkAssignDynamic.getState());

		AccessPoint.setBootpRestrictList(m_restrictList);

		AppUtil.setBooleanOption(2,
			m_restrictToPool.toBool());
		/*>]*/
	}

	protected void recListToListbox(BootpRecList nbl) {
		/*[<recListToListbox>*/
		BootpRec nb;

		// Clears the list first so it ends up holding exactly the records of nbl, in nbl's order.
		listBootp.removeAll();

		BootpRecList.Enum nbe = nbl.createBootpRecEnum();

		while (nbe.hasMoreElements()) {
			nb = nbe.nextElement();

			listBootp.add(nb.toFileString());
		}
		/*>]*/
	}

	/**
	 * Rebuilds a fresh BootpRecList by parsing each row string, so it reflects every edit made in
	 * the listbox so far.
	 */
	protected BootpRecList recListFromListbox() {
		/*[<recListFromListbox>*/
		String[] as = listBootp.getItems();

		BootpRecList nbl = new BootpRecList();

		nbl.from(as);

		return nbl;
		/*>]*/
	}

	void timerLaunch_TimerEvent(ActionEvent event)	{
		/*[<timerLaunch:evTimer>*/
		if (m_autoMacAddr != null) {
			addRec(m_autoMacAddr);
		}
		/*>]*/
	}

	/**
	 * Builds a blank record, seeds its MAC when given, and appends it only if BootpAddDlg returns
	 * true; the final false argument is passed as true by changeSelectedRecord.
	 */
	protected void addRec(MacAddress macAddr) {
		/*[<addRec>*/
		BootpRec nb = new BootpRec();

		if (macAddr != null) {
			nb.setMacAddress(macAddr);
		}

		BootpRecList nbl = recListFromListbox();

		Frame frame = getFrame();

		boolean fOK = Dlg.showModal(new BootpAddDlg(frame, nb, nbl,
			m_restrictList, m_restrictToPool.toBool(), false));

		if (!fOK) {
			return;
		}

		// nb is serialized only after the dialog succeeds, so whatever state nb holds at that
		// point is the row that is added.
		String sz = nb.toFileString();

		listBootp.add(sz);

		// Selects the new row; for example, with 3 rows the new one lands at index 3 and is
		// selected there.
		listBootp.select( listBootp.getItemCount() - 1 );

		// Adding changes the selection without an item event, so Change and Remove are refreshed
		// here.
		enableControls();
		/*>]*/
	}

	void btnAdd_Action(ActionEvent event)	{
		/*[<btnAdd:evAction>*/
		addRec(null /*macAddr*/);
		/*>]*/
	}

	protected void changeSelectedRecord() {
		/*[<changeSelectedRecord>*/
		int iSel = listBootp.getSelectedIndex();

		if (iSel == -1) {
			return;
		}

		String sz = listBootp.getItem(iSel);

		BootpRec nb = new BootpRec();

		// A row that fails to parse is left unchanged and no dialog opens.
		if (!nb.fromString(sz)) {
			return;
		}

		BootpRecList nbl = recListFromListbox();

		Frame frame = getFrame();

		boolean fOK = Dlg.showModal(new BootpAddDlg(frame, nb, nbl,
			m_restrictList, m_restrictToPool.toBool(), true));

		if (!fOK) {
			return;
		}

		// Removing and re-inserting at iSel keeps the edited record in its original position, for
		// example row 2 stays row 2.
		listBootp.remove(iSel);

		sz = nb.toFileString();

		listBootp.add(sz, iSel);

		try {
			listBootp.select(iSel);
		} catch (Exception e) {
		}
		/*>]*/
	}

	void btnChange_Action(ActionEvent event) {
		/*[<btnChange:evAction>*/
		changeSelectedRecord();
		/*>]*/
	}

	void btnRemove_Action(ActionEvent event) {
		/*[<btnRemove:evAction>*/
		int iSel = listBootp.getSelectedIndex();

		if (iSel == -1) {
			return;
		}

		// After the removal the selection may change, so enableControls refreshes Change and
		// Remove.
		ListUtil.smartRemove(listBootp, iSel);

		enableControls();
		/*>]*/
	}

	void btnRestrictions_Action(ActionEvent event) {
		/*[<btnRestrictions:evAction>*/
		BootpRecList nbl = recListFromListbox();

		Frame frame = getFrame();

		// The dialog receives the shared restriction list, the BoolParam object and a snapshot of
		// the records.
		boolean fOK = Dlg.showModal(new BootpRestrictDlg(frame, m_restrictList,
			m_restrictToPool, nbl));

        if (!fOK) {
            return;
        }

		// Redraws the list from nbl only after OK, so changes the restriction dialog made to nbl
		// appear, while Cancel keeps the current rows.
		recListToListbox(nbl);
		/*>]*/
	}

	void listBootp_ItemStateChanged(ItemEvent event) {
		/*[<listBootp:evItemStateChanged>*/
		enableControls();
		/*>]*/
	}

	/**
	 * Reached through SymAction when the list fires an ActionEvent, which AWT sends on a
	 * double-click or Enter on a row.
	 */
	void listBootp_DblClicked(ActionEvent event) {
		/*[<listBootp:evDblClicked>*/
		changeSelectedRecord();
		/*>]*/
	}

	void btnTest_Action(ActionEvent event) {
		/*[<btnTest:evAction>*/
		Frame frame = getFrame();

		Dlg.showModal(new BootpTestDlg(frame));
		/*>]*/
	}

	void btnOK_Action(ActionEvent event)	{
		/*[<btnOK:evAction>*/
		onOK();
		/*>]*/
	}

	void btnCancel_Action(ActionEvent event)	{
		/*[<btnCancel:evAction>*/
		onCancel();
		/*>]*/
	}

	public static boolean doModal(Frame f, MacAddress macAddr) {
		/*[<BootpTableDlg:doModalMac>*/
		return Dlg.showModal(new BootpTableDlg(f, macAddr));
		/*>]*/
	}

	public static boolean doModal(Frame f) {
		/*[<BootpTableDlg:doModal>*/
        return Dlg.showModal(new BootpTableDlg(f));
		/*>]*/
	}

	static class SymWindow extends WindowAdapter {
		private BootpTableDlg dialog;

		public void windowClosing(WindowEvent event) {
			if (event.getSource() == dialog) {
				dialog.onWindowClosing();
			}
		}

		SymWindow(BootpTableDlg bootpTableDlg) {
			dialog = bootpTableDlg;

			this.dialog = bootpTableDlg;
		}
	}

	/**
	 * Routes each ActionEvent to its handler by comparing the event source against each control
	 * and the timer by identity.
	 */
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == BootpTableDlg.this.btnOK) {
				btnOK_Action(event);
				return;
			} else if (object == BootpTableDlg.this.btnCancel) {
				btnCancel_Action(event);
				return;
			} else if (object == BootpTableDlg.this.btnAdd) {
				btnAdd_Action(event);
				return;
			} else if (object == BootpTableDlg.this.btnRemove) {
				btnRemove_Action(event);
				return;
			} else if (object == BootpTableDlg.this.btnChange) {
				btnChange_Action(event);
				return;
			} else if (object == BootpTableDlg.this.timerLaunch) {
				timerLaunch_TimerEvent(event);
				return;
			} else if (object == BootpTableDlg.this.btnTest) {
				btnTest_Action(event);
				return;
			} else if (object == BootpTableDlg.this.btnRestrictions) {
				btnRestrictions_Action(event);
				return;
			} else if (object == BootpTableDlg.this.listBootp) {
				listBootp_DblClicked(event);
				return;
			}
		}
	}

	class SymItem implements ItemListener {
		public void itemStateChanged(ItemEvent event) {
			Object object = event.getSource();
			if (object == BootpTableDlg.this.listBootp) {
				listBootp_ItemStateChanged(event);
				return;
			}
		}
	}
}
