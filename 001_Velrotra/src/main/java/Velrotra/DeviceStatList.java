package Velrotra;

/**
 * Typed wrapper over ObList. Every getter casts to DeviceStat, which holds while elements enter
 * only through add().
 */
public class DeviceStatList  extends ObList
{

/**
 * access method for super list classes
 *
 * @param newItem  the new device status info to add to the list
 */
public void add( DeviceStat newItem )  {
	obAdd( newItem );
}

/**
 * access method for super list classes
 *
 * @param newItem  the device status info to remove from the list
 * @return  returns boolean success
 */
public boolean remove( DeviceStat newItem ) {
	return( obRemove( newItem ) );
}

/**
 * access method for super list classes
 *
 * @return  returns the DeviceStat at head
 */
public DeviceStat getHead()  {
	return ( (DeviceStat)obGetHead() );
}

/**
 * access method for super list classes
 *
 * @return  returns the DeviceStat at tail
 */
public DeviceStat getTail()  {
	return ( (DeviceStat)obGetTail() );
}

/**
 * access method for super list classes
 *
 * @param pos  the position of the list
 * @return  returns the DeviceStat at pos position
 */
public DeviceStat getNext( ListPos pos )  {
	return ( (DeviceStat)obGetNext( pos ) );
}

/**
 * access method for super list classes
 *
 * @param pos  the position of the list
 * @return  returns the DeviceStat at pos position
 */
public DeviceStat getPrev( ListPos pos )  {
	return ( (DeviceStat)obGetPrev( pos ) );
}

/**
 * Enum for super list classes
 *
 */
public class Enum  extends ObList.Enum
{
	/**
	 * Bound to the enclosing list, so it walks the stats of that list from head to tail.
	 */
	public Enum()  {
		super();
	}

	public DeviceStat nextElement()  {
		return ( (DeviceStat)obNextElement() );
	}

}

/**
 * return new DeviceStatEnum
 *
 * @return  returns new DeviceStatEnum
 */
public Enum createDeviceStatEnum() {
	return( new Enum() );
}

}
