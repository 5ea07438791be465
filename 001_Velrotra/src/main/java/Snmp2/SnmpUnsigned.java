/*
 * Wraps a received unsigned 32-bit value whose Type decides its snmp4j class when it is sent back.
 */
package Snmp2;

import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

/**
 * A received Gauge (0x42) or TimeTicks (0x43) value; toValue() is a Long.
 */
public class SnmpUnsigned extends SnmpVar
{
  private long value;

  SnmpUnsigned(byte type, long value)
  {
    Type = type;
    this.value = value;
  }

  public Object toValue()
  {
    return new Long(value);
  }

  Variable toVariable()
  {
    // Any tag other than 0x43 goes out as Gauge32.
    return Type == 0x43 ? new TimeTicks(value) : new Gauge32(value);
  }
}
