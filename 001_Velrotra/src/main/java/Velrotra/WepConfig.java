/*
 * Holds a WEP configuration and moves it between this object, AWT controls and a binary key file.
 * The configuration is the authentication and encryption flags, the active key index, four keys
 * and one byte of default-key status bits. Controls are reached by numeric ID through m_lookup,
 * which maps each ID to the param object that converts its own value to or from a component. File
 * I/O opens an existing file, scans it for a keyword to locate the data block, checks or sets a
 * password there, and then reads or writes the fields in one fixed order. Errors are shown to the
 * user in modal dialogs and turned into a false return.
 */
package Velrotra;

import Snmp2.SnmpVar;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Represents the basic configuration information for WEP. This includes
 * all the WEP keys in use, whether authentication or encryption is active
 * and which key is active. Also funtions for reading or writing this
 * information from or to a file.
 *
 */



public class WepConfig extends DeviceParam
{
   //
   // Byte to indicate the 8 bits of the default keys statuses
   //
   public static final int ID_DEFAULT_KEYS_STATUS = 7; 
 
   /**
    * Returns the status bytes as held by the OctetParam; bit n of element 0 is the status of key
    * n.
    */
   public byte[] getDefaultKeysStatus() {
     return m_defaultKeysStatus.toByteArray();
   }

   /**
    * Reads the bytes out, changes one bit of byte 0 and stores them back. For example, keyIndex 2
    * gives mask 0x04, so true ORs in 0x04 and false ANDs with 0xFB. Because the mask is cast to a
    * byte, only bits 0 to 7 of the first byte are reachable, and an index of 8 or more gives a
    * zero mask.
    */
   public void setDefaultKeyStatus (int keyIndex, boolean val) {
     
     byte[] tmpDefaultKeysStatus = m_defaultKeysStatus.toByteArray();
     byte shiftedByte = (byte) ( 1 << keyIndex );
     if (val) {
         tmpDefaultKeysStatus[0] |= shiftedByte;
     } else {
          tmpDefaultKeysStatus[0] &= ~shiftedByte;
     }
     m_defaultKeysStatus.fromByteArray(tmpDefaultKeysStatus);
   }

   public void setDefaultKeysStatus(byte[] val) {
     m_defaultKeysStatus.fromByteArray(val);
   }

   /**
    * Tests bit keyIndex of status byte 0. For example, with byte 0x05 keys 0 and 2 report true and
    * key 1 reports false.
    */
   public boolean getDefaultKeyStatus(int keyIndex) {
     boolean returnVal = false;
     int tmpBit = 1 << keyIndex;
     byte[] defaultKeysStatus = m_defaultKeysStatus.toByteArray();
     if ((tmpBit & (defaultKeysStatus[0])) != 0)
         returnVal = true;

     return returnVal;
   }  

   /**
    * Starts as a single zero byte, so every key reads as false until a bit is set.
    */
   private OctetParam m_defaultKeysStatus; 

   /**
    * The keys must exist before setupLookup runs, because the lookup stores references to the
    * WepKey objects. The Bool and Int params are field initialisers and are already built by then.
    */
   public WepConfig()
   {
     m_defaultKeysStatus = new OctetParam("defaultKeysStatus");
     byte[] defaultKeysOff = new byte[1];
     defaultKeysOff[0] = (byte) 0x0;
     m_defaultKeysStatus.fromByteArray(defaultKeysOff);
     m_keys = new WepKey[NUM_KEYS];
     for (int x = 0; x < NUM_KEYS; x++)
         m_keys[x] = new WepKey();
     setupLookup();
   }

   /**
    * Registers each param object under its public ID so findParamById can map a control ID to the
    * object holding that value.
    */
   protected void setupLookup()
   {
      m_lookup = new DeviceParamLookup();
      m_lookup.add(m_enableAuth, ID_ENABLE_AUTHENTICATION);
      m_lookup.add(m_enableEncryption, ID_ENABLE_ENCRYPTION);
      m_lookup.add(m_activeKey, ID_ACTIVE_KEY);
      m_lookup.add(m_keys[0], ID_KEY_0);
      m_lookup.add(m_keys[1], ID_KEY_1);
      m_lookup.add(m_keys[2], ID_KEY_2);
      m_lookup.add(m_keys[3], ID_KEY_3);
   }

   /**
    * Copies values into this object's own param instances rather than replacing them, so the
    * references held in m_lookup stay valid.
    */
   public void from(WepConfig other)
   {
      m_enableAuth.from(other.m_enableAuth);
      m_enableEncryption.from(other.m_enableEncryption);
      m_activeKey.from(other.m_activeKey);
      for (int x = 0; x < NUM_KEYS; x++)
         m_keys[x].from(other.m_keys[x]);
   }

   public void setEnableAuthentication(boolean val) { m_enableAuth.fromBool(val); }
   public boolean getEnableAuthentication() { return m_enableAuth.toBool(); }
   public void setEnableEncryption(boolean val) { m_enableEncryption.fromBool(val); }
   public boolean getEnableEncryption() { return m_enableEncryption.toBool(); }
   public void setActiveKey(int val) { m_activeKey.fromInt(val); }
   public int getActiveKey() { return m_activeKey.toInt(); }

   /**
    * Returns false without touching any key when index is outside 0 to 3; otherwise returns
    * whatever the WepKey reports for the bytes.
    */
   public boolean setKey(int index, byte[] key)
   {
      boolean valid = false;
      if ((index >= 0) && (index < NUM_KEYS))
         valid = m_keys[index].fromByteArray(key);
      return valid;
   }

   /**
    * Returns null for an index outside 0 to 3, so callers must check the result before using it.
    */
   public byte[] getKey(int index)
   {
      byte[] key = null;
      if ((index >= 0) && (index < NUM_KEYS))
         key = m_keys[index].toByteArray();
      return key;
   }

   protected DeviceParam findParamById(int paramId)
   {
      return m_lookup.findParam(paramId);
   }

   /**
    * Finds the param for the ID and asks it to load its value into the control. An unknown ID and
    * a control the param does not handle both print to stdout and return false.
    */
   public boolean paramToComponent(int paramId, Component control)
   {
      boolean handled = false;
      DeviceParam param = findParamById(paramId);
      if (param != null)
      {
         handled = param.toComponent(control);
         if (!handled)
            System.out.println("paramToComponent() id not handled: " + Integer.toString(paramId));
      }
      else
         System.out.println("paramToComponent() id not found: " + Integer.toString(paramId));
      return handled;
   }

   /**
    * Reads the control's value into the param with the same ID, with the same false result and
    * stdout message as paramToComponent on an unknown or unhandled ID.
    */
   public boolean paramFromComponent(int paramId, Component control)
   {
      boolean handled = false;
      DeviceParam param = findParamById(paramId);
      if (param != null)
      {
         handled = param.fromComponent(control);
         if (!handled)
            System.out.println("paramFromComponent() id not handled: " + Integer.toString(paramId));
      }
      else
         System.out.println("paramFromComponent() id not found: " + Integer.toString(paramId));
      return handled;
   }

   /**
    * Verify that the file named in the string through the "file"
    * parameter exists and is accessible for reading or writing.
    * If there's a problem with the file then a message will be displayed.
    *
    * @param file The file to be verified.
    * @param forWriting If true then it checks for write access. If false
    * it doesn't check for this type of access.
    *
    * @return Returns true if no problem was found with the file.
    */
    protected boolean checkWepKeyFileAccess(File file, boolean forWriting)
    {
       // The checks run in the order exists, readable, then writable only when forWriting is set,
       // and only the first failing check shows a dialog.
       boolean ok = false;
       String fileName = file.getName();

       if (file.exists())
       {
          if (file.canRead())
          {
             if ((forWriting == false)
                 || (file.canWrite()))
             {
                ok = true;
             }
             else
             {
                String errorStr = "Can't write to file " + fileName;
                Dlg.showModal(new ErrorBox(AppUtil.getFrame(), "Error", errorStr));
             }
          }
          else
          {
             String errorStr = "Can't read from file " + fileName;
             Dlg.showModal(new ErrorBox(AppUtil.getFrame(), "Error", errorStr));
          }
       }
       else
       {
          String errorStr = "File " + fileName + " not found";
          Dlg.showModal(new ErrorBox(AppUtil.getFrame(), "Error", errorStr));
       }

       return ok;
    }

   /**
    * Creates an object for reading/writing a particular file
    * from/to the local filing system. This provides random access to
    * the file.
    *
    * @param fileName Name of the file to to be opened.
    * @param forWriting If false then the file is opened only for reading.
    * If true then file is opened for reading and writing.
    *
    * @return Returns an object for reading/writing the specified
    * file on the local filing system.
    */
   protected RandomAccessFile createWepKeyFile(String fileName, boolean forWriting)
   {
      RandomAccessFile file = null;

      File wepKeyFile = new File(fileName);
      // The file must already exist even for saving, since the access check fails on a missing
      // file; this method never creates one.
      if (checkWepKeyFileAccess(wepKeyFile, forWriting))
      {
         try
         {
            // "r" opens the file read-only, while "rw" allows the in-place writes at positions the
            // save code seeks to. A failure here ends in the dialog below and a null return, so
            // callers must null-check the result and close the file.
            file = new RandomAccessFile(wepKeyFile, forWriting ? "rw" : "r");
         }
         catch (IOException ex)
         {
            String errorStr = "Can't create accessor for " + fileName;
            Dlg.showModal(new ErrorBox(AppUtil.getFrame(), "Error", errorStr));
         }
      }

      return file;
   }

   /**
    * Sets the fixed file layout. The data block starts KEYWORD_OFFSET bytes after the first
    * FILE_KEYWORD and holds a FILE_PASSWORD_LEN password field, then the encryption flag,
    * authentication flag, active key, and NUM_KEYS key slots of FILE_KEY_LEN bytes each.
    */
   private final static int NUM_KEYS = 4;
   private final static int FILE_BUF_SIZE = 1024;
   private final static String FILE_KEYWORD = "BNI227";
   private final static int KEYWORD_OFFSET = 8;
   private final static String DEFAULT_FILE_PASSWORD = "BSTK Unitialised";
   private final static int FILE_PASSWORD_LEN = 20;
   private final static int FILE_KEY_LEN = 16;

   /**
    * Scans from the start of the file in FILE_BUF_SIZE chunks for the first FILE_KEYWORD and
    * stores its position plus KEYWORD_OFFSET in filePos, so a keyword at byte 100 gives 108.
    * Returns false, with filePos left unset, when the keyword is absent.
    */
   protected boolean findFilePos(RandomAccessFile file, IntParam filePos)
      throws IOException
   {
      boolean found = false;
      int bytesRead;
      int offset = 0;
      int keywordLen = FILE_KEYWORD.length();
      byte[] fileBuf = new byte[FILE_BUF_SIZE];

      file.seek(0);
      while ((found == false)
             && ((bytesRead = file.read(fileBuf)) != -1))
      {
         // ISO-8859-1 maps each byte to exactly one char, so a string index equals the byte offset
         // within the buffer.
         String firstStr = new String(fileBuf, 0, bytesRead, "ISO-8859-1");
         // Only start positions that leave room for the whole keyword are tested; with a
         // 6-character keyword and 1024 bytes read, x runs from 0 to 1018.
         for (int x = 0; ((x <= bytesRead - keywordLen) && (found == false)); x++)
         {
            if (firstStr.startsWith(FILE_KEYWORD, x) == true)
            {
               found = true;
               int keywordPos = offset + x;
               filePos.fromInt(keywordPos + KEYWORD_OFFSET);
            }
         }
         // The next read starts keywordLen - 1 bytes before the end of this chunk, so a keyword
         // split across two chunks is still found. After a 1024-byte read, offset grows by 1019
         // and the next read begins there. When fewer than keywordLen bytes were read, the whole
         // count is added instead; the other formula would give zero or less and re-read the same
         // bytes forever.
         offset += (bytesRead >= keywordLen) ? (bytesRead - keywordLen + 1) : bytesRead;
         file.seek(offset);
      }

      return found;
   }

   /**
    * Asks the user for a new password of at most FILE_PASSWORD_LEN characters and writes it at
    * filePos. A null from the dialog means no password was given, so nothing is written and false
    * is returned.
    */
   protected boolean passwordToFile(RandomAccessFile file, int filePos)
      throws IOException
   {
      boolean ok = true;
      String newPassword = ChangePasswordDlg.changePassword(AppUtil.getFrame(),
         FILE_PASSWORD_LEN);
      if (newPassword != null)
      {
         StringParam passwordParam = new StringParam("password");
         passwordParam.setMaxLen(FILE_PASSWORD_LEN);
         passwordParam.fromString(newPassword);
         passwordParam.toRandomAccessFile(file, filePos);
      }
      else
         ok = false;

      return ok;
   }

   /**
    * Writes the four keys into consecutive FILE_KEY_LEN slots from filePos and returns the
    * position just past them, so 140 becomes 204. Each slot advances by the fixed length whatever
    * the key's own length, matching keysFromFile.
    */
   protected int keysToFile(RandomAccessFile file, int filePos)
      throws IOException
   {
      file.seek(filePos);
      for (int x = 0; x < NUM_KEYS; x++)
      {
         m_keys[x].toFile(file, filePos);
         filePos += FILE_KEY_LEN;
      }

      return filePos;
   }

   /**
    * Saves the configuration in this object to the disk file "fileName".
    *
    * @param fileName Name for the file that the configuration should be
    * saved to.
    *
    * @return Returns true if the configuration was save successfully.
    */
   public boolean toFile(String fileName)
   {
      boolean ok = false;

      // Opens an existing file for reading and writing. A missing or unwritable file yields null
      // after an error dialog, and the method returns false without writing.
      RandomAccessFile file = createWepKeyFile(fileName, true);
      if (file != null)
      {
         try
         {
            IntParam filePos = new IntParam("posParam");
            if (findFilePos(file, filePos) == true)
            {
               // The password field comes first at the located position. If the user cancels the
               // password dialog, no other field is written and the result stays false.
               if (passwordToFile(file, filePos.toInt()) == true)
               {
                  // Skips the password field, then writes each field at the running position; each
                  // write returns the position after itself. For example, a keyword at 100 puts
                  // the password at 108 and encryption at 128. The order encryption,
                  // authentication, active key, keys must match fromFile exactly, or loads will
                  // read fields from the wrong offsets.
                  filePos.fromInt(filePos.toInt() + FILE_PASSWORD_LEN);
                  filePos.fromInt(m_enableEncryption.toRandomAccessFile(file, filePos.toInt()));
                  filePos.fromInt(m_enableAuth.toRandomAccessFile(file, filePos.toInt()));
                  filePos.fromInt(m_activeKey.toRandomAccessFile(file, filePos.toInt()));
                  filePos.fromInt(keysToFile(file, filePos.toInt()));

                  ok = true;
               }
            }
            else
            {
               String errorStr = "Invalid WEP file " + fileName;
               Dlg.showModal(new ErrorBox(AppUtil.getFrame(), "Error", errorStr));
            }
         }
         catch (IOException ex)
         {
            String errorStr = "I/O error writing to " + fileName;
            Dlg.showModal(new ErrorBox(AppUtil.getFrame(), "Error", errorStr));
         }
         finally
         {
            //
            // Close file
            //
            try
            {
               // Running in finally, this releases the file handle after success, an I/O error or
               // an invalid file alike.
               file.close();
            }
            catch (IOException ex)
            {
               //---Ignore---//
            }
         }
      }

      return ok;
   }

   /**
    * Reads the stored password at filePos. When it equals DEFAULT_FILE_PASSWORD the file is
    * accepted without a prompt. Otherwise the stored string is given to WepFilePasswordDlg as the
    * text the user must type, and the modal result becomes the answer.
    */
   protected boolean checkFilePassword(RandomAccessFile file, int filePos)
      throws IOException
   {
      boolean ok = false;

      StringParam passwordParam = new StringParam("filePassword");
      passwordParam.setMaxLen(FILE_PASSWORD_LEN);

      passwordParam.fromRandomAccessFile(file, filePos);
      if (passwordParam.compareTo(DEFAULT_FILE_PASSWORD) == true)
         ok = true;
      else
      {
         Frame parent = AppUtil.getFrame();
         String fileName = passwordParam.toString();
         ok = Dlg.showModal(new WepFilePasswordDlg(parent, fileName));
      }

      return ok;
   }

   /**
    * Reads the four keys from consecutive FILE_KEY_LEN slots starting at filePos and returns the
    * position past the last one, the same layout keysToFile writes.
    */
   protected int keysFromFile(RandomAccessFile file, int filePos)
      throws IOException
   {
      for (int x = 0; x < NUM_KEYS; x++)
      {
         m_keys[x].fromFile(file, filePos);
         filePos += FILE_KEY_LEN;
      }

      return filePos;
   }

   /**
    * Loads a configuration from the disk file "fileName" into this object.
    *
    * @param fileName Name for the file that the configuration should be
    * loaded from.
    *
    * @return Returns true if the configuration was loaded successfully.
    */
   public boolean fromFile(String fileName)
   {
      boolean ok = false;

      // Opened read-only, so a file without write permission can still be loaded.
      RandomAccessFile file = createWepKeyFile(fileName, false);
      if (file != null)
      {
         try
         {
            IntParam filePos = new IntParam("posParam");
            if (findFilePos(file, filePos) == true)
            {
               // A refused or failed password prompt leaves this object unchanged and returns
               // false.
               if (checkFilePassword(file, filePos.toInt()) == true)
               {
                  filePos.fromInt(filePos.toInt() + FILE_PASSWORD_LEN);
                  // Fields are read in the same order toFile writes them. An IOException partway
                  // through leaves the fields already read changed in this object, while the
                  // method returns false.
                  filePos.fromInt(m_enableEncryption.fromRandomAccessFile(file, filePos.toInt()));
                  filePos.fromInt(m_enableAuth.fromRandomAccessFile(file, filePos.toInt()));
                  filePos.fromInt(m_activeKey.fromRandomAccessFile(file, filePos.toInt()));
                  filePos.fromInt(keysFromFile(file, filePos.toInt()));

                  ok = true;
               }
            }
            else
            {
               String errorStr = "Invalid WEP file " + fileName;
               Dlg.showModal(new ErrorBox(AppUtil.getFrame(), "Error", errorStr));
            }
         }
         catch (IOException ex)
         {
            String errorStr = "I/O error reading from " + fileName;
            Dlg.showModal(new ErrorBox(AppUtil.getFrame(), "Error", errorStr));
         }
         finally
         {
            //
            // Close file
            //
            try
            {
               file.close();
            }
            catch (IOException ex)
            {
               //---Ignore---//
            }
         }
      }

      return ok;
   }

   /**
    * Outputs the configuration to stdout.
    */
   public void debugOut()
   {
      System.out.println("enableEncryption: " + m_enableEncryption.toString());
      System.out.println("enableAuthentication: " + m_enableAuth.toString());
      System.out.println("activeKey: " + m_activeKey.toString());
      // Keys are labelled from 1, while array indices start at 0.
      for (int x = 0; x < NUM_KEYS; x++)
         m_keys[x].debugOut("key" + Integer.toString(x + 1) + ": ");
   }

   /**
    * Sets up a test configuration for debugging.
    */
   public void setTestPattern()
   {
      // The active key and the default-key status keep their values; each key is given its 1-based
      // number.
      m_enableAuth.fromBool(true);
      m_enableEncryption.fromBool(true);
      for (int x = 0; x < NUM_KEYS; x++)
         m_keys[x].setTestPattern(x + 1);
   }   

   /**
    * Not implemented.
    */
   public String toString() { return null; }

   /**
    * Not implemented.
    */
   public boolean fromString(String str)
   {
      return false;
   }

   /**
    * Not implemented.
    */
   public SnmpVar toSnmpVar()
   {
      return null;
   }

   /**
    * Not implemented.
    */
   public boolean fromSnmpVar(SnmpVar var) { return false; }

   /**
    * Static, so callers can size key loops without an instance.
    */
   public static int getNumKeys() { return NUM_KEYS; }

   /**
    * Built by setupLookup; findParamById and the component transfer methods depend on it.
    */
   protected DeviceParamLookup m_lookup;

   /**
    * These IDs are what paramToComponent and paramFromComponent take; setupLookup registers each
    * one in m_lookup.
    */
   public static final int ID_ENABLE_AUTHENTICATION = 0;
   public static final int ID_ENABLE_ENCRYPTION = 1;
   public static final int ID_ACTIVE_KEY = 2;
   public static final int ID_KEY_0 = 3;
   public static final int ID_KEY_1 = 4;
   public static final int ID_KEY_2 = 5;
   public static final int ID_KEY_3 = 6;

   private BoolParam m_enableAuth = new BoolParam("enableAuthentication");
   private BoolParam m_enableEncryption = new BoolParam("enableEncryption");
   private IntParam m_activeKey = new IntParam("activeKey");
   private WepKey[] m_keys;
   private DeviceParam m_paramLookup;

}
