/*
 * Groups one AWT text field per key byte into a single editor for a WEP key, each field holding
 * one byte as hex text or the hide marker "**". The fields are created elsewhere and must be
 * attached through setupEdits before the other methods are used, since the array starts with empty
 * slots. WepKey writes fields through setField and clearField and reads them back by checking
 * getState and then calling getField. The hide flag decides whether setField shows real hex or the
 * marker.
 */
package Velrotra;

import java.awt.Component;
import java.awt.Frame;
import java.awt.TextField;

public class WepKeyEdit extends Component
{
   ///////////////////////////////////////////////////
   //
   // Public Constants
   //
   ///////////////////////////////////////////////////

   public static final int STATE_NULL = 0;
   public static final int STATE_VALID = 1;
   public static final int STATE_HIDDEN = 2;
   public static final int STATE_INVALID = 3;

   ///////////////////////////////////////////////////
   //
   // Private Class Data
   //
   ///////////////////////////////////////////////////

   private static final String HIDE_TEXT = "**";

   ///////////////////////////////////////////////////
   //
   // Data: per-instance
   //
   ///////////////////////////////////////////////////

   private TextField[] m_edits;
   /**
    * Starts true, so setField shows "**" for every byte until setHideText(false) is called; text
    * already in the fields is not redrawn.
    */
   private boolean m_hideText = true;

   ///////////////////////////////////////////////////
   //
   // Constructors
   //
   ///////////////////////////////////////////////////

   public WepKeyEdit()
   {
      // The array length comes from WepKey, but its slots stay null until setupEdits fills them.
      m_edits = new TextField[WepKey.getNumBytes()];
   }

   // Attach the byte text fields

   public boolean setupEdits(TextField fields[])
   {
      // Accepts only an array of exactly the key length and leaves the current fields alone
      // otherwise; the TextField references themselves are stored, so the caller's fields are the
      // ones edited.
      int numBytes = fields.length;
      if (numBytes !=  m_edits.length)
         return false;

      for (int i = 0; i < numBytes; i++)
         m_edits[i] = fields[i];

      return true;
   }

   // Public Methods

   // used to show hidden (previously-entered) values
   public void setHideText(boolean b)
   {
      m_hideText = b;
   }

   public void setField(int index, byte b)
   {
      // Out-of-range indexes are ignored, as in getField and clearField.
      if ((index < 0) || (index >= m_edits.length))
         return;

      if (m_hideText)
         m_edits[index].setText(HIDE_TEXT);

      else
         m_edits[index].setText(LangUtil.byteToHexString(b));
   }

   public byte getField(int index)
   {
      if ((index < 0) || (index >= m_edits.length))
         return 0;

      // Empty text and text that LangUtil.parseUnsignedByte rejects both come back as 0;
      // WepKey.fromWepKeyEdit checks getState first, and that check is what separates a real zero
      // from bad input.
      byte b = 0;
      String s = m_edits[index].getText();
      if (s.length() == 0)
         return 0;

      try
      {
         b = LangUtil.parseUnsignedByte(s, 16);
      }
      catch (NumberFormatException e)
      {
         System.out.println("Exception: \"" + e.getMessage() + "\"" +
            " in WepKeyEdit.getField()");
      }
      return b;
   }

   public void clearField(int index)
   {
      if ((index < 0) || (index >= m_edits.length))
         return;

      m_edits[index].setText("");
   }

   /**
    * Enables or disables the attached fields only; this component's own enabled state is not
    * changed.
    */
   public void setEnabled(boolean b)
   {
      for (int i = 0; i < m_edits.length; i++)
         m_edits[i].setEnabled(b);
   }

   public void clear()
   {
      for (int i = 0; i < m_edits.length; i++)
         m_edits[i].setText("");
   }

   /**
    * All fields must agree. All empty is STATE_NULL, all HIDE_TEXT is STATE_HIDDEN and all other
    * non-empty text is STATE_VALID; any mix is STATE_INVALID. Text that does not parse as a hex
    * byte, such as "zz", "-1" or "100", is STATE_INVALID.
    */
   public int getState()
   {
      boolean hasEmpty = false;
      boolean hasHiddenTextOnly = false;
      boolean hasValidFields = false;

      for (int i = 0; i < m_edits.length; i++)
      {
         String text = m_edits[i].getText();
         if (text.equals(""))
            hasEmpty = true;
         else if (text.equals(HIDE_TEXT))
            hasHiddenTextOnly = true;
         else
         {
            try
            {
               // Masking with ~0xFF rejects any parsed value outside 0 to 255; negative values
               // fail as well because their high bits are set.
               if ((Integer.parseInt(text, 16) & ~0xFF) != 0)
                  return STATE_INVALID;
            }
            catch (NumberFormatException e)
            {
               return STATE_INVALID;
            }
            hasValidFields = true;
         }
      }

      // Starts as invalid so that any mix of categories falls through, e.g. three "**" fields and
      // two empty ones set both flags and stay STATE_INVALID.
      int state = STATE_INVALID;
      if (hasEmpty && !hasHiddenTextOnly && !hasValidFields)
         state = STATE_NULL;
      else if (hasHiddenTextOnly && !hasEmpty && !hasValidFields)
         state = STATE_HIDDEN;
      else if (hasValidFields && !hasEmpty && !hasHiddenTextOnly)
         state = STATE_VALID;

      return state;
   }

   protected void showState(int state)
   {
      String s = "WepKeyEdit state = ";
      // STATE_INVALID and unknown values print the prefix alone.
      if (state == STATE_NULL)
         s+="null";
      else if (state == STATE_HIDDEN)
         s += "hidden";
      else if (state == STATE_VALID)
         s += "valid";
      System.out.println(s);
   }

   public static void showInvalidKeyMsg(Frame frame, int index)
   {
      String lines[] = new String[5];
      // The key index is printed as given, so the caller chooses its numbering.
      lines[0] = "Key " + Integer.toString(index) + " is not valid.";
      lines[1] = "A valid key key must be one of the following:";
      lines[2] = " - null, with all fields clear";
      lines[3] = " - hidden (previously set), with all fields \"**\"";
      lines[4] = " - non-null, with all fields filled in (at least one non-zero)";
      Dlg.showModal(new MultilineMsgDlg(frame, "Invalid Input", lines));
   }

   public static void showInvalidSelectedKeyMsg(Frame frame, int index)
   {
      String lines[] = new String[3];
      lines[0] = "The selected key must be one of the following:";
      lines[1] = " - hidden (previously set), with all fields \"**\"";
      lines[2] = " - non-null, with all fields filled in (at least one non-zero)";
      Dlg.showModal(new MultilineMsgDlg(frame, "Invalid Input", lines));
   }
}
