/*
 * A modal dialog that lists the adapter records from an AdapterRecList so the user can pick one.
 * toControls fills the list and preselects its first row. fromControls parses the selected row's
 * text back into the AdapterRec the caller passed in, so the result comes back through that
 * object. OK and a double-click both go to onOK, and doModal returns what Dlg.showModal reports.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;

///////////////////////////////////////////////////////////////////////////////
// This class implements the "Select Adapter" dialog box, which allows
// the user to select an adapter
///////////////////////////////////////////////////////////////////////////////

public class SelectAdapterDlg extends Dlg
{
	private		AdapterRecList		m_recList;
	/**
	 * The caller's record, written in place by fromControls.
	 */
	private		AdapterRec			m_rec;
    Label lblLst = new Label();
    List lstAdapters;
    Button btnOK = new Button();
    Button btnCancel = new Button();

	///////////////////////////////////////////////////////////////////////////

	public SelectAdapterDlg (Frame box,
				 AdapterRecList recList,
				 AdapterRec rec)
	{
		super(box);
		m_recList = recList;
		m_rec = rec;
    	SymAction lSymAction = new SymAction();
		//## FormEditor Optio (manual=0)
    	java.awt.List tempVar1 = new java.awt.List(4);
    	lstAdapters = tempVar1;
		//## end FormEditor Optio

		setLayout(null);
		setVisible(false);
		setSize(372,235);
    	lblLst.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
    	lblLst.setText("");
    	add(lblLst);
    	lblLst.setBounds(20,10,340,20);
    	add(lstAdapters);
    	lstAdapters.setBounds(15,35,345,145);
    	lstAdapters.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
    	btnOK.setLabel("OK");
    	add(btnOK);
    	btnOK.setBackground(new Color(12632256));
    	btnOK.setBounds(113,195,65,25);
    	btnCancel.setLabel("Cancel");
    	add(btnCancel);
    	btnCancel.setBackground(new Color(12632256));
    	btnCancel.setBounds(193,195,65,25);
    	setTitle("Find Adapter");
    	// Closing the window is sent to onWindowClosing, the same dismissal path that Dlg
    	// provides.
    	addWindowListener(new SymWindow(this));
    	lstAdapters.addActionListener(lSymAction);
    	btnOK.addActionListener(lSymAction);
    	btnCancel.addActionListener(lSymAction);
		initControls();
	}

	///////////////////////////////////////////////////////////////////////////

	protected void toControls()
	{
		lblLst.setText (AdapterRec.getLabel());
		m_recList.toListbox (lstAdapters);
		// With the first row preselected, pressing OK at once picks that adapter.
		lstAdapters.select (0);
	}

	///////////////////////////////////////////////////////////////////////////

	public void onOpen()
	{
		lstAdapters.requestFocus ();
	}

	///////////////////////////////////////////////////////////////////////////

	protected void fromControls()
	{
		String selAdapter = lstAdapters.getSelectedItem ();

		m_rec.fromString (selAdapter);
	}

	///////////////////////////////////////////////////////////////////////////
	// Event handlers.
	///////////////////////////////////////////////////////////////////////////

	static class SymWindow extends java.awt.event.WindowAdapter
	{
		/**
		 * Only close events whose source is this dialog reach onWindowClosing.
		 */
		private SelectAdapterDlg dialog;
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == dialog) dialog.onWindowClosing();
		}
		
		SymWindow(SelectAdapterDlg box)
		{
			this.dialog = this.dialog = box;
		}
	}

	/**
	 * One listener serves all three controls and chooses the handler by event source. An AWT List
	 * fires an action event on double-click, which is why the list is registered here.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if (object == lstAdapters)
				lstAdapters_DblClicked(event);
			else if (object == btnOK)
				btnOK_ActionPerformed(event);
			else if (object == btnCancel)
				btnCancel_ActionPerformed(event);
		}
	}

	void lstAdapters_DblClicked(java.awt.event.ActionEvent event)
	{
		onOK();
	}

	void btnOK_ActionPerformed(java.awt.event.ActionEvent event)
	{
		onOK();
	}

	void btnCancel_ActionPerformed(java.awt.event.ActionEvent event)
	{
		onCancel();
	}

	///////////////////////////////////////////////////////////////////////////

	public static boolean doModal (Frame parent,
				       AdapterRecList recList,
				       AdapterRec adapter )
	{
		// Builds the dialog and shows it modally; the chosen adapter is written into the adapter
		// argument.
		return (Dlg.showModal (new SelectAdapterDlg (parent, recList, adapter)));
	}

	///////////////////////////////////////////////////////////////////////////
}
