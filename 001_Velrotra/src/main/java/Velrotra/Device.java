package Velrotra;

import Snmp2.MibModule;
import Snmp2.SnmpAPI;
import Snmp2.SnmpException;
import Snmp2.SnmpOID;
import Snmp2.SnmpPDU;
import Snmp2.SnmpSession;
import Snmp2.SnmpVar;
import Snmp2.SnmpVarBind;

import java.util.Enumeration;

/**
 * Represents a Velrotra device.
 */
public class Device
{
	private IpAddress m_ipAddress;
	private SnmpAPI m_api;
	private SnmpSession m_session;
	private DeviceDatFile m_datFile;
	private int m_numRetries;
	private int m_maxPduElements; // how many params can fit in a single PDU
	private boolean m_showTrace;
	private boolean m_loadMIBFile;

	private static final boolean m_useRealAP = true;

	private static final String MIB_FILE_NAME = "BayStack600.mib";
	private static final int DEF_NUM_RETRIES = 2;
	/**
	 * Bounds both the table get chunks and the table set PDUs.
	 */
	private static final int DEF_MAX_PDU_ELEMENTS = 25;

	/**
	 * Device constructor based on device IP address.
	 */
	public Device(IpAddress ipaddr)
	{
		m_ipAddress = new IpAddress(ipaddr); // make private copy
		m_numRetries = DEF_NUM_RETRIES;
		m_maxPduElements = DEF_MAX_PDU_ELEMENTS;

		// Both options are read once here, so later option changes do not reach an existing
		// Device.
		m_showTrace = AppUtil.getBooleanOption(3, false);
		m_loadMIBFile = AppUtil.getBooleanOption(4, false);
	}

	/**
	 * Sets the number of retries in case of device inaccessibility (optional).
	 */
	public void setNumRetries(int numRetries)
	{
		// Takes effect only on the next open(), since the value is copied into the session when it
		// is created.
		m_numRetries = numRetries;
	}

	/**
	 * Used to create and load the current MIB module.
	 */
	protected void createMibModule(SnmpAPI api)
	{
		MibModule mibModule = null;
		try
		{
			mibModule = new MibModule(MIB_FILE_NAME, api, api.DEBUG);
		}
		catch (Exception e)
		{
			System.out.println(e);
		}
	}

	/**
	 * Used to create the SNMP session.
	 */
	protected SnmpSession createSnmpSession(SnmpAPI api)
	{
		SnmpSession session = new SnmpSession(api);

		session.timeout = 2000; // 2 secs timeout
		session.peername = m_ipAddress.toString();
		session.version = SnmpAPI.SNMP_VERSION_1;
		session.retries = m_numRetries;

		return session;
	}

	/**
	 * Used to open the protocol stack, load the MIB module (optional) and create the SNMP session.
	 */
	protected boolean openSnmp()
	{
		m_api = new SnmpAPI();
		m_api.start();
		m_api.DEBUG = false;

		if (m_loadMIBFile)
			createMibModule(m_api);

		m_session = createSnmpSession(m_api);
		try
		{
			m_session.open();
		}
		catch (SnmpException e)
		{
			System.out.println("SnmpSession.open(): " + e.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Used to open the connection with the device.
	 */
	public boolean open()
	{
		return openSnmp();
	}

	/**
	 * Used to close the protocol stack.
	 */
	public void closeSnmp()
	{
		// Requires a prior successful open(). After close m_session is null, so a second close
		// throws NullPointerException.
		m_session.close();
		m_session = null;
		m_api = null;
	}

	/**
	 * Used to close the connection with the device.
	 */
	public void close()
	{
		closeSnmp();
	}

	/**
	 * Decodes error messages from SNMP responses and displays them.
	 */
	protected void displayPDUerrstat(SnmpPDU pdu)
	{
		System.out.println(
			"Error Indication in response: "
				+ SnmpException.exceptionString((byte) pdu.errstat)
				+ "\n"
				+ "Errindex: "
				+ pdu.errindex);
	}

	/**
	 * Decodes error messages from SNMP responses and displays them.
	 */
	protected void displayPDUvarbind(SnmpPDU pdu)
	{
		//displays error values for SNMPv2 PDUs
		SnmpVarBind vb = null;

		// Per-varbind error indexes are shown only for SNMPv2c responses, after the PDU-level
		// status.
		Enumeration e = pdu.variables.elements(); //go through varbind
		int i;
		while (e.hasMoreElements())
		{
			i = 0;
			vb = (SnmpVarBind) e.nextElement();
			if ((i = vb.varbindErrindex) != 0)
				System.out.println("Error Indication in response: " + SnmpException.exceptionString((byte) i));
			System.out.println((vb.toTagString()));
		}
	}

	/**
	 * Decodes SNMP responses and displays them.
	 */
	protected void displaySendResult(SnmpPDU pdu)
	{
		//displays General Status

		System.out.println("Response PDU received from " + pdu.address + ", community: " + pdu.community);
		if (pdu.version == SnmpAPI.SNMP_VERSION_1)
		{
			if (pdu.errstat != 0)
				displayPDUerrstat(pdu);
			System.out.println(pdu.printVarBinds());
		}
		else if (pdu.version == SnmpAPI.SNMP_VERSION_2C)
		{
			if (pdu.errstat != 0)
				displayPDUerrstat(pdu);
			System.out.println(pdu.printVarBinds());
			displayPDUvarbind(pdu);
		}
		else
			System.out.println("Invalid SNMP Version Number");

	}

	/**
	 * Converts an SNMP OID to a string (.n.n.n...).
	 */
	public String snmpOIDToString(SnmpOID oid)
	{
		// Example: an OID with values 1, 3, 6, 1 becomes ".1.3.6.1". The leading dot matches the
		// form of DeviceParam OID strings, which deviceParamListFromPDU compares against.
		String objString = new String(".");
		long[] oidvalue = (long[]) oid.toValue();
		int len = oidvalue.length;
		for (int i = 0; i < len; i++)
		{
			objString = objString + Long.toString(oidvalue[i]);

			if (i + 1 < len)
				objString += ".";
		}
		return objString;
	}

	/**
	 * Creates a SNMP OID from a device parameter.
	 * @throws DeviceParamException
	 */
	protected SnmpOID createSnmpOID(DeviceParam param) throws DeviceParamException
	{
		String objID = param.getOIDString();
		SnmpOID oid = new SnmpOID(objID, m_api);
		// A null value means the OID string could not be parsed.
		if (oid.toValue() == null)
			throw new DeviceParamException(DeviceParamException.INVALID_OID, param, 0);
		return oid;
	}

	/**
	 * Used to get a device parameter value from an SNMP PDU.
	 */
	protected void deviceParamFromPDU(DeviceParam param, SnmpPDU pdu) throws DeviceParamException
	{
		// Only the first varbind is read, matching the single-varbind PDU built for one parameter.
		SnmpVarBind varbind = (SnmpVarBind) pdu.variables.elementAt(0);
		if (varbind == null)
			throw new DeviceParamException(DeviceParamException.MISSING_VARBIND, param, 0);

		SnmpVar snmpVar = varbind.variable; // note that this is shallow copy
		if (snmpVar == null)
			throw new DeviceParamException(DeviceParamException.NULL_VARBIND_VARIABLE, param, 0);

		if (!param.fromSnmpVar(snmpVar))
			throw new DeviceParamException(DeviceParamException.PARAM_FROM_SNMP_VAR, param, 0);
	}

	/**
	 * Used to get a list of parameter value from an SNMP PDU.
	 */
	public boolean deviceParamListFromPDU(DeviceParamList paramList, SnmpPDU pdu) throws DeviceParamException
	{
		Enumeration vbindenum = pdu.variables.elements(); // go through varbind
		while (vbindenum.hasMoreElements())
		{
			SnmpVarBind varbind = (SnmpVarBind) vbindenum.nextElement();

			String objString = snmpOIDToString(varbind.oid);

			SnmpVar snmpVar = varbind.variable; // note that this is shallow copy
			if (snmpVar == null)
				throw new DeviceParamException(DeviceParamException.NULL_VARBIND_VARIABLE, null, 0);

			// find a parameter in the list for the current OID
			DeviceParamList.Enum deviceParamenum = paramList.createDeviceParamEnum();
			while (deviceParamenum.hasMoreElements())
			{
				DeviceParam param = deviceParamenum.nextElement();
				// Exact string match. Each varbind fills only the first parameter with that OID,
				// and varbinds with no matching parameter are ignored.
				if (param.getOIDString().equals(objString))
				{
					if (!param.fromSnmpVar(snmpVar))
						throw new DeviceParamException(DeviceParamException.PARAM_FROM_SNMP_VAR, param, 0);

					// continue to next varbind
					break;
				}
			}
		}
		// Always returns true; failures are reported only by exception, here and in
		// addToTableParamFromPDU.
		return true;
	}

	/**
	 * Used to get a list of parameter value from an SNMP PDU and add to a table parameter.
	 */
	public boolean addToTableParamFromPDU(TableParam param, SnmpPDU pdu) throws DeviceParamException
	{
		Enumeration vbindenum = pdu.variables.elements(); // go through varbind
		while (vbindenum.hasMoreElements())
		{
			SnmpVarBind varbind = (SnmpVarBind) vbindenum.nextElement();
			SnmpVar snmpVar = varbind.variable; // note that this is shallow copy
			if (snmpVar == null)
				throw new DeviceParamException(DeviceParamException.NULL_VARBIND_VARIABLE, param, 0);

			// try to add the element to the table parameter
			if (!param.addFromSnmpVar(snmpVar))
				throw new DeviceParamException(DeviceParamException.PARAM_FROM_SNMP_VAR, param, 0);
		}
		return true;
	}

	/**
	 * Gets a parameter from the device.
	 */
	public void get(DeviceParam param) throws DeviceParamException
	{
		deviceParamFromPDU(param, sendPDU(createGetPDU(param)));
	}

	/**
	 * Gets a list of parameters from the device.
	 */
	public void get(DeviceParamList list) throws DeviceParamException
	{
		deviceParamListFromPDU(list, sendPDU(createGetPDU(list)));
	}

	/**
	 * Gets a composite parameter from the device.
	 */
	public void get(CompositeParam param) throws DeviceParamException
	{
		DeviceParamList list = param.toParamList();
		deviceParamListFromPDU(list, sendPDU(createGetPDU(list)));
		// update the composite parameter from the list
		param.fromParamList(list);
	}

	/**
	 * Gets a table parameter from the device.
	 */
	public void get(TableParam param) throws DeviceParamException
	{
		// create a temporary list for building the chunk list parameter
		DeviceParamList list = null;

		// start by reseting destination param table state
		param.removeAll();

		// removeAll above keeps values from earlier reads out of the table. Offsets start at 1 and
		// step by m_maxPduElements, e.g. 1, 26, 51 with 25 per PDU. The loop ends when no chunk is
		// returned or a filler is seen.
		for (int offset = 1; (list = param.createGetListChunk(offset, m_maxPduElements)) != null; offset += m_maxPduElements)
		{
			addToTableParamFromPDU(param, sendPDU(createGetPDU(list)));

			// check if filler has found
			if (param.hasFiller())
			{
				// trim the last filler
				param.trimFiller();
				break;
			}
		}
	}

	/**
	 * Creates a get PDU for a device parameter.
	 */
	protected SnmpPDU createGetPDU(DeviceParam param) throws DeviceParamException
	{
		SnmpPDU pdu = new SnmpPDU(m_api);

		pdu.command = SnmpAPI.GET_REQ_MSG;
		addGetParam(pdu, param);
		return pdu;
	}

	/**
	 * Creates a get PDU for a list of device parameters.
	 */
	protected SnmpPDU createGetPDU(DeviceParamList list) throws DeviceParamException
	{
		SnmpPDU pdu = new SnmpPDU(m_api);

		pdu.command = SnmpAPI.GET_REQ_MSG;
		DeviceParamList.Enum paramEnum = list.createDeviceParamEnum();
		while (paramEnum.hasMoreElements())
			addGetParam(pdu, paramEnum.nextElement());

		return pdu;
	}

	/**
	 * Adds a parameter to a get PDU.
	 */
	protected boolean addGetParam(SnmpPDU pdu, DeviceParam param) throws DeviceParamException
	{
		SnmpOID oid = createSnmpOID(param);
		// A get request carries each OID with a null value.
		pdu.addNull(oid);
		return true;
	}

	/**
	 * Sets a parameter of the device.
	 */
	public void set(DeviceParam param) throws DeviceParamException
	{
		// Overloads are chosen at compile time, so a TableParam typed as DeviceParam is routed
		// here to its chunked set.
		if (param instanceof TableParam)
			set((TableParam) param);
		else
		{
			// create the PDU
			SnmpPDU pdu = createSetPDU(param);
			System.out.println(pdu.printVarBinds());

			// send the PDU
			sendPDU(pdu);
		}
	}

	/**
	 * Sets a list of parameters of the device.
	 */
	public void set(DeviceParamList list) throws DeviceParamException
	{
		// create the PDU
		SnmpPDU pdu = createSetPDU(list);
		System.out.println(pdu.printVarBinds());

		// send the PDU
		sendPDU(pdu);
	}

	/**
	 * Sets a composite parameter.
	 */
	public void set(CompositeParam param) throws DeviceParamException
	{
		// create the PDU
		SnmpPDU pdu = createSetPDU(param.toParamList());
		System.out.println(pdu.printVarBinds());

		// send the PDU
		sendPDU(pdu);
	}

	/**
	 * Sets the parameters from a table parameter.
	 */
	public void set(TableParam param) throws DeviceParamException
	{
		DeviceParamList.Enum eenum = param.createSetList().createDeviceParamEnum();
		DeviceParamList setList = null;
		while (eenum.hasMoreElements())
		{
			// create a sublist to fit into a PDU
			setList = new DeviceParamList();
			// Splits the set list into PDUs of at most m_maxPduElements, e.g. 60 entries go out as
			// 25, 25 and 10. If a later PDU fails, the earlier ones have already been sent.
			for (int i = 0; (eenum.hasMoreElements()) && (i < m_maxPduElements); ++i)
				setList.add(eenum.nextElement());

			// create and send the PDU
			SnmpPDU pdu = createSetPDU(setList);
			System.out.println(pdu.printVarBinds());
			sendPDU(pdu);
		}
	}

	/**
	 * Creates a set PDU for a parameter.
	 */
	protected SnmpPDU createSetPDU(DeviceParam param) throws DeviceParamException
	{
		SnmpPDU pdu = new SnmpPDU(m_api);

		pdu.command = SnmpAPI.SET_REQ_MSG;
		addSetParam(pdu, param);
		return pdu;
	}

	/**
	 * Creates a set PDU for a list of parameters.
	 */
	protected SnmpPDU createSetPDU(DeviceParamList list) throws DeviceParamException
	{
		SnmpPDU pdu = new SnmpPDU(m_api);

		pdu.command = SnmpAPI.SET_REQ_MSG;
		DeviceParamList.Enum paramEnum = list.createDeviceParamEnum();
		while (paramEnum.hasMoreElements())
			addSetParam(pdu, paramEnum.nextElement());

		return pdu;
	}

	/**
	 * Adds a parameter to a set PDU.
	 */
	protected void addSetParam(SnmpPDU pdu, DeviceParam param) throws DeviceParamException
	{
		SnmpVarBind varBind = new SnmpVarBind();
		varBind.oid = createSnmpOID(param);
		varBind.variable = param.toSnmpVar();
		pdu.variables.addElement(varBind);
	}

	/**
	 * Used to send a given PDU and throw a DeviceParamException if an error happens.
	 */
	protected SnmpPDU sendPDU(SnmpPDU pdu) throws DeviceParamException
	{
		SnmpPDU response = null;

		// Without an open session every request fails here with NO_SESSION.
		if (m_session == null)
			throw new DeviceParamException(DeviceParamException.NO_SESSION, null, 0);

		// send the PDU
		try
		{
			response = m_session.syncSend(pdu); //synchronous send call
		}
		catch (SnmpException e)
		{
			System.out.println("session.syncSend(pdu): " + e.getMessage());
			throw new DeviceParamException(DeviceParamException.SEND_ERROR, null, 0);
		}

		// check for timeout
		if (response == null)
		{
			System.out.println("Request timed out.");
			throw new DeviceParamException(DeviceParamException.SEND_TIMEOUT, null, 0);
		}

		// The trace is shown before the errstat check so that error responses are displayed too.
		if (m_showTrace)
			displaySendResult(response);

		// check for nonzero errstat
		if (response.errstat != 0)
			throw new DeviceParamException(DeviceParamException.NONZERO_ERRSTAT, null, response.errstat);

		return response;
	}

}
