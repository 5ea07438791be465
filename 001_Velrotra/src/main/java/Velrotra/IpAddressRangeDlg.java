/*
 * Lets the user enter an IP address range in a modal dialog. The first address is typed in full,
 * but only the final number of the last address is typed; a label beside that field echoes the
 * first address up to its third period. The IpAddress objects passed in are edited directly.
 * validateControls runs the inherited checks from the validators created in createValidators, then
 * fromControls writes both fields into those objects, and only then compares them, so the objects
 * already hold the new values when the order check fails.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Dialog to input an IP address range.
 * The range must be within a single subnet.
 *
 */

public class IpAddressRangeDlg extends Dlg
{
// Instance data

private IpAddress m_firstAddr;
private IpAddress m_lastAddr;

Label label1;
TextField editIpAddr;
Label label2;
Label lblSubnet;
TextField editLast;
Button btnOK;
Button btnCancel;

public IpAddressRangeDlg(Frame parentFrame, IpAddress firstAddr,
						 IpAddress lastAddr)
{
	super(parentFrame);

	m_firstAddr = firstAddr;
	m_lastAddr = lastAddr;

	//{{INIT_CONTROLS
	setLayout(null);
	setVisible(false);
	setSize(264,135);
	label1 = new Label("First IP Address:");
	label1.setBounds(15,15,100,25);
	add(label1);
	editIpAddr = new TextField();
	editIpAddr.setBounds(120,15,135,25);
	add(editIpAddr);
	label2 = new Label("Last IP Address:");
	label2.setBounds(15,55,100,25);
	add(label2);
	// Right-aligned so the echoed prefix sits against editLast and the two read as one address.
	lblSubnet = new Label("",Label.RIGHT);
	lblSubnet.setBounds(120,55,85,25);
	add(lblSubnet);
	editLast = new TextField();
	editLast.setBounds(210,55,45,25);
	add(editLast);
	btnOK = new Button();
	btnOK.setActionCommand("button");
	btnOK.setLabel("OK");
	btnOK.setBounds(59,95,65,25);
	btnOK.setBackground(new Color(12632256));
	add(btnOK);
	btnCancel = new Button();
	btnCancel.setActionCommand("button");
	btnCancel.setLabel("Cancel");
	btnCancel.setBounds(139,95,65,25);
	btnCancel.setBackground(new Color(12632256));
	add(btnCancel);
	setTitle("IP AddressRange");
	//}}

	//{{REGISTER_LISTENERS
	addWindowListener(new SymWindow(this));
	// One SymAction instance serves both buttons and dispatches by event source.
	SymAction lSymAction = new SymAction();
	btnOK.addActionListener(lSymAction);
	SymText lSymText = new SymText();
	editIpAddr.addTextListener(lSymText);
	btnCancel.addActionListener(lSymAction);
	//}}

	initControls();
}

protected void createValidators()
{
	createIpAddressValidator(editIpAddr, "First IP Address");
	// Only the final number is entered in this field, limited to 1 through 255.
	createNumericValidator(editLast, "Last IP Address",
							new Range(1, 255));
}

protected void
onOpen()
{
	editIpAddr.requestFocus();
}

protected boolean
validateControls()
{
	if (super.validateControls() == false)
		return false;

	fromControls();

	// Strict comparison, so a range whose last address equals the first is rejected.
	if (m_lastAddr.isGreaterThan(m_firstAddr))
		return true;
	else
	{
		Frame frame = getFrame();
		showModal(new MessageBox(frame, "Input Error",
			"The last IP address must be greater than the first IP address."));
		return false;
	}
}

protected void
fromControls()
{
	m_firstAddr.fromEdit(editIpAddr);

	// Starts the last address as a copy of the first before the typed number is applied, so both
	// share whatever setInCurrentSubnet leaves unchanged.
	m_lastAddr.from(m_firstAddr);

	byte value = 0;

	String text = editLast.getText();
	try
	{
		// The cast keeps the low eight bits, so 200 becomes the byte -56 (0xC8). A parse failure
		// leaves the value at 0.
		value = (byte)Integer.parseInt(text);
	}
	catch (Exception ex)
	{
	}

	m_lastAddr.setInCurrentSubnet(value);
}

void
editIpAddr_TextValueChanged(TextEvent event)
{
	String text = editIpAddr.getText();
	String subnet = new String();
	int periodCnt = 0;

	int len = text.length();
	for (int i = 0; i < len; i++)
	{
		String sub = text.substring(i, i + 1);

		subnet += sub;

		if (sub.equals(".") && (++periodCnt >= 3))
			break;
	}

	lblSubnet.setText(subnet);
}

void
btnOK_Action(ActionEvent event)
{
	onOK();
}

void
btnCancel_Action(ActionEvent event)
{
	onCancel();
}

/**
 * Returns showModal's result; the caller reads the range from the two objects it passed in.
 */
public static boolean doModal(Frame parentFrame, IpAddress firstIpAddr,
							  IpAddress lastIpAddr)
{
	IpAddressRangeDlg dialog = new IpAddressRangeDlg(parentFrame, firstIpAddr,
													 lastIpAddr);
	return showModal(dialog);
}

/**
 * Static, so it holds its own reference to the dialog and forwards a close only when that dialog
 * is the event source.
 */
static class SymWindow extends WindowAdapter
{
	public void windowClosing(WindowEvent event)
	{
		Object object = event.getSource();
		if (object == dialog)
			dialog.onWindowClosing();
	}

	SymWindow(IpAddressRangeDlg adaptee)
	{
		dialog = adaptee;
	}

	private IpAddressRangeDlg dialog;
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

//
// Class SymText
//

class SymText implements TextListener
{
	public void textValueChanged(TextEvent event)
	{
		Object object = event.getSource();
		if (object == editIpAddr)
			editIpAddr_TextValueChanged(event);
	}
}


}
