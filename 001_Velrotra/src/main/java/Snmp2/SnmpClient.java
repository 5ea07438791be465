/*
 * A callback interface: an implementer receives each debug line as one string.
 */
package Snmp2;

/**
 * Receives the debug output of the SNMP classes (see SnmpAPI.client).
 */
public interface SnmpClient
{
  void debugPrint(String s);
}
