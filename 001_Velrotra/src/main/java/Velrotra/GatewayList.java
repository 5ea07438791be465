/*
 * Typed front for ObList that accepts only Gateway objects and casts what the underlying list
 * returns back to Gateway. Its forward and backward enumerator classes are inner classes, so each
 * instance is tied to the list that created it.
 */
package Velrotra;

public class GatewayList extends ObList
{
	//***************************************************************************
	public void add(Gateway addr)
	{
		obAdd(addr);
	}

	public void addHead( Gateway addr )
	{
		obAddHead( addr );
	}
	//***************************************************************************
	public boolean remove(Gateway addr)
	{
		return obRemove(addr);
	}

	//***************************************************************************
	public Gateway getNext(ListPos curPos)
	{
		// The cast holds only while the list is filled through these Gateway-typed add methods.
		// Any other element type would throw ClassCastException here and in the other getters.
		return (Gateway)obGetNext(curPos);
	}

	//***************************************************************************
	public Gateway getPrev(ListPos curPos)
	{
		return (Gateway)obGetPrev(curPos);
	}

	//***************************************************************************
	public Gateway getHead()
	{
		return (Gateway)obGetHead();
	}

	//***************************************************************************
	public Gateway getTail()
	{
		return (Gateway)obGetTail();
	}

	//***************************************************************************
	public class Enum extends ObList.Enum
	{
		public Gateway nextElement()
		{
			return (Gateway)obNextElement();
		}
	}

	public Enum createGatewayEnum()
	{
		return new Enum();
	}

	//***************************************************************************
	public class BackEnum extends ObList.BackEnum
	{
		public Gateway prevElement()
		{
			return (Gateway)obPrevElement();
		}
	}

	public BackEnum createGatewayBackEnum()
	{
		return new BackEnum();
	}
}
