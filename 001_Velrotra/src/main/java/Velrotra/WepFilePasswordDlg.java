/*
 * Modal prompt that compares a typed password with the string given at construction. A match
 * closes through onOK. A mismatch counts a try and either asks whether to try again or, on the
 * third failure, shows a denial and cancels. Callers get the outcome as the result of doModal or
 * Dlg.showModal.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;

/**
 * Prompts the user for a password for accessing the WEP file.
 *
 */



public class WepFilePasswordDlg extends Dlg
{
   public WepFilePasswordDlg(Frame parent, String wepFileName)
   {
      super(parent);

      // Whatever the parameter name, this string is the exact text the user must type, compared
      // case-sensitively with String.equals.
      m_password = wepFileName;
      m_numTries = 0;
      setLayout(null);
      setVisible(false);
      setSize(212,128);
      label1 = new Label("Password required for WEP file:", Label.CENTER);
      label1.setBounds(11,10,190,20);
      add(label1);
      editPassword = new TextField();
      editPassword.setBounds(26,40,160,25);
      add(editPassword);
      btnOK = new Button();
      btnOK.setLabel("OK");
      btnOK.setBounds(33,85,65,25);
      btnOK.setBackground(new Color(12632256));
      add(btnOK);
      btnCancel = new Button();
      btnCancel.setLabel("Cancel");
      btnCancel.setBounds(113,85,65,25);
      btnCancel.setBackground(new Color(12632256));
      add(btnCancel);
      setTitle("Password");

      SymWindow aSymWindow = new SymWindow();
      this.addWindowListener(aSymWindow);
      SymAction lSymAction = new SymAction();
      btnOK.addActionListener(lSymAction);
      btnCancel.addActionListener(lSymAction);

      // Typed characters show as '*'.
      editPassword.setEchoChar('*');

      initControls();
   }

   //{{DECLARE_CONTROLS
   java.awt.Label label1;
   java.awt.TextField editPassword;
   java.awt.Button btnOK;
   java.awt.Button btnCancel;
   //}}

   class SymWindow extends java.awt.event.WindowAdapter
   {
      public void windowClosing(java.awt.event.WindowEvent event)
      {
         Object object = event.getSource();
         if (object == WepFilePasswordDlg.this)
         {
            onWindowClosing();
         }
      }
   }

   protected void onOpen()
   {
      // Puts the cursor in the password field when the dialog opens.
      editPassword.requestFocus();
   }

   void btnOK_ActionPerformed(java.awt.event.ActionEvent event)
   {
      String password = editPassword.getText();
      if (password.equals(m_password) == true)
      {
         onOK();
      }
      else
      {
         // Tries count up from 0. Failures 1 and 2 ask Yes/No, and failure 3 reaches MAX_TRIES and
         // cancels without asking. Answering No cancels at once, while Yes returns focus to the
         // field with the wrong text still in it.
         m_numTries++;
         if (m_numTries >= MAX_TRIES)
         {
            Frame parent = getFrame();
            Dlg.showModal(new MessageBox(parent, "Incorrect Password",
               "Password attempt failed.  Access denied."));
            onCancel();
         }
         else
         {
            Frame parent = getFrame();
            boolean tryAgain = Dlg.showModal(new YesNoBox(parent, "Incorrect Password",
               "Password attempt failed.  Try again?"));
            if (tryAgain == false)
            {
              onCancel();
            }
            else
              editPassword.requestFocus();
         }
      }
   }

   class SymAction implements java.awt.event.ActionListener
   {
      public void actionPerformed(java.awt.event.ActionEvent event)
      {
         Object object = event.getSource();
         if (object == btnOK)
            btnOK_ActionPerformed(event);
         else if (object == btnCancel)
            btnCancel_ActionPerformed(event);
      }
   }

   void btnCancel_ActionPerformed(java.awt.event.ActionEvent event)
   {
      onCancel();
   }

   public static boolean doModal(Frame parent, String wepFileName)
   {
      return Dlg.showModal(new WepFilePasswordDlg(parent, wepFileName));
   }

   private String m_password;
   private int m_numTries;

   /**
    * Number of wrong entries allowed before the dialog cancels itself.
    */
   private static final int MAX_TRIES = 3;
}
