/*
 * Lets the user move manifest entries between included and excluded, on clones of the caller's
 * tables. Each move changes a table and a list together: the entry leaves the source table and
 * list and is put into the target table under its name and appended to the target list. toArray
 * turns a table into list rows and is also used by BundlerManageDependenciesDialog. The caller
 * shows the dialog modally, then checks isOk before taking getIncluded and getExcluded.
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
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Modal dialog that moves entries between the included and the excluded table. It works on copies
 * of the two tables (keyed by entry name), so Cancel leaves the caller's tables as they were; after
 * OK, getIncluded and getExcluded return the new tables.
 */
public class BundlerManageDialog extends Dialog
{
    public BundlerManageDialog(Frame parent, Hashtable included, Hashtable excluded)
    {
        // The true argument makes the dialog modal, so the caller's show blocks until close.
        super(parent, "Manage Files", true);
        setLayout(null);
        setVisible(false);
        setSize(620,376);
        setBackground(new Color(12632256));
        includedLbl = new Label("Included in the JAR:");
        add(includedLbl);
        includedLbl.setBounds(10,6,250,20);
        includedMLst = new BundlerManifestEntryMultiList();
        includedMLst.setBackground(new Color(16777215));
        add(includedMLst);
        includedMLst.setBounds(10,28,250,300);
        excludeBtn = new Button("Exclude >>");
        add(excludeBtn);
        excludeBtn.setBounds(270,140,80,24);
        includeBtn = new Button("<< Include");
        add(includeBtn);
        includeBtn.setBounds(270,180,80,24);
        excludedLbl = new Label("Excluded from the JAR:");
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

        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        excludeBtn.addActionListener(lSymAction);
        includeBtn.addActionListener(lSymAction);
        okBtn.addActionListener(lSymAction);
        cancelBtn.addActionListener(lSymAction);

        // Hashtable.clone copies only the table, so both dialog and caller share the entry
        // objects; a null table throws NullPointerException here.
        _included = (Hashtable)included.clone();
        _excluded = (Hashtable)excluded.clone();
        includedMLst.setListItems(toArray(_included));
        excludedMLst.setListItems(toArray(_excluded));
    }

    static BundlerManifestEntry[] toArray(Hashtable entries)
    {
        // The array is sized from size() and filled in enumeration order; an empty table gives a
        // zero-length array.
        BundlerManifestEntry[] array = new BundlerManifestEntry[entries.size()];
        int i = 0;
        for (Enumeration e = entries.elements(); e.hasMoreElements(); i++)
            array[i] = (BundlerManifestEntry)e.nextElement();
        return array;
    }

    /**
     * Moves the entries selected in src from one table to the other and their rows to dst.
     */
    private void move(BundlerManifestEntryMultiList src, BundlerManifestEntryMultiList dst, Hashtable from, Hashtable to)
    {
        Object[] entries = src.getSelectedObjects();
        for (int i = 0; i < entries.length; i++)
        {
            BundlerManifestEntry entry = (BundlerManifestEntry)entries[i];
            // Tables are keyed by entry name, so if the target already holds that name, put
            // replaces it.
            from.remove(entry.getName());
            to.put(entry.getName(), entry);
            // The moved row goes to the end of the target list, unselected.
            dst.addListItem(entry);
        }
        // Rows are removed only after every selected entry has been moved.
        Bundler.removeSelectedRows(src);
    }

    /**
     * The dialog grows by the insets once the peer exists, and each child is shifted by the
     * top-left inset.
     */
    public void addNotify()
    {
        // The size is read before the peer exists, so it is the plain 620x376 client size.
        Dimension d = getSize();

        super.addNotify();

        // Keeps the dialog from growing again if the peer is created a second time.
        if (fComponentsAdjusted)
            return;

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
        if (f)
        {
            Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension size = getSize();
            // Centres on the screen from the size that addNotify has already widened by the
            // insets.
            setLocation((dim.width - size.width)/2, (dim.height - size.height)/2);
        }
        super.setVisible(f);
    }

    static class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            if (event.getSource() == dialog)
                dialog.close(false);
        }

        SymWindow(BundlerManageDialog dialog)
        {
            this.dialog = dialog;
        }

        private BundlerManageDialog dialog;
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            if (object == excludeBtn)
                move(includedMLst, excludedMLst, _included, _excluded);
            else if (object == includeBtn)
                move(excludedMLst, includedMLst, _excluded, _included);
            else
                close(object == okBtn);
        }
    }

    void close(boolean ok)
    {
        // Set before dispose so the caller reads it after the modal show returns.
        _isOk = ok;
        setVisible(false);
        dispose();
    }

    boolean isOk()
    {
        return _isOk;
    }

    Hashtable getIncluded()
    {
        // Returns the working copy even after Cancel, with any moves already made in it; only isOk
        // says whether to use it.
        return _included;
    }

    Hashtable getExcluded()
    {
        return _excluded;
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    Label includedLbl;
    BundlerManifestEntryMultiList includedMLst;
    Button excludeBtn;
    Button includeBtn;
    Label excludedLbl;
    BundlerManifestEntryMultiList excludedMLst;
    Button okBtn;
    Button cancelBtn;

    private Hashtable _included;
    private Hashtable _excluded;
    /**
     * Stays false unless OK is pressed.
     */
    private boolean _isOk;
}
