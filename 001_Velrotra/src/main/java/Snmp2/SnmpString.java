/*
 * Holds an OCTET STRING as raw bytes, mapping one char to one byte in each direction.
 */
package Snmp2;

import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/**
 * An OCTET STRING; toValue() is a String holding one char per byte (ISO-8859-1).
 */
public class SnmpString extends SnmpVar
{
  private byte[] value;

  public SnmpString(String s)
  {
    Type = 0x04;
    value = new byte[s.length()];
    for (int i = 0; i < value.length; i++)
      value[i] = (byte)s.charAt(i);
  }

  SnmpString(byte[] value)
  {
    Type = 0x04;
    this.value = value;
  }

  public Object toValue()
  {
    return new String(value, java.nio.charset.StandardCharsets.ISO_8859_1);
  }

  Variable toVariable()
  {
    return new OctetString(value);
  }
}
