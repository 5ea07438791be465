/*
 * A TableParam whose entries are MacAddress objects. An entry counts as filler if it is not a
 * MacAddress, or if it is bottomed out or topped out, and makeFiller marks a MacAddress by
 * bottoming it out. Ordering compares two MacAddress entries and returns false for any mixed pair.
 */
package Velrotra;

/**
 * Stores a list of MAC addresses.
 *
 */

public class MacAddressTableParam extends TableParam
{
public MacAddressTableParam(String paramName, int tableNum)
{
	super(paramName, tableNum);
}

public boolean
hasMacAddress(MacAddress macAddr)
{
	DeviceParamList.Enum paramEnum;

	// Every entry is cast to MacAddress, so the table is expected to hold only addresses created
	// by createDeviceParam.
	for (paramEnum = m_list.createDeviceParamEnum();paramEnum.hasMoreElements();)
	{
		MacAddress macAddr2 = (MacAddress)paramEnum.nextElement();
		if (macAddr2.compareTo(macAddr))
			return true;
	}

	return false;
}

//
// Overrides of TableParam
//

public DeviceParam
createDeviceParam(String title)
{
	return new MacAddress(title);
}

public boolean
isFiller(DeviceParam param)
{
	if (!(param instanceof MacAddress))
		return true;

	MacAddress macAddr = (MacAddress)param;
	if (macAddr.isBottomedOut() || macAddr.isToppedOut())
		return true;

	return false;
}

public void
makeFiller(DeviceParam param)
{
	if (!(param instanceof MacAddress))
		return;

	MacAddress macAddr = (MacAddress)param;
	macAddr.bottomOut();
}

/*	Compare two parameters and determine if the first is greater than
 * 	the second.
*/

public boolean
isGreaterThan(DeviceParam param1, DeviceParam param2)
{
	// Returns false when either entry is not a MacAddress.
	if ((param1 instanceof MacAddress) && (param2 instanceof MacAddress))
	{
		MacAddress macAddr1 = (MacAddress)param1;
		MacAddress macAddr2 = (MacAddress)param2;
		return macAddr1.isGreaterThan(macAddr2);
	}

	return false;
}

}
