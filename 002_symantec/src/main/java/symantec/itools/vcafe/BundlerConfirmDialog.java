/*
 * Asks a yes-or-no question in a fixed-layout AWT dialog. The constructor places two labels and
 * two buttons at absolute positions, addNotify later adds the frame insets, and setVisible centres
 * the window. The buttons and the close box all end in close, which stores the answer before
 * hiding. A caller blocked in setVisible(true) can therefore read it through isOk.
 */
package symantec.itools.vcafe;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Toolkit;

/**
 * Modal question with two lines of text and Yes / No buttons. isOk tells whether Yes was pressed;
 * closing the window counts as No.
 */
public class BundlerConfirmDialog extends Dialog
{
    public BundlerConfirmDialog(Frame parent, String title, String message1, String message2)
    {
        // Modal, so setVisible(true) blocks its caller until close hides the dialog.
        super(parent, title, true);
        setLayout(null);
        setVisible(false);
        setSize(420,120);
        setBackground(new Color(12632256));
        message1Lbl = new Label(message1, Label.CENTER);
        message1Lbl.setFont(new Font("Dialog", Font.BOLD, 12));
        add(message1Lbl);
        message1Lbl.setBounds(10,12,400,20);
        message2Lbl = new Label(message2, Label.CENTER);
        add(message2Lbl);
        message2Lbl.setBounds(10,38,400,20);
        yesBtn = new Button("Yes");
        add(yesBtn);
        yesBtn.setBounds(126,76,72,24);
        noBtn = new Button("No");
        add(noBtn);
        noBtn.setBounds(222,76,72,24);

        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        yesBtn.addActionListener(lSymAction);
        noBtn.addActionListener(lSymAction);
    }

    /**
     * The dialog grows by the insets once the peer exists, and each child is shifted by the
     * top-left inset.
     */
    public void addNotify()
    {
        // The size is read before the peer exists, while it is still the bare content size. For
        // example, with insets of 20 at the top and 4 elsewhere, 420 by 120 becomes 428 by 144,
        // and Yes moves to 130, 96.
        Dimension d = getSize();

        super.addNotify();

        // Showing the dialog again after dispose calls addNotify again; this flag keeps the insets
        // from being added twice.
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

        SymWindow(BundlerConfirmDialog dialog)
        {
            this.dialog = dialog;
        }

        private BundlerConfirmDialog dialog;
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            // Only Yes gives true; No, like the close box, gives false.
            close(event.getSource() == yesBtn);
        }
    }

    void close(boolean ok)
    {
        // Stored before hiding, because hiding is what lets the blocked setVisible(true) call
        // return.
        _isOk = ok;
        setVisible(false);
        dispose();
    }

    boolean isOk()
    {
        // False until Yes is pressed.
        return _isOk;
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    Label message1Lbl;
    Label message2Lbl;
    Button yesBtn;
    Button noBtn;

    private boolean _isOk;
}
