/*
 * Specialises the IP address type for a gateway that may be absent. A blank string sets the
 * bottomed-out state, which prints as an empty string or a run of spaces and passes validation.
 * SNMP reads map the all-zero address to that same empty state. The static validators reuse one
 * shared instance, so they can check text without building a new object each time.
 */
package Velrotra;

import Snmp2.SnmpIpAddress;
import Snmp2.SnmpVar;

public class Gateway extends IpAddress
{
	//***************************************************************************
	public Gateway()
	{
	}

	//***************************************************************************
	public Gateway( String addr )
	{
		super( addr );
	}

	//***************************************************************************
	public String toString()
	{
		if (isBottomedOut())
		{
			return new String();
		}
		else
		{
			return super.toString();
		}
	}

	//***************************************************************************
	public String toFittedString()
	{
		if (!isBottomedOut())
		{
			return super.toFittedString();
		}

		String fitted = new String();
		// When bottomed out, the result is blank padding as wide as privGetMaxLen. For example, a
		// maximum of 15 yields fifteen spaces, which keeps fitted columns aligned.
		int maxLen = privGetMaxLen();

		for (int i = 0; i < maxLen; i++)
		{
			fitted = new StringBuffer(fitted).append(" ").toString();
		}

		return fitted;
	}

	//***************************************************************************
	public boolean fromString(String str)
	{
		if (!StringParam.isBlank(str))
		{
			return super.fromString(str);
		}

		bottomOut();
		return true;
	}

	//***************************************************************************
	public boolean validate(String val, boolean ispartial)
	{
		if (StringParam.isBlank(val))
		{
			return true;
		}

		return validateStandard(val, ispartial);
	}

	//***************************************************************************
	public SnmpVar toSnmpVar()
	{
		// Uses the parent's text rather than this class's toString, so a bottomed-out gateway is
		// not sent as an empty string.
		return new SnmpIpAddress(super.toString());
	}

	//***************************************************************************
	public boolean fromSnmpVar(SnmpVar snmpVar)
	{
		// Rejects null values and non-address SNMP types before the cast below.
		if ((snmpVar.toValue() == null) ||
			!(snmpVar instanceof SnmpIpAddress))
		{
			return false;
		}

		String snmpStr = ((SnmpIpAddress)snmpVar).toString();

		if (snmpStr.equals(NO_GATEWAY_STRING))
		{
			return fromString("");
		}
		else
		{
			return fromString(snmpStr);
		}
	}

	//***************************************************************************
	public static boolean validate(String str)
	{
		return m_staticAddr.validate(str, false);
	}

	//***************************************************************************
	public static boolean validatePartial(String str)
	{
		return m_staticAddr.validate(str, true);
	}

// Private variables
	private final static String NO_GATEWAY_STRING = "0.0.0.0";
	private static final Gateway m_staticAddr = new Gateway();
}
