/*
 * Asks whether the adapter list should be sorted by name or by MAC address, using two radio
 * buttons in one CheckboxGroup. toControls selects the radio that matches the shared BoolParam,
 * and fromControls writes the choice back into that same object. The caller sees the new setting
 * through the object it passed in. doModal returns the result of Dlg.showModal, and AdapterListDlg
 * re-sorts only when that result is true.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;

import symantec.itools.awt.BorderPanel;

public class AdapterListOptionsDlg extends Dlg
{
    /**
     * True means sort by name and false means sort by MAC address. The caller owns this object,
     * and fromControls changes it in place.
     */
    private BoolParam m_sortByName;

    BorderPanel borderPanel1;

    Checkbox radioName;

    CheckboxGroup groupRadio;

    Checkbox radioMacAddr;

    Button btnOK;

    Button btnCancel;

    public AdapterListOptionsDlg(Frame parent, BoolParam sortByName)
    {
        super(parent);

        m_sortByName = sortByName;

        //{{INIT_CONTROLS
        setLayout(null);
        setVisible(false);
        setSize(175, 156);
        borderPanel1 = new BorderPanel();
        try
        {
            // A vetoed label change is ignored, and the panel is still shown without its caption.
            borderPanel1.setLabel("Sort List By");
        }
        catch (java.beans.PropertyVetoException ex)
        {
        }
        borderPanel1.setLayout(null);
        borderPanel1.setBounds(10, 10, 155, 100);
        add(borderPanel1);
        groupRadio = new CheckboxGroup();
        // Both radios start unselected, and toControls then selects exactly one of them from the
        // flag.
        radioName = new Checkbox("Name", groupRadio, false);
        radioName.setBounds(10, 3, 65, 20);
        borderPanel1.add(radioName);
        radioMacAddr = new Checkbox("MAC Address", groupRadio, false);
        radioMacAddr.setBounds(10, 33, 100, 20);
        borderPanel1.add(radioMacAddr);
        btnOK = new Button();
        btnOK.setLabel("OK");
        btnOK.setBounds(20, 120, 60, 25);
        btnOK.setBackground(new Color(12632256));
        add(btnOK);
        btnCancel = new Button();
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(95, 120, 60, 25);
        btnCancel.setBackground(new Color(12632256));
        add(btnCancel);
        //}}

        //{{REGISTER_LISTENERS
        setTitle("Adapter List Options");
        SymWindow aSymWindow = new SymWindow(this);
        addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        btnOK.addActionListener(lSymAction);
        btnCancel.addActionListener(lSymAction);
        //}}

        initControls();
    }

    protected void toControls()
    {
        // Any flag value other than true selects the MAC radio, so one of the two buttons is
        // always selected.
        if (m_sortByName.isTrue())
            groupRadio.setSelectedCheckbox(radioName);
        else
            groupRadio.setSelectedCheckbox(radioMacAddr);

    }

    protected void fromControls()
    {
        // Anything other than the name radio, including no selection at all, is stored as false,
        // which means sort by MAC address.
        if (groupRadio.getSelectedCheckbox() == radioName)
            m_sortByName.setTrue();
        else
            m_sortByName.setFalse();

    }

    class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            Object object = event.getSource();
            if (object == AdapterListOptionsDlg.this)
                onWindowClosing();
        }

        SymWindow(AdapterListOptionsDlg adaptee)
        {
            dialog = adaptee;
        }

        private AdapterListOptionsDlg dialog;
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            // Each button leads to a different base-class exit: OK to onOK and Cancel to onCancel.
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

    public static boolean doModal(Frame parent, BoolParam sortByName)
    {
        AdapterListOptionsDlg dlg = new AdapterListOptionsDlg(parent,
                sortByName);
        return Dlg.showModal(dlg);
    }

}
