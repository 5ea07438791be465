/*
 * Modal three-way question dialog built on Dlg, reporting the answer through a Result object
 * instead of a boolean. doModal creates a Result, hands it to a new dialog and returns it after
 * showModal. Each button records its choice in the Result before ending the dialog. No and Cancel
 * both end through onCancel, so the Result is the only thing that separates them.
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

public class YesNoCancelBox extends Dlg
{
   ///////////////////////////////////////////////////
   //
   // Data: per-instance
   //
   ///////////////////////////////////////////////////

   private String m_msg;
   /**
    * Shared with the caller of doModal, who reads it once the dialog has closed.
    */
   private Result m_result;

   WrappingLabel lblMessage;
   Button btnYes;
   Button btnNo;
   Button btnCancel;

   ///////////////////////////////////////////////////
   //
   // Constructors
   //
   ///////////////////////////////////////////////////

   public YesNoCancelBox(Frame frame, Result result, String title, String msg)
   {
      super(frame);

      // set title and message first
      setTitle(title);
      m_msg = msg;
      m_result = result;

      setLayout(null);
      setVisible(false);
      setSize(390,181);
      lblMessage = new WrappingLabel();
      lblMessage.setBounds(10,10,370,115);
      lblMessage.setFont(new Font("Dialog", Font.PLAIN, 13));
      add(lblMessage);
      btnYes = new Button();
      btnYes.setActionCommand("button");
      btnYes.setLabel("Yes");
      // Absolute layout: the three 65-wide buttons sit 20 pixels apart on one row.
      btnYes.setBounds(77,140,65,25);
      btnYes.setBackground(new Color(12632256));
      add(btnYes);
      btnNo = new Button();
      btnNo.setActionCommand("button");
      btnNo.setLabel("No");
      btnNo.setBounds(162,140,65,25);
      btnNo.setBackground(new Color(12632256));
      add(btnNo);
      btnCancel = new Button();
      btnCancel.setActionCommand("button");
      btnCancel.setLabel("Cancel");
      btnCancel.setBounds(247,140,65,25);
      btnCancel.setBackground(new Color(12632256));
      add(btnCancel);

      addWindowListener(new SymWindow(this));
      SymAction lSymAction = new SymAction();
      btnYes.addActionListener(lSymAction);
      btnNo.addActionListener(lSymAction);
      btnCancel.addActionListener(lSymAction);

      toControls();
   }

   protected void toControls()
   {
      try
      {
         lblMessage.setText(m_msg);
      }
      catch (PropertyVetoException e) {}
   }

   /**
    * Answer holder that starts at CANCEL; only the button handlers here change it, so closing the
    * window without pressing a button reports cancel.
    */
   public static class Result
   {
      public static final int YES = 0;
      public static final int NO = 1;
      public static final int CANCEL = 2;

      private int m_result = CANCEL;

      /**
       * Exactly one of yes, no and cancel is true at any time, because each compares the single
       * stored code.
       */
      public boolean yes()
      {
         if (m_result != YES)
            return false;
         return true;
      }

      public boolean no()
      {
         if (m_result != NO)
            return false;
         return true;
      }

      public boolean cancel()
      {
         if (m_result != CANCEL)
            return false;
         return true;
      }

      public void setYes() { m_result = YES; }
      public void setNo() { m_result = NO;}
      public void setCancel() { m_result = CANCEL; }
   }

   void btnYes_Action(ActionEvent event)
   {
      // The choice is stored before onOK is called, so the Result is already set however the
      // dialog ends.
      m_result.setYes();
      onOK();
   }

   void btnNo_Action(ActionEvent event)
   {
      m_result.setNo();
      onCancel();
   }

   void btnCancel_Action(ActionEvent event)
   {
      m_result.setCancel();
      onCancel();
   }

   public static Result doModal(Frame frame, String title, String msg)
   {
      Result result = new Result();
      YesNoCancelBox dlg = new YesNoCancelBox(frame, result, title, msg);
      // showModal's own return value is not used; the answer is read from the Result instead.
      dlg.showModal(dlg);
      return result;
   }

   public static Result doModal(Frame frame, String msg)
   {
      // Uses "?" as the title.
      return doModal(frame, "?", msg);
   }

   class SymAction implements ActionListener
   {
      public void actionPerformed(ActionEvent event)
      {
         Object object = event.getSource();
         // Dispatches by event source to the matching handler; events from any other source are
         // ignored.
         if (object == btnYes)
            btnYes_Action(event);
         else if (object == btnNo)
            btnNo_Action(event);
         else if (object == btnCancel)
            btnCancel_Action(event);

      }
   }

   static class SymWindow extends WindowAdapter
   {
      private YesNoCancelBox dialog;

      public void windowClosing(WindowEvent event)
      {
         Object object = event.getSource();
         if (object == dialog)
            dialog.onWindowClosing();
      }

      SymWindow(YesNoCancelBox dialog)
      {
         this.dialog = dialog;
      }
   }
}
