package Velrotra;

import Snmp2.SnmpVar;

import java.awt.Component;
import java.awt.Label;

/**
 * Abstract superclass for device parameter representation.
 * <br>The subclass represents a particular parameter type.
 * <br>Device parameter can be composite, and have subparameters.
 * <br>Device parameter can have multiple representations (e.g. internal, SNMP, configuration file, GUI).
 */
public abstract class DeviceParam
{
	/**
	 * No action.
	 */
	public static final int ACT_NONE = 0;

	/**
	 * Clears a list parameter.
	 */
	public static final int ACT_CLR_LIST = 1;

	private String m_paramName; // used to identify parameter in configuration files
	private String m_oid;
	private String m_oidBase;
	private String m_oidSuffix;
	protected boolean m_singular;

	private int m_minVer;
	private int m_maxVer;

	// some common OID prefixes
	private static final String PREFIX_NTI = ".1.3.6.1.4.1.2399.1.1.";
	private static final String PREFIX_MIB2 = ".1.3.6.1.2.1.";
	private static final String PREFIX_802_11 = ".1.2.840.10036.";

	/**
	 * Constructs a named device parameter.
	 */
	public DeviceParam()
	{
		this("unnamed");
	}

	/**
	 * Constructs a named device parameter.
	 */
	public DeviceParam(String paramName)
	{
		// m_oid stays empty until a setOID call, and the version range defaults to every version.
		m_paramName = new String(paramName);
		m_oid = new String("");
		m_oidBase = new String();
		m_oidSuffix = new String(".0"); // default suffix for singular parameters
		m_singular = true; // set it false for table parameters

		m_minVer = 0;
		m_maxVer = Integer.MAX_VALUE;
	}

	/**
	 * Generic conversion to DeviceParam method.
	 */
	public boolean from(DeviceParam source)
	{
		// The base version does nothing and reports success.
		return true;
	}

	/**
	 * Generic comparison method.
	 */
	public boolean compareTo(DeviceParam target)
	{
		// The base version reports every pair as equal; hasByValue uses this result.
		return true;
	}

	/**
	 * Sets the SNMP OID of the parameter.
	 */
	public void setOID(String oid)
	{
		// The OID is stored as given, with no suffix added, and the OID base is left unchanged.
		m_oid = new String(oid);
	}

	/**
	 * Sets the SNMP OID of the parameter using a prefix and a base.
	 */
	protected void setOID(String oidPrefix, String oidBase)
	{
		// Example: the MIB-II prefix with base "1.5" gives ".1.3.6.1.2.1.1.5", and a singular
		// parameter then gets ".1.3.6.1.2.1.1.5.0". The suffix and singular flag are applied only
		// here, so set them before this call.
		m_oidBase = new String(oidPrefix + oidBase);
		m_oid = new String(m_oidBase);
		if (m_singular) // append suffix for singular parameters
			m_oid += m_oidSuffix;
	}

	/**
	 * Sets the SNMP OID suffix of the parameter.
	 */
	public void setOIDSuffix(int suffix)
	{
		// Example: 3 gives ".3". It replaces the ".0" default but reaches m_oid only at the next
		// setOID(prefix, base).
		m_oidSuffix = new StringBuffer(".").append(Integer.toString(suffix)).toString();
	}

	/**
	 * Specifies if this device parameter is singular (=true, the general case) or belongs to a table (=false).
	 * <br>Call this only if the OID's are not derived by the default value (.0 suffix) for this parameter.
	 */
	public void setSingular(boolean singular)
	{
		m_singular = singular;
	}

	/**
	 * Sets the SNMP OID of the parameter using a prefix and a base from the NTI enterprise-specific branch.
	 */
	public void setOIDFromNTI(String oidBase)
	{
		setOID(PREFIX_NTI, oidBase);
	}

	/**
	 * Sets the SNMP OID of the parameter using a prefix and a base from the MIB-II non-enterprise-specific branch.
	 */
	public void setOIDFromMIB2(String oidBase)
	{
		setOID(PREFIX_MIB2, oidBase);
	}

	/**
	 * Sets the SNMP OID of the parameter using a prefix and a base from the 802.11 non-enterprise-specific branch.
	 */
	public void setOIDFrom802_11(String oidBase)
	{
		setOID(PREFIX_802_11, oidBase);
	}

	/**
	 * Retrieves the SNMP OID.
	 */
	public String getOIDString()
	{
		return new String(m_oid);
	}

	/**
	 * Retrieves the SNMP OID base.
	 */
	public String getOIDBaseString()
	{
		return new String(m_oidBase);
	}

	/**
	 * Checks for same OID'ness.
	 */
	public boolean hasSameOID(DeviceParam target)
	{
		// Compares full OIDs, suffix included.
		return m_oid.equals(target.m_oid);
	}

	/**
	 * Sets the firmware version range for which this particular parameter is used.
	 */
	public void setVerRange(int minVer, int maxVer)
	{
		m_minVer = minVer;
		m_maxVer = maxVer;
	}

	/**
	 * Checks for existance in firmware version range.
	 */
	public boolean isInVer(int ver)
	{
		// Both bounds are inclusive.
		if ((ver >= m_minVer) && (ver <= m_maxVer))
			return true;
		else
			return false;
	}

	/**
	 * Sets the minimum firmware version for which this particular parameter is used.
	 */
	public void setMinVer(int minVer)
	{
		m_minVer = minVer;
	}

	/**
	 * Sets the maximum firmware version for which this particular parameter is used.
	 */
	public void setMaxVer(int maxVer)
	{
		m_maxVer = maxVer;
	}

	/**
	 * Retrieves the minimum firmware version for which this particular parameter is used.
	 */
	public int getMinVer()
	{
		return m_minVer;
	}

	/**
	 * Retrieves the maximum firmware version for which this particular parameter is used.
	 */
	public int getMaxVer()
	{
		return m_maxVer;
	}

	/**
	 * Writes the parameter value into an AWT component.
	 */
	public boolean toComponent(Component comp)
	{
		// The base component methods return false, meaning no component support.
		return false;
	}

	/**
	 * Reads the parameter value from an AWT component.
	 */
	public boolean fromComponent(Component comp)
	{
		return false;
	}

	/**
	 * Setup an AWT component to hold the parameter value.
	 */
	public boolean setupComponent(Component comp)
	{
		return false;
	}

	/**
	 * Produces a compact string representation of the parameter value.
	 */
	public String toCompactString()
	{
		return toString();
	}

	/**
	 * Uses a compact string representation of the parameter value.
	 */
	public boolean fromCompactString(String strVal)
	{
		return fromString(strVal);
	}

	/**
	 * Produces a named string representation of the parameter value.
	 */
	public String toNamedString()
	{
		return new StringBuffer(m_paramName).append(": ").append(toString()).toString();
	}

	/**
	 * Writes the parameter value into a DatFile object.
	 */
	public boolean toDatFile(DatFile datFile, String sectionName)
	{
		// The parameter name is the item key, the same key DeviceDatFile uses.
		return datFile.setItem(sectionName, getParamName(), toString());
	}

	/**
	 * Reads the parameter value from a DatFile object.
	 */
	public boolean fromDatFile(DatFile datFile, String sectionName)
	{
		String strVal = datFile.getItem(sectionName, getParamName());
		if (strVal == null)
			return false;
		else
			return fromString(strVal);
	}

	/**
	 * Writes the parameter value into an AWT label component.
	 */
	public void toLabel(Label label)
	{
		label.setText(toString());
	}

	/**
	 * Gets the parameter name.
	 */
	public String getParamName()
	{
		// Returns a new String each time, as do the other string getters.
		return new String(m_paramName);
	}

	/**
	 * Sets the parameter name.
	 */
	public void setParamName(String paramName)
	{
		m_paramName = new String(paramName);
	}

	/**
	 * Gets the OID prefix for the NTI enterprise-specific branch.
	 */
	public static String getNTIPrefix()
	{
		return new String(PREFIX_NTI);
	}

	/**
	 * To be implemented by subclasses.
	 */
	public abstract String toString();

	/**
	 * To be implemented by subclasses.
	 */
	public abstract boolean fromString(String strVal);

	/**
	 * To be implemented by subclasses.
	 */
	public abstract SnmpVar toSnmpVar();

	/**
	 * To be implemented by subclasses.
	 */
	public abstract boolean fromSnmpVar(SnmpVar newVar);
}
