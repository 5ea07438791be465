/*
 * Modal dialog in which the user picks one of three access point sort criteria with radio buttons
 * tied to a shared IntParam. The constructor lays out the controls, registers the listeners, wraps
 * the three radio buttons in a SmartCheckboxGroup and then calls initControls. toControls pushes
 * the IntParam into that group and fromControls reads the group back into it, so the caller's
 * IntParam is the only state the dialog shares. The OK and Cancel buttons and window closing go to
 * the inherited onOK, onCancel and onWindowClosing handlers, and doModal returns whatever
 * Dlg.showModal reports.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Frame;

//////////////////////////////////////////////////////////////////////////////
//	APSortByDlg
//
//	Modal dialog used to setup sorting criteria for access points.
//////////////////////////////////////////////////////////////////////////////
public class APSortByDlg extends Dlg {
    //////////////////////////////////////////////////////////////////////////////
    //	Domain objects
    //////////////////////////////////////////////////////////////////////////////
    private IntParam m_sortBy;
    //
    //	SmartCheckboxGroup members
    //
    private SmartCheckboxGroup m_smartGroup;
    //////////////////////////////////////////////////////////////////////////////
    //	Components
    //////////////////////////////////////////////////////////////////////////////
    symantec.itools.awt.BorderPanel borderPanel1;
    /**
     * All three radio buttons join Group1, so checking one unchecks the others; each starts
     * unchecked.
     */
    Checkbox radioName;
    CheckboxGroup Group1;
    Checkbox radioIpAddr;
    Checkbox radioMacAddr;
    Button btnOK;
    Button btnCancel;
    //////////////////////////////////////////////////////////////////////////////
    //	Construction
    //////////////////////////////////////////////////////////////////////////////
    public APSortByDlg(Frame parent, IntParam sortBy) {
        super(parent);
        m_sortBy = sortBy;
        //{{INIT_CONTROLS
        setLayout(null);
        // The dialog stays hidden while it is built and is shown only through Dlg.showModal.
        setVisible(false);
        setSize(206,189);
        borderPanel1 = new symantec.itools.awt.BorderPanel();
        // Each BorderPanel setter declares PropertyVetoException; the empty catch blocks let
        // construction go on if a change is vetoed.
        try {
            borderPanel1.setIPadBottom(2);
        } catch (java.beans.PropertyVetoException e) {
        }
        try {
            borderPanel1.setLabel("Sort By");
        } catch (java.beans.PropertyVetoException e) {
        }
        try {
            borderPanel1.setIPadSides(2);
        } catch (java.beans.PropertyVetoException e) {
        }
        try {
            borderPanel1.setPaddingRight(0);
        } catch (java.beans.PropertyVetoException e) {
        }
        try {
            borderPanel1.setPaddingBottom(0);
        } catch (java.beans.PropertyVetoException e) {
        }
        try {
            borderPanel1.setPaddingTop(0);
        } catch (java.beans.PropertyVetoException e) {
        }
        try {
            borderPanel1.setPaddingLeft(0);
        } catch (java.beans.PropertyVetoException e) {
        }
        borderPanel1.setLayout(null);
        // The panel's bounds hold the three radio buttons; the buttons' own bounds are relative to
        // this panel, not to the dialog.
        borderPanel1.setBounds(15,10,175,125);
        add(borderPanel1);
        Group1 = new CheckboxGroup();
        radioName = new Checkbox("Name", Group1, false);
        radioName.setBounds(33,8,65,20);
        borderPanel1.add(radioName);
        radioIpAddr = new Checkbox("IP Address", Group1, false);
        radioIpAddr.setBounds(33,38,90,20);
        borderPanel1.add(radioIpAddr);
        radioMacAddr = new Checkbox("MAC Address", Group1, false);
        radioMacAddr.setBounds(33,68,105,20);
        borderPanel1.add(radioMacAddr);
        btnOK = new Button();
        btnOK.setLabel("OK");
        btnOK.setBounds(30,150,65,25);
        btnOK.setBackground(new Color(12632256));
        add(btnOK);
        btnCancel = new Button();
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(110,150,65,25);
        btnCancel.setBackground(new Color(12632256));
        add(btnCancel);
        setTitle("Sort Access Points");
        //}}
        
        //{{REGISTER_LISTENERS
        SymWindow aSymWindow = new SymWindow(this);
        addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        btnCancel.addActionListener(lSymAction);
        btnOK.addActionListener(lSymAction);
        //}}

        //
        //	Initialize the smart checkbox group
        //
        Checkbox boxArray[] = new Checkbox[3];
        // The array order sets each radio button's position inside the SmartCheckboxGroup: Name
        // first, then IP Address, then MAC Address.
        boxArray[0] = radioName;
        boxArray[1] = radioIpAddr;
        boxArray[2] = radioMacAddr;
        // m_smartGroup has to exist before initControls runs below, because toControls and
        // fromControls dereference it.
        m_smartGroup = new SmartCheckboxGroup(boxArray);
        //
        //	Initialize all controls in the dialog
        //
        initControls();
    }
    protected void toControls() {
        // The IntParam decides which radio button in the smart group is checked.
        m_sortBy.toComponent(m_smartGroup);
    }
    
    protected void fromControls() {
        // Writes the checked radio button's choice back into the caller's IntParam.
        m_sortBy.fromComponent(m_smartGroup);
    }
    
    void btnOK_ActionPerformed(java.awt.event.ActionEvent event) {
        onOK();
    }
    
    void btnCancel_ActionPerformed(java.awt.event.ActionEvent event) {
        onCancel();
    }
    
    public static boolean doModal(Frame parent, IntParam sortBy) {
        // A new dialog is built for each call, so no control state carries over from one call to
        // the next.
        return (Dlg.showModal (
            new APSortByDlg(parent, sortBy)));
    }
    //////////////////////////////////////////////////////////////////////////////
    //	Window event handling
    //////////////////////////////////////////////////////////////////////////////
    static class SymWindow extends java.awt.event.WindowAdapter {
        private APSortByDlg dlg;
        
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            // The listener acts only on closing events whose source is the dialog it was built
            // with.
            if (object == dlg) {
                // Allos inherited dialog to handle
                dlg.onWindowClosing();
            }
        }
        SymWindow(APSortByDlg dlg) {
            super();
            this.dlg = dlg;
            this.dlg = dlg;
        }
    }
    //////////////////////////////////////////////////////////////////////////////
    //	Action event handling
    //////////////////////////////////////////////////////////////////////////////
    class SymAction implements java.awt.event.ActionListener {
        /**
         * The action listener is an inner class so it can compare the event source with the button
         * fields; events from any other source are ignored.
         */
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == btnCancel)
                btnCancel_ActionPerformed(event);
            else if (object == btnOK)
                btnOK_ActionPerformed(event);
        }
    }
}
