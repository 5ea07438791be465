/*
 * Modal dialog that embeds a WepPanel bound to a WepConfig, either as an editor with OK and Cancel
 * or as a viewer with one centred Done button. OK copies the control values back through the panel
 * before closing, while Cancel and Done close without that step. The two static doModal variants
 * choose the mode and return the modal result.
 */
package Velrotra;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;

/**
 * Dialog for displaying Wired Equivalent Privacy (WEP) information.
 *
 */



public class WepDlg extends Dlg
{
   public WepDlg(Frame parent, WepConfig wepConfig, boolean showOK)
   {
      super(parent);

      m_showOK = showOK;
      setLayout(null);
      setVisible(false);
      setSize(461,389);
      btnDone = new Button();
      btnDone.setLabel("Cancel");
      btnDone.setBounds(237,350,65,25);
      btnDone.setBackground(new Color(12632256));
      add(btnDone);
      panelMain = new symantec.itools.awt.BorderPanel();
      // Each property setter is wrapped separately, so a vetoed padding change is ignored without
      // skipping the setters after it.
      try{panelMain.setIPadBottom(2);} catch (java.beans.PropertyVetoException e){}
      try{panelMain.setIPadSides(2);} catch (java.beans.PropertyVetoException e){}
      try{panelMain.setPaddingRight(0);} catch (java.beans.PropertyVetoException e){}
      try{panelMain.setPaddingBottom(0);} catch (java.beans.PropertyVetoException e){}
      try{panelMain.setPaddingTop(0);} catch (java.beans.PropertyVetoException e){}
      try{panelMain.setPaddingLeft(0);} catch (java.beans.PropertyVetoException e){}
      panelMain.setLayout(new BorderLayout(0,0));
      panelMain.setBounds(15,15,432,320);
      add(panelMain);
      btnOK = new Button();
      btnOK.setLabel("OK");
      btnOK.setBounds(159,350,65,25);
      btnOK.setBackground(new Color(12632256));
      add(btnOK);
      setTitle("WEP");

      SymWindow aSymWindow = new SymWindow();
      this.addWindowListener(aSymWindow);
      SymAction lSymAction = new SymAction();
      btnDone.addActionListener(lSymAction);
      btnOK.addActionListener(lSymAction);
      // In view mode the OK button is hidden and the cancel button is relabelled and centred,
      // leaving Done and the window close as the only ways out.
      btnOK.setVisible(m_showOK);
      if (!m_showOK)
      {
         WinUtil.horzCenterComponentInParent(btnDone);
         btnDone.setLabel("Done");
      }

      m_wepPanel = new WepPanel(wepConfig);
      panelMain.add(m_wepPanel, BorderLayout.CENTER);
      // Controls are initialised only after the panel has been added to the dialog.
      m_wepPanel.initControls();
   }

   //{{DECLARE_CONTROLS
   symantec.itools.awt.BorderPanel panelMain;
   java.awt.Button btnDone;
   java.awt.Button btnOK;
   //}}

   class SymWindow extends java.awt.event.WindowAdapter
   {
      public void windowClosing(java.awt.event.WindowEvent event)
      {
         Object object = event.getSource();
         if (object == WepDlg.this)
         {
            onWindowClosing();
         }
      }
   }

   void btnDone_ActionPerformed(java.awt.event.ActionEvent event)
   {
      onCancel();
   }

   /**
    * In view mode no entry is checked and the dialog is always valid; in edit mode the panel
    * decides.
    */
   public boolean validateControls()
   {
      boolean valid = true;
      if (m_showOK)
         valid = m_wepPanel.validateControls();

      return valid;
   }

   void btnOK_ActionPerformed(java.awt.event.ActionEvent event)
   {
      // Control values are pulled into the panel before onOK closes the dialog; Cancel skips this.
      m_wepPanel.fromControls();
      onOK();
   }

   class SymAction implements java.awt.event.ActionListener
   {
      public void actionPerformed(java.awt.event.ActionEvent event)
      {
         Object object = event.getSource();
         if (object == btnDone)
            btnDone_ActionPerformed(event);
         else if (object == btnOK)
            btnOK_ActionPerformed(event);
      }
   }

   /**
    * Shows a new default WepConfig in view mode; nothing is kept after the dialog returns.
    */
   public static boolean doModal(Frame parent)
   {
      WepConfig wepConfig = new WepConfig();
      return Dlg.showModal(new WepDlg(parent, wepConfig, false));
   }

   /**
    * Opens in edit mode on the caller's WepConfig.
    */
   public static boolean doModal(Frame parent, WepConfig wepConfig)
   {
      return Dlg.showModal(new WepDlg(parent, wepConfig, true));
   }

   private boolean m_showOK;
   private WepPanel m_wepPanel;
}
