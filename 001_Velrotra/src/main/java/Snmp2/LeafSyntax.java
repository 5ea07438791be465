package Snmp2;

import java.util.Vector;

/**
 * The syntax of a MIB leaf: a primitive with its BER tag, or a named refinement of another
 * syntax (e.g. a SIZE or range constraint), kept as the tokens that describe it.
 */
public class LeafSyntax
{
  public String name;
  public byte type;
  public Vector tokens;
  public LeafSyntax base;

  public LeafSyntax(String name, byte type)
  {
    this.name = name;
    this.type = type;
  }

  public LeafSyntax(String name, Vector tokens, LeafSyntax base)
  {
    this.name = name;
    this.tokens = tokens;
    this.base = base;
    if (base != null)
      type = base.type;
  }

  /**
   * The name of the primitive this syntax rests on, e.g. INTEGER or OCTET STRING.
   */
  public String toString()
  {
    return base != null ? base.toString() : name;
  }
}
