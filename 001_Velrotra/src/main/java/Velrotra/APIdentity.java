package Velrotra;

import java.awt.Component;
import java.util.StringTokenizer;

public class APIdentity
{
	// constants for location of fields.. allow access for various things
	public static final int	MAC_ADDRESS	= 0;		// the fields we share..
	public static final int	IP_ADDRESS	= 1;
	public static final int	SYS_NAME	= 2;

	private MacAddress		m_macAddr;
	private StringParam		m_sysName;
	private IpAddress		m_ipAddr;

	private static final int	NAME_SHORT_LEN	= 10;
	private static final int	BETWEEN			= 2;					// space between fields

	public APIdentity()
	{
		commonConstruct();
	}
	public APIdentity(AccessPoint ap)
	{
		commonConstruct();
		m_macAddr.from(ap.getMacAddress());
		m_sysName.fromString(ap.getSysName());
		m_ipAddr.from(ap.getIpAddress());
	}
	public void commonConstruct()
	{
		m_macAddr = new MacAddress("macAddr");
		m_sysName = new StringParam("sysName");
		m_ipAddr = new IpAddress("ipAddr");
		m_sysName.setShortLen(NAME_SHORT_LEN);

	}
	public boolean from(APIdentity id)
	{
		m_macAddr.from(id.getMacAddress());
		m_sysName.fromString(id.getSysName());
		m_ipAddr.from(id.getIpAddress());
		// Always returns true.
		return true;
	}
	public boolean hasMacAddress(MacAddress macAddr)
	{
		return m_macAddr.compareTo(macAddr);
	}
	public boolean hasIpAddress(IpAddress ipAddr)
	{
		return m_ipAddr.compareTo(ipAddr);
	}
	public boolean hasSysName(String sysName)
	{
		return m_sysName.compareTo(sysName);
	}
	public void setMacAddress(MacAddress macAddr)
	{
		m_macAddr.from(macAddr);
	}

	/**
	 * Returns a new copy, so changes by the caller do not alter this identity.
	 */
	public MacAddress getMacAddress()
	{
		MacAddress macAddr = new MacAddress();
		macAddr.from(m_macAddr);
		return macAddr;
	}
	public void setIpAddress(IpAddress ipAddr)
	{
		m_ipAddr.from(ipAddr);
	}
	public IpAddress getIpAddress()
	{
		IpAddress ipAddr = new IpAddress();
		ipAddr.from(m_ipAddr);
		return ipAddr;
	}
	public void setSysName(StringParam sysName)
	{
		m_sysName.from(sysName);
	}
	public String getSysName()
	{
		return m_sysName.toString();
	}

	public String toString()
	{
		return toString(false);
	}
	public String toShortString()
	{
		return toString(true);
	}

	private String toString(boolean shortForm)
	{
		String apStr = new String("");
		apStr += (shortForm) ? m_sysName.toShortFittedString() : m_sysName.toLongFittedString();
		apStr += StringParam.makeFillString(BETWEEN);
		String ipAddrStr = m_ipAddr.toString();
		apStr += ipAddrStr;
		// spaces between are always shorter than max
		int i = IpAddress.getMaxLen() - ipAddrStr.length();
		apStr += StringParam.makeFillString(i + BETWEEN);
		apStr += m_macAddr.toString();
		return apStr;
	}
	public boolean fromShortString(String apStr)
	{
		// see if there's enough to get the MAC address from.. We use the information from
		// the right end to go around any problems from the left.
		MacAddress macAddr = AccessPoint.macAddressFromShortString(apStr);
		if (macAddr == null)
			return false;
		// see if there is enough information to create a short IP address..
		IpAddress ipAddr = AccessPoint.ipAddressFromShortString(apStr);
		if (ipAddr == null)
			return false;
		// see if there is enough information for a short system nam
		String sysName = AccessPoint.sysNameFromShortString(apStr);
		if (sysName == null)
			return false;

		// we have enough.. so it's ready..

		m_macAddr.from(macAddr);
		m_ipAddr.from(ipAddr);
		m_sysName.fromString(sysName);
		return true;
	}

	public String toDelimitedString(String delim)
	{
		// A delimiter surrounds every field. For example, with "|" this gives "|name|ip|mac|", and
		// the tokenizer skips the empty outer tokens.
		String idStr = "";
		idStr += delim;
		idStr += m_sysName;
		idStr += delim;
		idStr += m_ipAddr;
		idStr += delim;
		idStr += m_macAddr;
		idStr += delim;
		return idStr;
	}

	public boolean fromDelimitedString(String str, String delims)
	{
		StringTokenizer idStr = new StringTokenizer(str, delims);
		String token;
		boolean ret;

		if(!idStr.hasMoreTokens()) return false;
		token = idStr.nextToken();
		// The name is stored before the IP is checked, so a false return can leave fields partly
		// overwritten.
		m_sysName.fromString(token);

		if(!idStr.hasMoreTokens()) return false;
		token = idStr.nextToken();
		ret = m_ipAddr.fromString(token);
		if(!ret || !idStr.hasMoreTokens()) return false;
		token = idStr.nextToken();
		ret = m_macAddr.fromString(token);
		return ret;
	}

	public boolean fromStateString(String stText)
	{
		// skip the leading state field
		return fromShortString(stText.substring(3));
	}

	/*
	 * methods that provides access to all three fields of the identity
	 * in an id list
	 */

	protected DeviceParam findParamById(int fieldId)
	{
		DeviceParam param = null;
		switch(fieldId)
		{
			case MAC_ADDRESS:
				param = m_macAddr;
				break;
			case IP_ADDRESS:
				param = m_ipAddr;
				break;
			case SYS_NAME:
				param = m_sysName;
				break;
			default:

				break;
		}
		return param;
	}
	public String paramToString(int fieldId)
	{
		DeviceParam devParam = findParamById(fieldId);
		if (devParam == null)
		    return "";
		return devParam.toString();
	}

	public boolean paramToComponent(int fieldId, Component component)
	{
		DeviceParam devParam = findParamById(fieldId);
		if (devParam == null)
			return false;
		return devParam.toComponent(component);
	}
	public boolean paramFromComponent(int fieldId, Component component)
	{
		DeviceParam devParam = findParamById(fieldId);
		if (devParam == null)
			return false;
		return devParam.fromComponent(component);
	}

}
