/*
 * Holds one BOOTP table entry (MAC address, IP address, subnet mask, gateway and a permanent flag)
 * and moves it between a space-separated text line, AWT text fields and other records. fromString
 * parses the line form that toString and toFileString write. The four address objects are created
 * once in the constructor and afterwards are only filled in place through their from, fromString
 * and fromEdit calls.
 */
package Velrotra;

import java.awt.TextField;
import java.util.StringTokenizer;

public class BootpRec {

	public BootpRec()
	{
		m_macAddr = new MacAddress();
		m_ipAddr = new IpAddress();
		m_subnet = new SubnetMask();
		m_gateway = new Gateway();
		m_permanent = false;
	}

	public boolean compareMacAddressTo(BootpRec record)
	{		
		return hasMacAddress(record.m_macAddr);		
	}

	public boolean compareIpAddressTo(BootpRec record)
	{		
		return hasIpAddress(record.m_ipAddr);		
	}

	/**
	 * Matches on all four address fields but ignores m_permanent, so a permanent and a dynamic
	 * entry with the same addresses compare equal.
	 */
	public boolean compareTo(BootpRec record)
	{
		return hasMacAddress(record.m_macAddr)
		&& hasIpAddress(record.m_ipAddr)
		&& m_subnet.compareTo(record.m_subnet)
		&& m_gateway.compareTo(record.m_gateway);
	}
	
	public boolean hasMacAddress(MacAddress macAddr)
	{
		return m_macAddr.compareTo(macAddr);		
	}

	public boolean hasIpAddress(IpAddress ipAddr)
	{
		return m_ipAddr.compareTo(ipAddr);		
	}

	/**
	 * Copies field by field into the objects this record already holds, including the permanent
	 * flag, and always returns true.
	 */
	public boolean from(BootpRec from)
	{
		m_macAddr.from(from.m_macAddr);
		m_ipAddr.from(from.m_ipAddr);
		m_subnet.from(from.m_subnet);
		m_gateway.from(from.m_gateway);
		m_permanent = from.m_permanent;
		return true;
	}

	/**
	 * Unlike from(BootpRec), this leaves m_permanent as it was; BootpRecFile.addDevice sets it
	 * with setPermanent right after this call.
	 */
	public boolean from(MacAddress macAddr, IpAddress ipAddr, SubnetMask subnet,
		Gateway gateway)
	{
		m_macAddr.from(macAddr);
		m_ipAddr.from(ipAddr);
		m_subnet.from(subnet);
		m_gateway.from(gateway);
		return true;
	}

	public String macAddrToString()
	{
		return m_macAddr.toString();
	}

	public String ipAddrToString()
	{
		return m_ipAddr.toString();
	}

	public String subnetMaskToString()
	{
		return m_subnet.toString();
	}

	public String gatewayToString()
	{
		return m_gateway.toString();
	}

	/**
	 * Accepts two to five tokens: MAC and IP are required, then an optional subnet, gateway and
	 * PERM keyword. Fields parsed before a failing token keep their new values, so a false return
	 * can leave the record partly changed.
	 */
	public boolean fromString(String fromString)
	{
		// Eat the delimiters to find the parameters.
		StringTokenizer strTok = new StringTokenizer(fromString, DELIM);

		if (!strTok.hasMoreElements())
			return false;
		String macAddr = strTok.nextToken();
		if (!m_macAddr.fromString(macAddr))
			return false;
		if (!strTok.hasMoreElements())
			return false;

		String ipAddr = strTok.nextToken();
		
		if (!m_ipAddr.fromString(ipAddr))
			return false;

		if (!strTok.hasMoreElements())
		{
			// Example: a line with only a MAC and an IP ends here, with the subnet set by
			// makeClassC and the gateway by bottomOut.
			m_subnet.makeClassC();
			m_gateway.bottomOut();
			return true;
		}

		String subnet = strTok.nextToken();
		if (!m_subnet.fromString(subnet))
			return false;

		if (!strTok.hasMoreElements())
		{
			m_gateway.bottomOut();
			m_permanent = false;
			return true;
		}
		
		String gateway = strTok.nextToken();
		// This may or may not be the PERM token.
		if (gateway.equals(PERM))
		{
			// For a line such as MAC IP MASK PERM, the fourth token is the keyword, not a gateway,
			// and any later tokens are never read. The equals test is case-sensitive, so a
			// lowercase keyword goes on to Gateway.fromString instead.
			m_gateway.bottomOut();
			m_permanent = true;
			return true;
		}
		
		if (!m_gateway.fromString(gateway))
			return false;

		// That was the gateway all right but, is the next token the
		// permanant flag?  Or, is the next token null?
		if (!strTok.hasMoreElements())
		{
			m_permanent = false;
			return true;
		}

		// Yes, this must be the PERM token by now.
		String permToken = strTok.nextToken();
		// A fifth token that is not exactly PERM rejects the whole line.
		if (!permToken.equals(PERM))
			return false;

		m_permanent = true;
		return true;
	}

	public boolean fromStrings(String macAddr, String ipAddr, String subnet,
		String gateway)
	{
		if (!m_macAddr.fromString(macAddr))
			return false;
		if (!m_ipAddr.fromString(ipAddr))
			return false;
		if (!m_subnet.fromString(subnet))
			return false;
		if (!m_gateway.fromString(gateway))
			return false;
		return true;
	}
	
	public String toString()
	{
		// Fields are joined with BETWEEN (two spaces). StringTokenizer treats a run of DELIM
		// characters as one separator, so fromString splits this output back into the same tokens.
		return m_macAddr.toString() + getBetween() + m_ipAddr.toFittedString()
			+ getBetween() + m_subnet.toFittedString() + getBetween() +
			m_gateway.toFittedString();
	}

	/**
	 * This is the line form stored in the BOOTP file. PERM follows the fitted gateway text after
	 * the BETWEEN separator, so a gateway that fills its width stays a token of its own.
	 */
	public String toFileString()
	{
		String recStr = toString();
		
		if (isPermanent())
			recStr += getBetween() + PERM;

		return recStr;
	}

	public void macAddrToEdit(TextField editControl)
	{
		m_macAddr.toEdit(editControl);
	}

	public void ipAddrToEdit(TextField editControl)
	{
		m_ipAddr.toEdit(editControl);
	}

	public void subnetMaskToEdit(TextField editControl)
	{
		m_subnet.toEdit(editControl);
	}
	
	public void gatewayToEdit(TextField editControl)
	{
		m_gateway.toEdit(editControl);
	}

	public boolean macAddrFromEdit(TextField editControl)
	{
		return m_macAddr.fromEdit(editControl);
	}
	
	public boolean ipAddrFromEdit(TextField editControl)
	{
		return m_ipAddr.fromEdit(editControl);
	}
	
	public boolean subnetMaskFromEdit(TextField editControl)
	{
		return m_subnet.fromEdit(editControl);
	}

	public boolean gatewayFromEdit(TextField editControl)
	{
		return m_gateway.fromEdit(editControl);
	}
	
	public MacAddress getMacAddress()			
	{
		// Returns a new MacAddress filled through from rather than the held field; the other
		// getters below work the same way.
		MacAddress macAddr = new MacAddress();
		macAddr.from(m_macAddr);
		return macAddr;
	}
	
	public boolean setMacAddress(MacAddress macAddr)
	{
		return m_macAddr.from(macAddr);
	}

	public IpAddress getIpAddress()
	{
		IpAddress ipAddr = new IpAddress();
		ipAddr.from(m_ipAddr);
		return ipAddr;
	}

	public SubnetMask getSubnetMask()
	{
		SubnetMask subnet = new SubnetMask();
		subnet.from(m_subnet);
		return subnet;
	}

	public Gateway getGateway()
	{
		Gateway gateway = new Gateway();
		gateway.from(m_gateway);
		return gateway;
	}

	public void setPermanent(boolean permanent)
	{
		m_permanent = permanent;
	}

	public boolean isPermanent()
	{
		return m_permanent;
	}

	public void debugOut()
	{
		String str = toString();

		if (isPermanent())
			str += PERM;

		System.out.println(str);
	}

	public static String getBetween()
	{
		return BETWEEN;
	}
	
	private MacAddress  m_macAddr;
	private IpAddress	m_ipAddr;
	private SubnetMask  m_subnet;
	private Gateway		m_gateway;
	private boolean		m_permanent;
	
	private static String DELIM = " ";
	/**
	 * BETWEEN is what gets written and DELIM is what fromString splits on, so BETWEEN must contain
	 * only DELIM characters for saved lines to parse.
	 */
	private static String BETWEEN = "  ";
	private static String PERM = "PERM";
};
