/*
 * Modal yes/no question dialog built on Dlg, showing a wrapped message above Yes and No buttons.
 * The constructor stores the message, places the controls by absolute position and pushes the
 * message in through toControls. Yes ends the dialog through onOK, No through onCancel, and
 * closing the window goes to onWindowClosing. Each doModal overload builds a fresh dialog and
 * returns the boolean from Dlg's showModal, with "?" as the default title and AppUtil's frame as
 * the default parent.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import symantec.itools.awt.WrappingLabel;

public class YesNoBox extends Dlg
{
   ///////////////////////////////////////////////////
   //
   // Data: per-instance
   //
   ///////////////////////////////////////////////////

   private String m_msg;

   WrappingLabel lblMessage;
   Button btnYes;
   Button btnNo;

   ///////////////////////////////////////////////////
   //
   // Constructors
   //
   ///////////////////////////////////////////////////

   public YesNoBox(Frame frame, String title, String msg)
   {
      super(frame);

      // set title and message first
      setTitle(title);
      m_msg = msg;

      // Null layout, so each control's setBounds is its final position in the 390x186 dialog.
      setLayout(null);
      setVisible(false);
      setSize(390,186);
      lblMessage = new WrappingLabel();
      lblMessage.setBounds(10,10,370,115);
      lblMessage.setFont(new Font("Dialog", Font.PLAIN, 13));
      add(lblMessage);
      btnYes = new Button();
      btnYes.setActionCommand("button");
      btnYes.setLabel("Yes");
      btnYes.setBounds(120,140,60,30);
      btnYes.setBackground(new Color(12632256));
      add(btnYes);
      btnNo = new Button();
      btnNo.setActionCommand("button");
      btnNo.setLabel("No");
      btnNo.setBounds(210,140,60,30);
      btnNo.setBackground(new Color(12632256));
      add(btnNo);

      addWindowListener(new SymWindow(this));
      // One listener instance serves both buttons and tells them apart by event source.
      SymAction lSymAction = new SymAction();
      btnYes.addActionListener(lSymAction);
      btnNo.addActionListener(lSymAction);
      setTitle(title);

      toControls();
   }

   protected void toControls()
   {
      try
      {
         // A vetoed text change is ignored so that construction can still finish.
         lblMessage.setText(m_msg);
      }
      catch (PropertyVetoException e) {}
   }

   void btnYes_Action(ActionEvent event)
   {
      onOK();
   }

   void btnNo_Action(ActionEvent event)
   {
      onCancel();
   }

   public static boolean doModal(Frame frame, String title, String msg)
   {
      YesNoBox dlg = new YesNoBox(frame, title, msg);
      return dlg.showModal(dlg);
   }

   public static boolean doModal(Frame frame, String msg)
   {
      YesNoBox dlg = new YesNoBox(frame, "?", msg);
      return dlg.showModal(dlg);
   }

   public static boolean doModal(String title, String msg)
   {
      Frame frame = AppUtil.getFrame();
      YesNoBox dlg = new YesNoBox(frame, title, msg);
      return dlg.showModal(dlg);
   }

   public static boolean doModal(String msg)
   {
      Frame frame = AppUtil.getFrame();
      YesNoBox dlg = new YesNoBox(frame, "?", msg);
      return dlg.showModal(dlg);
   }

   class SymAction implements ActionListener
   {
      public void actionPerformed(ActionEvent event)
      {
         Object object = event.getSource();
         if (object == btnYes)
            btnYes_Action(event);
         else if (object == btnNo)
            btnNo_Action(event);

      }
   }

   static class SymWindow extends WindowAdapter
   {
      private YesNoBox dialog;

      public void windowClosing(WindowEvent event)
      {
         Object object = event.getSource();
         // Reacts only to closing events from the dialog it was built for.
         if (object == dialog)
            dialog.onWindowClosing();
      }

      SymWindow(YesNoBox dialog)
      {
         this.dialog = dialog;
      }
   }
}
