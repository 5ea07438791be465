/*
 * Holds a five-byte WEP key and moves it between a byte array, AWT widgets and a file record.
 * toComponent and fromComponent dispatch on the widget type, with WepKeyEdit as the main editor.
 * An all-zero key is shown as empty fields, and the editor's state decides whether reading back
 * clears, keeps or replaces the bytes. toFile and fromFile write and read a ten-byte record of
 * flag/value pairs in reverse byte order, so a zero byte can be told apart from a written value.
 */
package Velrotra;

import Snmp2.SnmpVar;

import java.awt.Component;
import java.awt.Label;
import java.awt.TextField;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WepKey extends DeviceParam
{
   ///////////////////////////////////////////////////
   //
   // Public Static (Class) Methods
   //
   ///////////////////////////////////////////////////

   public static int getNumBytes()
   {
      // WepKeyEdit sizes its field array from this value, so the editor and the key agree on five
      // entries.
      return NUM_BYTES;
   }

   ///////////////////////////////////////////////////
   //
   // Private Class Data
   //
   ///////////////////////////////////////////////////

   private static final int NUM_BYTES = 5;

   /**
    * Flag bytes that lead each two-byte pair in the file record; FILE_ZERO_VALUE is written as the
    * payload of a zero byte and is never checked on reading, where only the flag decides.
    */
   private static final int FILE_NON_ZERO_FLAG = 1;
   private static final int FILE_ZERO_FLAG = 2;
   private static final int FILE_ZERO_VALUE = 0x55;

   ///////////////////////////////////////////////////
   //
   // Data: per-instance
   //
   ///////////////////////////////////////////////////

   private byte[] m_bytes;

   ///////////////////////////////////////////////////
   //
   // Constructors
   //
   ///////////////////////////////////////////////////

   public WepKey() { commonConstruct(); }
   public WepKey(String name) { super(name); }

   // set value to zero
   public void commonConstruct()
   {
      m_bytes = new byte[NUM_BYTES];
   }

   // Public Methods

   public void from(WepKey fromKey)
   {
      // Copies into this key's existing array rather than sharing fromKey's array, so later
      // changes to either key stay separate.
      for (int i = 0; i < NUM_BYTES; i++)
         m_bytes[i] = fromKey.m_bytes[i];
   }

   public String toString()
   {
      return null;
   }

   public boolean fromString(String str)
   {
      return false;
   }

   public void toWepKeyEdit(WepKeyEdit e)
   {
      // An all-zero key counts as unset and is shown as empty fields, which WepKeyEdit.getState
      // reads back as STATE_NULL; any non-zero byte shows all five fields.
      boolean allZeroes = true;
      for (int i = 0; i < NUM_BYTES; i++)
         if (m_bytes[i] != 0)
         {
            allZeroes = false;
            break;
         }
      boolean nullState = allZeroes;

      for (int i = 0; i < NUM_BYTES; i++)
         if (nullState)
            e.clearField(i);
         else
            e.setField(i, m_bytes[i]);
   }

   public void toEdit(TextField e)
   {
      e.setText(toString());
   }

   public void toLabel(Label l)
   {
      l.setText(toString());
   }

   public boolean toComponent(Component c)
   {
      // Labels and text fields receive toString's result; any other component type is left
      // untouched and reported with false.
      if (c instanceof WepKeyEdit)
         toWepKeyEdit((WepKeyEdit)c);
      else if (c instanceof TextField)
         toEdit((TextField)c);
      else if (c instanceof Label)
         toLabel((Label)c);
      else
         return false;
      return true;
   }

   public boolean fromWepKeyEdit(WepKeyEdit e)
   {
      int state = e.getState();
      // The editor's state picks the action: null zeroes the key, hidden keeps the stored bytes so
      // a key shown as "**" is not overwritten, invalid returns false without change, and valid
      // parses each field. Fields all "00" count as valid but give an all-zero key, which the next
      // toWepKeyEdit shows as empty fields.
      if (state == e.STATE_NULL)
      {
         for (int i = 0; i < NUM_BYTES; i++)
            m_bytes[i] = 0;
      }
      else if (state == e.STATE_HIDDEN)
      {
         return true;      // no change in existing value
      }
      else if (state == e.STATE_INVALID)
      {
         return false;     // invalid input
      }

      else
      for (int i = 0; i < NUM_BYTES; i++)
         m_bytes[i] = e.getField(i);

      return true;
   }

   public boolean fromEdit(TextField e)
   {
      return fromString(e.getText());
   }

   public boolean fromComponent(Component c)
   {
      // Label is not handled here, so reading from a Label returns false, like any other unknown
      // component.
      boolean ok = false;
      if (c instanceof WepKeyEdit)
         ok = fromWepKeyEdit((WepKeyEdit)c);
      else if (c instanceof TextField)
         ok = fromEdit((TextField)c);

      return ok;
   }

   public byte[] toByteArray()
   {
      // Returns a fresh copy, so callers can change the array without changing the key.
      byte[] b = new byte[NUM_BYTES];
      for (int i = 0; i < NUM_BYTES; i++)
         b[i] = m_bytes[i];
      return b;
   }

   public boolean fromByteArray(byte[] b)
   {
      // Arrays of any other length are rejected and leave the key unchanged.
      if (b.length != NUM_BYTES)
         return false;
      for (int i = 0; i < NUM_BYTES; i++)
         m_bytes[i] = b[i];
      return true;
   }

   public void debugOut(String pref)
   {
      String s = new String();
      for (int i = 0; i < NUM_BYTES; i++)
      {
         // Builds the five hex bytes joined by "-", with no separator after the last one.
         s += LangUtil.byteToHexString(m_bytes[i]);
         if (i+1 < NUM_BYTES)
            s += "-";
      }
      System.out.println(pref + s);
   }

   public void setTestPattern(int pat)
   {
      // Each pattern fills consecutive values starting at pat*16+1, e.g. pat 2 gives 33 to 37; the
      // byte cast wraps, so pat 16 gives 1 to 5 again.
      int start = pat*16;
      for (int i = 0; i < NUM_BYTES; i++)
         m_bytes[i] = (byte)(start + i + 1);
   }

   public SnmpVar toSnmpVar()
   {
      //nyi
      return null;
   }

   public boolean fromSnmpVar(SnmpVar var)
   {
      // nyi
      return false;
   }

   // file format = 10 bytes per key, stored in reverse byte order
   public int toFile(RandomAccessFile f, int offset) throws IOException
   {
      f.seek(offset);

      // Key byte i goes to pair 4-i, so the last key byte is written first: key bytes 1,2,3,4,5
      // give the record 1,5,1,4,1,3,1,2,1,1, every flag being FILE_NON_ZERO_FLAG. The method
      // returns the record size, 10.
      byte[] b = new byte[2*NUM_BYTES];

      for (int i = 0; i < NUM_BYTES; i++)
      {
         int ofs = (NUM_BYTES-1-i)*2;
         if (m_bytes[i] == 0)
         {
            b[ofs] = FILE_ZERO_FLAG;
            b[ofs + 1] = FILE_ZERO_VALUE;
         }
         else
         {
            b[ofs] = FILE_NON_ZERO_FLAG;
            b[ofs + 1] = m_bytes[i];
         }
      }
      f.write(b, 0, 2*NUM_BYTES);
      return 2*NUM_BYTES;
   }

   public int fromFile(RandomAccessFile f, int offset) throws IOException
   {
      f.seek(offset);

      byte[] b = new byte[2*NUM_BYTES];

      f.read(b, 0, 2*NUM_BYTES);

      // format = 10 byte per key record
      for (int i = 0; i < NUM_BYTES; i++)
      {
         // Reverses the pair mapping of toFile; any flag other than FILE_ZERO_FLAG takes the value
         // byte, and the return value is always the record size of 10.
         int ofs = (NUM_BYTES-1-i)*2;
         if (b[ofs] == FILE_ZERO_FLAG)
         {
            m_bytes[i] = 0;
         }
         else
         {
            // value is saved as <flag> <value> pairs so that 0 bytes can be detected
            m_bytes[i] = b[ofs+1];
         }
      }
      return 2*NUM_BYTES;
   }
}
