package Velrotra;

/**
 * A Velrotra configuration file reader/writer.
 * Note that a section name represents a device name, and the corresponding
 * section items represent the value of device parameters.
 */
public class DeviceDatFile extends DatFile
{
	public DeviceDatFile(String pathName)
	{
		super(pathName);
	}

	/**
	 * Gets a device parameter.
	 */
	public boolean getDevParam(MacAddress macAddress, DeviceParam devParam)
	{
		// A missing item and a value that fromString rejects both return false.
		String strParamValue = getItem(macAddress.toString(), devParam.getParamName());
		if (strParamValue == null)
			return false;
		else
			return devParam.fromString(strParamValue);
	}

	/**
	 * Sets a device parameter.
	 */
	public boolean setDevParam(MacAddress macAddress, DeviceParam devParam)
	{
		return setItem(macAddress.toString(), devParam.getParamName(), devParam.toString());
	}

	/**
	 * Checks for the existance of a device in the dat file.
	 */
	public boolean hasDevice(MacAddress macAddress)
	{
		return hasSection(macAddress.toString());
	}

	/**
	 * Adds a device to the dat file.
	 */
	public boolean addDevice(MacAddress macAddress)
	{
		// Always returns true. The section is keyed by macAddress.toString(), the same key all
		// other methods here use.
		createSection(macAddress.toString());
		return true;
	}

	/**
	 * Removes a device from the dat file.
	 */
	public boolean removeDevice(MacAddress macAddress)
	{
		return removeSection(macAddress.toString());
	}

	/**
	 * Creates a device list.
	 */
	public MacAddressList createDeviceList()
	{
		MacAddressList macAddressList = new MacAddressList();
		DatFileSectionList.Enum sectionEnum = createDatFileSectionEnum();
		while (sectionEnum.hasMoreElements())
		{
			DatFileSection section = sectionEnum.nextElement();
			String strSectionName = section.getName();

			// try to create a MAC address to fill the list
			MacAddress macAddress = new MacAddress();
			// Sections whose names do not parse as a MAC address are skipped.
			if (macAddress.fromString(strSectionName))
				macAddressList.add(macAddress);
		}
		return macAddressList;
	}
}
