/*
 * Typed wrapper over ObList that stores BootpRec objects and casts the untyped results of the ob*
 * calls. It adds lookups by MAC or IP address. The lookups walk from the head with an Enum and
 * stop at the first match, so with duplicates only the earliest record is found. hasDevice,
 * hasIpAddress and getIpAddressOf are built on these two searches.
 */
package Velrotra;

public class BootpRecList extends ObList {
	
	public BootpRecList()
	{
	}

	
	public void add(BootpRec rec)
	{
		obAdd(rec);
	}

	public void addHead(BootpRec rec)
	{
		obAddHead(rec);
	}

	public boolean remove(BootpRec rec)
	{
		return obRemove(rec);
	}
	
	public BootpRec getNext(ListPos pos)
	{
		return (BootpRec) obGetNext(pos);
	}

	public BootpRec getPrev(ListPos pos)
	{
		return (BootpRec) obGetPrev(pos);
	}

	public BootpRec getHead()
	{
		return (BootpRec) obGetHead();
	}

	public BootpRec getTail()
	{
		return (BootpRec) obGetTail();
	}

	public boolean from(String[] vec)
	{
		// Clears the list first, then keeps every line that parses. A bad line makes the result
		// false but does not stop the loop: one good line and one bad line leave one record and
		// return false. An empty array empties the list and returns true.
		removeAll();

		boolean ok = true;

		for (String str : vec)
		{
			BootpRec r = new BootpRec();
			if (!r.fromString(str))
				ok = false;
			else
				add(r);
		}

		return ok;
	}
	
	protected BootpRec findRecByDevice(MacAddress macAddr)
	{
		BootpRec bootpRec = null;
		
		BootpRecList.Enum recListEnum = createBootpRecEnum();
		
		while (recListEnum.hasMoreElements())
		{
			BootpRec r = recListEnum.nextElement();
			
			if (r.hasMacAddress(macAddr))
			{
				bootpRec = r;
				break;
			}
		}

		return bootpRec;
	}

	public BootpRec findRecByIpAddress(IpAddress ipAddr)
	{
		BootpRec bootpRec = null;
		
		BootpRecList.Enum recListEnum = createBootpRecEnum();
		
		while (recListEnum.hasMoreElements())
		{
			BootpRec r = recListEnum.nextElement();
			
			if (r.hasIpAddress(ipAddr))
			{
				bootpRec = r;
				break;
			}
		}

		return bootpRec;
	}
	
	public boolean hasDevice(MacAddress macAddr)
	{
		BootpRec rec = findRecByDevice(macAddr);
		
		if (rec == null)
			return false;
		
		return true;
	}

	public boolean hasIpAddress(IpAddress ipAddr)
	{
		BootpRec rec = findRecByIpAddress(ipAddr);
		
		if (rec == null)
			return false;
		
		return true;
	}

	public IpAddress getIpAddressOf(MacAddress macAddr)
	{
		BootpRec rec = findRecByDevice(macAddr);
		
		// Returns null for an unknown MAC, otherwise a new IpAddress from getIpAddress.
		return rec == null ? null : rec.getIpAddress();
	}

	public void debugOut()
	{
		BootpRecList.Enum recListEnum = createBootpRecEnum();
		
		while (recListEnum.hasMoreElements())
		{
			BootpRec r = recListEnum.nextElement();
			r.debugOut();
		}
	}

	/**
	 * As a non-static inner class, each Enum walks the BootpRecList whose createBootpRecEnum made
	 * it.
	 */
	public class Enum extends ObList.Enum
	{
		public BootpRec nextElement()
		{
			return (BootpRec) obNextElement();
		}
	}

	public class BackEnum extends ObList.BackEnum
	{
		public BootpRec prevElement()
		{
			return (BootpRec) obPrevElement();
		}
	}

	public Enum createBootpRecEnum()
	{
		return new Enum();
	}

	public BackEnum createBootpRecBackEnum()
	{
		return new BackEnum();
	}
}
