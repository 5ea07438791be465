/*
 * A modal prompt shows one conflicting BOOTP record and asks whether to change the restriction
 * list or delete the record. The static doModal creates a Result, which the OK and Cancel handlers
 * set before hiding the dialog. The caller reads that Result after showModal returns. The
 * assignOnly flag switches the explanation and the wording of the first radio button between the
 * "assign only" and "never assign" cases.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.WrappingLabel;

public class BootpRestrictWarnDlg extends Dlg
{
	private BootpRec m_rec;
	private final boolean m_assignOnly;
	private Result m_result;

	WrappingLabel lblProblem;
	Label lblBootpEntry;
	Label label1;
	BorderPanel borderPanel1;
	Button btnOK;
	Button btnCancel;
	Checkbox radioModifyAddressList;
	Checkbox radioRemoveEntry;
	CheckboxGroup groupRadio;

	/**
	 * result is owned by the caller and written by the button handlers; rec supplies the MAC and
	 * IP text shown.
	 */
	public BootpRestrictWarnDlg(Frame frame, Result result,
		BootpRec rec, boolean assignOnly)
	{
		super(frame);
		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(325,258);
		setTitle("BOOTP Restrictions");
		label1 = new Label("The BOOTP table has the following entry:");
		label1.setBounds(15,10,260,20);
		add(label1);
		lblBootpEntry = new Label("",1);
		lblBootpEntry.setBounds(15,40,300,20);
		add(lblBootpEntry);
		lblProblem = new WrappingLabel();
		lblProblem.setBounds(15,70,300,40);
		add(lblProblem);
		borderPanel1 = new BorderPanel();
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(10,110,305,95);
		add(borderPanel1);
		groupRadio = new CheckboxGroup();
		radioModifyAddressList = new Checkbox("Add the address to the list",groupRadio,false);
		radioModifyAddressList.setBounds(10,13,180,20);
		borderPanel1.add(radioModifyAddressList);
		radioRemoveEntry = new Checkbox("Remove the entry from the BOOTP table",groupRadio,false);
		radioRemoveEntry.setBounds(10,43,270,20);
		borderPanel1.add(radioRemoveEntry);
		btnOK = new Button();
		btnOK.setActionCommand("button");
		btnOK.setLabel("OK");
		btnOK.setBounds(90,220,65,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new Button();
		btnCancel.setActionCommand("button");
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(170,220,65,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		//}}

		//{{REGISTER_LISTENERS
		addWindowListener(new SymWindow());
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		//}}

		m_rec = rec;
		m_assignOnly = assignOnly;
		m_result = result;

		// All three fields are assigned after the controls exist and before initControls.
		initControls();
	}

	protected void toControls()
	{
		// The first option, changing the address list, is preselected each time.
		groupRadio.setSelectedCheckbox(radioModifyAddressList);
		
		lblBootpEntry.setText(m_rec.macAddrToString() + "  " + m_rec.ipAddrToString());

		Dimension dim = radioModifyAddressList.getSize();
		String labelText = "";

		// The first radio button is relabelled and given a per-branch width, 195 or 230, to match
		// the text it shows.
		if (m_assignOnly)
		{
			labelText = "This IP address is not in the list of assignable addresses.";
			radioModifyAddressList.setLabel("Add the address to the list");
			dim.width = 195;
		}
		else
		{
			labelText = "This IP address is in the list of non-assignable addresses.";
			radioModifyAddressList.setLabel("Remove the address from the list");
			dim.width = 230;
		}

		// getSize returns a Dimension whose width is changed and then passed back through setSize.
		radioModifyAddressList.setSize(dim);

		labelText += "  What would you like to do?";

		try
		{
			lblProblem.setText(labelText);
		}
		catch (PropertyVetoException e)
		{
		}
	}

	/**
	 * If the first radio button is selected, the Result is set to modify the list; any other
	 * state, including the remove option, is recorded as remove.
	 */
	void btnOK_Action(ActionEvent event)
	{
		// BEGIN_TODO: btnOK.actionPerformed

		if (groupRadio.getSelectedCheckbox() == radioModifyAddressList)
			m_result.setModifyAddressList();
		else
			m_result.setRemoveEntry();

		// Hiding the dialog ends the modal wait so that doModal can return.
		setVisible(false);

		// END_TODO
	}

	/**
	 * Cancel explicitly sets CANCEL and then hides the dialog the same way as OK.
	 */
	void btnCancel_Action(ActionEvent event)
	{
		// BEGIN_TODO: btnCancel.actionPerformed
		
		m_result.setCancel();

		setVisible(false);

		// END_TODO
	}

	//////////////////////////////////////////////////////////////////////

	public static Result doModal(Frame frame, BootpRec rec, boolean assignOnly)
	{
		// A new Result per prompt, so one answer never carries over to the next record.
		Result result = new Result();

		BootpRestrictWarnDlg dlg = new BootpRestrictWarnDlg(frame, result, rec, assignOnly);
		// The boolean returned by showModal is ignored; the answer is read only from result.
		Dlg.showModal(dlg);

		// The returned object carries whichever state the button handlers last set.
		return result;
	}

	//////////////////////////////////////////////////////////////////////

	public static class Result
	{
		/**
		 * Starts as CANCEL, so closing the dialog with its close box cancels. The three states
		 * exclude each other, so exactly one query below is true at any time.
		 */
		private int m_result = CANCEL;

		/**
		 * These three constants are the only values m_result takes.
		 */
		public static final int MODIFY_ADDRESS_LIST = 0;
		public static final int REMOVE_ENTRY = 1;
		public static final int CANCEL = 2;

		/**
		 * Each query is a plain equality test against one constant.
		 */
		public boolean modifyAddressList() { return m_result != MODIFY_ADDRESS_LIST ? false : true; }
		public boolean removeEntry() { return m_result != REMOVE_ENTRY ? false : true ; }
		public boolean cancel() { return m_result != CANCEL ? false : true; }

		public void setModifyAddressList() { m_result = MODIFY_ADDRESS_LIST; }
		public void setRemoveEntry() { m_result = REMOVE_ENTRY; }
		public void setCancel() { m_result = CANCEL; }
	}

	/**
	 * Handlers are dispatched by comparing the event source against each button reference.
	 */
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

	/**
	 * Closing through the window frame calls onWindowClosing and does not go through either button
	 * handler.
	 */
	class SymWindow extends WindowAdapter
	{
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == BootpRestrictWarnDlg.this)
				onWindowClosing();
		}
	}
}
