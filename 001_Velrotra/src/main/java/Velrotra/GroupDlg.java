/*
 * Shows one group's name and its access points in a read-only dialog. toControls copies the name
 * into a label and the identity list into a list box through the group's parameter IDs, under a
 * column header taken from AccessPoint. Nothing is read back from the controls, so closing with
 * Done leaves the group unchanged. doModal builds the dialog and returns the result of showing it.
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import symantec.itools.awt.BorderPanel;

public class GroupDlg extends Dlg
{
	private Group m_group;
	
	Label label1;
		Label lblName;
		BorderPanel borderPanel1;
			Label lblList;
			List lstAPs;
		Button btnDone;

	public GroupDlg( Frame frame, Group group )
	{
		super( frame );
		m_group = group;

		setLayout(null);
		setVisible( false );
		setSize(460,302);
		label1 = new Label("Group Name:",0);
		label1.setBounds(15,15,80,20);
		add(label1);
		lblName = new Label("");
		lblName.setBounds(100,15,350,20);
		add(lblName);
		borderPanel1 = new BorderPanel();
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(10,40,440,215);
		add(borderPanel1);
		lblList = new Label("");
		lblList.setBounds(20,8,385,20);
		// Header and list use the same monospaced font, so fixed-width columns in the header line
		// up with the characters of each row.
		lblList.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanel1.add(lblList);
		lstAPs = new List(4);
		borderPanel1.add(lstAPs);
		lstAPs.setBounds(15,33,390,145);
		lstAPs.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		btnDone = new Button();
		btnDone.setLabel("Done");
		btnDone.setBounds(197,265,65,25);
		btnDone.setBackground(new Color(12632256));
		add(btnDone);
		setTitle("Group");
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		btnDone.addActionListener(lSymAction);

		initControls();
	}
	
	protected void toControls()
	{
		m_group.paramToComponent( Group.NAME, lblName );
		m_group.paramToComponent( Group.ACCESS_POINTS, lstAPs );
		lblList.setText( AccessPoint.getShortLabel() );
	}

	void btnDone_ActionPerformed(ActionEvent event)
	{
		// Closes through onCancel because the dialog edits nothing and there is no result to
		// accept.
		onCancel();
	}

	//***************************************************************************
	// STATIC METHODS
	//***************************************************************************
	public static boolean doModal( Frame frame, Group group )
	{
		GroupDlg dlg = new GroupDlg( frame, group );
		return Dlg.showModal( dlg );
	}

	//***************************************************************************
	static class SymWindow extends WindowAdapter
	{
		private GroupDlg owner;

		SymWindow( GroupDlg _this )
		{
			owner = _this;
		}

		public void windowClosing(WindowEvent e)
		{
			Object object = e.getSource();
			// Only closing events from this dialog are passed on to its closing handler.
			if( object == owner )
			{
				owner.onWindowClosing();
			}
		}
	}

	//***************************************************************************
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Object object = e.getSource();
			// Done is the only button wired to this listener, so any other source is ignored.
			if( object == btnDone )
			{
				btnDone_ActionPerformed(e);
			}
       	}
	}

}	// end class GroupDlg
