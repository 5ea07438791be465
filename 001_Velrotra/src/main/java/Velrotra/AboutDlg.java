/*
 * Shows a fixed-layout About dialog with an icon, a title line, two notice lines and a version
 * label. The constructor places every control at absolute pixel bounds, wires the window-closing
 * and OK listeners, and then calls initControls. toControls fills the version label from
 * AppUtil.getVersionString. The static doModal builds the dialog and hands it to Dlg.showModal.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;

import symantec.itools.multimedia.ImageViewer;
import symantec.itools.net.RelativeURL;

public class AboutDlg extends Dlg
{
    Label label1;

    Button okButton;

    Label label2;

    ImageViewer imageViewer1;

    Label lblVersion;

    Label label3;

    public AboutDlg(Frame paramFrame)
    {
        super(paramFrame);

        //{{INIT_CONTROLS
        setLayout(null);
        setVisible(false);
        // With the layout manager set to null, every setBounds call below is an absolute pixel
        // position inside this 345 by 153 dialog.
        setSize(345, 153);
        label1 = new Label("BayStack AP Manager");
        label1.setBounds(100, 10, 235, 20);
        add(label1);
        okButton = new Button();
        okButton.setLabel("OK");
        okButton.setBounds(137, 115, 66, 27);
        add(okButton);
        label2 = new Label("Copyright (C) 1998 Example Corp.");
        label2.setBounds(100, 60, 235, 20);
        add(label2);
        imageViewer1 = new ImageViewer();
        try
        {
            // The icon is looked up relative to the code's location. A malformed URL or a vetoed
            // property is ignored, so the dialog still opens, just without the image.
            imageViewer1.setImageURL(RelativeURL.getURL("BayNetIcon.gif"));
        }
        catch (java.net.MalformedURLException ex)
        {
        }
        catch (java.beans.PropertyVetoException ex)
        {
        }
        imageViewer1.setBounds(20, 15, 60, 60);
        add(imageViewer1);
        // "Version" is only a placeholder; toControls replaces it with "Version " followed by the
        // application's version string.
        lblVersion = new Label("Version");
        lblVersion.setBounds(100, 35, 235, 20);
        add(lblVersion);
        label3 = new Label("All Rights Reserved");
        label3.setBounds(100, 85, 235, 20);
        add(label3);
        //}}

        //{{REGISTER_LISTENERS
        setTitle("About");
        SymWindow aSymWindow = new SymWindow(this);
        addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        okButton.addActionListener(lSymAction);
        //}}

        initControls();
    }

    public void toControls()
    {
        lblVersion.setText("Version " + AppUtil.getVersionString());
    }

    class SymWindow extends java.awt.event.WindowAdapter
    {
        public void windowClosing(java.awt.event.WindowEvent event)
        {
            Object object = event.getSource();
            // Only a close request on this dialog itself is passed to the inherited
            // onWindowClosing.
            if (object == AboutDlg.this)
                onWindowClosing();
        }

        SymWindow(AboutDlg adaptee)
        {
            dialog = adaptee;
        }

        private AboutDlg dialog;
    }

    class SymAction implements java.awt.event.ActionListener
    {
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            // Only the OK button is wired to this listener, so clicking it is the one action that
            // ends in onOK.
            if (object == okButton)
                okButton_Clicked(event);
        }
    }

    void okButton_Clicked(java.awt.event.ActionEvent event)
    {
        onOK();
    }

    /**
     * Unlike the other dialogs, this one returns nothing, because the About box has no result to
     * report.
     */
    public static void doModal(Frame frame)
    {
        AboutDlg dlg = new AboutDlg(frame);
        Dlg.showModal(dlg);
    }

}
