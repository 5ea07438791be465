/*
 * Modal dialog that shows a message in a WrappingLabel, with one OK button. The constructor builds
 * the controls and then copies the message in through toControls. The static doModal overloads
 * take an optional title, and an optional parent frame that otherwise comes from
 * AppUtil.getFrame().
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;

/**
 * Modal dialog that displays a message.
 *
 */

public class MessageBox extends Dlg
{
private String m_msg;

Button btnOK;
//{{DECLARE_CONTROLS
WrappingLabel lblMessage;
//}}

public MessageBox(Frame parentFrame, String msg)
{
	super(parentFrame);

	m_msg = msg;

	//{{INIT_CONTROLS
	setLayout(null);
	setVisible(false);
	setSize(286,156);
	btnOK = new Button();
	btnOK.setActionCommand("button");
	btnOK.setLabel("OK");
	btnOK.setBounds(110,115,65,25);
	btnOK.setBackground(new Color(12632256));
	add(btnOK);
	lblMessage = new WrappingLabel();
	lblMessage.setBounds(15,15,260,85);
	lblMessage.setFont(new Font("Dialog", 0, 13));
	add(lblMessage);
	setTitle("Message");
	//}}

	//{{REGISTER_LISTENERS
	addWindowListener(new SymWindow(this));
	SymAction lSymAction = new SymAction();
	btnOK.addActionListener(lSymAction);
	//}}

	toControls();
}

public MessageBox(Frame parentFrame, String title, String msg)
{
	this(parentFrame, msg);

	setTitle(title);
}

protected void
toControls()
{
	// WrappingLabel.setText declares PropertyVetoException. If the change is vetoed, the label
	// stays blank.
	try
	{
		lblMessage.setText(m_msg);
	}
	catch (PropertyVetoException ex)
	{
	}
}

void btnOK_Action(ActionEvent event)
{
	onOK();
}

/**
 * showModal's result is ignored because OK is the only choice.
 */
public static void doModal(Frame parentFrame, String msg)
{
	MessageBox dialog = new MessageBox(parentFrame, msg);

	showModal(dialog);
}

public static  void
doModal(Frame parentFrame, String title, String msg)
{
	MessageBox dialog = new MessageBox(parentFrame, title, msg);

	showModal(dialog);
}

public static void
doModal(String msg)
{
	// Uses the application frame from AppUtil as the parent, for callers that have none at hand.
	Frame parentFrame = AppUtil.getFrame();
	MessageBox dialog = new MessageBox(parentFrame, msg);

	showModal(dialog);
}

public static void
doModal(String title, String msg)
{
	Frame parentFrame = AppUtil.getFrame();
	MessageBox dialog = new MessageBox(parentFrame, title, msg);

	showModal(dialog);
}

/**
 * Static, so it holds its own reference to the box and forwards a close only when that box is the
 * event source.
 */
static class SymWindow extends WindowAdapter
{
	public void windowClosing(WindowEvent event)
	{
		Object object = event.getSource();
		if (object == dialog)
			dialog.onWindowClosing();
	}

	SymWindow(MessageBox adaptee)
	{
		dialog = adaptee;
	}

	private MessageBox dialog;
}

class SymAction implements ActionListener
{
	public void actionPerformed(ActionEvent event)
	{
		Object object = event.getSource();
		if (object == btnOK)
			btnOK_Action(event);
	}
}

}
