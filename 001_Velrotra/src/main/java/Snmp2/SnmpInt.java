/*
 * Wraps a signed 32-bit INTEGER, sent and received through snmp4j's Integer32.
 */
package Snmp2;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Variable;

/**
 * An INTEGER; toValue() is an Integer.
 */
public class SnmpInt extends SnmpVar
{
  private int value;

  public SnmpInt(int value)
  {
    // The tag 0x02 is what SnmpVarBind.toTagString prints as type 2.
    Type = 0x02;
    this.value = value;
  }

  public Object toValue()
  {
    return new Integer(value);
  }

  Variable toVariable()
  {
    return new Integer32(value);
  }
}
