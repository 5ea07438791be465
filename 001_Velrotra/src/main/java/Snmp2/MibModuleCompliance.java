/*
 * Has public fields only, and every vector starts empty; when adding, keep entry i of object,
 * objectSyntax, objectWriteSyntax, objectAccess and objectDescription in step, and likewise group
 * and groupDescription.
 */
package Snmp2;

import java.util.Vector;

/**
 * One MODULE clause of a MODULE-COMPLIANCE: its mandatory groups, and the GROUP and OBJECT
 * refinements in parallel vectors.
 */
public class MibModuleCompliance
{
  public String module;
  public String mandatoryGroups;
  public Vector group = new Vector(), groupDescription = new Vector();
  public Vector object = new Vector(), objectSyntax = new Vector(), objectWriteSyntax = new Vector();
  public Vector objectAccess = new Vector(), objectDescription = new Vector();
}
