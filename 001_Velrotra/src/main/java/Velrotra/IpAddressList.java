package Velrotra;

import java.awt.List;

/**
 *	IpAddressList is a list of IP Addresses
 */
public class IpAddressList extends ObList {

	public void add(IpAddress addr) {
		obAdd(addr);
	}
	
	public void addHead(IpAddress addr) {
		obAddHead(addr);
	}
	
	public boolean remove(IpAddress addr) {
		return obRemove(addr);
	}
	
    public IpAddress getNext(ListPos pos) {
    	return (IpAddress)obGetNext(pos);
    }
    
    public IpAddress getPrev(ListPos pos) {
    	return (IpAddress)obGetPrev(pos);
    }
    
    public IpAddress getHead() {
    	return (IpAddress)obGetHead();
    }

    public IpAddress getTail() {
    	return (IpAddress)obGetTail();
    }
    
	/**
	 ** Checks to see if this list contains the specified IP Address.  This is
	 * helpful when checking for duplicates.
	 *
	 * @param addr  the address to look for.
	 * @return  returns TRUE if the list contains this address already.
	 */
	public boolean hasAddress(IpAddress addr) {
		
		// Linear scan that compares values with compareTo, not references.
		Enum addrEnum = createIpAddressEnum();
		while (addrEnum.hasMoreElements()) {
			IpAddress aAddr = addrEnum.nextElement();
			if (aAddr.compareTo(addr)) {
				return true;
			}
		}
		return false;
	}

	/**
	 ** Writes this list to a listbox by adding each address's
	 * string representation.  Previous selections are not reset.
	 *
	 * @param plbox  the listbox to which to write.
	 */
	public void toListbox(List plbox) {
		
		Enum addrEnum = createIpAddressEnum();
		while (addrEnum.hasMoreElements()) {
			IpAddress addr = addrEnum.nextElement();
			// Items are appended. Anything already in the listbox stays.
			plbox.add(addr.toString());
		}
	}
	
	/**
	 ** Reads this list from a listbox by adding each item that
	 * holds a valid address.
	 *
	 * @param plbox  the listbox from which to read.
	 */
	public void fromListbox(List plbox) {
		
		String[] tokens = plbox.getItems();
		int iCount = tokens.length;
		for (int iLoop = 0; iLoop < iCount; ++iLoop) {
			String token = tokens[iLoop];
			IpAddress addr = new IpAddress();
	        // Items that do not parse are skipped, so the list can be shorter than the listbox.
	        if (addr.fromString(token))
	        	add(addr);
		}
	}
	
	public class Enum extends ObList.Enum {
		public IpAddress nextElement() {
			return (IpAddress)obNextElement();
		}
	}
	
	public class BackEnum extends ObList.BackEnum {
		public IpAddress prevElement() {
			return (IpAddress)obPrevElement();
		}
	}
	
	public Enum createIpAddressEnum() {
		return new Enum();
	}
	
	public BackEnum createIpAddressBackEnum() {
		return new BackEnum();
	}

	/**
	 * Builds a new list with only the listbox items that parse as addresses.
	 */
	public static IpAddressList createFromListbox(List lb) {
		IpAddressList o = new IpAddressList();
		o.fromListbox(lb);
		return o;
	}
}
