/*
 * Lets the user split manifest entries into dependencies and other entries. The caller fills both
 * tables with calculateLists, shows the dialog modally, then checks isOk and reads column 5 of
 * each list. Add and Remove both go through move, which only shifts rows between the two lists and
 * updates no Hashtable, so the list rows are the only record of the choice. OK, Cancel and the
 * window's close box all end in close, which records the outcome before disposing.
 */
package symantec.itools.vcafe;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Modal dialog that chooses the dependencies of the selected JAR entries: the left list holds the
 * entries they depend on, the right list the entries they do not. After OK, getIncluded and
 * getExcluded give the entry names in each list.
 */
public class BundlerManageDependenciesDialog extends Dialog
{
    public BundlerManageDependenciesDialog(Frame parent, String title)
    {
        // The true argument makes the dialog modal, so showing it blocks the caller until close
        // runs.
        super(parent, title, true);
        setLayout(null);
        setVisible(false);
        // This is the client-area size; addNotify later adds the frame insets on top of it.
        setSize(620,376);
        setBackground(new Color(12632256));
        includedLbl = new Label("Dependencies:");
        add(includedLbl);
        includedLbl.setBounds(10,6,250,20);
        includedMLst = new BundlerManifestEntryMultiList();
        includedMLst.setBackground(new Color(16777215));
        add(includedMLst);
        includedMLst.setBounds(10,28,250,300);
        addBtn = new Button("<< Add");
        add(addBtn);
        addBtn.setBounds(270,140,80,24);
        removeBtn = new Button("Remove >>");
        add(removeBtn);
        removeBtn.setBounds(270,180,80,24);
        excludedLbl = new Label("Other entries:");
        add(excludedLbl);
        excludedLbl.setBounds(360,6,250,20);
        excludedMLst = new BundlerManifestEntryMultiList();
        excludedMLst.setBackground(new Color(16777215));
        add(excludedMLst);
        excludedMLst.setBounds(360,28,250,300);
        okBtn = new Button("OK");
        add(okBtn);
        okBtn.setBounds(226,342,72,24);
        cancelBtn = new Button("Cancel");
        add(cancelBtn);
        cancelBtn.setBounds(322,342,72,24);

        // One action listener serves all four buttons and tells them apart by event source.
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        addBtn.addActionListener(lSymAction);
        removeBtn.addActionListener(lSymAction);
        okBtn.addActionListener(lSymAction);
        cancelBtn.addActionListener(lSymAction);
    }

    /**
     * Fills the two lists from tables of entries keyed by name.
     */
    void calculateLists(Hashtable included, Hashtable excluded)
    {
        // Rows follow the Hashtable's enumeration order, which is neither key order nor insertion
        // order.
        includedMLst.setListItems(BundlerManageDialog.toArray(included));
        excludedMLst.setListItems(BundlerManageDialog.toArray(excluded));
    }

    private void move(BundlerManifestEntryMultiList src, BundlerManifestEntryMultiList dst)
    {
        // Every selected entry is taken before any row is removed, so removing rows cannot shift
        // the selection while entries are being copied.
        Object[] entries = src.getSelectedObjects();
        for (int i = 0; i < entries.length; i++)
            dst.addListItem((BundlerManifestEntry)entries[i]);
        Bundler.removeSelectedRows(src);
    }

    /**
     * The entry names (column 5) of the rows of a list.
     */
    private static Vector names(BundlerManifestEntryMultiList list)
    {
        // An empty list gives an empty Vector.
        Vector names = new Vector();
        for (int i = 0; i < list.getNumberOfRows(); i++)
            names.addElement(list.getCellText(i, 5));
        return names;
    }

    /**
     * The dialog grows by the insets once the peer exists, and each child is shifted by the
     * top-left inset.
     */
    public void addNotify()
    {
        // The size is read before the peer exists, so it is still the 620x376 client size set in
        // the constructor.
        Dimension d = getSize();

        super.addNotify();

        // A second addNotify, for example after the dialog is disposed and shown again, must not
        // grow the dialog or shift the children a second time.
        if (fComponentsAdjusted)
            return;

        // With insets of left 4, right 4, top 23 and bottom 4, the dialog grows from 620x376 to
        // 628x403.
        setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++)
        {
            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }

        fComponentsAdjusted = true;
    }

    public void setVisible(boolean f)
    {
        // Centring uses the current size. On a 1280x1024 screen a 628x403 dialog goes to (326,
        // 310).
        if (f)
        {
            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension size = getSize();
            setLocation((dim.width - size.width)/2, (dim.height - size.height)/2);
        }
        super.setVisible(f);
    }

    static class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            // Only close events from this dialog count, and closing the window is treated like
            // Cancel.
            if (event.getSource() == dialog)
                dialog.close(false);
        }

        SymWindow(BundlerManageDependenciesDialog dialog)
        {
            this.dialog = dialog;
        }

        private BundlerManageDependenciesDialog dialog;
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            // Any source other than Add or Remove is OK or Cancel, so only okBtn yields true.
            if (object == addBtn)
                move(excludedMLst, includedMLst);
            else if (object == removeBtn)
                move(includedMLst, excludedMLst);
            else
                close(object == okBtn);
        }
    }

    void close(boolean ok)
    {
        // The flag is set before dispose, so isOk already has the answer when the modal show
        // returns to the caller.
        _isOk = ok;
        setVisible(false);
        dispose();
    }

    boolean isOk()
    {
        return _isOk;
    }

    Vector getIncluded()
    {
        // The rows live in the list's own fields, so the names can still be read after dispose.
        return names(includedMLst);
    }

    Vector getExcluded()
    {
        return names(excludedMLst);
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    Label includedLbl;
    BundlerManifestEntryMultiList includedMLst;
    Button addBtn;
    Button removeBtn;
    Label excludedLbl;
    BundlerManifestEntryMultiList excludedMLst;
    Button okBtn;
    Button cancelBtn;

    /**
     * Stays false unless OK is pressed.
     */
    private boolean _isOk;
}
