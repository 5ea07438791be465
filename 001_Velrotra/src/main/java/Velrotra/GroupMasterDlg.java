package Velrotra;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

/**
 * A Dialog which allows the user to create, modify, and delete AP Groups.  It also allows the user to configure the
 * Quick List.
 *
 * A copy of the group master passed in is created for use throughout this dialog.  If the dialog is canceled, the
 * changes will be discarded.  If the dialog is exited via OK, the changes will be kept.
 */

public class GroupMasterDlg extends Dlg
{
	/**
	 * Working copy that every action in this dialog edits; the caller's group master stays as it
	 * was until fromControls.
	 */
	private GroupMaster		m_groupMaster;
	private GroupMaster		m_saveGroupMaster;	// for use if user clicks OK
	private APDiscovery		m_discovery;
	private String			m_dblClickItem;


	//	We tag the name of each item in the list box with either a 'Q' or a blank to indicate whether the
	//	group is  on the quick list or not.  A group name may validly start with a 'Q', so we surround
	//	the designator with a space to avoid ambiguity.

	private static final	String	QUICK_LIST_TAG = "Q";
	/**
	 * Must be as long as QUICK_LIST_TAG, because untagItem strips the same number of characters
	 * from every item.
	 */
	private static final	String	NORMAL_TAG = " ";
	private static final	String	BETWEEN = " ";


	public GroupMasterDlg(Frame parent, GroupMaster groupMaster, APDiscovery discovery)
	{
		super(parent);

		//  Make copy.

		m_saveGroupMaster = groupMaster;	// will modify this at user's OK
		// All edits go to this copy, so leaving by Cancel leaves the caller's group master
		// unchanged.
		m_groupMaster = new GroupMaster(m_saveGroupMaster);

		m_discovery = discovery;

		//{{INIT_CONTROLS
		// $ACCESS-MODIFIER-ON(GUARDED,protected)
		setLayout(null);
		setVisible(false);
		setSize(349,257);
		borderPanel1 = new symantec.itools.awt.BorderPanel();
		try
			{
			borderPanel1.setLabel("Groups");
			}
		catch (java.beans.PropertyVetoException pve){}
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(5,5,340,205);
		add(borderPanel1);
		lstGroups = new java.awt.List(4);
		borderPanel1.add(lstGroups);
		lstGroups.setBounds(15,3,290,110);
		lstGroups.setFont(new Font("MonoSpaced",Font.PLAIN,12));
		btnAdd = new java.awt.Button();
		btnAdd.setLabel("Add...");
		btnAdd.setBounds(15,128,65,25);
		btnAdd.setBackground(new Color(12632256));
		borderPanel1.add(btnAdd);
		btnView = new java.awt.Button();
		btnView.setLabel("View...");
		btnView.setBounds(90,128,65,25);
		btnView.setBackground(new Color(12632256));
		borderPanel1.add(btnView);
		btnChange = new java.awt.Button();
		btnChange.setLabel("Change...");
		btnChange.setBounds(165,128,65,25);
		btnChange.setBackground(new Color(12632256));
		borderPanel1.add(btnChange);
		btnRemove = new java.awt.Button();
		btnRemove.setLabel("Remove");
		btnRemove.setBounds(240,128,65,25);
		btnRemove.setBackground(new Color(12632256));
		borderPanel1.add(btnRemove);
		btnOK = new java.awt.Button();
		btnOK.setLabel("OK");
		btnOK.setBounds(195,220,65,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new java.awt.Button();
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(275,220,65,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		btnQuickList = new java.awt.Button();
		btnQuickList.setLabel("Quick List...");
		btnQuickList.setBounds(10,220,85,25);
		btnQuickList.setBackground(new Color(12632256));
		add(btnQuickList);
		//}}

		//{{REGISTER_LISTENERS
		setTitle("Groups");
		SymWindow aSymWindow = new SymWindow( this );
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		lstGroups.addActionListener(lSymAction);
		btnAdd.addActionListener(lSymAction);
		btnChange.addActionListener(lSymAction);
		btnRemove.addActionListener(lSymAction);
		btnView.addActionListener(lSymAction);
		btnQuickList.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		lstGroups.addItemListener(lSymItem);
		//}}

		initControls();
	}


	/**
	 * Appends one tagged entry per group and does not clear the list, so a rebuild must call
	 * removeAll first.
	 */
	protected void toControls()
	{
		StringList.Enum e = m_groupMaster.getGroupNames().createStringEnum();
		while (e.hasMoreElements())
			{
			String name = e.nextElement();
			lstGroups.add(tagGroupName(name));
			}
	}


	/**
	 * Change, View and Remove act on the selected group, so they are enabled only while an item is
	 * selected; Add and Quick List stay enabled.
	 */
	protected void enableControls()
	{
		boolean haveSelection = false;
		if (lstGroups.getSelectedItem() != null)
			haveSelection = true;

		btnChange.setEnabled(haveSelection);
		btnView.setEnabled(haveSelection);
		btnRemove.setEnabled(haveSelection);
	}


	/**
	 * Copies the working copy back into the group master the caller passed in.
	 */
	protected void fromControls()
	{
		// Commit the changes:

		m_saveGroupMaster.from(m_groupMaster);
	}


	/**
	 * Builds the list text, e.g. "Q Office" for a quick-list group named Office and "  Lab" (two
	 * spaces) for one that is not.
	 */
	protected String tagGroupName(String name)
	{
		String tag = NORMAL_TAG;
		if (m_groupMaster.isOnQuickList(name))
			tag = QUICK_LIST_TAG;

		return tag + BETWEEN + name;
	}


	/**
	 * Drops the two-character prefix added by tagGroupName, e.g. "Q Office" gives "Office"; every
	 * item is assumed to carry that prefix.
	 */
	private String untagItem(String item)
	{
		String name = item.substring(QUICK_LIST_TAG.length() + BETWEEN.length());
		return name;
	}


	void btnAdd_ActionPerformed(java.awt.event.ActionEvent event)
	{
		Group group = new Group();
		BoolParam wantQuickList = new BoolParam("onQuickList");
		// Decided before the wizard opens; when the quick list is full, the wizard's Quick List
		// box is disabled.
		boolean canAddToQuickList = !m_groupMaster.isQuickListFull();
		boolean didOK = Dlg.showModal(new GroupWizard(getFrame(), group, wantQuickList, canAddToQuickList, m_discovery));
		if (!didOK)
			return;

		m_groupMaster.addGroup(group, wantQuickList.toBool());

		// Tagged only after addGroup, because the tag reads quick-list membership from
		// m_groupMaster.
		String groupTag = tagGroupName(group.nameToString());
		lstGroups.add(groupTag);
	}


	/**
	 *  Return pointer to selected group.
	 *  Does not operate on a copy of the group.  Only for internal use.
	 *  The returned pointer may not point to anything if the user deletes the group it points to.
	 */

	protected Group getSelectedGroup()
	{
		String selName = lstGroups.getSelectedItem();
		if (selName == null)
			{
			return null;
			}

		String name = untagItem(selName);
		Group group = m_groupMaster.getGroupByName(name);
		// The name came from the list, so a miss means the list and the working copy disagree; the
		// user is told and null is returned.
		if (group == null)
			{
			Dlg.showModal(new MessageBox(getFrame(), "Error", "Couldn't find group '" + name + "'"));
			}

		return group;
	}


	/**
	 * Edits the group held in the working copy, then retags its list entry in place, since the
	 * name may have changed.
	 */
	void btnChange_ActionPerformed(java.awt.event.ActionEvent event)
	{
		Group group = getSelectedGroup();
		if (group == null)
			return;

		boolean didOK = Dlg.showModal(new GroupEditDlg(getFrame(), group, m_discovery));
		if (!didOK)
			return;

		int selNum = lstGroups.getSelectedIndex();

		String groupTag = tagGroupName(group.nameToString());
		ListUtil.smartReplace(lstGroups, selNum, groupTag);

		m_groupMaster.updateGroup(group);
	}


	protected void viewSelectedGroup()
	{
		Group group = getSelectedGroup();
		if (group == null)
			return;

		Dlg.showModal(new GroupDlg(getFrame(), group));
	}


	void btnView_ActionPerformed(java.awt.event.ActionEvent event)
	{
		viewSelectedGroup();
	}


	void btnRemove_ActionPerformed(java.awt.event.ActionEvent event)
	{
		String selGroup = lstGroups.getSelectedItem();
		if (selGroup == null)
			return;

		String groupName = untagItem(selGroup);
		// Removed by name from the working copy first, then from the list at the selected index.
		m_groupMaster.removeGroup(groupName);

		ListUtil.smartRemove(lstGroups, lstGroups.getSelectedIndex());

		// Removal can leave nothing selected, so the buttons are refreshed here instead of waiting
		// for a selection event.
		enableControls();
	}


	/**
	 * An action event from the list is a double-click; it opens the view of that group.
	 */
	void lstGroups_DblClicked(java.awt.event.ActionEvent event)
	{
		viewSelectedGroup();
		enableControls();
	}


	void lstGroups_ItemStateChanged(java.awt.event.ItemEvent event)
	{
		enableControls();
	}


	/*
	 *  Allow the user to change the Quick List.  The user may add items from the currently defined set
	 *  of groups up to a maximum of 10 items.
	 */

	void btnQuickList_ActionPerformed(java.awt.event.ActionEvent event)
	{
		StringList allGroupNames = new StringList();
		StringList onQuickListGroupNames = new StringList();

		//	Take current names in group box, distribute them into the available lists.  Then let
		//	user select which to put on the quick list.

		String items[] = lstGroups.getItems();
		// Items are split by tag, so allGroupNames receives only groups not yet on the quick list,
		// and the rest go to onQuickListGroupNames.
		for (String it : items)
			{
			String itemName = untagItem(it);
			if (it.startsWith(QUICK_LIST_TAG))
				onQuickListGroupNames.add(itemName);
			else
				allGroupNames.add(itemName);
			}

		// 10 is passed as the quick-list maximum.
		boolean didOK = Dlg.showModal(
			new QuickListDlg(getFrame(), allGroupNames, onQuickListGroupNames, 10));
		if (!didOK)
			return;

		// The user's choice is read back from onQuickListGroupNames after the dialog returns.
		m_groupMaster.quickListFromNames(onQuickListGroupNames);

		// Update control.

		lstGroups.removeAll();
		// Any number of tags may have changed, so the whole list is rebuilt after it has been
		// cleared.
		toControls();
	}


	void btnOK_ActionPerformed(java.awt.event.ActionEvent event)
	{
		onOK();
	}


	void btnCancel_ActionPerformed(java.awt.event.ActionEvent event)
	{
		onCancel();
	}


	/**
	 * Returns true only when the dialog was closed with OK.
	 */
	public static boolean doModal(Frame parent, GroupMaster groupMaster, APDiscovery discovery)
	{
		return Dlg.showModal(new GroupMasterDlg(parent, groupMaster, discovery));
	}


	//{{DECLARE_CONTROLS
	symantec.itools.awt.BorderPanel borderPanel1;
	java.awt.List lstGroups;
	java.awt.Button btnAdd;
	java.awt.Button btnView;
	java.awt.Button btnChange;
	java.awt.Button btnRemove;
	java.awt.Button btnOK;
	java.awt.Button btnCancel;
	java.awt.Button btnQuickList;
	//}}


	class SymAction implements java.awt.event.ActionListener
	{
		/**
		 * Routes each control's action event to its handler by comparing the event source.
		 */
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnOK)
				btnOK_ActionPerformed(event);
			else if (object == btnCancel)
				btnCancel_ActionPerformed(event);
			else if (object == lstGroups)		// double-click
				lstGroups_DblClicked(event);
			else if (object == btnAdd)
				btnAdd_ActionPerformed(event);
			else if (object == btnChange)
				btnChange_ActionPerformed(event);
			else if (object == btnRemove)
				btnRemove_ActionPerformed(event);
			else if (object == btnView)
				btnView_ActionPerformed(event);
			else if (object == btnQuickList)
				btnQuickList_ActionPerformed(event);
		}
	}


	class SymItem implements java.awt.event.ItemListener
	{
		public void itemStateChanged(java.awt.event.ItemEvent event)
		{
			Object object = event.getSource();
			if (object == lstGroups)
				lstGroups_ItemStateChanged(event);
		}
	}


	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private GroupMasterDlg	m_dlg;

		SymWindow(GroupMasterDlg dlg)
		{
			m_dlg = dlg;
		}

		/**
		 * Closing the window is handled the same way as the dialog's own close path.
		 */
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == m_dlg)
				m_dlg.onWindowClosing();
		}
	}
}
