package Velrotra;

import java.awt.List;

/**
 * Typed front end over ObList. Every getter casts, so only AdapterRec items may be stored.
 */
public class	AdapterRecList extends ObList
{
	/* **************************************************************************
	 * Public Access Methods
	 * *************************************************************************/

	public	void		add(AdapterRec item)	{	obAdd(item);	}
	public	void		addHead(AdapterRec item){	obAddHead(item);}
	public	boolean		remove(AdapterRec item)	{	return obRemove(item);}

	public	AdapterRec	getNext(ListPos pos)	{	return (AdapterRec)obGetNext(pos);}
	public	AdapterRec	getPrev(ListPos pos)	{	return (AdapterRec)obGetPrev(pos);}
	public	AdapterRec	getHead()				{	return (AdapterRec)obGetHead();}
	public	AdapterRec	getTail()				{	return (AdapterRec)obGetTail();}

	/**
	 * Existing items are dropped first. Unparsable strings are skipped rather than fatal: the
	 * result is false if any failed, yet every valid record is kept.
	 */
	public	boolean		from(String[]	strs)
	{
		// Get rid of x-isting items
		removeAll();

		// Process all strings in array into recs
		boolean		allOK	= true;
		for (int i=0; i < strs.length; ++i)
		{
			// Make new record
			AdapterRec	newRec = new AdapterRec();
			if	(!newRec.fromString(strs[i]))
			{
				allOK	= false;
			}
			else
			{
				// Add to string list
				add(newRec);
			}
		}

		return	allOK;
	}
	public	boolean		toListbox(List	listbox)
	{
		// Add all recs to listbox
		AdapterRecList.Enum	recEnum = createAdapterRecEnum();
		while (recEnum.hasMoreElements())
		{
			// Get the next item
			AdapterRec	rec = recEnum.nextElement();

			// Add to listbox
			listbox.add(rec.toString());
		}

		return	true;
	}
	/**
	 * Expects items in the toString format that toListbox writes. The same rules apply as for
	 * from(String[]).
	 */
	public	boolean		fromListbox(List	listbox)
	{
		// Get rid of x-isting records
		removeAll();

		// Process all strings in listbox into recs
		boolean		allOK	= true;
		String[]	strs	= listbox.getItems();
		for (int i=0, n=strs.length; i < n; ++i)
		{
			// Make new record
			AdapterRec	rec = new AdapterRec();
			if	(rec.fromString(strs[i]))
			{
				// Add to string list
				add(rec);
			}
			else
			{
				allOK	= false;
			}
		}

		return	allOK;
	}

	/**
	 * Overwrites the named file with this list and commits it.
	 */
	public	boolean		toAdapterRecFile(String	fname)
	{
		AdapterRecFile	file = new AdapterRecFile(fname);
		if (!file.fromAdapterRecList(this))
			return false;

		file.commit();
		return true;
	}
	/**
	 * Appends the file's records to this list without clearing it first. Returns false only when
	 * the file cannot be prepared.
	 */
	public	boolean		fromAdapterRecFile(String	fname)
	{
		AdapterRecFile	file = new AdapterRecFile(fname);
		if (!file.prepare())
			return false;

		file.toAdapterRecList(this);
		return true;
	}


	/**
	 * Returns the stored record itself, not a copy, or null when no record has the address. The
	 * first match wins.
	 */
	protected AdapterRec findRecByDevice(MacAddress macAddr)
	{
		AdapterRec	rec		= null;
		AdapterRecList.Enum		recEnum	= createAdapterRecEnum();
		while	(recEnum.hasMoreElements())
		{
			// Get the next item
			AdapterRec	cur	= recEnum.nextElement();

			if (cur.hasMacAddress(macAddr))
			{
				rec	= cur;
				break;
			}
		}

		return rec;
	}

	public	AdapterRec	findRecByName(String name)
	{
		AdapterRec	rec		= null;
		AdapterRecList.Enum		recEnum	= createAdapterRecEnum();
		while	(recEnum.hasMoreElements())
		{
			// Get the next item
			AdapterRec	cur	= recEnum.nextElement();

			if (cur.hasName(name))
			{
				rec	= cur;
				break;
			}
		}

		return rec;
	}

	/* **************************************************************************
	 * Sorting
	 * *************************************************************************/

	private	AdapterRec[]		createArray()
	{
		// Convert the list to an array
		AdapterRec[]		recArray = new AdapterRec[getCount()];
		int					i = 0;
		AdapterRecList.Enum	recEnum  = createAdapterRecEnum();
		while	(recEnum.hasMoreElements())
		{
			// Get the next item
			AdapterRec	rec	= recEnum.nextElement();
			recArray[i]	= rec;
			++i;
		}
		return	recArray;
	}
	/**
	 * Bubble sort over an array. Records swap only when strictly greater, so equal names keep
	 * their order. An empty list gives lastSwap -1 and no comparisons. The list is rebuilt from
	 * the same record objects.
	 */
	public	void				sortByName()
	{
		// Create array from list
		AdapterRec[]	recArray	= createArray();

		// Sort the array
		int				lastSwap	= recArray.length - 1;
		boolean			loop;
		do
		{
			loop = false;

			for	(int i=0; i < lastSwap; ++i)
			{
				if (recArray[i].compareNameTo(recArray[i+1]) > 0)
				{
					// Swap recs
					AdapterRec		tmp = recArray[i];
					recArray[i]			= recArray[i+1];
					recArray[i+1]		= tmp;

					loop = true;
				}
			}
		}
		while	(loop);

		// Empty the list and rebuild with the sorted array
		removeAll();
		for	(int i=0; i < recArray.length; ++i)
		{
			add(recArray[i]);
		}
	}
	/**
	 * Same bubble sort, ordered by lexCompareTo on the MAC addresses.
	 */
	public	void				sortByMacAddr()
	{
		// Create array from list
		AdapterRec[]	recArray	= createArray();

		// Sort the array
		int				lastSwap	= recArray.length - 1;
		boolean			loop;
		do
		{
			loop = false;

			for	(int i=0; i < lastSwap; ++i)
			{
				if (recArray[i].compareMacAddressTo(recArray[i+1]) > 0)
				{
					// Swap recs
					AdapterRec		tmp = recArray[i];
					recArray[i]			= recArray[i+1];
					recArray[i+1]		= tmp;

					loop = true;
				}
			}
		}
		while	(loop);

		// Empty the list and rebuild with the sorted array
		removeAll();
		for	(int i=0; i < recArray.length; ++i)
		{
			add(recArray[i]);
		}
	}

	/* **************************************************************************
	 * Device Access
	 * *************************************************************************/

	public	boolean				hasDevice(MacAddress macAddr)
	{
		return (findRecByDevice(macAddr) == null) ? false : true;
	}

	public	boolean				hasName(String name)
	{
		return (findRecByName(name) == null) ? false : true;
	}

	/* **************************************************************************
	 * Debug Output
	 * *************************************************************************/


	public	void		debugOut()
	{
		AdapterRecList.Enum	recEnum = createAdapterRecEnum();
		while	(recEnum.hasMoreElements())
		{
			AdapterRec	rec	= recEnum.nextElement();
			rec.debugOut();
		}
	}

	/* **************************************************************************
	 * Enumeration
	 * *************************************************************************/

	public	AdapterRecList.Enum		createAdapterRecEnum()
	{
		return	new AdapterRecList.Enum();
	}

	/**
	 * Inner class, so each Enum walks the list that created it.
	 */
	public class	Enum	extends	ObList.Enum 
	{
		// Constructors
		public	Enum()	{	super();		}

		// Public Interface
		public	AdapterRec			nextElement()	{	return	(AdapterRec)obNextElement();}
	}

	/* **************************************************************************
	 * Reverse Enumeration
	 * *************************************************************************/

	public	AdapterRecList.BackEnum		createAdapterRecBackEnum()
	{
		return	new AdapterRecList.BackEnum();
	}

	public class	BackEnum	extends	ObList.BackEnum 
	{
		// Constructors
		public	BackEnum()	{	super();		}

		// Public Interface
		public	AdapterRec			prevElement()	{return	(AdapterRec)obPrevElement();}
	}
}
