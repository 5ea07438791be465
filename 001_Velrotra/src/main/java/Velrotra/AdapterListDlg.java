/*
 * Lets the user maintain a list of adapter records shown in an AWT List: add, change, remove, and
 * re-sort by name or MAC address. The list box itself holds the working state as record strings,
 * and each operation parses those strings back through AdapterRec.fromString or
 * AdapterRecList.fromListbox. The caller's list is written only in fromControls. Add and change
 * open AdapterAddDlg with a fresh snapshot of the entries for duplicate checks, then insert the
 * result at its sorted position. The shared BoolParam picks the sort key, and
 * AdapterListOptionsDlg may change it.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;

import symantec.itools.awt.BorderPanel;

public class AdapterListDlg extends Dlg
{
    /**
     * The caller's list. toControls copies it into the list box, and fromControls overwrites it
     * from the list box. No edit in between touches it.
     */
    private AdapterRecList m_recList;

    /**
     * This object is shared with the caller and with AdapterListOptionsDlg, which writes the
     * user's choice into it.
     */
    private BoolParam m_sortByName; // true if sort by name, else sort by mac
                                    // addr

    BorderPanel borderPanel1;

    Label lblAdapterList;

    List lstAdapter;

    Button btnAdd;

    Button btnChange;

    Button btnRemove;

    Button btnOptions;

    Button btnOK;

    Button btnCancel;

    public AdapterListDlg(Frame frame, AdapterRecList recList,
            BoolParam sortByName)

    {
        super(frame);

        m_recList = recList;
        m_sortByName = sortByName;

        //{{INIT_CONTROLS
        setLayout(null);
        setVisible(false);
        setSize(396, 294);
        borderPanel1 = new BorderPanel();
        borderPanel1.setLayout(null);
        borderPanel1.setBounds(5, 5, 385, 245);
        add(borderPanel1);
        lblAdapterList = new Label("");
        lblAdapterList.setBounds(15, 8, 340, 19);
        lblAdapterList.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
        borderPanel1.add(lblAdapterList);
        lstAdapter = new List(4);
        borderPanel1.add(lstAdapter);
        lstAdapter.setBounds(10, 33, 345, 145);
        lstAdapter.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
        btnAdd = new Button();
        btnAdd.setLabel("Add...");
        btnAdd.setBounds(10, 188, 75, 25);
        btnAdd.setBackground(new Color(12632256));
        borderPanel1.add(btnAdd);
        btnChange = new Button();
        btnChange.setLabel("Change...");
        btnChange.setBounds(100, 188, 75, 25);
        btnChange.setBackground(new Color(12632256));
        borderPanel1.add(btnChange);
        btnRemove = new Button();
        btnRemove.setLabel("Remove");
        btnRemove.setBounds(190, 188, 75, 25);
        btnRemove.setBackground(new Color(12632256));
        borderPanel1.add(btnRemove);
        btnOptions = new Button();
        btnOptions.setLabel("Options...");
        btnOptions.setBounds(280, 188, 75, 25);
        btnOptions.setBackground(new Color(12632256));
        borderPanel1.add(btnOptions);
        btnOK = new Button();
        btnOK.setLabel("OK");
        btnOK.setBounds(250, 255, 60, 25);
        btnOK.setBackground(new Color(12632256));
        add(btnOK);
        btnCancel = new Button();
        btnCancel.setLabel("Cancel");
        btnCancel.setBounds(325, 255, 60, 25);
        btnCancel.setBackground(new Color(12632256));
        add(btnCancel);
        //}}

        //{{REGISTER_LISTENERS
        setTitle("Adapter List");
        SymWindow aSymWindow = new SymWindow(this);
        addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        btnAdd.addActionListener(lSymAction);
        btnRemove.addActionListener(lSymAction);
        btnOK.addActionListener(lSymAction);
        btnCancel.addActionListener(lSymAction);
        btnOptions.addActionListener(lSymAction);
        SymItem lSymItem = new SymItem();
        lstAdapter.addItemListener(lSymItem);
        btnChange.addActionListener(lSymAction);
        // AWT List fires an action event on a double click, so this routes double clicks to
        // lstAdapter_DblClicked.
        lstAdapter.addActionListener(lSymAction);
        //}}

        initControls();
    }

    protected void toControls()
    {
        lblAdapterList.setText(AdapterRec.getLabel());

        // When the list is not empty, the first entry is selected, so Change and Remove can start
        // enabled.
        m_recList.toListbox(lstAdapter);

        if (lstAdapter.getItemCount() != 0)
        {
            lstAdapter.select(0);
        }
    }

    protected void enableControls()
    {
        // getSelectedIndex returns -1 when nothing is selected, which disables both Change and
        // Remove.
        boolean enable = (lstAdapter.getSelectedIndex() >= 0);
        btnChange.setEnabled(enable);
        btnRemove.setEnabled(enable);
    }

    /**
     * Insert the record at a location indicated by name.
     * 
     * record will be selected
     */
    protected void insertSortedByName(AdapterRec rec)
    {
        // One scratch record is reused to parse each existing entry in turn.
        AdapterRec cur = new AdapterRec();
        int i;
        String strItems[] = lstAdapter.getItems();

        final int length = strItems.length;
        // The scan stops at the first entry whose name sorts strictly after rec. Example: with
        // Alpha and Delta listed, Beta stops at i=1 and lands between them. An equal name never
        // stops the scan, so a new entry goes after existing equal names. If no entry is larger, i
        // equals length and the entry is appended.
        for (i = 0; i < length; ++i)
        {
            cur.fromString(strItems[i]);
            if (rec.compareNameTo(cur) < 0)
                break;
        }
        lstAdapter.add(rec.toString(), i);
        lstAdapter.select(i);
    }

    /**
     * Insert the record at a location indicated by MAC address.
     * 
     * record will be selected
     */
    protected void insertSortedByMacAddr(AdapterRec rec)
    {
        MacAddress macAddr = rec.getMacAddress();
        AdapterRec cur = new AdapterRec();
        int i;
        String strItems[] = lstAdapter.getItems();

        final int length = strItems.length;
        for (i = 0; i < length; ++i)
        {
            cur.fromString(strItems[i]);
            // This is the same scan as insertSortedByName, but ordered by lexCompareTo on the MAC
            // addresses.
            if (macAddr.lexCompareTo(cur.getMacAddress()) < 0)
                break;
        }
        lstAdapter.add(rec.toString(), i);
        lstAdapter.select(i);
    }

    /**
     * Insert the record at a sorted location
     * 
     * record will be selected
     */
    protected void insertSorted(AdapterRec rec)
    {
        // An empty list needs no scan: the record becomes entry 0.
        if (0 == lstAdapter.getItemCount()) // list is empty, so we don't have
        // to look for insert point
        {
            lstAdapter.add(rec.toString());
            lstAdapter.select(0);
        }
        else
        {
            if (m_sortByName.toBool())
                insertSortedByName(rec);
            else
                insertSortedByMacAddr(rec);
        }
        // The new entry is now selected, so the button states are refreshed.
        enableControls();
    }

    void btnAdd_ActionPerformed(java.awt.event.ActionEvent event)
    {
        // This blank record is filled in by AdapterAddDlg, and only on success is it inserted
        // here.
        AdapterRec rec = new AdapterRec();

        // pass the current list so that the AdapterAddDlg can check for dups
        AdapterRecList list = new AdapterRecList();
        // The snapshot is built from the list box rather than m_recList, because the list box
        // holds edits not yet saved.
        list.fromListbox(lstAdapter);

        Frame frame = getFrame();
        if (!AdapterAddDlg.doModal(frame, rec, list, false))
            return; // aborted

        insertSorted(rec);
    }

    /**
     * Invoked via btnChange_ActionPerformed or lstAdapter_DblClicked.
     */
    public void changeSelectedRecord()
    {
        int idx = lstAdapter.getSelectedIndex();
        if (-1 == idx)
            return; // nothing selected

        String strRecord = lstAdapter.getItem(idx);
        AdapterRec rec = new AdapterRec();
        // An entry that fails to parse is left untouched and no dialog opens.
        if (!rec.fromString(strRecord))
            return;

        // pass current list so that AdapterAddDlg can check for dups
        AdapterRecList list = new AdapterRecList();
        list.fromListbox(lstAdapter);

        Frame frame = getFrame();
        if (!AdapterAddDlg.doModal(frame, rec, list, true))
            return; // aborted

        // The old entry is removed only after the dialog succeeds. Reinserting it through
        // insertSorted moves a renamed record to its new position, for example to the end when
        // "Alpha" becomes "Zed" under name sorting.
        lstAdapter.remove(idx);

        insertSorted(rec);
    }

    void btnChange_ActionPerformed(java.awt.event.ActionEvent event)
    {
        changeSelectedRecord();
    }

    void btnRemove_ActionPerformed(java.awt.event.ActionEvent event)
    {
        int idx = lstAdapter.getSelectedIndex();
        if (-1 == idx)
            return;

        ListUtil.smartRemove(lstAdapter, idx);

        // Removing an entry can change or clear the selection, so the button states are
        // recomputed.
        enableControls();
    }

    public void sortByName()
    {
        // This local list hides the field of the same name, so re-sorting changes only the list
        // box. The caller's list stays as it was until fromControls.
        AdapterRecList m_recList = new AdapterRecList();
        m_recList.fromListbox(lstAdapter);
        m_recList.sortByName();
        // The box is cleared before refilling, or every entry would appear twice.
        lstAdapter.removeAll();
        m_recList.toListbox(lstAdapter);
    }

    public void sortByMacAddr()
    {
        AdapterRecList m_recList = new AdapterRecList();
        m_recList.fromListbox(lstAdapter);
        m_recList.sortByMacAddr();
        lstAdapter.removeAll();
        m_recList.toListbox(lstAdapter);
    }

    void btnOptions_ActionPerformed(java.awt.event.ActionEvent event)
    {
        Frame frame = getFrame();
        // On cancel the flag and the order are left as they were.
        if (!AdapterListOptionsDlg.doModal(frame, m_sortByName))
            return;

        if (m_sortByName.isTrue())
            sortByName();
        else
            sortByMacAddr();

        // The list was rebuilt, so Change and Remove follow whatever selection remains afterwards.
        enableControls();
    }

    void lstAdapter_ItemStateChanged(java.awt.event.ItemEvent event)
    {
        enableControls();
    }

    void lstAdapter_DblClicked(java.awt.event.ActionEvent event)
    {
        changeSelectedRecord();
    }

    class SymItem implements java.awt.event.ItemListener
    {
        public void itemStateChanged(java.awt.event.ItemEvent event)
        {
            Object object = event.getSource();
            if (object == lstAdapter)
                lstAdapter_ItemStateChanged(event);
        }
    }

    class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            Object object = event.getSource();
            if (object == AdapterListDlg.this)
                onWindowClosing();
        }

        SymWindow(AdapterListDlg adaptee)
        {
            dialog = adaptee;
        }

        private AdapterListDlg dialog;
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();

            if (object == btnAdd)
                btnAdd_ActionPerformed(event);
            else if (object == btnChange)
                btnChange_ActionPerformed(event);
            else if (object == btnRemove)
                btnRemove_ActionPerformed(event);
            else if (object == btnOptions)
                btnOptions_ActionPerformed(event);
            else if (object == btnOK)
                btnOK_ActionPerformed(event);
            else if (object == btnCancel)
                btnCancel_ActionPerformed(event);
            else if (object == lstAdapter)
                lstAdapter_DblClicked(event);
        }
    }

    protected void fromControls()
    {
        // This is the only place where the caller's list receives the edits made in the dialog.
        m_recList.fromListbox(lstAdapter);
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
     * Returns the result of Dlg.showModal. The list reaches the caller through recList, and the
     * sort choice through sortByName.
     */
    public static boolean doModal(Frame parent, AdapterRecList recList,
            BoolParam sortByName)
    {
        AdapterListDlg dlg = new AdapterListDlg(parent, recList, sortByName);
        return Dlg.showModal(dlg);
    }

}
