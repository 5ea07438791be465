/*
 * A checked exception that carries, as its message, the reason a MIB module failed to parse.
 */
package Snmp2;

/**
 * Thrown when a MIB module cannot be parsed.
 */
public class MibException extends Exception
{
  public MibException(String s)
  {
    super(s);
  }
}
