/*
 * A plain holder that pairs an OID with its value; SnmpPDU.addNull builds these for requests and
 * SnmpSession.syncSend builds them for responses.
 */
package Snmp2;

/**
 * An OID and its value (null for none), with the varbind's exception code if a SNMPv2
 * response carried one (0x80 noSuchObject, 0x81 noSuchInstance, 0x82 endOfMibView).
 */
public class SnmpVarBind
{
  public SnmpOID oid;
  public SnmpVar variable;
  public int varbindErrindex;

  public String toTagString()
  {
    // The mask prints the tag as 0 to 255 instead of a negative byte.
    return "Object ID: " + oid + "\n"
      + (variable == null ? "NULL" : "Type " + (variable.Type & 0xff) + ": " + variable);
  }
}
