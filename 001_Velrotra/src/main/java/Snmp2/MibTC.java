/*
 * Has public fields only; syntax is the LeafSyntax the convention is defined over.
 */
package Snmp2;

/**
 * A TEXTUAL-CONVENTION: a named syntax with its display hint and descriptive clauses.
 */
public class MibTC
{
  public String label;
  public String displayHint, status, description, reference;
  public LeafSyntax syntax;
}
