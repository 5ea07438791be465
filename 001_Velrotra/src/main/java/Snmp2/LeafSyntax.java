/*
 * Holds a MIB leaf's syntax as a chain of refinements, where each LeafSyntax may point to a base,
 * and toString walks those links down to the primitive's name.
 */
package Snmp2;

import java.util.Vector;

/**
 * The syntax of a MIB leaf: a primitive, or a named refinement of another syntax (e.g. a SIZE
 * or range constraint).
 */
public class LeafSyntax
{
  public String name;
  public LeafSyntax base;

  public LeafSyntax(String name, byte type)
  {
    this.name = name;
  }

  public LeafSyntax(String name, Vector tokens, LeafSyntax base)
  {
    this.name = name;
    this.base = base;
  }

  /**
   * The name of the primitive this syntax rests on, e.g. INTEGER or OCTET STRING.
   */
  public String toString()
  {
    // The recursion ends at a syntax with no base, whose own name is the primitive; a refinement
    // of a refinement of INTEGER still prints INTEGER.
    return base != null ? base.toString() : name;
  }
}
