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

// gets a new password with confirmation
public class ChangePasswordDlg extends Dlg
{
	/**
	 * Supplied by the caller, which reads the result after the dialog closes; fromControls
	 * overwrites its contents.
	 */
	private StringBuffer m_buffer;		// pointer to password buffer
	private int m_maxLen;				// maximum password length

	Label label1;
	Label label2;
	TextField editPassword1;
	TextField editPassword2;
	Button btnOK;
	Button btnCancel;

	public ChangePasswordDlg( Frame parent, StringBuffer buffer, int maxLen )
		{
		super( parent );

		m_buffer = buffer;
		m_maxLen = maxLen;

		setLayout( null );
		setVisible( false );
		setSize( 328, 135 );

		// static control
		label1 = new Label( "New Password:" );
		label1.setBounds( 15, 15, 100, 25 );
		add( label1 );

		// static control
		label2 = new Label( "Retype New Password:" );
		label2.setBounds( 15, 55, 140, 25 );
		add( label2 );

		// edit control
		editPassword1 = new TextField();
		editPassword1.setEchoChar( '*' );
		editPassword1.setBounds( 160, 15, 155, 25 );
		add( editPassword1 );

		// edit control
		editPassword2 = new TextField();
		editPassword2.setEchoChar( '*' );
		editPassword2.setBounds( 160, 55, 155, 25 );
		add( editPassword2 );

		// command button
		btnOK = new Button();
		// Both buttons share this action command, so SymAction tells them apart by event source.
		btnOK.setActionCommand( "button" );
		btnOK.setLabel( "OK" );
		btnOK.setBounds( 94, 95, 60, 25 );
		btnOK.setBackground( new Color(0x00C0C0C0) );
		add( btnOK );

		// command button
		btnCancel = new Button();
		btnCancel.setActionCommand( "button" );
		btnCancel.setLabel( "Cancel" );
		btnCancel.setBounds( 174, 95, 60, 25 );
		btnCancel.setBackground( new Color(0x00C0C0C0) );
		add( btnCancel );

		setTitle( "Change Password" );
		this.addWindowListener( new SymWindow(this) );

		// register all push button action events with
		// an instance of class SymAction
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener( lSymAction );
		btnCancel.addActionListener( lSymAction );

		// make sure the password characters aren't visible
		editPassword1.setEchoChar( '*' );
		editPassword2.setEchoChar( '*' );

		initControls();
		} // end constructor


	protected void createValidators()
		{
		// Both fields get the same range, 0 to m_maxLen; an empty entry is handled by
		// validatePasswordRetype as removing the password.
		Range range = new Range( 0, m_maxLen );
		createTextValidator( editPassword1, "Password", range );
		createTextValidator( editPassword2, "Password", range );
		}


    protected void onOpen()
		{ editPassword1.requestFocus(); }


	protected boolean validateControls()
		{
		boolean valid = super.validateControls() &&
			validatePasswordRetype( getFrame(), editPassword1, editPassword2 );
		// On failure focus goes back to the first field so the user can retype both.
		if (!valid)
			editPassword1.requestFocus();
		return valid;
		}


	protected void fromControls()
		{
		String pass = new String( editPassword1.getText() );
		// Emptying first leaves the buffer holding only the new password, whatever the caller put
		// in it.
		m_buffer.setLength( 0 );
		m_buffer.append( pass );
		}


	void btnOK_Action( ActionEvent event )
		{ onOK(); }


	void btnCancel_Action( ActionEvent event )
		{ onCancel(); }


	/**
	 * Returns the entered password, an empty string when removal was confirmed, or null when
	 * showModal returns false.
	 */
	public static String changePassword( Frame parent, int maxLen )
		{
		StringBuffer buffer = new StringBuffer();
		ChangePasswordDlg dlg = new ChangePasswordDlg( parent, buffer, maxLen );

		String result = null;
		if (Dlg.showModal( dlg ))
			result = new String( buffer );
		return result;
		}


	/**
	 * Fails with a message when the entries differ. Matching empty entries pass only if the user
	 * answers yes to the removal warning.
	 */
	public static boolean validatePasswordRetype( Frame parent,
		TextField editPassword1, TextField editPassword2 )
		{
		// verify the two passwords
		String pass1 = editPassword1.getText();
		String pass2 = editPassword2.getText();
		if (!pass1.equals( pass2 ))
			{
			Dlg.showModal( new MessageBox( parent, "Oops!",
				"The passwords don't match!  Please try again." ));
			return false;
			}

		// verify that they know that they're deleting the password
		else if ((pass1.length() == 0) &&
				(!Dlg.showModal( new YesNoBox( parent, "Warning",
					"Are you sure you want to remove the password?" ))))
			return false;

		return true;
		}


	// inner class for the push button action events,
	// identifies which button moved the user off the dialog
	class SymAction implements ActionListener
		{
		public void actionPerformed( ActionEvent event )
			{
			Object object = event.getSource();
			if (object == btnOK)
				btnOK_Action( event );
			else if (object == btnCancel)
				btnCancel_Action( event );
			}
		} // end inner class


	// window listener to notify the dialog of various status changes
	static class SymWindow extends WindowAdapter
		{
		private ChangePasswordDlg owner;

		/**
		 * Forwards only closings of the owning dialog.
		 */
		public void windowClosing( WindowEvent event )
			{
			if (event.getSource() == owner)
				owner.onWindowClosing();
			}

		SymWindow( ChangePasswordDlg parent )
			{
			owner = parent;
			owner = parent;
			}
		} // end inner class

	} // end class ChangePasswordDlg
