/*
 * A dialog edits the IP addresses that restrict BOOTP assignment, plus a choice of "assign only
 * from this list" or "never assign from this list", and checks that choice against the existing
 * BOOTP records. The listbox is filled from the caller's IpAddressList and BoolParam and written
 * back to them, while the caller's BootpRecList is changed in place during validation. For each
 * conflicting record, validation shows a BootpRestrictWarnDlg. The user can change the address
 * list, delete the record, or cancel. Edits are collected during the scan and applied only after
 * it completes. Button, listbox and window events reach their handler methods through the three
 * inner listener classes.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;

/**
 * The holders it is given are caller-owned and edited directly rather than through copies made
 * here.
 */
public class BootpRestrictDlg extends Dlg
{
	/**
	 * Caller's address list: read by toControls, then cleared and refilled by fromControls.
	 */
	private IpAddressList m_ipAddrList;
	/**
	 * Caller's flag; true selects the "assign only" radio button and false selects "never assign".
	 */
	private final BoolParam m_restrictToPool;
	/**
	 * Caller's BOOTP records, scanned by the validate methods; records the user chooses to delete
	 * are removed from this list in place.
	 */
	private BootpRecList m_recList;

	BorderPanel borderRadio;
	Button btnAdd;
	Button btnAddRange;
	Button btnRemove;
	Button btnRemoveAll;
	Button btnOK;
	Button btnCancel;
	Checkbox radioAssignOnly;
	Checkbox radioAssignNever;
	CheckboxGroup groupRadio;
	Label lblListHeading;
	List list;


	/**
	 * The three holders are stored before the controls are built and before initControls is
	 * called.
	 */
	public BootpRestrictDlg(Frame frame, IpAddressList ipAddrList, BoolParam restrictToPool, BootpRecList recList)
	{
		super(frame);
		m_ipAddrList = ipAddrList;
		m_restrictToPool = restrictToPool;
		m_recList = recList;
		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(300,317);
		setTitle("BOOTP Restrictions");
		lblListHeading = new Label("IP Addresses:");
		lblListHeading.setBounds(10,10,165,20);
		add(lblListHeading);
		list = new List(4);
		add(list);
		list.setBounds(10,35,175,130);
		btnAdd = new Button();
		btnAdd.setActionCommand("button");
		btnAdd.setLabel("Add...");
		btnAdd.setBounds(200,35,90,25);
		btnAdd.setBackground(new Color(12632256));
		add(btnAdd);
		btnAddRange = new Button();
		btnAddRange.setActionCommand("button");
		btnAddRange.setLabel("Add Range...");
		btnAddRange.setBounds(200,70,90,25);
		btnAddRange.setBackground(new Color(12632256));
		add(btnAddRange);
		btnRemove = new Button();
		btnRemove.setActionCommand("button");
		btnRemove.setLabel("Remove");
		btnRemove.setBounds(200,105,90,25);
		btnRemove.setBackground(new Color(12632256));
		add(btnRemove);
		btnRemoveAll = new Button();
		btnRemoveAll.setActionCommand("button");
		btnRemoveAll.setLabel("Remove All");
		btnRemoveAll.setBounds(200,140,90,25);
		btnRemoveAll.setBackground(new Color(12632256));
		add(btnRemoveAll);
		borderRadio = new BorderPanel();
		try
		{
			borderRadio.setLabel("Restriction");
		}
		catch (PropertyVetoException e)
		{
		}
		borderRadio.setLayout(null);
		borderRadio.setBounds(10,175,280,95);
		add(borderRadio);
		groupRadio = new CheckboxGroup();
		radioAssignOnly = new Checkbox("Assign only addresses from this list",groupRadio,false);
		radioAssignOnly.setBounds(10,3,245,25);
		borderRadio.add(radioAssignOnly);
		radioAssignNever = new Checkbox("Never assign addresses from this list",groupRadio,false);
		radioAssignNever.setBounds(10,28,245,25);
		borderRadio.add(radioAssignNever);
		btnOK = new Button();
		btnOK.setActionCommand("button");
		btnOK.setLabel("OK");
		btnOK.setBounds(77,280,65,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new Button();
		btnCancel.setActionCommand("button");
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(157,280,65,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		//}}

		//{{REGISTER_LISTENERS
		addWindowListener(new SymWindow());
		SymAction lSymAction = new SymAction();
		btnAdd.addActionListener(lSymAction);
		btnAddRange.addActionListener(lSymAction);
		btnRemove.addActionListener(lSymAction);
		btnRemoveAll.addActionListener(lSymAction);
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		// Selection changes in the listbox only re-run enableControls.
		list.addItemListener(lSymItem);
		//}}

		initControls();
	}

	/**
	 * toControls, validateControls and fromControls are not called from within this class;
	 * enableControls is also called after each list edit made here.
	 */
	protected void toControls()
	{
		m_ipAddrList.toListbox(list);

		groupRadio.setSelectedCheckbox(
			m_restrictToPool.toBool() ? radioAssignOnly : radioAssignNever);
	}

	/**
	 * Remove needs a selection, and Remove All and both radio buttons need a non-empty list; an
	 * empty list therefore leaves the restriction choice greyed out.
	 */
	protected void enableControls()
	{
		btnRemove.setEnabled(list.getSelectedIndex() != -1);

		boolean bListNonEmpty = (list.getItemCount() != 0);
		btnRemoveAll.setEnabled(bListNonEmpty);
		radioAssignOnly.setEnabled(bListNonEmpty);
		radioAssignNever.setEnabled(bListNonEmpty);
	}

	/**
	 * The three phrases come from the radio state: "assign only" gives "not in", "assignable" and
	 * "added to", otherwise "in", "non-assignable" and "removed from", and are spliced into a
	 * fixed yes/no question about rec.
	 */
	protected String makeWarnString(BootpRec rec)
	{
		String warnString = "";
		String inOut = "";
		String referringTo = "";
		String reason = "";

		if (radioAssignOnly.getState())
		{
			inOut = "not in";
			referringTo = "assignable";
			reason = "added to";
		}
		else
		{
			inOut = "in";
			referringTo = "non-assignable";
			reason = "removed from";
		}

		warnString += "The BOOTP table has an entry for IP address "
			+ rec.ipAddrToString() + " (assigned to MAC address "
			+ rec.macAddrToString() + ").  ";
		warnString += "This IP address is " + inOut + " the " + referringTo
			+ " list.  ";
		warnString += "Would you like to keep the entry in the BOOTP table?  If you answer Yes, ";
		warnString += "the IP address will be " + reason + " the "
			+ referringTo + " list.  ";
		warnString += "If you answer No, the entry will be removed from the BOOTP table.";

		return warnString;
	}

	/**
	 * Every BOOTP record whose IP address is missing from the listbox is a conflict, and the user
	 * is asked once per conflict. Cancelling any prompt returns false at once, leaving the listbox
	 * and m_recList exactly as they were. Otherwise the chosen addresses are inserted in sorted
	 * order and the chosen records are deleted, and true is returned.
	 */
	protected boolean validateAssignOnly()
	{
		BootpRecList recsToDelete = new BootpRecList();
		IpAddressList addrsToAdd = new IpAddressList();

		IpAddressList addrList =
			IpAddressList.createFromListbox(list);

		BootpRecList.Enum recEnum = m_recList.createBootpRecEnum();

		while (recEnum.hasMoreElements())
		{
			BootpRec rec = recEnum.nextElement();

			// The snapshot addrList is taken once before the loop, so addresses the user agrees to
			// add do not affect later checks in this scan.
			if (!addrList.hasAddress(rec.getIpAddress()))
			{
				// if this BOOTP IP address isn't in the list, tell the user that
				// it should be and offer him the choice of adding it or
				// deleting the BOOTP record
				BootpRestrictWarnDlg.Result doModalResult =
					BootpRestrictWarnDlg.doModal(getFrame(), rec, true); //true = assign only

				// The three Result states are mutually exclusive, so the final else is reached
				// only on cancel.
				if (doModalResult.modifyAddressList())
					addrsToAdd.add(rec.getIpAddress());
				else
				if (doModalResult.removeEntry())
					recsToDelete.add(rec);
				else
					return false;
			}
		}

		// the lists are not modified inside the loop above; the additions
		// and deletions are applied here, after it

		IpAddressList.Enum addrEnum = addrsToAdd.createIpAddressEnum();

		while (addrEnum.hasMoreElements())
		{
			IpAddress addr = addrEnum.nextElement();
			addIpAddressToList(addr);
		}

		BootpRecList.Enum recsToDeleteEnum = recsToDelete.createBootpRecEnum();

		while (recsToDeleteEnum.hasMoreElements())
		{
			BootpRec rec = recsToDeleteEnum.nextElement();
			m_recList.remove(rec);
		}

		return true;
	}

	/**
	 * This runs the opposite check: each listed address that has a matching BOOTP record is a
	 * conflict. Choosing to modify the list removes that address from the listbox, even though it
	 * is collected in addrsToAdd. Cancelling any prompt returns false with nothing changed.
	 */
	protected boolean validateNeverAssign()
	{
		BootpRecList recsToDelete = new BootpRecList();
		IpAddressList addrsToAdd = new IpAddressList();

		IpAddressList addrList =
			IpAddressList.createFromListbox(list);

		IpAddressList.Enum addrEnum = addrList.createIpAddressEnum();

		while (addrEnum.hasMoreElements())
		{
			IpAddress ipAddr = addrEnum.nextElement();

			// A null result means no record uses this address, so there is no conflict and no
			// prompt.
			BootpRec rec = m_recList.findRecByIpAddress(ipAddr);

			if (rec != null)
			{
				BootpRestrictWarnDlg.Result doModalResult =
					BootpRestrictWarnDlg.doModal(getFrame(), rec, false); //false = never assign from this list

				if (doModalResult.modifyAddressList())
					addrsToAdd.add(ipAddr);
				else
				if (doModalResult.removeEntry())
					recsToDelete.add(rec);
				else
					return false;
			}
		}

		// the lists are not modified inside the loop above; the removals
		// and deletions are applied here, after it

		IpAddressList.Enum addrEnum2 = addrsToAdd.createIpAddressEnum();
		
		while (addrEnum2.hasMoreElements())
		{
			IpAddress addr = addrEnum2.nextElement();
			removeIpAddressFromList(addr);
		}

		BootpRecList.Enum recsToDeleteEnum = recsToDelete.createBootpRecEnum();

		while (recsToDeleteEnum.hasMoreElements())
		{
			BootpRec rec = recsToDeleteEnum.nextElement();
			m_recList.remove(rec);
		}

		return true;
	}

	/**
	 * An empty list returns true without any prompt, so an empty restriction list always passes
	 * whichever radio button is set.
	 */
	protected boolean validateControls()
	{
		int itemCount = list.getItemCount();

		if (itemCount == 0)
			return true;

		if (radioAssignOnly.getState())
			return validateAssignOnly();
		else
			return validateNeverAssign();
	}

	/**
	 * removeAll runs first so fromListbox rebuilds m_ipAddrList from the listbox alone instead of
	 * merging with the old contents.
	 */
	protected void fromControls()
	{
		m_ipAddrList.removeAll();
		m_ipAddrList.fromListbox(list);
		m_restrictToPool.fromBool(radioAssignOnly.getState());
	}

	//////////////////////////////////////////////////////////////////////

	protected void addIpAddressToList(IpAddress ipAddr)
	{
		// The finally makes enableControls run even if the insert throws, for instance when an
		// existing item fails to parse.
		try
		{
			_addIpAddressToList(ipAddr);
		}
		finally
		{
			enableControls();
		}
	}

	/**
	 * Each address is placed before the first item that isGreaterThan reports as larger, so a list
	 * kept sorted stays sorted. For example, with items A and C and a new B where only C is
	 * greater than B, B is inserted at index 1 and selected. An address already present lands
	 * after its existing copy.
	 */
	private void _addIpAddressToList(IpAddress ipAddr)
	{
		int itemCount = list.getItemCount();

		// In the empty case, the new address becomes index 0 and is selected.
		if (itemCount == 0)
		{
			// list is empty -- just add the item
			list.add(ipAddr.toString());
			list.select(0);
		}
		else
		{
			// list is non-empty -- we must keep it sorted
			String [] items = list.getItems();
			
			// Each existing item is parsed back from its display string, because the listbox holds
			// only text.
			for (int i = 0; i < itemCount; i++)
			{
				IpAddress itemAddr = new IpAddress();
				itemAddr.fromString(items[i]);

				if (itemAddr.isGreaterThan(ipAddr))
				{
					// we need to insert the new address before this item
					list.add(ipAddr.toString(), i);
					list.select(i);
					return;
				}
			}

			// if we fell through to here, we know one thing -- the new address
			// should go on the end of the list

			list.add(ipAddr.toString());
			// No item was larger, so the address was appended at index itemCount (the old count),
			// which is its new index.
			list.select(itemCount);
		}
	}

	/**
	 * The address is matched by its string form, and AWT's List.remove(String) drops the first
	 * equal item. Unlike addIpAddressToList, this does not call enableControls.
	 */
	protected void removeIpAddressFromList(IpAddress ipAddr)
	{
		String strIpAddr = ipAddr.toString();
		// AWT throws IllegalArgumentException when no item matches; the addresses passed from
		// validateNeverAssign are read from this same listbox.
		list.remove(strIpAddr);
	}

	//////////////////////////////////////////////////////////////////////

	void btnAdd_Action(ActionEvent event)
	{
		// BEGIN_TODO: btnAdd.actionPerformed

		IpAddress ipAddr = new IpAddress();
		Frame frame = getFrame();

		// The address is filled in by IpAddressDlg and added only if showModal reports success.
		if (Dlg.showModal(new IpAddressDlg(frame, ipAddr, null, false)))
		{
			addIpAddressToList(ipAddr);
		}

		// END_TODO
	}

	void btnAddRange_Action(ActionEvent event)
	{
		// BEGIN_TODO: btnAddRange.actionPerformed

		IpAddress minIpAddr = new IpAddress();
		IpAddress maxIpAddr = new IpAddress();
		Frame frame = getFrame();
		
		// minIpAddr and maxIpAddr are filled in by the range dialog; on failure, nothing is added.
		if (!Dlg.showModal(new IpAddressRangeDlg(frame, minIpAddr, maxIpAddr)))
			return;

		IpAddress ipAddr = new IpAddress();
		ipAddr.from(minIpAddr);

		
		// Each address from min up to max is inserted in sorted order one at a time, with
		// enableControls run after every insert. ipAddr is a copy made by from, so incrementing it
		// leaves minIpAddr unchanged.
		while (!ipAddr.isGreaterThan(maxIpAddr))
		{
			addIpAddressToList(ipAddr);
			// increment wraps .254 round to .1, so the range ends at its last address
			if (ipAddr.compareTo(maxIpAddr))
				break;
			ipAddr.increment();
		}

		// END_TODO
	}

	void btnRemove_Action(ActionEvent event)
	{
		// BEGIN_TODO: btnRemove.actionPerformed

		int index = list.getSelectedIndex();

		// With no selection, the method returns early and the controls are not touched.
		if (index == -1)
			return;

		ListUtil.smartRemove(list, index);

		enableControls();

		// END_TODO
	}

	void btnRemoveAll_Action(ActionEvent event)
	{
		// BEGIN_TODO: btnRemoveAll.actionPerformed
		
		Frame frame = getFrame();

		// Clearing requires a yes from the confirmation box; a no leaves the list as it is.
		if (!Dlg.showModal(new YesNoBox(frame, "Remove All", "Are you sure you want to remove all the IP addresses from the list?")))
			return;

		list.removeAll();
		
		enableControls();
		// END_TODO
	}

	void list_ItemStateChanged(ItemEvent event)
	{
		// BEGIN_TODO: list.itemStateChanged
		
		enableControls();

		// END_TODO
	}

	void btnOK_Action(ActionEvent event)
	{
		// BEGIN_TODO: btnOK.actionPerformed

		onOK();

		// END_TODO
	}

	void btnCancel_Action(ActionEvent event)
	{
		// BEGIN_TODO: btnCancel.actionPerformed
		
		onCancel();

		// END_TODO
	}

	/**
	 * The dialog is built with the caller's holders, and showModal's result is returned. The
	 * holders receive the edits through fromControls, and m_recList can also lose records during
	 * validation.
	 */
	public static boolean doModal(Frame frame, IpAddressList ipAddrList, BoolParam restrictToPool, BootpRecList recList)
	{
		BootpRestrictDlg dlg = new BootpRestrictDlg(frame, ipAddrList, restrictToPool, recList);
		return Dlg.showModal(dlg);
	}

	/**
	 * Handlers are dispatched by comparing the event source against each button reference.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnAdd)
				btnAdd_Action(event);
			else if (object == btnAddRange)
				btnAddRange_Action(event);
			else if (object == btnRemove)
				btnRemove_Action(event);
			else if (object == btnRemoveAll)
				btnRemoveAll_Action(event);
			else if (object == btnOK)
				btnOK_Action(event);
			else if (object == btnCancel)
				btnCancel_Action(event);
		}
	}

	/**
	 * Only a close request on this dialog itself reaches onWindowClosing.
	 */
	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == BootpRestrictDlg.this)
				onWindowClosing();
		}
	}

	/**
	 * Events are forwarded only when they come from the address listbox.
	 */
	class SymItem implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			Object object = event.getSource();
			if (object == list)
				list_ItemStateChanged(event);
		}
	}
}
