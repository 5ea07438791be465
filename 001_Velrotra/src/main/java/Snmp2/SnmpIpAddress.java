/*
 * Holds an IPv4 address as 4 bytes, parsed from dotted-quad text or taken from received bytes, and
 * converts it to snmp4j's IpAddress for sending.
 */
package Snmp2;

import org.snmp4j.smi.Variable;

/**
 * An IpAddress, made from and shown as a dotted quad; toValue() is null if the quad is bad.
 */
public class SnmpIpAddress extends SnmpVar
{
  private byte[] value;

  public SnmpIpAddress(String s)
  {
    Type = 0x40;
    // The -1 limit keeps empty parts, so "1.2.3." splits into four parts with an empty last one,
    // which parseInt then rejects.
    String[] parts = s.trim().split("\\.", -1);
    if (parts.length != 4)
      return;
    byte[] b = new byte[4];
    try {
      for (int i = 0; i < 4; i++) {
        int n = Integer.parseInt(parts[i]);
        if (n < 0 || n > 255)
          return;
        b[i] = (byte)n;
      }
    } catch (NumberFormatException e) {
      return;
    }
    // value is assigned only after all four parts pass, so any bad part leaves it null and toValue
    // returns null.
    value = b;
  }

  SnmpIpAddress(byte[] value)
  {
    Type = 0x40;
    this.value = value;
  }

  public Object toValue()
  {
    return value == null ? null : toString();
  }

  Variable toVariable()
  {
    return new org.snmp4j.smi.IpAddress(value);
  }

  public String toString()
  {
    if (value == null)
      return null;
    // Masking with 0xff undoes Java's signed bytes: a stored (byte)200 reads as -56 and prints as
    // 200.
    return (value[0] & 0xff) + "." + (value[1] & 0xff) + "." + (value[2] & 0xff) + "." + (value[3] & 0xff);
  }
}
