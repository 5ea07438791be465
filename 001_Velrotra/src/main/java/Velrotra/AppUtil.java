/*
 * Application-wide static state: the frame, the option file name and two server-thread references,
 * plus typed accessors for settings kept in the "Options" section of that file. Each option read
 * opens and prepares a new DeviceDatFile. Each write also commits it, so values are never cached,
 * and an edit made to the file from outside is seen on the next read. Option accessors use
 * whatever name setOptionFileName last stored, so that call belongs before any of them. Missing or
 * unreadable values fall back to the default each getter passes in.
 */
package Velrotra;

import java.awt.Frame;

/**
 * This class represents global data items for the application. Access is
 * only through static methods.
 *
 * Items held in this class include:
 *
 * - the frame window
 * - option file settings
 * - build information (major.minor.build)
 */

public class AppUtil
{
	// Release Constant (build)
	private static final	boolean		ADJUST_EDIT_FIELDS			= false;
	private static final	boolean		IS_RELEASE					= true;
	private	static final	String		m_versionPrefix				= "";
	/**
	 * getVersionString joins these two numbers; with 3 and 40 it gives "3.40   ".
	 */
	private static final	int			m_versionMajor				= 3;
	private static final	int			m_versionMinor				= 40;

	// Build Identifier Constant
	private	static final	int			m_buildNumber				= 1;

	// Frame window, option file and server threads
	private static Frame				m_frame;
	private static String				m_optionFileName;
	/**
	 * Both server-thread fields are typed BootpServerThread; these accessors only store and return
	 * the references.
	 */
	private static BootpServerThread	m_bootpServerThread;
	private static BootpServerThread	m_helloServerThread;

	// Option identifiers
	private static final	int			OPTION_FIRST_TIME				= 0;
	private static final	int			OPTION_BOOTP_ASSIGN_DYNAMIC		= 1;
	private static final	int			OPTION_BOOTP_RESTRICT_TO_POOL	= 2;
	private static final	int			OPTION_TRACE_SNMP				= 3;
	private static final	int			OPTION_LOAD_MIB_FILE			= 4;
	private static final	int			OPTION_FAKE_LOCAL_HOST			= 5;
	private static final	int			OPTION_SORT_DISCOVERY_BY		= 6;
	private static final	int			OPTION_SORT_ADAPTER_LIST_BY_NAME= 7;
	private static final	int			OPTION_SHOW_TEST_MENUS			= 8;
	private static final	int			OPTION_SHOW_CHART_TEST			= 9;
	private static final	int			OPTION_SHOW_WEP_TEST			= 10;
	private static final	int			OPTION_BROADCAST_ADDRESS		= 11;
	private static final	int			OPTION_CHART_TEST_ADDRESS		= 12;

	private static final	int			FIRST_OPTION					= OPTION_FIRST_TIME;
	private static final	int			LAST_OPTION						= OPTION_CHART_TEST_ADDRESS;

	// Adapter record file name
	private static final	String		ADAPTER_REC_FILE_NAME			= "Adapters.dat";

	// Option strings, in order of identifier assignments
	private static final	String		SECTION_NAME					= "Options";
	/**
	 * Key names looked up inside SECTION_NAME; the position in the array must equal the option's
	 * ID.
	 */
	private static final	String[]	OPTION_STRINGS					=
	{
		"firstTime"						,	// OPTION_FIRST_TIME
		"bootpAssignDynamic"			,	// OPTION_BOOTP_ASSIGN_DYNAMIC
		"bootpRestrictToPool"			,	// OPTION_BOOTP_RESTRICT_TO_POOL
		"debugTraceSnmp"				,	// OPTION_TRACE_SNMP
		"debugLoadMIBFile"				,	// OPTION_LOAD_MIB_FILE
		"fakeLocalHost"					,	// OPTION_FAKE_LOCAL_HOST
		"sortDiscoveryBy"				,	// OPTION_SORT_DISCOVERY_BY
		"sortAdapterListByName"			,	// OPTION_SORT_ADAPTER_LIST_BY_NAME
		"debugShowTestMenus"			,	// OPTION_SHOW_TEST_MENUS
		"debugShowChartTest"			,	// OPTION_SHOW_CHART_TEST
		"debugShowWepTest"				,	// OPTION_SHOW_WEP_TEST
		"broadcastAddress"				,	// OPTION_BROADCAST_ADDRESS
		"chartTestAddress"					// OPTION_CHART_TEST_ADDRESS
	};

	/* ***********************************************************************
	 * Accessors
	 * **********************************************************************/

	public static void setFrame(Frame frame)
	{
		m_frame	= frame;
	}
	public static Frame getFrame()
	{
		return	m_frame;
	}

	public static void setBootpServerThread(BootpServerThread thread)
	{
		m_bootpServerThread = thread;
	}
	public static BootpServerThread getBootpServerThread()
	{
		return	m_bootpServerThread;
	}

	public static void setHelloServerThread(BootpServerThread thread)
	{
		m_helloServerThread = thread;
	}
	public static BootpServerThread getHelloServerThread()
	{
		return	m_helloServerThread;
	}

	/**
	 * Pads a one-digit minor number with a leading zero: minor 4 gives "3.04", and minor 40 gives
	 * "3.40". A minor of 100 or more is written as is. Three trailing spaces always follow.
	 */
	public static String getVersionString()
	{
		// Return a new version string
		String version	= Integer.toString(m_versionMajor) + ".";

		// Append the minor
		String minor	= Integer.toString(m_versionMinor);
		if (minor.length() == 1)
			version	+= "0";
		version	+= minor;

		// Add spacer
		version	+= "   ";

		return	version;
	}
	public static String getBuildString()
	{
		return	Integer.toString(m_buildNumber);
	}

	public static void setOptionFileName(String optionFileName)
	{
		// Stores a copy of the name. Each later option read or write opens the file under this
		// name.
		m_optionFileName = new String(optionFileName);
	}
	public static String getOptionFileName()
	{
		return	m_optionFileName;
	}

	public static String getAdapterRecFileName()
	{
		return	new String(ADAPTER_REC_FILE_NAME);
	}

	/**
	 * Defaults to false when the option file cannot be prepared or holds no value.
	 */
	public static boolean firstTime()
	{
		// Default to false
		return	getBooleanOption(OPTION_FIRST_TIME, false);
	}
	public static boolean setFirstTime(boolean firstTime)
	{
		return	setBooleanOption(OPTION_FIRST_TIME, firstTime);
	}

	public static boolean bootpAssignDynamic()
	{
		return getBooleanOption(OPTION_BOOTP_ASSIGN_DYNAMIC, true);
	}
	public static boolean setBootpAssignDynamic(boolean bOnOff)
	{
		return setBooleanOption(OPTION_BOOTP_ASSIGN_DYNAMIC, bOnOff);
	}

	public static boolean bootpRestrictToPool()
	{
		return getBooleanOption(OPTION_BOOTP_RESTRICT_TO_POOL, true);
	}
	public static boolean setBootpRestrictToPool(boolean bOnOff)
	{
		return setBooleanOption(OPTION_BOOTP_RESTRICT_TO_POOL, bOnOff);
	}

	public static boolean traceSnmp()
	{
		return getBooleanOption(OPTION_TRACE_SNMP, false);
	}

	public static boolean loadMIBFile()
	{
		return getBooleanOption(OPTION_LOAD_MIB_FILE, false);
	}

	public static boolean showTestMenus()
	{
		return getBooleanOption(OPTION_SHOW_TEST_MENUS, false);
	}
	public static boolean showChartTest()
	{
		return getBooleanOption(OPTION_SHOW_CHART_TEST, false);
	}
	public static boolean showWepTest()
	{
		return getBooleanOption(OPTION_SHOW_WEP_TEST, false);
	}

	/**
	 * Returns null both when the option is absent and when its text fails IpAddress.fromString.
	 */
	public static IpAddress getFakeLocalHost()
	{
		// Get the value
		String	str = getOptionString(OPTION_FAKE_LOCAL_HOST);
		if (str == null)
			return null;

		// Convert to IP Address
		IpAddress	addr = new IpAddress();
		if (addr.fromString(str))
			return	addr;

		return null;
	}

	/**
	 * Where BOOTP replies and generated BOOTP packets go.
	 */
	public static String getBroadcastAddress()
	{
		String	str = getOptionString(OPTION_BROADCAST_ADDRESS);
		// Falls back to the limited broadcast address when the option is absent.
		return (str == null) ? "255.255.255.255" : str;
	}

	/**
	 * The access point Chart Test's Get Stats reads.
	 */
	public static String getChartTestAddress()
	{
		String	str = getOptionString(OPTION_CHART_TEST_ADDRESS);
		return (str == null) ? "192.168.168.200" : str;
	}

	public static int getSortDiscoveryBy()
	{
		return	getIntOption(OPTION_SORT_DISCOVERY_BY, 0);
	}
	public static boolean setSortDiscoveryBy(int sortBy)
	{
		return	setIntOption(OPTION_SORT_DISCOVERY_BY, sortBy);
	}

	public static boolean getSortAdapterListByName()
	{
		return	getBooleanOption(OPTION_SORT_ADAPTER_LIST_BY_NAME, true);
	}
	public static boolean setSortAdapterListByName(boolean bOnOff)
	{
		return	setBooleanOption(OPTION_SORT_ADAPTER_LIST_BY_NAME, bOnOff);
	}

	public static boolean adjustEditFields()
	{
		return	ADJUST_EDIT_FIELDS;
	}

	/* **************************************************************************
	 * Option access
	 * -	Protected member functions for manipulation of option file settings
	 * *************************************************************************/

	protected static boolean getBooleanOption(int optionID, boolean defVal)
	{
		// Get the value
		String	str = getOptionString(optionID);
		if (str == null)
			return	defVal;

		// Any 'y' or 'Y' anywhere in the value counts as true. "Y" and "yes" give true, "n" and
		// "no" give false, and "only" also gives true because it contains a 'y'.
		return (str.indexOf('y') >= 0 || str.indexOf('Y') >= 0) ? true : false;
	}
	protected static boolean setBooleanOption(int optionID, boolean val)
	{
		// Writes "y" or "n", which getBooleanOption reads back as true and false.
		return setOptionString(optionID, val ? "y" : "n");
	}

	protected static int getIntOption(int optionID, int defVal)
	{
		// Get the value
		String	str = getOptionString(optionID);
		if (str == null)
			return	defVal;

		// Convert the string to an int
		int		val	= 0;
		try
		{
			// A value such as "12" gives 12, while "abc" or "1.5" throws and falls back to defVal.
			val = Integer.parseInt(str);
		}
		catch	(NumberFormatException e)
		{
			// Set default
			val	= defVal;
		}

		return	val;
	}
	protected static boolean setIntOption(int optionID, int val)
	{
		return setOptionString(optionID, Integer.toString(val));
	}

	/**
	 * An out-of-range ID or a file that fails prepare gives null. Otherwise the result is whatever
	 * getItem returns, and callers treat null as "not set".
	 */
	private static String getOptionString(int optionID)
	{
		// Validate the ID
		if (optionID < FIRST_OPTION || optionID > LAST_OPTION)
		{
			return null;
		}

		// Open the option file
		DatFile	file = new DeviceDatFile(m_optionFileName);
		if (!file.prepare())
			return	null;

		// Get the value
		String	str = file.getItem(SECTION_NAME, OPTION_STRINGS[optionID]);
		return str;
	}
	private static boolean setOptionString(int optionID, String val)
	{
		// Validate the ID
		if (optionID < FIRST_OPTION || optionID > LAST_OPTION)
		{
			return	false;
		}

		// Open the option file
		DeviceDatFile	file = new DeviceDatFile(m_optionFileName);
		if (!file.prepare())
			return false;

		// Set the value
		boolean	ok = file.setItem(SECTION_NAME, OPTION_STRINGS[optionID], val);
		// Commits even when setItem reports failure; the setItem result is returned after the
		// commit.
		file.commit();

		return ok;
	}
}
