/*
 * Edits a bounded "quick list" by moving names between two multi-select list boxes, one for
 * available groups and one for the quick list. toControls copies the two caller-supplied
 * StringLists into the boxes. The Add, Remove and Remove All buttons, and double-clicks, move
 * entries with moveItem, which keeps the target box in ascending order. Adding is checked against
 * m_maxQuickList. fromControls clears both StringLists and refills them from the boxes, so the
 * caller's lists end up matching the screen whenever that method runs. enableControls updates the
 * button states after each change.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import symantec.itools.awt.BorderPanel;

//////////////////////////////////////////////////////////////////
// QuickListDlg
//////////////////////////////////////////////////////////////////

public class QuickListDlg extends Dlg
{
	/**
	 * Shared with the caller: filled from it in toControls and overwritten from lstGroups in
	 * fromControls.
	 */
	private StringList m_groups;
	/**
	 * Shared with the caller in the same way as m_groups, but mirrored by lstQuickList.
	 */
	private StringList m_quickList;
	/**
	 * Upper bound on lstQuickList's item count, enforced only when entries are added by checkMax.
	 */
	private int        m_maxQuickList;
	
	Button      btnOK;
	Button      btnCancel;
	BorderPanel borderPanel1;
	Label       label1;
	List        lstGroups;
	Button      btnAdd;
	Button      btnRemove;
	Button      btnRemoveAll;
	Label       label2;
	List        lstQuickList;

	//////////////////////////////////////////////////////////////////
	// Override: constructor
	//////////////////////////////////////////////////////////////////
	public QuickListDlg(Frame parent, StringList groups, StringList quickList, int maxQuickList)
	{
		super(parent);

		m_groups = groups;
		m_quickList = quickList;
		m_maxQuickList = maxQuickList;

		setLayout(null);
		setVisible(false);
		setSize(419,221);
		btnOK = new Button();
		btnOK.setLabel("OK");
		btnOK.setBounds(132,185,65,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new Button();
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(222,185,65,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		borderPanel1 = new BorderPanel();
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(5,5,410,170);
		add(borderPanel1);
		label1 = new Label("Groups:");
		label1.setBounds(10,10,55,20);
		borderPanel1.add(label1);
		lstGroups = new List(4);
		// Multiple mode lets several entries be moved at once. It also means getSelectedItem can
		// return null, which is why the double-click handlers first check for exactly one
		// selection.
		lstGroups.setMultipleMode(true);
		borderPanel1.add(lstGroups);
		lstGroups.setBounds(10,30,130,110);
		btnAdd = new Button();
		btnAdd.setLabel("Add >");
		btnAdd.setBounds(150,30,90,25);
		btnAdd.setBackground(new Color(12632256));
		borderPanel1.add(btnAdd);
		btnRemove = new Button();
		btnRemove.setLabel("< Remove");
		btnRemove.setBounds(150,65,90,25);
		btnRemove.setFont(new Font("Dialog", Font.PLAIN, 12));
		btnRemove.setBackground(new Color(12632256));
		borderPanel1.add(btnRemove);
		btnRemoveAll = new Button();
		btnRemoveAll.setLabel("< Remove All");
		btnRemoveAll.setBounds(150,100,90,25);
		btnRemoveAll.setBackground(new Color(12632256));
		borderPanel1.add(btnRemoveAll);
		label2 = new Label("Quick List:");
		label2.setBounds(250,10,95,20);
		borderPanel1.add(label2);
		lstQuickList = new List(4);
		lstQuickList.setMultipleMode(true);
		borderPanel1.add(lstQuickList);
		lstQuickList.setBounds(250,30,130,110);
		setTitle("Quick List");

		// One SymAction serves all seven action sources. For a List, an action event is a
		// double-click on an item, which SymAction routes to the DblClicked handlers.
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		lstGroups.addActionListener(lSymAction);
		lstQuickList.addActionListener(lSymAction);
		btnAdd.addActionListener(lSymAction);
		btnRemove.addActionListener(lSymAction);
		btnRemoveAll.addActionListener(lSymAction);
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		// Selection changes in either box arrive through SymItem, which only refreshes the enabled
		// state of the buttons.
		SymItem lSymItem = new SymItem();
		lstGroups.addItemListener(lSymItem);
		lstQuickList.addItemListener(lSymItem);

		// Initialize controls with data
		initControls();
	}

	//////////////////////////////////////////////////////////////////
	// Override: toControls()
	//////////////////////////////////////////////////////////////////
	protected void toControls()
	{
		m_groups.toListbox(lstGroups);
		m_quickList.toListbox(lstQuickList);		
	}

	protected void enableControls()
	{
		// Add needs at least one group selected, Remove needs at least one quick-list selection,
		// and Remove All only needs the quick list to be non-empty.
		int[] prm_indexes = lstGroups.getSelectedIndexes();
		btnAdd.setEnabled(prm_indexes.length > 0);
		
		int[] prm_indexes1 = lstQuickList.getSelectedIndexes();
		btnRemove.setEnabled(prm_indexes1.length > 0);
		btnRemoveAll.setEnabled(lstQuickList.getItemCount() > 0);	
	}

	protected void fromControls()
	{
		// Clearing first stops fromListbox from appending to stale contents. Without it, entries
		// would be duplicated each time this method ran.
		m_groups.removeAll();
		m_quickList.removeAll();
		
		m_groups.fromListbox(lstGroups);
		m_quickList.fromListbox(lstQuickList);
	}

	//////////////////////////////////////////////////////////////////
	// QuickListDlg member functions
	//////////////////////////////////////////////////////////////////
	protected boolean checkMax(int numAddEntries)
	{
		// The sum is compared with the limit. For example, with a limit of 10 and 8 entries
		// already present, adding 2 gives 10 and passes, while adding 3 gives 11 and shows the
		// message.
		if (lstQuickList.getItemCount() + numAddEntries <= m_maxQuickList)
			return true;	
		
		String s = "The Quick List can contain a maximum of " + m_maxQuickList + " entries.";
		Dlg.showModal(new MessageBox(getFrame(), "Quick List", s));
		return false;
	}
	
	protected void moveItem(List fromLst, List toLst, String item)
	{
		// remove(String) deletes the first matching entry, so with duplicate names only one copy
		// moves per call.
		fromLst.remove(item);
		
		// Insert in sorted order, after any equal entries
		String[] items = toLst.getItems();
		int i;
		// Scans to the first entry that sorts strictly after the item. For example, with ["A","C"]
		// and item "B", it stops at index 1 and gives ["A","B","C"]. The result is sorted only if
		// toLst already was, and compareTo is case-sensitive, so "b" sorts after "C".
		for (i = 0; i < items.length && items[i].compareTo(item) <= 0; i++)
			;
		
		toLst.add(item, i);
	}
	
	protected void moveSelectedItems(List fromLst, List toLst)
	{
		// The selected items are collected into an array before the loop starts, so removing
		// entries inside moveItem does not affect which items are visited.
		for (String item : fromLst.getSelectedItems())
			moveItem(fromLst, toLst, item);
	}

	//////////////////////////////////////////////////////////////////
	// Event Handlers
	//////////////////////////////////////////////////////////////////
	void lstGroups_DblClicked(ActionEvent event)
	{
		// The limit check runs only after the single-selection test, so no limit message appears
		// when several entries are selected.
		if (lstGroups.getSelectedItems().length == 1 && checkMax(1))
			moveItem(lstGroups, lstQuickList, lstGroups.getSelectedItem());

		enableControls();
	}
	
	void lstGroups_ItemStateChanged(ItemEvent event)
	{
		enableControls();
	}

	void lstQuickList_DblClicked(ActionEvent event)
	{
		// Moving back to the groups box has no limit, so no checkMax is needed.
		if (lstQuickList.getSelectedItems().length == 1)
			moveItem(lstQuickList, lstGroups, lstQuickList.getSelectedItem());

		enableControls();
	}

	void lstQuickList_ItemStateChanged(ItemEvent event)
	{
		enableControls();
	}

	void lstGroups_KeyTyped(KeyEvent event)
	{
		if (event.getKeyChar() == ' ')
			enableControls();
	}
	
	void lstQuickList_KeyTyped(KeyEvent event)
	{
		if (event.getKeyChar() == ' ')
			enableControls();
	}

	void btnAdd_ActionPerformed(ActionEvent event)
	{
		// The whole selection is checked against the limit at once. If it would overflow, nothing
		// moves, rather than moving part of it.
		if (!checkMax(lstGroups.getSelectedIndexes().length)) return;
		
		moveSelectedItems(lstGroups, lstQuickList);
		
		enableControls();
	}

	void btnRemove_ActionPerformed(ActionEvent event)
	{
		moveSelectedItems(lstQuickList, lstGroups);
		
		enableControls();
	}
	
	void btnRemoveAll_ActionPerformed(ActionEvent event)
	{
		// getItems provides the entries to visit before any are removed. Each one is reinserted in
		// sorted position in lstGroups.
		for (String item : lstQuickList.getItems())
			moveItem(lstQuickList, lstGroups, item);
		
		enableControls();
	}
	
	void btnOK_ActionPerformed(ActionEvent event)
	{
		onOK(); // Hide this dlg with a return value of true
	}

	void btnCancel_ActionPerformed(ActionEvent event)
	{
		onCancel(); // Hide this dlg with a return value of false
	}
	
	//////////////////////////////////////////////////////////////////
	// Public method: doModal
	//////////////////////////////////////////////////////////////////
	public static boolean doModal(Frame parent, StringList groups, StringList quickList, int maxQuickList)
	{
		// Returns showModal's boolean. The edited lists are read back from the same StringList
		// objects the caller passed in.
		return Dlg.showModal(new QuickListDlg(parent, groups, quickList, maxQuickList));
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			// Sources are matched by reference, and list boxes come first because their action
			// events are double-clicks.
			if (object == lstGroups)
				lstGroups_DblClicked(event);
			else if (object == lstQuickList)
				lstQuickList_DblClicked(event);
			else if (object == btnAdd)
				btnAdd_ActionPerformed(event);
			else if (object == btnRemove)
				btnRemove_ActionPerformed(event);
			else if (object == btnRemoveAll)
				btnRemoveAll_ActionPerformed(event);
			else if (object == btnOK)
				btnOK_ActionPerformed(event);
			else if (object == btnCancel)
				btnCancel_ActionPerformed(event);
		}
	}

	static class SymWindow extends WindowAdapter
	{
		private QuickListDlg owner;
		public void windowClosing(WindowEvent event)
		{
			// Forwards only closes of the dialog stored at construction.
			if (event.getSource() == owner)
				owner.onWindowClosing();
		}

		SymWindow(QuickListDlg adaptee)
		{
			owner = adaptee;
		}
	}

	class SymItem implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			Object object = event.getSource();
			// Both branches end in enableControls, so the buttons follow every selection change.
			if (object == lstGroups)
				lstGroups_ItemStateChanged(event);
			else if (object == lstQuickList)
				lstQuickList_ItemStateChanged(event);

		}
	}
}
