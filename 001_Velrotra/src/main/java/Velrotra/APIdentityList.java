package Velrotra;

/**
 * Grouping of APIdentity objects
 * <p>
 * 
 * APIdentityList inherits all manipulation of the underlying objects from <CODE>ObList</CODE> but adds
 * type checking and specialized queries.
 * <p>
 */
public class APIdentityList extends ObList
{
    //////////////////////////////////////////////////////////////////
    //	Public member functions
    //////////////////////////////////////////////////////////////////

    //
    // add/remove
    //
    // Add to the tail of the access point list
    public void add (APIdentity it)
    {
        obAdd (it);
    }
    
    // Add to the head of the access point list
    public void addHead (APIdentity it)
    {
        obAddHead (it);
    }

    // Remove (based on value)
    public boolean remove (APIdentity it)
    {
        // Inherit from base class
        return (obRemove (it));
    }
    
    //
    // navigation
    //
    // given a position in the list, return the next element
    public APIdentity getNext (ListPos lPos)
    {
        // The cast holds only while elements enter through the typed add methods of this class.
        return ((APIdentity)obGetNext (lPos));
    }
    
    // given a position in the list, return the previous element
    public APIdentity getPrev (ListPos lPos)
    {
        return ((APIdentity)obGetPrev (lPos));
    }
    
    // return the element at the head of the list
    public APIdentity getHead ()
    {
        return ((APIdentity)obGetHead ());
    }
    
    // return the element at the tail of the list
    public APIdentity getTail ()
    {
        return ((APIdentity)obGetTail ());
    }
    
    //
    // tests
    //
    // see if the list contains an APIdentity with this MAC address
    // NOTE: assumes MAC address is unique
    public boolean hasMacAddress (MacAddress macAddr)
    {
        // This relies on getByMacAddress returning null when no element matches.
        return (getByMacAddress (macAddr) != null);
    }
    
    public boolean hasIpAddress (IpAddress ipAddr)
    {
        // The scan stops at the first element that matches, and an empty list gives false.
        Enum e = createAPIdentityEnum ();
        while (e.hasMoreElements ())
            if (e.nextElement().hasIpAddress (ipAddr))
                return (true);
        return (false);
    }
    
    //
    // retrieval
    //
    // get the APIdentity that matches this MAC address
    // NOTE: assumes MAC address is unique
    public APIdentity getByMacAddress (MacAddress macAddr)
    {
        // This is a linear scan that returns the first match. If MAC addresses repeat, later
        // entries with the same address are never returned.
        Enum e = createAPIdentityEnum ();
        while (e.hasMoreElements ())
        {
            APIdentity ap = e.nextElement();
            if (ap.hasMacAddress (macAddr))
                return (ap);
        }
        return (null);
    }
    
    // initialize from or convert to other list representations
    public boolean from (APList apl)
    {
        // New entries are appended after whatever the list already holds, because nothing is
        // removed first, unlike fromListbox. The method always returns true.
        APList.Enum enumAP = apl.createAccessPointEnum();
        while (enumAP.hasMoreElements ())
        {
            AccessPoint ap = enumAP.nextElement();
            
            // add the APIdentity for this Access Point
            add (new APIdentity (ap));
        }
        return (true);
    }
    
    public MacAddressList toMacAddressList ()
    {
        MacAddressList mcl = new MacAddressList ();
        Enum enumAPI = createAPIdentityEnum ();
        while (enumAPI.hasMoreElements ())
        {
            APIdentity api = enumAPI.nextElement();
            mcl.add (api.getMacAddress());
        }
        return (mcl);
    }
    
    public boolean toListbox (java.awt.List listbox)
    {
        Enum enumAP = createAPIdentityEnum();
        while (enumAP.hasMoreElements ())
        {
            APIdentity ap = enumAP.nextElement();
            // Items are appended to the listbox without clearing it. fromListbox reads this short
            // string form back with fromShortString.
            listbox.add (ap.toShortString ());
        }
        return (true);
    }
    
    public boolean fromListbox (java.awt.List listbox)
    {
        boolean valid = true;
        
        // The list is cleared before parsing, so on a false return it still holds every entry that
        // did parse. Entries that fromShortString rejects are dropped, not kept from before.
        removeAll ();
        String [] access_points = listbox.getItems ();
        for (int i = 0; i < access_points.length; i++)
        {
            APIdentity ap = new APIdentity();
            if (ap.fromShortString (access_points [i]))
                add (ap);
            else
                valid = false;
        }
        return (valid);
    }

    //
    // component interaction
    //
    // Move list of APIdentity to a java.awt.List
    public boolean toComponent (java.awt.Component component)
    {
	// Only a java.awt.List is handled. Any other component gives false and is left unchanged.
	if (component instanceof java.awt.List)
	    return (toListbox ((java.awt.List)component));
	return (false);
    }
    
    // Read list of APIdentity from a java.awt.List
    public boolean fromComponent (java.awt.Component component)
    {
	// For any component other than a java.awt.List this returns false and the list keeps its
	// current contents.
	if (component instanceof java.awt.List)
	    return (fromListbox ((java.awt.List)component));
	return (false);
    }

    //
    // debugging
    //
    // Dump the contents of the into the debug stream
    public void debugOut ()
    {
        Enum e = createAPIdentityEnum ();
        
        while (e.hasMoreElements())
        {
            APIdentity ap = e.nextElement();
            // The output goes to System.out.
            System.out.println (ap.toShortString());
        }
    }

    //////////////////////////////////////////////////////////////////
    //	public Enum for accessing the underlying list members
    //////////////////////////////////////////////////////////////////
    
    //
    // access
    //
    public Enum createAPIdentityEnum ()
    {
	return (new Enum());
    }
    
    public BackEnum createAPIdentityBackEnum ()
    {
	return (new BackEnum());
    }

    //////////////////////////////////////////////////////////////////
    //	enumeration class for forward iterative access into the list
    //////////////////////////////////////////////////////////////////
    public class Enum extends ObList.Enum
    {
        public APIdentity nextElement ()
	{
	    return ((APIdentity)obNextElement ());
	}
    }

    //////////////////////////////////////////////////////////////////
    //	enumeration class for backward iterative access into the list
    //////////////////////////////////////////////////////////////////
    public class BackEnum extends ObList.BackEnum
    {
        public APIdentity prevElement ()
	{
	    return ((APIdentity)obPrevElement ());
	}
    }
        
}
