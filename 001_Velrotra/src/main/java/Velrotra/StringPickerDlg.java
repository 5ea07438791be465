/*
 * Shows the strings of a StringList in an AWT list and, when OK is accepted with an item selected,
 * writes that item into the caller's StringParam through fromString. The static doModal builds the
 * dialog and returns the result of Dlg.showModal. While the dialog is open, the listeners route
 * button clicks, list double-clicks and selection changes to the handlers. Those handlers call
 * onOK, onCancel and enableControls, and enableControls keeps OK enabled only while an item is
 * selected.
 */
package Velrotra;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This dialog presents a list of strings and allows one of them
 * to be picked.
 */
public class StringPickerDlg extends Dlg
{

	/**
	 * Source of the list items; toControls reads it and does not change it.
	 */
	private StringList m_strings;
	/**
	 * The caller's object, held by reference, so a pick made in fromControls is visible to the
	 * caller after doModal returns.
	 */
	private StringParam m_stringParam;
	private String m_dblClickItem; // the item that was doubleclicked.

// Construction.

	public StringPickerDlg( Frame parent, 
		String caption,
		String listLabelCaption,
		StringList strings,
		StringParam stringParam )
	{
		super( parent ); // invoke the parent constructor.

		m_strings = strings;
		m_stringParam = stringParam;
		m_dblClickItem = null;

		//{{INIT_CONTROLS
		setLayout(null);
		setVisible(false);
		setSize(275,285);
		lstStrings = new java.awt.List(4);
		add(lstStrings);
		lstStrings.setBounds(15,35,245,195);
		btnOK = new java.awt.Button();
		btnOK.setActionCommand("button");
		btnOK.setLabel("OK");
		btnOK.setBounds(63,245,65,25);
		btnOK.setBackground(new Color(12632256));
		add(btnOK);
		btnCancel = new java.awt.Button();
		btnCancel.setActionCommand("button");
		btnCancel.setLabel("Cancel");
		btnCancel.setBounds(148,245,65,25);
		btnCancel.setBackground(new Color(12632256));
		add(btnCancel);
		lblList = new java.awt.Label("");
		lblList.setBounds(15,10,245,20);
		add(lblList);
		//}}

		setTitle( "Pick A String" );

		//{{REGISTER_FRAME_LISTENERS
		addWindowListener(new StringPickerDlg.SymWindow(this));
		//}}

		// components that use component listeners in this class.
		//{{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		btnOK.addActionListener(lSymAction);
		btnCancel.addActionListener(lSymAction);
		// An AWT List fires an action event when an item is double-clicked, so SymAction sends it
		// to lstStrings_DblClicked, which accepts the dialog just as OK does.
		lstStrings.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		// Selection changes re-run enableControls so the OK button follows the current selection.
		lstStrings.addItemListener(lSymItem);
		//}}

		setTitle( caption );
		// The caption passed in replaces the fixed "Pick A String" title set above.
		lblList.setText( listLabelCaption );

		initControls();
	}

// Overridables.

	//
	// Description: loads state of subclass into controls.
	//
	protected void toControls()
	{
		// Items are appended in enumeration order and the list is not cleared first, so each call
		// adds every string again.
		StringList.Enum oce = m_strings.createStringEnum();

		while( oce.hasMoreElements() )
		{
			String string = oce.nextElement();
			lstStrings.add( string );
		}
	}

	protected void enableControls()
	{ 
		// getSelectedItem returns null when nothing is selected, which keeps OK disabled until the
		// user picks a row.
		btnOK.setEnabled( lstStrings.getSelectedItem() != null  ); 
	}

	protected void onOpen()
	{
		lstStrings.requestFocus();
	}

	protected void fromControls()
	{
		String item = lstStrings.getSelectedItem();

		// With no selection a message box is shown and m_stringParam keeps its old value;
		// otherwise the result of fromString is ignored, so an item outside the param's length
		// limits leaves it unchanged.
		if( item == null )
		{
			Frame frame = getFrame();
			MessageBox msgBox = new MessageBox( frame, "You must pick an item." );
			showModal( msgBox );
		}
		else
			m_stringParam.fromString( item );
	}

// Implementation.

	void lstStrings_DblClicked(ActionEvent event)
	{
		onOK();
	}

	void lstStrings_ItemStateChanged(ItemEvent event)
	{
		enableControls();
	}

	void btnOK_Action(ActionEvent event)
	{
		onOK();
	}

	void btnCancel_Action(ActionEvent event)
	{
		onCancel();
	}


	//{{DECLARE_CONTROLS
	java.awt.List lstStrings;
	java.awt.Button btnOK;
	java.awt.Button btnCancel;
	java.awt.Label lblList;
	//}}

	//
	// Description: put dialog up and return true if OK button
	//	was pressed.
	//
	public static boolean doModal( Frame parent, 
		String caption,
		String listLabelCaption, 
		StringList strings, 
		StringParam pickedString )
	{
		StringPickerDlg dlg = new StringPickerDlg( parent, 
			caption,
			listLabelCaption,
			strings, 
			pickedString );

		return Dlg.showModal( dlg );
	}

	static class SymWindow extends WindowAdapter
	{
		private StringPickerDlg owner;

		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Only closing of this dialog is forwarded, not of other windows that share the
			// listener type.
			if (object == owner)
				owner.onWindowClosing();
		}

		SymWindow(StringPickerDlg adaptee)
		{
			owner = adaptee;
			this.owner = adaptee;
		}
	}

	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			// One SymAction instance serves all three sources, so it tells them apart by comparing
			// the event source.
			if (object == btnOK)
				btnOK_Action(event);
			else if (object == btnCancel)
				btnCancel_Action(event);
			else if (object == lstStrings)
				lstStrings_DblClicked(event);
		}
	}

	class SymItem implements ItemListener
	{
		public void itemStateChanged(ItemEvent event)
		{
			Object object = event.getSource();
			if (object == lstStrings)
				lstStrings_ItemStateChanged(event);
		}
	}
}
