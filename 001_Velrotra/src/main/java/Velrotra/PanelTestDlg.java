/*
 * Builds a fixed-size dialog holding a two-tab panel, one empty absolute-layout panel inside it,
 * and a Done button. Closing the window and pressing Done both just hide the dialog. The nested
 * listener classes route each event to those handlers by comparing the event source with the
 * dialog or button they were built for. doModal constructs a new instance and returns whatever
 * Dlg.showModal returns for it.
 */
package Velrotra;

import java.awt.Frame;

public class PanelTestDlg extends Dlg
{

	public PanelTestDlg(Frame parent)
	{
		super(parent);

		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(430,270);
		tabPanel1 = new symantec.itools.awt.TabPanel();
		// setPanelLabels is declared to throw PropertyVetoException; the empty handler lets
		// construction continue if the change is vetoed.
		try {
			String [] s = new String [2];
			s[0] = new String("tab0");
			s[1] = new String("tab1");
			tabPanel1.setPanelLabels(s);
		}
		catch(java.beans.PropertyVetoException e) {}
		try {
			tabPanel1.setCurrentPanelNdx(0);
		}
		catch(java.beans.PropertyVetoException e) {}
		tabPanel1.setBounds(15,15,404,206);
		add(tabPanel1);
		panel1 = new java.awt.Panel();
		panel1.setLayout(null);
		// These bounds are relative to tabPanel1, because panel1 is added to tabPanel1 rather than
		// to the dialog.
		panel1.setBounds(12,33,380,162);
		tabPanel1.add(panel1);
		btnDone = new java.awt.Button();
		btnDone.setLabel("Done");
		btnDone.setBounds(340,235,65,25);
		btnDone.setBackground(new java.awt.Color(12632256));
		add(btnDone);
		setTitle("Panel Test");
		//}}
		
		//{{REGISTER_LISTENERS
		addWindowListener(new SymWindow(this));
		SymAction lSymAction = new SymAction();
		btnDone.addActionListener(lSymAction);
		//}}

	}

	//{{DECLARE_CONTROLS
	symantec.itools.awt.TabPanel tabPanel1;
	java.awt.Panel panel1;
	java.awt.Button btnDone;
	//}}

	void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
	{
		setVisible(false);
	}

	static public boolean doModal( Frame parent )
	{
		return Dlg.showModal( new PanelTestDlg( parent ) );
	}

	static class SymWindow extends java.awt.event.WindowAdapter
	{
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			// Events from any other window are ignored, so only this dialog's close request hides
			// it.
			if (object == dialog)
				dialog.Dialog1_WindowClosing(event);
		}

		// holds the dialog we're going to act on behalf of
		private PanelTestDlg dialog;
		SymWindow(PanelTestDlg adaptee)
		{
			dialog = adaptee;
			dialog = adaptee; // now you can use <dialog> instead of (<PanelTestDlg>event.getSource())
		}
	}

	void btnDone_ActionPerformed(java.awt.event.ActionEvent event)
	{
		setVisible( false );
	}

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == btnDone)
				btnDone_ActionPerformed(event);
		}
	}
}
