/*
 * A mutable request and response container: callers fill command and variables before
 * SnmpSession.syncSend, which copies the answer's fields into a new SnmpPDU.
 */
package Snmp2;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A request or response: the command, the error status and index, and the varbinds
 * (a Vector of SnmpVarBind). On a response, version, address and community tell where it
 * came from.
 */
public class SnmpPDU
{
  public byte command;
  public int errstat;
  public int errindex;
  public int version;
  public String address;
  public String community;
  public Vector variables = new Vector();

  /**
   * The api argument is not kept; syncSend builds responses with null here.
   */
  public SnmpPDU(SnmpAPI api)
  {
  }

  /**
   * Adds a varbind for the OID with no value, as a GET request carries.
   */
  public void addNull(SnmpOID oid)
  {
    // The varbind's variable stays null, and syncSend sends that as an snmp4j Null.
    SnmpVarBind vb = new SnmpVarBind();
    vb.oid = oid;
    variables.addElement(vb);
  }

  public String printVarBinds()
  {
    StringBuffer sb = new StringBuffer();
    for (Enumeration e = variables.elements(); e.hasMoreElements();) {
      SnmpVarBind vb = (SnmpVarBind)e.nextElement();
      // Writes one line per varbind, with NULL for a missing value, such as ".1.3.6.1.2.1.1.5.0:
      // ap1".
      sb.append(vb.oid).append(": ").append(vb.variable == null ? "NULL" : vb.variable.toString()).append('\n');
    }
    return sb.toString();
  }
}
