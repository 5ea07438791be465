/*
 * Wraps a 32-bit counter value, turned into snmp4j's Counter32 for sending.
 */
package Snmp2;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Variable;

/**
 * A Counter (32 bits, unsigned); toValue() is a Long.
 */
public class SnmpCounter extends SnmpVar
{
  private long value;

  /**
   * Package-private; SnmpVar.fromVariable builds one from a received Counter32.
   */
  SnmpCounter(long value)
  {
    Type = 0x41;
    this.value = value;
  }

  public Object toValue()
  {
    return new Long(value);
  }

  Variable toVariable()
  {
    return new Counter32(value);
  }
}
