/*
 * Holds DeviceParam objects in an ObList and returns them typed, so that Device can walk a
 * parameter set in order to build PDUs and match varbinds. It also searches by value and appends
 * another list's elements.
 */
package Velrotra;

/**
 * A list of device parameter objects.
 */
public class DeviceParamList extends ObList
{
	public void add(DeviceParam param)
	{
		obAdd(param);
	}

	public void addHead(DeviceParam param)
	{
		obAddHead(param);
	}

	public boolean remove(DeviceParam param)
	{
		return obRemove(param);
	}

	public DeviceParam getNext(ListPos pos)
	{
		return (DeviceParam) obGetNext(pos);
	}

	public DeviceParam getPrev(ListPos pos)
	{
		return (DeviceParam) obGetPrev(pos);
	}

	public DeviceParam getHead()
	{
		return (DeviceParam) obGetHead();
	}

	public DeviceParam getTail()
	{
		return (DeviceParam) obGetTail();
	}

	public boolean hasByValue(DeviceParam paramValue)
	{
		// The enumerator is an inner-class instance of this list, so it walks this list from the
		// head. The first element whose compareTo accepts the argument ends the search, and an
		// empty list returns false.
		DeviceParamList.Enum paramenum = new DeviceParamList.Enum();
		while (paramenum.hasMoreElements())
		{
			DeviceParam devParam = paramenum.nextElement();
			if (devParam.compareTo(paramValue))
				return true;
		}
		return false;
	}

	public void appendList(DeviceParamList source)
	{
		// The source's elements are added in their forward order, and both lists then refer to the
		// same parameter objects.
		DeviceParamList.Enum paramenum = source.createDeviceParamEnum();
		while (paramenum.hasMoreElements())
			add(paramenum.nextElement());
	}

	public class Enum extends ObList.Enum
	{
		public DeviceParam nextElement()
		{
			return (DeviceParam) obNextElement();
		}
	}

	public DeviceParamList.Enum createDeviceParamEnum()
	{
		return new DeviceParamList.Enum();
	}

	public class BackEnum extends ObList.BackEnum
	{
		public DeviceParam prevElement()
		{
			return (DeviceParam) obPrevElement();
		}
	}

	public DeviceParamList.BackEnum createDeviceParamBackEnum()
	{
		return new DeviceParamList.BackEnum();
	}

}
