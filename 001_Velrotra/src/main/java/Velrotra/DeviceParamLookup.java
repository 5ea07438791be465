package Velrotra;

/**
 * holds mapping from snmp var id to DeviceParam
 *
 * usage: construct object, add each DeviceParam (with snmp id) to object
 */
public class DeviceParamLookup
{
	/**
	 * Items are kept in insertion order. Each snmp id appears at most once, because add() rejects
	 * an id that is already present.
	 */
	private LookupList m_list;

/**
 *  constructor
 */
public DeviceParamLookup()
{
	m_list = new LookupList();
}

/**
 * reject duplicate snmp id, add new LookupItem to list
 *
 * @param param  the DeviceParam object
 * @param defaultId  the snmp id to use for the param
 * @return  boolean success, false on duplicate id
 */
public boolean add( DeviceParam param,  int defaultId)
{
	// This scans every item, so adding n params costs on the order of n squared comparisons. The
	// same DeviceParam may still be added under several different ids.
	if( findParam( defaultId ) != null ) {
		// On a duplicate the list is left unchanged and the only report is this console line.
		System.out.println( "DeviceParamLookup.add() duplicate id: " + Integer.toString(defaultId) );
		return false;
	}
	LookupItem newItem = new LookupItem( param, defaultId );
	m_list.add( newItem );
	return true;
}

/**
 * return DeviceParam for snmpId, or null if not found
 *
 * @param snmpId  the snmp id to lookup by
 * @return  the DeviceParam object for the snmp id
 */
protected DeviceParam findParam( int snmpId )
{
	LookupItem item;
	// Returns the first match. Since add() keeps ids unique, there is at most one. Returns null on
	// an empty list or an unknown id.
	DeviceParam param = null;

	LookupList.Enum listEnum = m_list.createLookupItemEnum();
	while( listEnum.hasMoreElements() ) {
		item = listEnum.nextElement();
		if( item.hasId( snmpId ) ) {
			param = item.getParam();
			break;
		}
	}
	return param;
}


/**
 * internal lookup item class
 *
 */
public class LookupItem
{
	/**
	 * Id and param are set once in the constructor and have no setters.
	 */
	private int m_id;
	private DeviceParam m_param;

/**
 * constructor
 *
 * @param param  the DeviceParam object
 * @param id  the snmp id
 */
public LookupItem( DeviceParam param, int id )
{
	m_param = param;
	m_id = id;
}

/**
 * match m_id to snmp id
 *
 * @param id  snmp id
 * @return  true if the ids match
 */
public boolean hasId( int id )
{
	return (m_id == id);
}

/**
 * access method for m_id
 *
 * @return  returns m_id
 */
public int getId()
{
	return( m_id );
}

/**
 * access method for m_param
 *
 * @return  returns ref to DeviceParam
 */
public DeviceParam getParam()
{
	return( m_param );
}

/**
 * print info for LookupItem
 *
 */
public void debugOut() {
	// Needs a non-null param, since the name is read from it.
	System.out.println( m_param.getParamName() + " = " + Integer.toString(m_id) );
}


}  // LookupItem class

/**
 * internal lookup list class
 *
 */
public class LookupList extends ObList
{

/**
 * access method for super list classes
 *
 * @param newItem  the new lookup item to add to the list
 */
public void add( LookupItem newItem )  {
	obAdd( newItem );
}

/**
 * access method for super list classes
 *
 * @param newItem  the new lookup item to add at the head of the list
 */
public void addHead( LookupItem newItem )  {
	obAddHead( newItem );
}

/**
 * access method for super list classes
 *
 * @param newItem  the lookup item to remove from the list
 * @return  returns boolean success
 */
public boolean remove( LookupItem newItem ) {
	return( obRemove( newItem ) );
}

/**
 * access method for super list classes
 *
 * @param pos  the position of the list
 * @return  returns the LookupItem at pos position
 */
public LookupItem getNext( ListPos pos )  {
	// The cast assumes every element is a LookupItem. That holds while items enter only through
	// the typed add methods here.
	return ( (LookupItem)obGetNext( pos ) );
}

/**
 * access method for super list classes
 *
 * @param pos  the position of the list
 * @return  returns the LookupItem at pos position
 */
public LookupItem getPrev( ListPos pos )  {
	return ( (LookupItem)obGetPrev( pos ) );
}

/**
 * access method for super list classes
 *
 * @return  returns the LookupItem at head
 */
public LookupItem getHead()  {
	return ( (LookupItem)obGetHead() );
}

/**
 * access method for super list classes
 *
 * @return  returns the LookupItem at tail
 */
public LookupItem getTail()  {
	return ( (LookupItem)obGetTail() );
}


/**
 * Enum for super list classes
 *
 */
class Enum  extends ObList.Enum
{
	/**
	 * As an inner subclass, the enumerator is bound to the LookupList that creates it, so it walks
	 * that list from head to tail.
	 */
	Enum()  {
		super();
	}

	public LookupItem nextElement()  {
		return ( (LookupItem)obNextElement() );
	}

}

public class BackEnum extends ObList.BackEnum
{
	public BackEnum()  {
		super();
	}

	public LookupItem prevElement()  {
		return ( (LookupItem)obPrevElement() );
	}
}

/**
 * return new LookupItemEnum
 *
 * @return  returns new LookupItemEnum
 */
public Enum createLookupItemEnum() {
	return( new Enum() );
}

/**
 * return new LookupItemBackEnum
 *
 * @return  returns new LookupItemBackEnum
 */
public BackEnum createLookupItemBackEnum() {
	return( new BackEnum() );
}

/**
 * debug print list
 *
 */
public void debugOut() {

	LookupList.Enum listenum = createLookupItemEnum();
	while( listenum.hasMoreElements() ) {
		LookupItem item = listenum.nextElement();
		item.debugOut();
	}

}



}  // LookupList class

}  // DeviceParamLookup class
