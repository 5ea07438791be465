// Stands in for the device: one object of the wireless access point's SNMP agent, as listed in
// the stand-in's data file (see objects.txt beside this package's resources).
package apdevice;

import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/**
 * One line of the data file: name, OID, type, access and first value. A table line gives the OID
 * that prefixes its entries (entry i is {@code <oid>.i}) and the number of entries, or the name
 * of the object holding that number.
 */
public class APObject
{
	public final String name;
	public final String oid;
	public final String type;	// string, hex, int, ip, counter, oid
	public final String access;	// ro, rw, wo, login, newpass, key, or cmd:<action>
	public final boolean table;
	public final String size;	// tables only: a number or the name of an int object

	public APObject(String name, String oid, String type, String access, boolean table, String size)
	{
		this.name = name;
		this.oid = oid;
		this.type = type;
		this.access = access;
		this.table = table;
		this.size = size;
	}

	/** The action of a command object, or null. */
	public String action()
	{
		return access.startsWith("cmd:") ? access.substring(4) : null;
	}

	/** The value written as text in the data file, in this object's SNMP type. */
	public Variable parse(String text)
	{
		switch (type)
		{
			case "string":
				return new OctetString(text);
			case "hex":
				return text.isEmpty() ? new OctetString() : OctetString.fromHexString(text.replace('-', ':'));
			case "int":
				return new Integer32(text.isEmpty() ? 0 : Integer.parseInt(text));
			case "ip":
				return new IpAddress(text.isEmpty() ? "0.0.0.0" : text);
			case "counter":
				return new Counter32(text.isEmpty() ? 0 : Long.parseLong(text));
			case "oid":
				return new OID(text);
			default:
				throw new IllegalArgumentException("unknown type " + type + " of " + name);
		}
	}

	/** Whether v has this object's SNMP type. */
	public boolean accepts(Variable v)
	{
		return v.getSyntax() == parse("").getSyntax();
	}
}
