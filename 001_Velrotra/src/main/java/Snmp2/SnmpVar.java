/*
 * The base of the value wrappers: each subclass sets Type in its constructor, gives toValue to
 * callers and toVariable to SnmpSession for sending, and fromVariable maps a received snmp4j value
 * back to the matching subclass.
 */
package Snmp2;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;

/**
 * An SNMP value. Type is its BER tag (2 INTEGER, 4 OCTET STRING, 0x40 IpAddress, 0x41 Counter,
 * ...); toValue() gives it as a Java object, or null if there is none.
 */
public abstract class SnmpVar
{
  public byte Type;

  public abstract Object toValue();

  /**
   * The value as snmp4j sends it.
   */
  abstract Variable toVariable();

  /**
   * A received value, or null for NULL, the varbind exceptions and Counter64 (SNMPv2 only).
   */
  static SnmpVar fromVariable(Variable v)
  {
    if (v instanceof Integer32)
      return new SnmpInt(v.toInt());
    // In snmp4j, Counter32 is a subclass of UnsignedInteger32 and Opaque of OctetString, so these
    // narrower tests must come before the broader ones.
    if (v instanceof Counter32)
      return new SnmpCounter(v.toLong());
    if (v instanceof UnsignedInteger32)
      return new SnmpUnsigned((byte)v.getSyntax(), v.toLong());
    if (v instanceof Opaque) {
      SnmpString s = new SnmpString(((Opaque)v).getValue());
      // Opaque keeps its bytes in an SnmpString but is tagged 0x44, so Type still tells it from a
      // plain OCTET STRING.
      s.Type = 0x44;
      return s;
    }
    if (v instanceof org.snmp4j.smi.OctetString)
      return new SnmpString(((org.snmp4j.smi.OctetString)v).getValue());
    if (v instanceof org.snmp4j.smi.IpAddress)
      return new SnmpIpAddress(((org.snmp4j.smi.IpAddress)v).toByteArray());
    if (v instanceof org.snmp4j.smi.OID)
      return new SnmpOID(((org.snmp4j.smi.OID)v).toUnsignedLongArray());
    return null;
  }

  public String toString()
  {
    // String.valueOf prints "null" when toValue is null, for example for an unparsed address.
    return String.valueOf(toValue());
  }
}
