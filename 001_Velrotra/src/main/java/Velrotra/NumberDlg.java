package Velrotra;

import java.awt.Frame;
import java.awt.event.ActionEvent;

/**
 * Modal dialog that edits one integer within m_range. The result reaches m_value only through
 * fromControls; a cancelled dialog leaves it as it was.
 */
public class NumberDlg extends Dlg {

    private Range m_range;
    private int m_curSize;
    private int m_curCount;
    private IntParam m_value;

    public NumberDlg(Frame parent, Range range, IntParam value) {
        super(parent);

        // save the range values
        m_range = range;

        // initialize stuff
        m_curSize = 0;
        // With both values zero, the shorter constructors show 0 in the box and set no item-count
        // floor above zero.
        m_curCount = 0;
        m_value = value;

        //{{INIT_CONTROLS
        setLayout(null);
        setVisible(false);
        setSize(161, 90);
        lblText = new java.awt.Label("List Size:");
        lblText.setBounds(15, 10, 55, 25);
        add(lblText);
        editNumber = new java.awt.TextField();
        editNumber.setBounds(80, 10, 65, 25);
        add(editNumber);
        btnOK = new java.awt.Button();
        btnOK.setActionCommand("button");
        btnOK.setLabel("OK");
        btnOK.setBounds(15, 50, 60, 25);
        btnOK.setBackground(new java.awt.Color(12632256));
        add(btnOK);
        btnCancel = new java.awt.Button();
        btnCancel.setActionCommand("button");
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(85, 50, 60, 25);
        btnCancel.setBackground(new java.awt.Color(12632256));
        add(btnCancel);
        setTitle("Number");
        //}}

        //{{REGISTER_LISTENERS
        addWindowListener(new SymWindow(this));
        SymAction lSymAction = new SymAction();
        btnOK.addActionListener(lSymAction);
        btnCancel.addActionListener(lSymAction);
        //}}

        // finish the initialization by mapping from the data values
        // to the controls
        initControls();
    }

    public NumberDlg(Frame parent, String title, Range range, IntParam value) {
        this(parent, range, value);
        setTitle(title);
    }

    /**
     * curSize is the number shown in the box. curCount is the lowest size validateControls
     * accepts.
     */
    public NumberDlg(Frame parent, String title, Range range, int curSize, int curCount, IntParam value) {
        this(parent, range, value);
        setTitle(title);
        m_curSize = curSize;
        m_curCount = curCount;
        // Needed again because the delegated constructor filled the controls while m_curSize was
        // still 0.
        toControls();
    }

    //{{DECLARE_CONTROLS
    java.awt.Label lblText;
    java.awt.TextField editNumber;
    java.awt.Button btnOK;
    java.awt.Button btnCancel;
    //}}

    protected void toControls() {
        // m_curSize -> editNumber
        //
        editNumber.setText(Integer.toString(m_curSize));
        // Selecting the text lets the first keystroke replace the shown number.
        editNumber.selectAll();
    }

    protected void createValidators() {
        createNumericValidator(editNumber, "Number", m_range);
    }

    protected void onOpen() {
        editNumber.requestFocus();
    }

    /**
     * Returns false and leaves value untouched when the text is not a decimal int, such as "12a"
     * or one beyond the int range.
     */
    protected boolean getValueFromEdit(IntParam value) {
        String s = editNumber.getText();
        try {
            int i = Integer.parseInt(s);
            value.fromInt(i);
            return true; // no exception means it worked
        } catch (NumberFormatException e) {
            // there was an exception, which means the format is invalid
            return false;
        }
    }

    /**
     * Rejects sizes below the current item count before the range checks run. For example, with 5
     * items, entering 3 shows the message and keeps the dialog open.
     */
    protected boolean validateControls() {
        // make sure that they didn't enter a value which is less than
        // the count of items in the list
        IntParam value = new IntParam("intParam");

        // get the value from the edit box
        getValueFromEdit(value);

        // is it below the number currently in the list?
        if (value.toInt() < m_curCount) {
            Frame frame = getFrame();
            String s = "The list currently has " +
                    Integer.toString(m_curCount) +
                    " items in it.  To change the size to a smaller value, first remove some items.";
            MessageBox mbox = new MessageBox(frame, "Set List Size", s);
            Dlg.showModal(mbox);
            return false;   // not valid!
        }

        // otherwise
        // call base class version for other validation
        //
        return super.validateControls();
    }

    protected void fromControls() {
        // editNumber -> m_value
        //
        getValueFromEdit(m_value);
    }

    void btnOK_Action(ActionEvent event) {
        onOK();
    }

    void btnCancel_Action(ActionEvent event) {
        onCancel();
    }

    static public boolean doModal(Frame parent, String title, Range range, IntParam value) {
        Dlg dlg = null;
        // A null title keeps the default "Number" title.
        if (title == null) {
            dlg = new NumberDlg(parent, range, value);
        } else {
            dlg = new NumberDlg(parent, title, range, value);
        }
        return Dlg.showModal(dlg);
    }

    static public boolean doModal(Frame parent, String title, Range range, int curSize, int curCount, IntParam value) {
        Dlg dlg = null;
        dlg = new NumberDlg(parent, title, range, curSize, curCount, value);
        return Dlg.showModal(dlg);
    }

    // shows the dialog with its default title
    static public boolean doModal(Frame parent, Range range, IntParam value) {
        return doModal(parent, null, range, value);
    }

    /**
     * Acts only when the closing window is this dialog.
     */
    static class SymWindow extends java.awt.event.WindowAdapter {
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            if (object == dialog)
                dialog.onWindowClosing();
        }

        // holds the dialog we're going to act on behalf of
        private NumberDlg dialog;
        SymWindow(NumberDlg adaptee) {
            dialog = adaptee;
            dialog = adaptee; // now you can use <dialog> instead of (<NumberDlg>event.getSource())
        }
    }

    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == btnOK)
                btnOK_Action(event);
            else if (object == btnCancel)
                btnCancel_Action(event);
        }
    }
}
