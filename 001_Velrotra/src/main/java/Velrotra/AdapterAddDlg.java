/*
 * Edits one adapter record, a MAC address plus a name, in either add or change mode. doModal
 * builds the dialog from the record to fill, an optional list to check for duplicates and the mode
 * flag, then returns the result of Dlg.showModal. createValidators registers a MAC-format check
 * and a name-length check. validateControls runs those through the base class and then rejects
 * duplicates against the list. fromControls copies both edit fields into the record. In change
 * mode the MAC field is prefilled and disabled, so only the name can change.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;

public class AdapterAddDlg extends Dlg
{
    /**
     * The caller owns this record. In change mode onOpen reads its values into the fields, and
     * fromControls writes the edited values back, so the caller sees the result in the same object
     * after doModal.
     */
    private AdapterRec m_rec;

    /**
     * Used only for duplicate checks in validateControls. When it is null those checks are skipped
     * entirely.
     */
    private AdapterRecList m_recList;

    private boolean m_modify; // true if modifying, false if adding

    private boolean m_macAddressShown;

    private boolean m_nameShown;

    Label label1;

    TextField editMacAddress;

    Label label2;

    TextField editName;

    Button btnOK;

    Button btnCancel;

    public AdapterAddDlg(Frame frame, AdapterRec rec, AdapterRecList recList,
            boolean modify)
    {
        super(frame);

        m_rec = rec;
        m_recList = recList;
        m_modify = modify;
        m_macAddressShown = false;
        m_nameShown = false;

        //{{INIT_CONTROLS
        setLayout(null);
        setVisible(false);
        setSize(266, 128);
        label1 = new Label("MAC Address:");
        label1.setBounds(15, 15, 85, 25);
        add(label1);
        editMacAddress = new TextField();
        editMacAddress.setBounds(105, 15, 150, 25);
        editMacAddress.setFont(new Font("Dialog", Font.PLAIN, 12));
        add(editMacAddress);
        label2 = new Label("Name:");
        label2.setBounds(15, 50, 80, 25);
        add(label2);
        editName = new TextField();
        editName.setBounds(105, 50, 150, 25);
        add(editName);
        btnOK = new Button();
        btnOK.setLabel("OK");
        btnOK.setBounds(63, 90, 60, 25);
        btnOK.setBackground(new Color(12632256));
        add(btnOK);
        btnCancel = new Button();
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(143, 90, 60, 25);
        btnCancel.setBackground(new Color(12632256));
        add(btnCancel);
        //}}

        //{{REGISTER_LISTENERS
        setTitle("Add Adapter Entry");
        SymWindow aSymWindow = new SymWindow(this);
        addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        btnOK.addActionListener(lSymAction);
        btnCancel.addActionListener(lSymAction);
        //}}

        if (m_modify)
            setTitle("Change Adapter Entry");

        initControls();
    }

    protected void createValidators()
    {
        createMacAddressValidator(editMacAddress, "MAC Address");
        // The allowed name length is taken from AdapterRec's minimum and maximum sizes, so the
        // dialog and the record agree on the limits.
        createTextValidator(editName, "Name", new Range(AdapterRec
                .getNameMinSize(), AdapterRec.getNameMaxSize()));
    }

    protected void enableControls()
    {
        // The MAC field is locked in change mode, so validateControls never needs to recheck the
        // MAC against the list.
        if (m_modify)
            editMacAddress.setEnabled(false);
    }

    public void onOpen()
    {
        if (m_modify)
        {
            // Change mode fills both fields from the existing record. Add mode leaves them blank.
            m_rec.macAddrToEdit(editMacAddress);
            m_rec.nameToEdit(editName);

            editName.requestFocus();
            // Putting the caret at the end lets the user append to the current name without
            // clicking first.
            editName.setCaretPosition(editName.getText().length());
        }
        else
            editMacAddress.requestFocus();
    }

    protected boolean validateControls()
    {
        // Format and length errors are reported first. Duplicate checks run only on input that
        // already passed them.
        if (!super.validateControls())
            return false;

        if (null == m_recList)
            return true; // nothing left to do

        // The field is parsed into a MacAddress so hasDevice compares addresses rather than raw
        // text.
        MacAddress macAddress = new MacAddress();
        macAddress.fromEdit(editMacAddress);

        // The MAC address is checked only when adding; in change mode it cannot be edited and the
        // record itself is in the list. A changed name may match only the record's own name.
        if (!m_modify && m_recList.hasDevice(macAddress))
        {
            Frame frame = getFrame();
            Dlg.showModal(new MessageBox(frame, "Error",
                    "This MAC address is already in the list."));
            return false;
        }
        String name = editName.getText();
        // Example: when changing a record named "Lab", keeping "Lab" passes because m_rec.hasName
        // matches, but typing "Desk" fails when another entry is already named "Desk". In add mode
        // any name already in the list fails.
        if (m_recList.hasName(name) && !(m_modify && m_rec.hasName(name)))
        {
            Frame frame = getFrame();
            Dlg.showModal(new MessageBox(frame, "Error",
                    "This name is already in the list."));
            return false;
        }

        return true;
    }

    protected void fromControls()
    {
        // This is reached only after validation has accepted both fields.
        m_rec.macAddrFromEdit(editMacAddress);
        m_rec.nameFromEdit(editName);
    }

    class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            Object object = event.getSource();
            if (object == AdapterAddDlg.this)
                onWindowClosing();
        }

        SymWindow(AdapterAddDlg adaptee)
        {
            dialog = adaptee;
        }

        private AdapterAddDlg dialog;
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            if (object == btnOK)
                btnOK_ActionPerformed(event);
            else if (object == btnCancel)
                btnCancel_ActionPerformed(event);
        }
    }

    void btnOK_ActionPerformed(java.awt.event.ActionEvent event)
    {
        onOK();
    }

    void btnCancel_ActionPerformed(java.awt.event.ActionEvent event)
    {
        onCancel();
    }

    /**
     * AdapterListDlg treats a false result as an aborted edit and leaves its list unchanged.
     */
    public static boolean doModal(Frame frame, AdapterRec rec,
            AdapterRecList recList, boolean modify)
    {
        AdapterAddDlg dlg = new AdapterAddDlg(frame, rec, recList, modify);
        return Dlg.showModal(dlg);
    }

}
