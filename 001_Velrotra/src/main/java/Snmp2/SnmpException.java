/*
 * A checked exception for session and send failures, plus a helper that gives an error code its
 * name.
 */
package Snmp2;

/**
 * Thrown when a session cannot be opened or a request cannot be sent.
 */
public class SnmpException extends Exception
{
  public SnmpException(String s)
  {
    super(s);
  }

  /**
   * The name of an SNMP error status (0-18), or of a varbind exception (0x80-0x82).
   */
  public static String exceptionString(byte code)
  {
    // The case labels are cast to byte because code is a signed byte, so 0x80 arrives as -128 and
    // must be compared as such.
    switch (code) {
      case (byte)0x80: return "noSuchObject";
      case (byte)0x81: return "noSuchInstance";
      case (byte)0x82: return "endOfMibView";
      // Any other code is passed to snmp4j's PDU.toErrorStatusText for its text.
      default: return org.snmp4j.PDU.toErrorStatusText(code);
    }
  }
}
