/*
 * Lets the user edit a group's name and its list of access points in a modal dialog. The
 * constructor places AWT controls at fixed pixel positions and registers four listener objects,
 * which route each event by its source to one of the handler methods below. toControls copies the
 * group's parameter 0 (the name) and parameter 1 (the access point list) into the controls, and
 * fromControls copies them back. Add opens a discovery dialog and drops any new entry whose MAC or
 * IP address is already listed. OK stays enabled only while the name is non-blank and the list is
 * non-empty.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import symantec.itools.awt.BorderPanel;

public class GroupEditDlg extends Dlg
{
	/**
	 * Group being edited: parameter index 0 maps to editName and index 1 to lstAPs, the same in
	 * toControls and fromControls.
	 */
	private Group m_group;
	/**
	 * Only used to seed the APDiscoveryDlg that the Add button opens.
	 */
	private APDiscovery m_discovery;
	Label label1;
	TextField editName;
	BorderPanel borderPanel1;
	Label lblList;
	List lstAPs;
	Button btnAdd;
	Button btnRemove;
	Button btnOK;
	Button btnCancel;

	/**
	 * With a null layout, every setBounds call fixes a control's position, so moving one control
	 * means editing its coordinates by hand; lblList and lstAPs share the same 12-point monospaced
	 * font.
	 */
	public GroupEditDlg(Frame owner, Group group, APDiscovery discovery)
	{
		super(owner);
		m_group = group;
		m_discovery = discovery;
		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(461,347);
		label1 = new Label("Group Name:");
		label1.setBounds(15,15,80,25);
		add(label1);
		editName = new TextField();
		editName.setBounds(100,15,200,25);
		add(editName);
		borderPanel1 = new BorderPanel();
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(10,50,440,255);
		add(borderPanel1);
		lblList = new Label("");
		lblList.setBounds(20,8,385,20);
		lblList.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanel1.add(lblList);
		// The AWT List(int) constructor shows four rows and allows single selection only, which
		// getSelectedItem and getSelectedIndex in the handlers rely on.
		lstAPs = new List(4);
		borderPanel1.add(lstAPs);
		lstAPs.setBounds(15,33,390,145);
		lstAPs.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		btnAdd = new Button();
		btnAdd.setLabel("Add...");
		btnAdd.setBounds(137,193,65,25);
		btnAdd.setBackground(new Color(12632256));
		borderPanel1.add(btnAdd);
		btnRemove = new Button();
		btnRemove.setLabel("Remove");
		btnRemove.setBounds(217,193,65,25);
		btnRemove.setBackground(new Color(12632256));
		borderPanel1.add(btnRemove);
		btnOK = new Button();
		btnOK.setLabel("OK");
		btnOK.setBounds(158,310,65,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new Button();
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(238,310,65,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		//}}

		//{{REGISTER_LISTENERS
		setTitle("Change Group");
		// SymWindow and SymMouse are static nested classes, so they carry an explicit owner
		// reference, while SymAction and SymText are inner classes that reach the dialog's fields
		// directly.
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		btnAdd.addActionListener(lSymAction);
		btnRemove.addActionListener(lSymAction);
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		SymText lSymText = new SymText();
		editName.addTextListener(lSymText);
		// A double-click or Enter on a list item reaches SymAction, but its source matches none of
		// the four buttons, so nothing happens.
		lstAPs.addActionListener(lSymAction);
		SymMouse aSymMouse = new SymMouse(this);
		// No ItemListener is registered, so a mouse release is the only event that refreshes
		// Remove after the selection changes.
		lstAPs.addMouseListener(aSymMouse);
		//}}

		initControls();
		//controls have been initialized so do not allow btnOK to be enabled
		btnOK.setEnabled(false);
	}

	protected void createValidators()
	{
		// The validator for editName is labelled "Group Name" and built with Range(1, 30).
		createTextValidator(editName, "Group Name", new Range(1, 30));
	}

	protected void toControls()
	{
		m_group.paramToComponent(0, editName);
		m_group.paramToComponent(1, lstAPs);
		lblList.setText(AccessPoint.getShortLabel());
	}

	protected void enableControls()
	{
		enableBtnRemove();
		enableBtnOK();
	}

	protected void enableBtnRemove()
	{
		// Remove is enabled only while a row is selected, so a remove is never requested with no
		// selection.
		btnRemove.setEnabled(lstAPs.getSelectedItem() != null);
	}

	/**
	 * OK is turned off first and back on only while the name is non-blank and the list holds an
	 * entry, so clearing the name or emptying the list turns it off again.
	 */
	protected void enableBtnOK()
	{
		btnOK.setEnabled(false);
		if(StringParam.isWhiteSpace(editName.getText()))
			return;
		if(lstAPs.getItemCount() == 0)
			return;
		btnOK.setEnabled(true);
	}

	protected void onOpen()
	{
		editName.requestFocus();
	}

	protected void fromControls()
	{
		m_group.paramFromComponent(0, editName);
		m_group.paramFromComponent(1, lstAPs);
	}

	/**
	 * Collects new access points into a fresh APList through a modal discovery dialog; if
	 * showModal returns false, the list box is left untouched. Each new identity is checked
	 * against the identities currently in lstAPs. Example: the list holds MAC A with IP 1, and the
	 * new entries are (A, IP 2) and (B, IP 1); the first is rejected by its MAC and the second by
	 * its IP, each with its own message box.
	 */
	void btnAdd_ActionPerformed(ActionEvent event)
	{
		APList apList = new APList();
		Frame frame = getFrame();
		if(!Dlg.showModal(
			new APDiscoveryDlg(frame, m_discovery, apList, false, false, "Add")))
		{
			return;
		}
		APIdentityList ipList = new APIdentityList();
		ipList.from(apList);
		// Check to make sure no identity's (either ip or mac address)
		// are already present in the list
		APIdentityList removeList = new APIdentityList();
		APIdentityList curList = new APIdentityList();
		curList.fromListbox(lstAPs);
		// for each new ap in list against the included list
		for(APIdentityList.Enum enm = ipList.createAPIdentityEnum();
			enm.hasMoreElements();)
		{
			APIdentity newAP = enm.nextElement();
			String msg;
			// MAC is tested before IP, so an entry that matches on both gets only the MAC message
			// and is added to removeList only once.
			if(curList.hasMacAddress(newAP.getMacAddress()))
			{
				msg = "An access point with the MAC address " + newAP.paramToString(0) +
					" is already in the list.";
				Frame f = getFrame();
				Dlg.showModal(new MessageBox(f, "Add", msg));
				removeList.add(newAP);
			}
			else
			{
				// An entry that matches on neither address stays in ipList.
				if(!curList.hasIpAddress(newAP.getIpAddress()))
					continue;
				msg = "An access point with the IP address "
					+ newAP.paramToString(1)
					+ " is already in the list.";
				Frame f = getFrame();
				Dlg.showModal(new MessageBox(f, "Add", msg));
				removeList.add(newAP);
			}
		}

		// go through the remove list, and remove each off the new list
		for(APIdentityList.Enum enmRt = removeList.createAPIdentityEnum();
			enmRt.hasMoreElements();
			)
		{
			// now remove...
			APIdentity ap = enmRt.nextElement();
			// Rejected entries are removed after the scan rather than during it, so ipList is not
			// changed while its enumeration is running.
			ipList.remove(ap);
		}

		ipList.toListbox(lstAPs);
		// Refreshes both buttons, since the list may now have entries and OK may become enabled.
		enableControls();
	}

	void btnRemove_ActionPerformed(ActionEvent event)
	{
		// getSelectedIndex returns -1 when no row is selected, which the check below turns into a
		// no-op.
		int nSel = lstAPs.getSelectedIndex();
		if(nSel < 0)
			return;
		ListUtil.smartRemove(lstAPs, nSel);
		// After a removal the list may be empty, which turns OK off, and the selection may be
		// gone, which turns Remove off.
		enableBtnOK();
		enableBtnRemove();
	}

	void editName_TextValueChanged(TextEvent event)
	{
		enableBtnOK();
	}

	void lstAPs_MouseReleased(MouseEvent event)
	{
		enableBtnRemove();
	}

	void btnOK_ActionPerformed(ActionEvent event)
	{
		onOK();
	}

	void btnCancel_ActionPerformed(ActionEvent event)
	{
		onCancel();
	}

	static class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			// Reacts only to close requests for this dialog itself.
			if(event.getSource() == owner)
				owner.onWindowClosing();
		}
		SymWindow(GroupEditDlg owner)
		{
			this.owner = owner;
		}
		private GroupEditDlg owner;
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if(object == btnAdd)
				btnAdd_ActionPerformed(event);
			else if(object == btnRemove)
				btnRemove_ActionPerformed(event);
			else if(object == btnOK)
				btnOK_ActionPerformed(event);
			else if(object == btnCancel)
				btnCancel_ActionPerformed(event);
		}
	}

	class SymText implements TextListener
	{
		public void textValueChanged(TextEvent event)
		{
			Object object = event.getSource();
			if(object == editName)
				editName_TextValueChanged(event);
		}
	}

	static class SymMouse extends MouseAdapter
	{
		public void mouseReleased(MouseEvent event)
		{
			Object object = event.getSource();
			if(object == owner.lstAPs)
				owner.lstAPs_MouseReleased(event);
		}
		SymMouse(GroupEditDlg owner)
		{
			this.owner = owner;
		}
		private GroupEditDlg owner;
	}

	/**
	 * Returns the result of Dlg.showModal; btnAdd_ActionPerformed treats false from that call as a
	 * cancelled dialog.
	 */
	public static boolean doModal(
		Frame parent, Group group, APDiscovery discoveryList)
	{
		GroupEditDlg dlg = new GroupEditDlg(parent, group, discoveryList);
		return Dlg.showModal(dlg);
	}
}
