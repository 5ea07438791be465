/*
 * A public-field record of one trap definition with no behaviour; every field stays null until the
 * caller fills it.
 */
package Snmp2;

import java.util.Vector;

/**
 * A TRAP-TYPE definition: its enterprise, variables and specific trap number.
 */
public class MibTrap
{
  public String name;
  public String moduleName;
  public SnmpOID enterprise;
  public String enterpriseString;
  public Vector variables;
  public String description;
  public String reference;
  public Integer value;
}
