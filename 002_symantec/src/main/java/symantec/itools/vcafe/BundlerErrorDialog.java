/*
 * Shows a fixed-layout AWT message box. The message constructors chain to the title-and-modal one
 * first, so the labels and OK button exist before their text is set; the Throwable form picks the
 * two lines from the exception. addNotify widens the window by the frame insets once, setVisible
 * centres it, and both OK and the close box lead to close.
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
 * Modal message box with up to two lines of text and an OK button. setVisible(true) returns once
 * the user has closed it.
 */
public class BundlerErrorDialog extends Dialog
{
    public BundlerErrorDialog(Frame parent, String message)
    {
        this(parent, message, "");
    }

    public BundlerErrorDialog(Frame parent, String message1, String message2)
    {
        // The boolean third argument selects the title-and-modal constructor, not the one taking a
        // second message, so every such dialog is titled Error and is modal.
        this(parent, "Error", true);

        message1Lbl.setText(message1);
        message2Lbl.setText(message2);
    }

    /**
     * A BundlerException shows its two messages; when it has no second message, the class of the
     * exception it wraps. Any other throwable shows its message and its class.
     */
    public BundlerErrorDialog(Frame parent, Throwable ex)
    {
        this(parent, "Error", true);

        if (ex instanceof BundlerException)
        {
            BundlerException e = (BundlerException)ex;
            message1Lbl.setText(e.getExceptionMessage1());
            message2Lbl.setText(e.getExceptionMessage2() != null ? e.getExceptionMessage2() : e.getExceptionClass());
        }
        else
        {
            // A null message shows Internal Error, and the second line names the class, e.g.
            // java.io.IOException.
            message1Lbl.setText(ex.getMessage() != null ? ex.getMessage() : "Internal Error");
            message2Lbl.setText(ex.getClass().getName());
        }
    }

    public BundlerErrorDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
        setLayout(null);
        setVisible(false);
        // The labels are 440 wide at x 10, leaving 10 pixels each side; OK at 194 is centred,
        // since (460 - 72) / 2 = 194.
        setSize(460,120);
        setBackground(new Color(12632256));
        message1Lbl = new Label("", Label.CENTER);
        message1Lbl.setFont(new Font("Dialog", Font.BOLD, 12));
        add(message1Lbl);
        message1Lbl.setBounds(10,12,440,20);
        message2Lbl = new Label("", Label.CENTER);
        add(message2Lbl);
        message2Lbl.setBounds(10,38,440,20);
        okBtn = new Button("OK");
        add(okBtn);
        okBtn.setBounds(194,76,72,24);

        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        okBtn.addActionListener(new SymAction());
    }

    /**
     * The dialog grows by the insets once the peer exists, and each child is shifted by the
     * top-left inset.
     */
    public void addNotify()
    {
        // Captured before the peer exists, because insets are only valid after super.addNotify;
        // the saved size is the content area the insets are added to.
        Dimension d = getSize();

        super.addNotify();

        // If the dialog is disposed and shown again, addNotify runs a second time; without this
        // flag the window would grow and the children would shift twice.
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
            // Centres the window using its current size, which already includes the insets once
            // the peer exists. For example, a 1920 by 1080 screen and a 468 by 144 window give
            // 726, 468.
            setLocation((dim.width - size.width)/2, (dim.height - size.height)/2);
        }
        super.setVisible(f);
    }

    static class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            if (event.getSource() == dialog)
                dialog.close();
        }

        SymWindow(BundlerErrorDialog dialog)
        {
            this.dialog = dialog;
        }

        private BundlerErrorDialog dialog;
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            close();
        }
    }

    void close()
    {
        // Hiding first ends the caller's modal wait; dispose then frees the native window.
        setVisible(false);
        dispose();
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    Label message1Lbl;
    Label message2Lbl;
    Button okBtn;
}
