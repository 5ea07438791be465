/*
 * Draws a scrolling table with a header row on a single off-screen image. Rows are Row objects in
 * _rows; the text of each cell is computed once when the row is created and changes only through
 * the changeListItems methods. select holds the selection rules: replace, toggle with Ctrl, or
 * range from _anchor with Shift. It is reached from mouse presses and from setSelectedRow, and
 * every change reports itself to the item listeners. Any change to the rows or the size calls
 * rowsChanged, which fits both scroll bars to the content, and paint reads the bar values to
 * decide what to draw.
 */
package symantec.itools.vcafe;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Table of manifest entries, one row per entry, with the columns Name, Package, Java-Bean,
 * Design-Time-Only, Depends-On and Entry Name (column 5, the entry's key). Rows are selected with
 * the mouse (Ctrl toggles a row, Shift extends from the last row clicked). Every change of the
 * selection, by the user or by setSelectedRow, fires an ItemEvent; a double click fires an
 * ActionEvent. Key and mouse events reach the listeners added to the list.
 */
public class BundlerManifestEntryMultiList extends Panel implements ItemSelectable
{
    /**
     * _TITLES and _WIDTHS run in parallel: column c gets title _TITLES[c] and _WIDTHS[c] pixels,
     * and the widths add up to 800, which sets the horizontal scroll range.
     */
    static final String[] _TITLES = { "Name", "Package", "Java-Bean", "Design-Time-Only", "Depends-On", "Entry Name" };
    static final int[] _WIDTHS = { 150, 130, 70, 110, 80, 260 };

    public BundlerManifestEntryMultiList()
    {
        setLayout(new BorderLayout(0,0));
        setFont(new Font("Dialog", Font.PLAIN, 12));
        vBar = new Scrollbar(Scrollbar.VERTICAL);
        add("East", vBar);
        hBar = new Scrollbar(Scrollbar.HORIZONTAL);
        add("South", hBar);
        // Scrolling only needs a repaint, because paint reads the bar values each time.
        AdjustmentListener scroll = new AdjustmentListener()
        {
            public void adjustmentValueChanged(AdjustmentEvent event)
            {
                repaint();
            }
        };
        vBar.addAdjustmentListener(scroll);
        hBar.addAdjustmentListener(scroll);
        // Without this, processMouseEvent would not receive presses unless a mouse listener were
        // registered.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    //--------------------------------------------------------------------------
    // Rows
    //--------------------------------------------------------------------------

    public void setListItems(BundlerManifestEntry[] entries)
    {
        // Replacing the rows also drops the selection anchor and scrolls back to the top.
        _rows.removeAllElements();
        for (int i = 0; i < entries.length; i++)
            _rows.addElement(new Row(entries[i]));
        _anchor = -1;
        vBar.setValue(0);
        rowsChanged();
    }

    public BundlerManifestEntry[] getListItems()
    {
        BundlerManifestEntry[] entries = new BundlerManifestEntry[_rows.size()];
        for (int i = 0; i < entries.length; i++)
            entries[i] = row(i).entry;
        return entries;
    }

    public void addListItem(BundlerManifestEntry entry)
    {
        // An appended row starts unselected; no ItemEvent is fired and the view does not scroll to
        // it.
        _rows.addElement(new Row(entry));
        rowsChanged();
    }

    public void clear()
    {
        _rows.removeAllElements();
        _anchor = -1;
        rowsChanged();
    }

    /**
     * An index out of range is ignored.
     */
    public void removeRow(int row)
    {
        // Removing a row also clears the Shift anchor, since its index may now point to another
        // row.
        if (row < 0 || row >= _rows.size())
            return;
        _rows.removeElementAt(row);
        _anchor = -1;
        rowsChanged();
    }

    public int getNumberOfRows()
    {
        return _rows.size();
    }

    public String getCellText(int row, int col)
    {
        // There is no range check: a bad row or column throws from Vector.elementAt or the array.
        return row(row).cells[col];
    }

    /**
     * These change only the displayed text; the entry behind the row and getListItems are not
     * affected.
     */
    public void changeListItemsName(String name, int row)              { setCell(row, 0, name); }
    public void changeListItemsPackage(String pkg, int row)            { setCell(row, 1, pkg); }
    public void changeListItemsJavaBean(boolean state, int row)        { setCell(row, 2, flag(state)); }
    public void changeListItemsDesignTimeOnly(boolean state, int row)  { setCell(row, 3, flag(state)); }
    public void changeListItemsHasDependsOn(boolean state, int row)    { setCell(row, 4, flag(state)); }
    public void changeListItemsEntryName(String name, int row)         { setCell(row, 5, name); }

    //--------------------------------------------------------------------------
    // Selection
    //--------------------------------------------------------------------------

    /**
     * The first selected row, or -1.
     */
    public int getSelectedRow()
    {
        int[] rows = getSelectedRows();
        return rows.length > 0 ? rows[0] : -1;
    }

    /**
     * The selected rows in ascending order.
     */
    public int[] getSelectedRows()
    {
        // Two passes, first counting and then filling, so the array has exactly the number of
        // selected rows.
        int n = 0;
        for (int i = 0; i < _rows.size(); i++)
            if (row(i).selected)
                n++;
        int[] rows = new int[n];
        n = 0;
        for (int i = 0; i < _rows.size(); i++)
            if (row(i).selected)
                rows[n++] = i;
        return rows;
    }

    /**
     * Selects this row alone, or no row when the index is out of range, and fires an ItemEvent.
     */
    public void setSelectedRow(int row)
    {
        select(row, false, false);
    }

    public Object[] getSelectedObjects()
    {
        int[] rows = getSelectedRows();
        Object[] entries = new Object[rows.length];
        // Entries come out in row order, top to bottom.
        for (int i = 0; i < rows.length; i++)
            entries[i] = row(rows[i]).entry;
        return entries;
    }

    public void addItemListener(ItemListener l)
    {
        // AWTEventMulticaster chains the listeners, so any number can be added and a null field
        // means none.
        _itemListener = AWTEventMulticaster.add(_itemListener, l);
    }

    public void removeItemListener(ItemListener l)
    {
        _itemListener = AWTEventMulticaster.remove(_itemListener, l);
    }

    public void addActionListener(ActionListener l)
    {
        _actionListener = AWTEventMulticaster.add(_actionListener, l);
    }

    /**
     * toggle flips one row and keeps the others; extend selects from the anchor to the row.
     */
    private void select(int row, boolean toggle, boolean extend)
    {
        // Example with _anchor 2: a Shift-click on row 5 selects rows 2 to 5, and a later
        // Shift-click on 0 selects rows 0 to 2. The anchor stays at 2 either way.
        boolean valid = row >= 0 && row < _rows.size();
        // Shift with no anchor (-1) or a bad row falls through to a plain select.
        if (extend && _anchor >= 0 && valid)
        {
            for (int i = 0; i < _rows.size(); i++)
                row(i).selected = (i >= Math.min(_anchor, row) && i <= Math.max(_anchor, row));
        }
        else if (toggle && valid)
        {
            row(row).selected = !row(row).selected;
            // A Ctrl-click moves the anchor, so the next Shift range starts from this row.
            _anchor = row;
        }
        else
        {
            for (int i = 0; i < _rows.size(); i++)
                row(i).selected = (i == row);
            // An out-of-range row clears every selection and the anchor.
            _anchor = valid ? row : -1;
        }
        if (valid)
            makeVisible(row);
        repaint();
        if (_itemListener != null)
        {
            // For an invalid row the event carries a null item and DESELECTED; otherwise it
            // reports the clicked row's new state, not the whole range.
            Object item = valid ? (Object)row(row).entry : null;
            int state = valid && row(row).selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED;
            _itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, item, state));
        }
    }

    //--------------------------------------------------------------------------
    // Events
    //--------------------------------------------------------------------------

    protected void processMouseEvent(MouseEvent e)
    {
        if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled())
        {
            requestFocus();
            // The first rowHeight pixels are the header, so a click there gives y < 0 and is
            // ignored.
            int y = e.getY() - rowHeight();
            if (y >= 0)
            {
                // Example: with a row height of 17, a press at y 40 gives 23, which is row vBar
                // value + 1.
                int row = vBar.getValue() + y / rowHeight();
                if (row < _rows.size())
                {
                    // A double click first selects the row on its first press; the second press
                    // only fires the action, with the entry name from column 5 as the command.
                    if (e.getClickCount() == 2)
                    {
                        if (_actionListener != null)
                            _actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, row(row).cells[5]));
                    }
                    else
                    {
                        select(row, (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0,
                               (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0);
                    }
                }
            }
        }
        // Passed on so mouse listeners added to the list still get every event.
        super.processMouseEvent(e);
    }

    //--------------------------------------------------------------------------
    // Painting
    //--------------------------------------------------------------------------

    public Dimension getPreferredSize()
    {
        return new Dimension(300, 200);
    }

    public void doLayout()
    {
        super.doLayout();
        // visibleRows depends on the panel height, so the scroll bars must be refitted after every
        // layout.
        rowsChanged();
    }

    public void update(Graphics g)
    {
        // update is overridden so the background is not cleared first; paint covers the whole area
        // itself.
        paint(g);
    }

    /**
     * Drawn off screen, then copied, so the list does not flicker while it is scrolled.
     */
    public void paint(Graphics g)
    {
        int w = getSize().width - vBar.getSize().width;
        int h = getSize().height - hBar.getSize().height;
        if (w <= 0 || h <= 0)
            return;
        // The buffer is made again only when the drawable area changes size.
        if (_image == null || _image.getWidth(this) != w || _image.getHeight(this) != h)
            _image = createImage(w, h);
        // createImage returns null before the panel has a peer, so nothing is drawn then.
        if (_image == null)
            return;
        Graphics ig = _image.getGraphics();
        FontMetrics fm = ig.getFontMetrics(getFont());
        int rh = rowHeight();
        // Horizontal scrolling shifts every column left by the bar value.
        int left = -hBar.getValue();
        ig.setFont(getFont());
        ig.setColor(getBackground());
        ig.fillRect(0, 0, w, h);
        ig.setColor(SystemColor.control);
        ig.fillRect(0, 0, w, rh);
        // Drawing starts at the first visible row (the vBar value) just below the header and stops
        // at the last row or the bottom edge.
        for (int r = vBar.getValue(), y = rh; r < _rows.size() && y < h; r++, y += rh)
        {
            if (row(r).selected)
            {
                ig.setColor(isEnabled() ? SystemColor.textHighlight : Color.lightGray);
                ig.fillRect(0, y, w, rh);
            }
        }
        for (int c = 0, x = left; c < _TITLES.length; x += _WIDTHS[c], c++)
        {
            // Each column is clipped to its width minus 4, so long text stops short of the next
            // column and its separator.
            Graphics cg = ig.create(x, 0, _WIDTHS[c] - 4, h);
            cg.setColor(Color.black);
            cg.drawString(_TITLES[c], 3, fm.getAscent() + 1);
            for (int r = vBar.getValue(), y = rh; r < _rows.size() && y < h; r++, y += rh)
            {
                if (!isEnabled())
                    cg.setColor(Color.gray);
                else
                    cg.setColor(row(r).selected ? SystemColor.textHighlightText : Color.black);
                cg.drawString(row(r).cells[c], 3, y + fm.getAscent() + 1);
            }
            cg.dispose();
            ig.setColor(Color.gray);
            // The column separators are drawn in the header only.
            ig.drawLine(x + _WIDTHS[c] - 1, 0, x + _WIDTHS[c] - 1, rh - 1);
        }
        ig.drawLine(0, rh - 1, w, rh - 1);
        ig.dispose();
        g.drawImage(_image, 0, 0, this);
    }

    //--------------------------------------------------------------------------
    // Helpers
    //--------------------------------------------------------------------------

    private Row row(int i)
    {
        return (Row)_rows.elementAt(i);
    }

    private void setCell(int row, int col, String text)
    {
        row(row).cells[col] = text;
        repaint();
    }

    private static String flag(boolean state)
    {
        return state ? "True" : "";
    }

    private int rowHeight()
    {
        // Adds 2 pixels of spacing to the font's line height; both the mouse hit test and paint
        // use this.
        return getFontMetrics(getFont()).getHeight() + 2;
    }

    private int visibleRows()
    {
        // One row goes to the header and at least one is always counted. Example: height 300,
        // horizontal bar 16, row height 17 gives 284 / 17 - 1 = 15.
        return Math.max(1, (getSize().height - hBar.getSize().height) / rowHeight() - 1);
    }

    private void makeVisible(int row)
    {
        // Example: with the top at 0 and 15 visible rows, row 20 sets the top to 6, so the row
        // shows as the last line.
        if (row < vBar.getValue())
            vBar.setValue(row);
        else if (row >= vBar.getValue() + visibleRows())
            vBar.setValue(row - visibleRows() + 1);
    }

    /**
     * Fits the scroll bars to the number of rows and the width of the columns.
     */
    private void rowsChanged()
    {
        int visible = visibleRows();
        // The value is clamped so the view never starts past the last full page; 40 rows with 15
        // visible allow a top row of at most 25.
        vBar.setValues(Math.min(vBar.getValue(), Math.max(0, _rows.size() - visible)), visible, 0, Math.max(visible, _rows.size()));
        vBar.setBlockIncrement(visible);
        int total = 0;
        for (int c = 0; c < _WIDTHS.length; c++)
            total += _WIDTHS[c];
        int w = Math.max(1, getSize().width - vBar.getSize().width);
        // With the 800-pixel column total and a 234-pixel-wide area, the horizontal bar can scroll
        // at most 566 pixels.
        hBar.setValues(Math.min(hBar.getValue(), Math.max(0, total - w)), w, 0, Math.max(w, total));
        hBar.setUnitIncrement(10);
        hBar.setBlockIncrement(w);
        repaint();
    }

    /**
     * One row: the entry and the text of its cells.
     */
    static final class Row
    {
        Row(BundlerManifestEntry entry)
        {
            this.entry = entry;
            // The Depends-On cell shows True only when the entry has at least one dependency.
            cells = new String[] { entry.getDisplayName(), entry.getPackage(), flag(entry.isJavaBean()),
                                   flag(entry.isDesignTimeOnly()), flag(entry.getDependsOn().size() > 0),
                                   entry.getName() };
        }

        BundlerManifestEntry entry;
        String[] cells;
        boolean selected;
    }

    /**
     * Each element is a Row; _anchor is the last row clicked without Shift, or -1 for none.
     */
    private Vector _rows = new Vector();
    private int _anchor = -1;
    private Image _image;
    /**
     * transient keeps the listener chains out of serialized forms of the panel.
     */
    private transient ItemListener _itemListener;
    private transient ActionListener _actionListener;
    Scrollbar vBar;
    Scrollbar hBar;
}
