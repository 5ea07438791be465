/*
 * Keeps the BOOTP records of a text file as a BootpRecList. prepare reads the file's lines into
 * records, and writeAll turns the list back into lines before the base class writes them. In
 * between, the add, remove and clear methods change only the list and call setModified.
 */
package Velrotra;

import java.io.BufferedWriter;

public class BootpRecFile extends TextFile {

	public BootpRecFile(String fileName)
	{
		super (fileName);
		m_recList = new BootpRecList();
	}

	public boolean prepare()
	{
		if (!super.prepare())
			return false;
		
		TextFileEnum tfe = createTextFileEnum();
		
		while (tfe.hasMoreElements())
		{
			String recString = tfe.nextElement();
			BootpRec rec = new BootpRec();
		
			// Lines that fail to parse, blank ones included, are dropped silently and prepare
			// still returns true.
			if (rec.fromString(recString))
				m_recList.add(rec);
		}

		return true;
	}

	public boolean addDevice(MacAddress macAddr, IpAddress ipAddr, SubnetMask subnetMask,
			Gateway gateway, boolean permanent)
	{
		BootpRec rec = new BootpRec();
		
		if (!rec.from(macAddr, ipAddr, subnetMask, gateway))
			return false;
		
		rec.setPermanent(permanent);
		m_recList.add(rec);
		setModified();
		return true;
	}

	public boolean addDevice(String macAddr, String ipAddr, String subnetMask,
			String gateway)
	{
		BootpRec rec = new BootpRec();
		
		// Records added this way stay dynamic, because fromStrings never sets the permanent flag.
		if (!rec.fromStrings(macAddr, ipAddr, subnetMask, gateway))
			return false;
		
		m_recList.add(rec);
		setModified();
		return true;
	}

	public boolean addDevice(String recString)
	{
		BootpRec rec = new BootpRec();
		
		if (!rec.fromString(recString))
			return false;
		
		m_recList.add(rec);
		setModified();
		return true;
	}

	public void removeDevice(MacAddress macAddr)
	{
		BootpRecList.Enum recListEnum = m_recList.createBootpRecEnum();

		while (recListEnum.hasMoreElements())
		{
			BootpRec rec = recListEnum.nextElement();
			if (rec.hasMacAddress(macAddr))
			{
				// Only the first record with this MAC is removed. Returning here also stops the
				// enumeration as soon as the list has changed.
				m_recList.remove(rec);
				setModified();
				return;
			}
		}
	}

	public BootpRecList createBootpRecList()
	{
		BootpRecList recList = new BootpRecList();
		
		BootpRecList.Enum recListEnum = m_recList.createBootpRecEnum();

		while (recListEnum.hasMoreElements())
		{
			BootpRec from = recListEnum.nextElement();
			BootpRec to = new BootpRec();
			to.from(from);
			recList.add(to);
		}

		return recList;
	}

	public void clearRecs()
	{
		m_recList.removeAll();
		setModified();
	}

	public boolean writeAll(BufferedWriter writer)
	{
		// The line buffer is rebuilt from the records, so lines that prepare could not parse are
		// not written back.
		clearLines();

		BootpRecList.Enum recListEnum = m_recList.createBootpRecEnum();

		while (recListEnum.hasMoreElements())
		{
			BootpRec rec = recListEnum.nextElement();

			String str = rec.toFileString();

			m_lines.add(str);
		}

		return super.writeAll(writer);
	}
	
	public void debugOut()
	{
		BootpRecList.Enum recListEnum = m_recList.createBootpRecEnum();
		while (recListEnum.hasMoreElements())
			recListEnum.nextElement().debugOut();
	}
	
	private BootpRecList m_recList;
}
