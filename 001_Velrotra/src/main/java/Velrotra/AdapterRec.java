/*
 * Holds one adapter record, a MAC address paired with a name, and converts it to and from a text
 * line, AWT edit fields and copies of other records. toString writes the MAC, two spaces and the
 * name, and fromString reads that same layout back, so lines it writes can be parsed again.
 * Comparison methods give equality tests on either field, plus orderings by MAC or by name with
 * case ignored.
 */
package Velrotra;

import java.awt.TextField;
import java.util.StringTokenizer;

/*
 * Represents a record in the adapter record file
 */

public class AdapterRec
{
	// Instance Data
	private MacAddress			m_macAddr;
	private StringParam			m_name;

	// Class Data
	private static String		DELIM			= " ";
	/**
	 * toString puts this pair of spaces between the MAC and the name. fromString splits on a
	 * single space, and the tokenizer skips runs of spaces, so the extra space is dropped. For
	 * example, in "mac  Office PC" the first token is "mac", and the remainder "  Office PC" is
	 * trimmed to "Office PC".
	 */
	private static String		BETWEEN			= "  ";
	/**
	 * Callers read these limits through getNameMinSize and getNameMaxSize; no method in this class
	 * checks a name against them.
	 */
	private static int			NAME_MIN_SIZE	= 1;
	private static int			NAME_MAX_SIZE	= 30;

	/* **************************************************************************
	 * Construction
	 * *************************************************************************/

	public AdapterRec()
	{
		m_macAddr = new MacAddress();
		m_name = new StringParam("name");
	}

	/**
	 * Copies both fields into this record's own objects, so the two records do not share them
	 * afterwards. It always returns true.
	 */
	public boolean from(AdapterRec rec)
	{
		m_macAddr.from(rec.m_macAddr);
		m_name.from(rec.m_name);

		return true;
	}

	public boolean from(MacAddress macAddr, StringParam name)
	{
		m_macAddr.from(macAddr);
		m_name.from(name);

		return true;
	}

	/* **************************************************************************
	 * Accessors
	 * *************************************************************************/

	public MacAddress getMacAddress()
	{
		// Returns a fresh copy, so a caller that changes the result does not change this record.
		MacAddress	addr = new MacAddress();
		addr.from(m_macAddr);
		return addr;
	}
	public String getName()
	{
		return	new String(m_name.toString());
	}

	/* **************************************************************************
	 * Comparisons
	 * *************************************************************************/

	public boolean hasMacAddress(MacAddress macAddr)
	{
		return m_macAddr.compareTo(macAddr);
	}
	/**
	 * Gives an ordering by MAC, with the sign taken from lexCompareTo, rather than the yes/no
	 * answer that hasMacAddress gives.
	 */
	public int compareMacAddressTo(AdapterRec rec)
	{
		return m_macAddr.lexCompareTo(rec.m_macAddr);
	}
	public boolean hasName(StringParam name)
	{
		return m_name.compareTo(name);
	}
	public boolean hasName(String name)
	{
		return m_name.compareTo(name);
	}
	/**
	 * Upper-cases both names before comparing, so case is ignored. "alpha" vs "Beta" compares
	 * "ALPHA" with "BETA" and gives a negative result; a plain compareTo would put "Beta" first.
	 */
	public int compareNameTo(AdapterRec rec)
	{
		return	((new String(m_name.toString())).toUpperCase()).compareTo(
				(new String(rec.m_name.toString())).toUpperCase());
	}

	/* **************************************************************************
	 * Text and Edit support
	 * *************************************************************************/

	public String toString()
	{	
		return	macAddrToString() + BETWEEN + nameToString();
	}
	public String macAddrToString()
	{
		return m_macAddr.toString();
	}
	public String nameToString()
	{
		return m_name.toString();
	}
	/**
	 * Fails on an empty or blank string, an unparsable MAC, or a missing name. The rest of the
	 * line after the MAC, trimmed, becomes the name, so it may hold spaces. The MAC is set before
	 * the name is read, so a failed call can leave the record half updated.
	 */
	public boolean fromString(String str)
	{
		// A single space is the only delimiter, so tabs stay inside tokens and a MAC followed by a
		// tab will not parse.
		StringTokenizer		tok = new StringTokenizer(str, DELIM);
		if (!tok.hasMoreElements())
		{
			return false;
		}
		String	str2	= tok.nextToken();
		if (!m_macAddr.fromString(str2))
		{
			return false;
		}
		if (!tok.hasMoreElements())
		{
			return false;
		}
		str2	= tok.nextToken("").trim();
		if (!m_name.fromString(str2))
		{
			return false;
		}
		return true;
	}

	public void macAddrToEdit(TextField edit)
	{
		m_macAddr.toEdit(edit);
	}
	public void nameToEdit(TextField edit)
	{
		m_name.toEdit(edit);
	}

	public boolean macAddrFromEdit(TextField edit)
	{
		return m_macAddr.fromEdit(edit);
	}
	public void nameFromEdit(TextField edit)
	{
		m_name.fromEdit(edit);
	}

	/* **************************************************************************
	 * Support
	 * *************************************************************************/

	public void debugOut()
	{
		System.out.println(toString());
	}

	public static int getNameMinSize()
	{
		return NAME_MIN_SIZE;
	}
	public static int getNameMaxSize()
	{
		return NAME_MAX_SIZE;
	}

	/**
	 * Column header for lists of records; it uses the same BETWEEN separator that toString puts
	 * between the two fields of each row.
	 */
	public static String getLabel()
	{
		return	"MAC Address      " + BETWEEN + "Name";
	}
	public static String getBetween()
	{
		return	new String(BETWEEN);
	}
}
