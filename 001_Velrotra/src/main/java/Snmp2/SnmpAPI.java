/*
 * A shared state object handed to sessions, PDUs and OIDs; the constructors of SnmpSession,
 * SnmpPDU and SnmpOID shown here accept it but keep nothing from it.
 */
package Snmp2;

import java.util.Vector;

/**
 * The SNMP stack's shared state: the loaded MIB modules, the debug switch and client, and the
 * version and command codes. It holds no socket or thread; each SnmpSession owns its own.
 */
public class SnmpAPI
{
  /**
   * The version codes are passed as they stand to snmp4j's target version by SnmpSession.syncSend.
   */
  public static final int SNMP_VERSION_1 = 0;
  public static final int SNMP_VERSION_2C = 1;
  /**
   * The command codes go into SnmpPDU.command, and syncSend uses them as the snmp4j PDU type.
   */
  public static final byte GET_REQ_MSG = (byte)0xA0;
  public static final byte SET_REQ_MSG = (byte)0xA3;

  public boolean DEBUG = false;
  public SnmpClient client;
  public Vector modules = new Vector();

  /**
   * Nothing to start: the wire work happens in the sessions.
   */
  public void start()
  {
  }
}
