package Velrotra;

/**
 * Exception specific to device parameters communication.
 */
public class DeviceParamException extends Exception
{
	private int m_specific;
	private DeviceParam m_param;
	private int m_errstat;

	/**
	 * No current SNMP session.
	 */
	public static final int NO_SESSION = 0;

	/**
	 * Error sending PDU.
	 */
	public static final int SEND_ERROR = 1;

	/**
	 * Timeout sending PDU.
	 */
	public static final int SEND_TIMEOUT = 2;

	/**
	 * Error indication in PDU. This is the error status in the PDU header.
	 */
	public static final int NONZERO_ERRSTAT = 3;

	/**
	 * Variable-bind missing from PDU.
	 */
	public static final int MISSING_VARBIND = 4;

	/**
	 * Variable-bind variable missing.
	 */
	public static final int NULL_VARBIND_VARIABLE = 5;

	/**
	 * Invalid OID in parameter.
	 */
	public static final int INVALID_OID = 6;

	/**
	 * Error extracting parameter from SNMP variable.
	 */
	public static final int PARAM_FROM_SNMP_VAR = 7;

	/**
	 * The first specific message.
	 */
	private static final int FIRST = 0;

	/**
	 * The last specific message.
	 */
	private static final int LAST = 7;

	/**
	 * The specific strings.
	 */
	private static final String[] strings = {
		"No SNMP session.",
		"Error sending PDU.",
		"Timeout sending PDU.",
		"Error indication in PDU.",
		"Missing varbind in PDU.",
		"Null varbind variable in PDU.",
		"Invalid OID in parameter.",
		"Error extracting parameter from SNMP variable." };

	/**
	 * DeviceParamException constructor.
	 */
	public DeviceParamException(int specific, DeviceParam param, int errstat)
	{
		// The code indexes strings directly, so each constant must equal its message's position
		// and LAST must be the last index. Out-of-range codes get a generic message instead of
		// throwing.
		super((specific >= FIRST) && (specific <= LAST) ? strings[specific] : "Invalid exception specifier");
		m_specific = specific;
		m_param = param;
		// errstat is 0 except for NONZERO_ERRSTAT, and param is null for session and send
		// failures.
		m_errstat = errstat;
	}

	/**
	 * Returns the specific message string.
	 */
	public static String getSpecificMsg(int specific)
	{
		return (specific >= FIRST) && (specific <= LAST) ? strings[specific] : "Invalid exception specifier";
	}

	/**
	 * Gets the specific id for this exception.
	 */
	public int getSpecific()
	{
		return m_specific;
	}

	/**
	 * Gets the parameter that generated this exception.
	 */
	public DeviceParam getDeviceParam()
	{
		return m_param;
	}

	/**
	 * Returns the error status of the PDU header when a NONZERO_ERRSTAT exception was thrown.
	 */
	public int getErrstat()
	{
		return m_errstat;
	}

	/**
	 * Checks if this exception arises from a general failure condition.
	 */
	public boolean isGeneralFailure()
	{
		// Device stores a nonzero status only with NONZERO_ERRSTAT.
		if (m_errstat == 5) // SNMP genErr status
			return true;
		else
			return false;
	}

}
