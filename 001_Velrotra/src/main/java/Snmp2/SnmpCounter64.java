package Snmp2;

import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Variable;

/**
 * A received Counter64 value; toValue() is a Long (of the same 64 bits).
 */
public class SnmpCounter64 extends SnmpVar
{
  private long value;

  SnmpCounter64(long value)
  {
    Type = 0x46;
    this.value = value;
  }

  public Object toValue()
  {
    return new Long(value);
  }

  Variable toVariable()
  {
    return new Counter64(value);
  }
}
