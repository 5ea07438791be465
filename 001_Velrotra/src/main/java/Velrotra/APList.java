package Velrotra;

/**
 * Grouping of AccessPoint objects
 * <p>
 * 
 * APList inherits all manipulation of the underlying objects from <CODE>ObList</CODE> but adds
 * type checking and specialized queries.
 * <p>
 */

public class APList extends ObList
{
    //////////////////////////////////////////////////////////////////
    //	Public member functions
    //////////////////////////////////////////////////////////////////

    //
    // add/remove
    //
    // Add to the tail of the access point list
    public void add (AccessPoint it)
    {
        obAdd (it);
    }
    
    // Add to the head of the access point list
    public void addHead (AccessPoint it)
    {
        obAddHead (it);
    }

    // Remove (based on value)
    public boolean remove (AccessPoint it)
    {
        // Inherit from base class
        return (obRemove (it));
    }
    
    //
    // navigation
    //
    // given a position in the list, return the next element
    public AccessPoint getNext (ListPos lPos)
    {
        return ((AccessPoint)obGetNext (lPos));
    }
    
    // given a position in the list, return the previous element
    public AccessPoint getPrev (ListPos lPos)
    {
        return ((AccessPoint)obGetPrev (lPos));
    }
    
    // return the element at the head of the list
    public AccessPoint getHead ()
    {
        return ((AccessPoint)obGetHead ());
    }
    
    // return the element at the tail of the list
    public AccessPoint getTail ()
    {
        return ((AccessPoint)obGetTail ());
    }
    
    //
    // tests
    //
    // determine if a MAC address matches an elemend in the list
    public boolean hasMacAddress (MacAddress macAddr)
    {
        // The scan stops at the first element that matches, and an empty list gives false.
        Enum e = createAccessPointEnum ();
        while (e.hasMoreElements ())
            if (e.nextElement().hasMacAddress (macAddr))
                return (true);
        return (false);
    }
    
    // determine if a IP address matches an elemend in the list
    public boolean hasIpAddress (IpAddress ipAddr)
    {
        Enum e = createAccessPointEnum ();
        while (e.hasMoreElements ())
            if (e.nextElement().hasIpAddress (ipAddr))
                return (true);
        return (false);
    }
    
    //
    // debugging
    //
    // Dump the contents of the into the debug stream
    public void debugOut ()
    {
        Enum e = createAccessPointEnum ();
        
        while (e.hasMoreElements())
        {
            AccessPoint ap = e.nextElement();
            System.out.println (ap.toShortString());
        }
    }

    //
    // sorting
    //
    // The sorting implemented is a simple bubble sort.
    public void sortByName ()
    {
        // sorting a short list is a waste of time
        if (getCount() < 2)	
            return;
            
        // The sort works on an array copy. The list itself is then emptied and refilled in sorted
        // order by fromArray.
        AccessPoint list [] = toArray();
                
        // a bubble sort
        boolean didExchange;
        // The last index stops i below it, so list[i+1] stays in bounds.
        int lastElem = list.length - 1;
        do
        {
            didExchange = false;
            for (int i=0; i<lastElem; i++)
            {
                // The strict > leaves equal names in place, so items with equal names keep their
                // relative order. A pass with no swaps ends the loop. For example, C,A,B becomes
                // A,C,B and then A,B,C in the first pass, and the second pass swaps nothing.
                if (list[i].getSysName().compareTo (list[i+1].getSysName()) > 0)
                {
                    AccessPoint tmp = list [i];
                    list [i] = list [i+1];
                    list [i+1] = tmp;
                    didExchange = true;
                }
            }
        } while (didExchange);
    
        fromArray (list);
    }
    
    public void sortByIpAddr ()
    {
        // sorting a short list is a waste of time
        if (getCount() < 2)	
            return;
            
        AccessPoint list [] = toArray();
                
        // a bubble sort
        boolean didExchange;
        int lastElem = list.length - 1;
        do
        {
            didExchange = false;
            for (int i=0; i<lastElem; i++)
            {
                // This uses the same pass as sortByName, but the order comes from lexCompareTo on
                // the IP addresses.
                if (list[i].getIpAddress().lexCompareTo (list[i+1].getIpAddress()) > 0)
                {
                    AccessPoint tmp = list [i];
                    list [i] = list [i+1];
                    list [i+1] = tmp;
                    didExchange = true;
                }
            }
        } while (didExchange);
    
        fromArray (list);
    }
    
    public void sortByMacAddr ()
    {
        // sorting a short list is a waste of time
        if (getCount() < 2)	
            return;
            
        AccessPoint list [] = toArray();
                
        // a bubble sort
        boolean didExchange;
        int lastElem = list.length - 1;
        do
        {
            didExchange = false;
            for (int i=0; i<lastElem; i++)
            {
                // This uses the same pass, ordered by lexCompareTo on the MAC addresses.
                if (list[i].getMacAddress().lexCompareTo (list[i+1].getMacAddress()) > 0)
                {
                    AccessPoint tmp = list [i];
                    list [i] = list [i+1];
                    list [i+1] = tmp;
                    didExchange = true;
                }
            }
        } while (didExchange);
    
        fromArray (list);
    }
    
    public int insertSortedByName (AccessPoint newAp)
    {
        // An empty list gets the same result as the loop would give: the item is appended at 0.
        if (getCount() == 0)
        {
            add (newAp);
            return (0);
        }
        int index = 0;
        String newName = newAp.getSysName();
        
        Enum e = createAccessPointEnum ();
        // The new item goes before the first element whose name is strictly greater, so it lands
        // after any equal names. The result is only sorted if the list was already sorted by name.
        // The return value is the new item's zero-based position. For example, inserting D into
        // A,C,E passes A and C and returns 2.
        while (e.hasMoreElements ())
        {
            AccessPoint ap = e.nextElement();
            
            // we use index to keep track of the next position to
            // insert before.
            if (newName.compareTo (ap.getSysName()) < 0)
            {
                obInsertBefore (ap, newAp);
                return (index);
            }
            index++;
        }
        // it must come sometime to this
        add (newAp);
        // Here no element sorts after the new one, so index equals the count before the add.
        return (index);
    }
    
    public int insertSortedByIpAddr (AccessPoint newAp)
    {
        if (getCount() == 0)
        {
            add (newAp);
            return (0);
        }
        int index = 0;
        SegmentedAddress newIp = newAp.getIpAddress();
        
        Enum e = createAccessPointEnum ();
        while (e.hasMoreElements ())
        {
            AccessPoint ap = e.nextElement();
            
            // we use index to keep track of the next position to
            // insert before.
            if (newIp.lexCompareTo (ap.getIpAddress()) < 0)
            {
                // The rule is the same as for names: insert before the first strictly greater IP
                // address and return its position.
                obInsertBefore (ap, newAp);
                return (index);
            }
            index++;
        }
        // it must come sometime to this
        add (newAp);
        return (index);
    }
    
    public int insertSortedByMacAddr (AccessPoint newAp)
    {
        if (getCount() == 0)
        {
            add (newAp);
            return (0);
        }
        int index = 0;
        MacAddress newMac = newAp.getMacAddress();
        
        Enum e = createAccessPointEnum ();
        while (e.hasMoreElements ())
        {
            AccessPoint ap = e.nextElement();
            
            // we use index to keep track of the next position to
            // insert before.
            if (newMac.lexCompareTo (ap.getMacAddress()) < 0)
            {
                // The rule is the same as for names: insert before the first strictly greater MAC
                // address and return its position.
                obInsertBefore (ap, newAp);
                return (index);
            }
            index++;
        }
        // it must come sometime to this
        add (newAp);
        return (index);
    }
    
    protected AccessPoint [] toArray ()
    {
        // The array is sized from getCount, so the enumeration must yield exactly that many
        // elements.
        AccessPoint list [] = new AccessPoint [getCount()];
        
        int i = 0;
        Enum e = createAccessPointEnum();
        while (e.hasMoreElements ())
            list [i++] = e.nextElement();
        return (list);
    }
    
    protected void fromArray (AccessPoint [] aplist)
    {
        // The current contents are replaced, and the array order becomes the list order.
        removeAll ();
        for (int i = 0; i < aplist.length; i++)
            add (aplist [i]);
    }
    
    //////////////////////////////////////////////////////////////////
    //	public Enum for accessing the underlying list members
    //////////////////////////////////////////////////////////////////
    
    //
    // access 
    //
    public Enum createAccessPointEnum ()
    {
	return (new Enum());
    }

    public BackEnum createAccessPointBackEnum ()
    {
	return (new BackEnum());
    }

    //////////////////////////////////////////////////////////////////
    //	enumeration class for forward iterative access into the list
    //////////////////////////////////////////////////////////////////
    public class Enum extends ObList.Enum
    {
        public AccessPoint nextElement ()
	{
	    return ((AccessPoint)obNextElement ());
	}
    }
    
    //////////////////////////////////////////////////////////////////
    //	enumeration class for backward iterative access into the list
    //////////////////////////////////////////////////////////////////
    public class BackEnum extends ObList.BackEnum
    {
        public AccessPoint prevElement ()
	{
	    return ((AccessPoint)obPrevElement ());
	}
    }
        
}
