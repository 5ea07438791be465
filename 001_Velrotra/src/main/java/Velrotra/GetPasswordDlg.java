/*
 * Prompts for an access point's password and checks it by running a modal access point action
 * dialog with the typed text. A correct password is written into the caller's StringParam and the
 * dialog closes through onOK. Each failure counts toward a limit of three, after which access is
 * refused. The static doModal builds the dialog and returns the result of showing it modally.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class GetPasswordDlg extends Dlg
{
	private AccessPoint m_ap;
	/**
	 * Written only after a successful check, so on cancel or refusal the caller's value stays as
	 * it was.
	 */
	private StringParam m_password;	// output
	private int m_numTries;

	private static final int MAX_TRIES = 3;

	Label label1;
		Label lblIPAddress;
		TextField editPassword;
		Button btnOK;
		Button btnCancel;

	public GetPasswordDlg( Frame frame, AccessPoint ap,
		StringParam password )
	{
		super( frame );
		m_ap = ap;
		m_password = password;
		m_numTries = 0;

		setLayout(null);
		setVisible( false );
		setSize(269,159);
		label1 = new Label("Password required for Access Point at",1);
		label1.setBounds(15,10,245,20);
		add(label1);
		lblIPAddress = new Label("",1);
		lblIPAddress.setBounds(15,35,245,20);
		add(lblIPAddress);
		editPassword = new TextField();
		editPassword.setBounds(57,70,155,25);
		add(editPassword);
		btnOK = new Button();
		btnOK.setActionCommand("button");
		btnOK.setLabel("OK");
		btnOK.setBounds(64,115,60,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new Button();
		btnCancel.setActionCommand("button");
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(144,115,60,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		setTitle("Password");
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		// Masks typed characters so the password does not appear on screen.
		editPassword.setEchoChar( '*' );

		initControls();
	}

	protected void toControls()
	{
		// set the IP address Label
		String s = new StringBuffer( "IP Address " )
			.append(m_ap.ipAddressToString()).toString();
		lblIPAddress.setText( s );
	}

	protected void onOpen()
	{
		// set focus on the password edit
		editPassword.requestFocus();
	}

	void btnOK_Action(ActionEvent event)
	{
		// try to authenticate the password
		String pwdTry = editPassword.getText();
		// The attempt must be stored on the access point before the action dialog runs, because
		// that dialog is given only the access point and the action code.
		m_ap.setTryPassword( pwdTry );

		if( Dlg.showModal( new APActionDlg( getFrame(), m_ap,
			APCommCover.ACTION_PASSWORD ) ) )
		{
			// success
			m_password.fromString( pwdTry );	// set the return value
			onOK();
		}
		else
		{
			// error
			m_numTries++;
			// With MAX_TRIES at 3, the first and second failures (count 1 and 2) offer a retry.
			// The third failure reaches 3 and ends the dialog.
			if( m_numTries >= MAX_TRIES )
			{
				Dlg.showModal( new MessageBox( getFrame(),
					"Incorrect Password",
					"Password attempt failed.  Access denied." ) );
				onCancel();
			}
			else
			{
				if( !Dlg.showModal( new YesNoBox( getFrame(),
					"Incorrect Password",
					"Password attempt failed.  Try again?" ) ) )
				{
					onCancel();
				}
				else
				{
					// set focus on the password edit control
					editPassword.requestFocus();
				}
			}
		}
	}

	void btnCancel_Action(ActionEvent event)
	{
		onCancel();
	}

	//***************************************************************************
	// STATIC METHODS
	//***************************************************************************
	public static boolean doModal( Frame frame, AccessPoint ap,
		StringParam password )
	{
		GetPasswordDlg dlg = new GetPasswordDlg( frame, ap, password );
		return Dlg.showModal( dlg );
	}

	//***************************************************************************
	static class SymWindow extends WindowAdapter
	{
		private GetPasswordDlg owner;

		SymWindow( GetPasswordDlg _this )
		{
			owner = _this;
		}

		public void windowClosing(WindowEvent e)
		{
			Object object = e.getSource();
			// Only closing events for this dialog itself are forwarded.
			if( object == owner )
			{
				owner.onWindowClosing();
			}
		}
	}

	//***************************************************************************
	class SymAction implements ActionListener
	{
		public void actionPerformed( ActionEvent e )
		{
			Object object = e.getSource();
			// Both buttons share the action command "button", so the handler tells them apart by
			// source object.
			if( object == btnOK )
			{
				btnOK_Action(e);
			}
			else if (object == btnCancel)
			{
				btnCancel_Action(e);
			}
       	}
	}

}	// end class GetPasswordDlg
