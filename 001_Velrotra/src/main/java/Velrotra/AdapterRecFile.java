package Velrotra;

import java.io.BufferedWriter;

/*******************************************************************************

	Adapter record file

*******************************************************************************/

public class AdapterRecFile extends TextFile
{
	// Instance Data
	private AdapterRecList		m_recList;

	// *************************************************************************
	// Construction
	// *************************************************************************

	public AdapterRecFile (String name)
	{
		super(name);

		m_recList = new AdapterRecList();
	}

	/**
	 * Records are appended to the current list, so calling this again adds them a second time.
	 * Lines that do not parse are dropped without making the call fail.
	 */
	public boolean prepare()
	{
		if (!super.prepare())
			return false;

		// Pull Adapter Records from file
		TextFileEnum	tfe = createTextFileEnum();
		while (tfe.hasMoreElements())
		{
			// Get line
			String		str = tfe.nextElement();

			// Create record and add to list
			AdapterRec	rec = new AdapterRec();
			if (rec.fromString(str))
				m_recList.add(rec);
		}

		return true;
	}

	/**
	 * There is no check for an existing record with the same MAC address, so duplicates can be
	 * added. The file is marked modified only once the record is built.
	 */
	public boolean addDevice(MacAddress macAddr, StringParam name)
	{
		// Create record
		AdapterRec	newRec = new AdapterRec();
		if (!newRec.from(macAddr, name))
			return false;

		// Add record to list
		m_recList.add(newRec);
		setModified();

		return true;
	}
	public boolean addDevice(String str)
	{
		// Create record
		AdapterRec	newRec = new AdapterRec();
		if (!newRec.fromString(str))
			return false;

		// Add record to list
		m_recList.add(newRec);
		setModified();

		return true;
	}

	/**
	 * Removes only the first record matching the address. The file is marked modified only when a
	 * record was found.
	 */
	public void removeDevice(MacAddress macAddr)
	{
		// Find record for device
		AdapterRec	rec		= null;
		AdapterRecList.Enum		recEnum = m_recList.createAdapterRecEnum();
		while (recEnum.hasMoreElements())
		{
			AdapterRec	cur	= recEnum.nextElement();
			if (cur.hasMacAddress(macAddr))
			{
				rec	= cur;
				break;
			}
		}

		// Remove record from list
		if (rec != null)
		{
			m_recList.remove(rec);
			setModified();
		}
	}

	// *************************************************************************
	// Background file list access
	// *************************************************************************

	public void toAdapterRecList(AdapterRecList recList)
	{
		AdapterRecList.Enum	recEnum = m_recList.createAdapterRecEnum();
		while (recEnum.hasMoreElements())
		{
			// Get the AdapterRec
			AdapterRec	rec	= recEnum.nextElement();

			// Create a copy of the record
			AdapterRec	newRec = new AdapterRec();
			newRec.from(rec);

			// Add it to the list
			recList.add(newRec);
		}
	}

	/**
	 * Replaces every record with new objects built from recList. Always returns true.
	 */
	public boolean fromAdapterRecList(AdapterRecList recList)
	{
		m_recList.removeAll();

		AdapterRecList.Enum	recEnum = recList.createAdapterRecEnum();
		while (recEnum.hasMoreElements())
		{
			// Get the AdapterRec
			AdapterRec	rec	= recEnum.nextElement();

			// Create a copy of the record
			AdapterRec	newRec = new AdapterRec();
			newRec.from(rec);

			// Add it to the list
			m_recList.add(newRec);
		 }

		// Mark modified, but do not write file
		setModified();
		return true;
	 }

	public AdapterRecList createAdapterRecList()
	{
		AdapterRecList		recList;

		// Create the list
		recList = new AdapterRecList();

		AdapterRecList.Enum	recEnum = m_recList.createAdapterRecEnum();
		while (recEnum.hasMoreElements())
		{
			// Get the AdapterRec
			AdapterRec	rec	= recEnum.nextElement();

			// Create a copy of the record
			AdapterRec	newRec = new AdapterRec();
			newRec.from(rec);

			// Add it to the list
			recList.add(newRec);
		}

		// Return the copy
		return recList;
	}

	public void clearRecs()
	{
		m_recList.removeAll();
		setModified();
	}

	// *************************************************************************
	// File support
	// *************************************************************************

	public boolean writeAll(BufferedWriter out)
	{
		// Get the string lines from the list
		clearLines();

		AdapterRecList.Enum	recEnum = m_recList.createAdapterRecEnum();
		while (recEnum.hasMoreElements())
		{
			AdapterRec	rec = recEnum.nextElement();
			String		str = rec.toString();

			m_lines.add(str);
		}

		return super.writeAll(out);
	}

	// *************************************************************************
	// Support
	// *************************************************************************

	public void debugOut()
	{
		AdapterRecList.Enum	recEnum = m_recList.createAdapterRecEnum();

		while (recEnum.hasMoreElements())
		{
			AdapterRec	rec = recEnum.nextElement();
			rec.debugOut();
		}
	}
}
