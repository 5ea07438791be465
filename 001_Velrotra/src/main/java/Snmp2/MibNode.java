/*
 * Stores one MIB tree node and derives its OID forms by walking parent links up to the node with
 * no parent. path() builds the top-first node list, and getOID, getOIDVector, getOIDVectorIds and
 * getNumberedOIDString each rebuild it on every call, so their results follow later changes to
 * parent or subid. Everything else is public data set by whoever builds the tree.
 */
package Snmp2;

import java.util.Vector;

/**
 * A node of the MIB tree: its label and sub-id, its parent and children and, for a leaf, its
 * syntax, plus the clauses of the macro that defined it.
 */
public class MibNode
{
  public String label;
  public long subid;
  public MibNode parent;
  public Vector childList = new Vector();
  public LeafSyntax syntax;
  public String moduleName;
  public String macroType;
  public int access;
  public String units, status, description, reference, defval;
  public Vector indexNames;
  public String tableSequence;
  public Vector tableItems;
  public String rowName;
  public String lastupdated, organization, contactinfo, revision, revdescription;
  public String objectNames, notificationsNames;
  public Vector moduleCompliance = new Vector();
  public String productrelease;
  public Vector supports = new Vector(), includes = new Vector(), variation = new Vector();
  public Vector acSyntax = new Vector(), acWriteSyntax = new Vector(), acAccess = new Vector();
  public Vector creation = new Vector(), acDefval = new Vector(), acDescription = new Vector();

  /**
   * The nodes from the top-level node (iso or ccitt) down to this one.
   */
  private Vector path()
  {
    Vector v = new Vector();
    // Each node is inserted at index 0, so the list ends top first; for iso(1), org(3), dod(6) it
    // is [iso, org, dod]. The loop needs the parent links to end in null.
    for (MibNode n = this; n != null; n = n.parent)
      v.insertElementAt(n, 0);
    return v;
  }

  public long[] getOID()
  {
    Vector p = path();
    long[] oid = new long[p.size()];
    for (int i = 0; i < oid.length; i++)
      oid[i] = ((MibNode)p.elementAt(i)).subid;
    return oid;
  }

  /**
   * The labels along the path, e.g. [iso, org, dod, ...].
   */
  public Vector getOIDVector()
  {
    Vector p = path();
    Vector v = new Vector();
    for (int i = 0; i < p.size(); i++)
      v.addElement(((MibNode)p.elementAt(i)).label);
    return v;
  }

  /**
   * The sub-ids along the path, as Longs.
   */
  public Vector getOIDVectorIds()
  {
    // Built from getOID, so the Longs keep the same top-first order as the labels of getOIDVector.
    long[] oid = getOID();
    Vector v = new Vector();
    for (int i = 0; i < oid.length; i++)
      v.addElement(new Long(oid[i]));
    return v;
  }

  /**
   * The absolute numbered OID, e.g. ".1.3.6.1.4.1".
   */
  public String getNumberedOIDString()
  {
    long[] oid = getOID();
    StringBuffer sb = new StringBuffer();
    // Each arc gets a leading dot: iso, org, dod gives ".1.3.6", and a lone top node with subid 1
    // gives ".1".
    for (int i = 0; i < oid.length; i++)
      sb.append('.').append(oid[i]);
    return sb.toString();
  }

  public String toString()
  {
    return label;
  }
}
