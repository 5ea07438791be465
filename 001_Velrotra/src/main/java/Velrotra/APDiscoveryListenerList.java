/*
 * Typed wrapper around ObList that holds APDiscoveryListener objects. Each method casts to and
 * from Object so callers need no casts. APDiscovery notifies listeners by walking the forward
 * Enum, so the order of the list is the order in which listeners are notified.
 */
package Velrotra;

public class APDiscoveryListenerList extends ObList
{
	public APDiscoveryListenerList()
	{
		super();
	}

	/**
	 * add appends at the tail, so that listener is notified last; addHead puts a listener first.
	 */
	public void add(APDiscoveryListener listener)
		{ obAdd((Object)listener); }
	public void addHead(APDiscoveryListener listener)
		{ obAddHead((Object)listener); }
	public boolean remove(APDiscoveryListener listener)
			{ return obRemove((Object)listener); }
	public APDiscoveryListener getNext(ListPos pos)
		{ return (APDiscoveryListener)obGetNext(pos); }
	public APDiscoveryListener getPrev(ListPos pos)
		{ return (APDiscoveryListener)obGetPrev(pos); }
	public APDiscoveryListener getHead()
		{ return (APDiscoveryListener)obGetHead(); }
	public APDiscoveryListener getTail()
		{ return (APDiscoveryListener)obGetTail(); }

	public APDiscoveryListenerList.Enum createAPDiscoveryListenerEnum()
		{ return new APDiscoveryListenerList.Enum(); }
	public APDiscoveryListenerList.BackEnum createAPDiscoveryListenerBackEnum()
		{ return new APDiscoveryListenerList.BackEnum(); }

	/**
	 * An inner class, so each enumerator belongs to the list that created it through
	 * createAPDiscoveryListenerEnum.
	 */
	public class Enum extends ObList.Enum
	{
	 	public APDiscoveryListener nextElement()
			{ return (APDiscoveryListener)obNextElement(); }
	}

	public class BackEnum extends ObList.BackEnum
	{
	 	public APDiscoveryListener prevElement()
			{ return(APDiscoveryListener)obPrevElement(); }
	}

}
