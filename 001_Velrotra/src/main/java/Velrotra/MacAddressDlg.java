/*
 * Modal dialog that edits the MacAddress passed in. It can take an optional MacAddressList to
 * reject duplicates, and an optional title that replaces the default one. validateControls runs
 * the inherited validator checks first. It then parses the text into a temporary address for the
 * duplicate check, so the caller's object changes only when fromControls runs. The doModal
 * overloads differ only in passing a list or a title; the overloads without a list skip the
 * duplicate check.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dialog to input a MAC address.
 *
 */

public class MacAddressDlg extends Dlg
{
private MacAddress m_macAddr;
/**
 * Null disables the duplicate check in validateControls.
 */
private MacAddressList m_macAddrList;	// optional duplicate check

Label label1;
TextField editMacAddr;
Button btnOK;
Button btnCancel;

public MacAddressDlg(Frame parentFrame, MacAddress macAddr,
					 MacAddressList macAddrList)
{
	super(parentFrame);

	m_macAddr = macAddr;
	m_macAddrList = macAddrList;

	//{{INIT_CONTROLS
	setLayout(null);
	setVisible(false);
	setSize(271,96);
	label1 = new Label("MAC Address:");
	label1.setBounds(15,15,90,25);
	add(label1);
	editMacAddr = new TextField();
	editMacAddr.setBounds(105,15,155,25);
	editMacAddr.setFont(new Font("MonoSpaced", 0, 12));
	add(editMacAddr);
	btnOK = new Button();
	btnOK.setActionCommand("button");
	btnOK.setLabel("OK");
	btnOK.setBounds(65,55,60,25);
	btnOK.setBackground(new Color(12632256));
	add(btnOK);
	btnCancel = new Button();
	btnCancel.setActionCommand("button");
	btnCancel.setLabel("Cancel");
	btnCancel.setBounds(145,55,60,25);
	btnCancel.setBackground(new Color(12632256));
	add(btnCancel);
	setTitle("Add Station");
	//}}

	//{{REGISTER_LISTENERS
	addWindowListener(new SymWindow(this));
	SymAction lSymAction = new SymAction();
	btnOK.addActionListener(lSymAction);
	btnCancel.addActionListener(lSymAction);
	//}}

	initControls();
}

public MacAddressDlg(Frame parentFrame, MacAddress macAddr,
					 MacAddressList macAddrList, String title)
{
	this(parentFrame, macAddr, macAddrList);
	// Runs after the delegated constructor, so this title overrides "Add Station".
	setTitle(title);
}

protected void
createValidators()
{
	createMacAddressValidator(editMacAddr, "MAC Address");
}

protected void
onOpen()
{
	editMacAddr.requestFocus();
}

protected boolean
validateControls()
{
	if (super.validateControls() == false)
		return false;

	// Without a list, passing the validators is enough to accept.
	if (m_macAddrList == null)
		return true;

	// A temporary object keeps m_macAddr unchanged if the duplicate check fails.
	MacAddress macAddr = new MacAddress();
	macAddr.fromEdit(editMacAddr);

	// hasAddress scans the whole list with MacAddress.compareTo, so the cost grows with list
	// length.
	if (!m_macAddrList.hasAddress(macAddr))
		return true;

	Frame frame = getFrame();
	showModal(new MessageBox(frame, "Error",
		"This MAC address is already in the list."));

	return false;
}

protected void
fromControls()
{
	m_macAddr.fromEdit(editMacAddr);
}

void btnOK_Action(ActionEvent event)
{
	onOK();
}

void btnCancel_Action(ActionEvent event)
{
	onCancel();
}

public static boolean
doModal(Frame parentFrame, MacAddress macAddr, MacAddressList macAddrList)
{
	MacAddressDlg dialog = new MacAddressDlg(parentFrame, macAddr, macAddrList);
	return showModal(dialog);
}

public static boolean
doModal(Frame parentFrame, MacAddress macAddr)
{
	MacAddressDlg dialog = new MacAddressDlg(parentFrame, macAddr, null);
	return showModal(dialog);
}

public static boolean
doModal(Frame parentFrame, MacAddress macAddr, String title)
{
	MacAddressDlg dialog = new MacAddressDlg(parentFrame, macAddr, null,
											 title);
	return showModal(dialog);
}

static class SymWindow extends WindowAdapter
{
	public void windowClosing(WindowEvent event)
	{
		Object object = event.getSource();
		if (object == dialog)
			dialog.onWindowClosing();
	}

	SymWindow(MacAddressDlg adaptee)
	{
		dialog = adaptee;
	}

	private MacAddressDlg dialog;
}

class SymAction implements ActionListener
{
	public void actionPerformed(ActionEvent event)
	{
		Object object = event.getSource();
		if (object == btnOK)
			btnOK_Action(event);
		else if (object == btnCancel)
			btnCancel_Action(event);
	}
}

}
