/*
 * Keeps the list of discovered access points and tells registered listeners when entries appear or
 * change. BOOTP and hello server threads call ipAddressConfirmed and unmatchedRequest through the
 * BootpServerListener callbacks. A repeating timer marks verified entries that have gone quiet as
 * unresponsive. Every read or change of the list or the listener registry except removeListener
 * runs inside a lock on m_synchro. The list is loaded from Discover.dat when the object is built
 * and is written back only when commit is called.
 */
package Velrotra;

import java.awt.Frame;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import symantec.itools.util.Timer;

public class APDiscovery implements BootpServerListener
{
	/**
	 * Source of BOOTP callbacks; this object registers itself as that thread's listener in the
	 * constructor.
	 */
	private BootpServerThread m_bootpServerThread;
	private BootpServerThread m_helloServerThread;
	private APList m_discoverList;
	/**
	 * Used only as the shared monitor for the list and listener registry; its value is never read.
	 */
	private BoolParam m_synchro;
	private APDiscoveryListenerList m_listenerList;
	private Timer timer;
	/**
	 * Both the timer period and the age limit in timerEvent, so an entry gets at most one extra
	 * tick of grace before it is marked unresponsive.
	 */
	private int TIMER_INTERVAL = 90000; // 90 seconds
	/**
	 * Holds one of the three SORT_BY constants; every insert and full sort reads it, and option
	 * slot 6 stores it between runs.
	 */
	private IntParam m_sortBy;
	private static final String DISCOVER_FILE_NAME = "Discover.dat";

	public static final int SORT_BY_NAME = 0;
	public static final int SORT_BY_IP_ADDR = 1;
	public static final int SORT_BY_MAC_ADDR = 2;

	public APDiscovery(BootpServerThread bootpServerThread, BootpServerThread helloServerThread)
	{
		m_bootpServerThread = bootpServerThread;
		m_helloServerThread = helloServerThread;
		m_bootpServerThread.setListener(this);
		m_helloServerThread.setListener(this);
		m_listenerList = new APDiscoveryListenerList();
		m_synchro = new BoolParam("synchro");
		timer = new Timer(TIMER_INTERVAL, true);
		SymAction lSymAction = new SymAction();
		timer.addActionListener(lSymAction);
		m_sortBy = new IntParam("sortBy");
		// A stored value outside 0..2 falls back to name order; for example a saved 5 gives
		// SORT_BY_NAME.
		int sortBy = AppUtil.getIntOption(6, SORT_BY_NAME);
		if(sortBy == SORT_BY_NAME || sortBy == SORT_BY_IP_ADDR || sortBy == SORT_BY_MAC_ADDR)
			m_sortBy.fromInt(sortBy);
		else
			m_sortBy.fromInt(SORT_BY_NAME);
		// The list must exist and be loaded before the timer starts, since the first tick walks
		// it.
		m_discoverList = new APList();
		discoverListFromFile();
		timer.start();
	}

	/**
	 * Runs on each timer tick. It computes then = now - 90000, so at now = 1,000,000 ms the cutoff
	 * is 910,000 ms. Each verified entry that has not been verified since the cutoff becomes
	 * unresponsive and is reported with its list index. Entries in other states are left alone.
	 */
	protected void timerEvent()
	{
		synchronized(m_synchro)
		{
			long now = new Date().getTime();
			long then = now - TIMER_INTERVAL;
			// One Changes object is shared by every report in this tick; only its state flag is
			// set, so onlyStateChanged() is true for listeners.
			Changes changes = new Changes();
			changes.m_stateChanged = true; // every AP reported here changes to unresponsive
			int index = 0;
			AccessPoint ap;
			APList.Enum e = m_discoverList.createAccessPointEnum();
			while(e.hasMoreElements())
			{
				ap = e.nextElement();
				if(ap.isStateVerified() && !ap.verifiedSince(then))
				{
					ap.setStateUnresponsive();
					tellListenersChangedAP(ap, changes, index);
				}
				// Counts every entry, reported or not, so the index matches the entry's position
				// in the list and in toListbox.
				index++;
			}
		}
	}

	public void addListener(APDiscoveryListener listener)
	{
		synchronized(m_synchro)
		{
			m_listenerList.add(listener);
		}
	}

	public boolean removeListener(APDiscoveryListener listener)
	{
		return m_listenerList.remove(listener);
	}

	public void setAllToUnknown()
	{
		synchronized(m_synchro)
		{
			AccessPoint ap;
			APList.Enum e = m_discoverList.createAccessPointEnum();
			while(e.hasMoreElements())
			{
				ap = e.nextElement();
				ap.setStateUnknown();
			}
		}
	}

	/**
	 * Opens the verify dialog on the live list while holding the lock, so callbacks and timer
	 * ticks wait until the modal dialog returns.
	 */
	public void verifyAll(MultiAPActionDlgListener listener)
	{
		synchronized(m_synchro)
		{
			Frame frame = AppUtil.getFrame();
			MultiAPActionDlg.doModal(frame, m_discoverList, APCommCover.ACTION_VERIFY, listener);
		}
	}

	public boolean sortedByName()
	{
		if(m_sortBy.toInt() != SORT_BY_NAME)
			return false;
		else
			return true;
	}

	public boolean sortedByIpAddr()
	{
		if(m_sortBy.toInt() != SORT_BY_IP_ADDR)
			return false;
		else
			return true;
	}

	public boolean sortedByMacAddr()
	{
		if(m_sortBy.toInt() != SORT_BY_MAC_ADDR)
			return false;
		else
			return true;
	}

	/**
	 * Inserts using the current sort order and returns the insertion index reported to listeners;
	 * if m_sortBy holds none of the three constants nothing is inserted and 0 is returned.
	 */
	protected int addSorted(AccessPoint ap)
	{
		int pos = 0;
		int sortBy = m_sortBy.toInt();
		if(sortBy == SORT_BY_NAME)
			pos = m_discoverList.insertSortedByName(ap);
		else if(sortBy == SORT_BY_IP_ADDR)
			pos = m_discoverList.insertSortedByIpAddr(ap);
		if(sortBy == SORT_BY_MAC_ADDR)
			pos = m_discoverList.insertSortedByMacAddr(ap);

		return pos;
	}

	/**
	 * Removing and reinserting puts an entry whose name or address changed back in its sorted
	 * place, and returns its new index.
	 */
	public int repositionSorted(AccessPoint ap)
	{
		m_discoverList.remove(ap);
		return addSorted(ap);
	}

	private void privSort()
	{
		// A list of zero or one entries is already in order, so it is not sorted.
		if(!(m_discoverList.getCount() < 2))
		{
			int sortBy = m_sortBy.toInt();
			if(sortBy == SORT_BY_NAME)
				m_discoverList.sortByName();
			else if(sortBy == SORT_BY_IP_ADDR)
				m_discoverList.sortByIpAddr();
			if(sortBy == SORT_BY_MAC_ADDR)
				m_discoverList.sortByMacAddr();
		}
	}

	/**
	 * Returns true only if the user confirmed the sort dialog, which edits m_sortBy in place. The
	 * list is then re-sorted and the choice saved to option 6; on cancel nothing is saved.
	 */
	public boolean sort()
	{
		synchronized(m_synchro)
		{
			Frame frame = AppUtil.getFrame();
			if(Dlg.showModal(new APSortByDlg(frame, m_sortBy)))
			{
				privSort();
				AppUtil.setIntOption(6, m_sortBy.toInt());
				return true;
			}
			else
				return false;
		}
	}

	public boolean hasAPWithMacAddress(MacAddress addr)
	{
		if(findAPByMacAddress(addr) == null)
			return false;
		else
			return true;
	}

	public boolean hasAPWithIpAddress(IpAddress addr)
	{
		if(findAPByIpAddress(addr) == null)
			return false;
		else
			return true;
	}

	/**
	 * Returns the first entry with this MAC address, or null. Java monitors are reentrant, so
	 * callers already holding m_synchro, such as ipAddressConfirmed, can call it without deadlock.
	 */
	private AccessPoint findAPByMacAddress(MacAddress addr)
	{
		synchronized(m_synchro)
		{
			AccessPoint ap;
			AccessPoint found = null;
			APList.Enum e = m_discoverList.createAccessPointEnum();
			while(e.hasMoreElements())
			{
				ap = e.nextElement();
				if(ap.hasMacAddress(addr))
				{
					found = ap;
					break;
				}
			}
			return found;
		}
	}

	private AccessPoint findAPByIpAddress(IpAddress addr)
	{
		synchronized(m_synchro)
		{
			AccessPoint ap;
			AccessPoint found = null;
			APList.Enum e = m_discoverList.createAccessPointEnum();
			while(e.hasMoreElements())
			{
				ap = e.nextElement();
				if(ap.hasIpAddress(addr))
				{
					found = ap;
					break;
				}
			}
			return found;
		}
	}

	public void dynamicIPAddressAssigned(MacAddress macAddress, IpAddress ipAddress, String sysName)
	{
		synchronized(m_synchro)
		{
		}
	}

	private void checkIpAddress(AccessPoint ap, IpAddress ipAddress, Changes changes)
	{
		if(!ap.hasIpAddress(ipAddress))
		{
			ap.setIpAddress(ipAddress);
			changes.m_ipAddrChanged = true;
		}
	}
	private void checkSysName(AccessPoint ap, String sysName, Changes changes)
	{
		if(!ap.hasSysName(sysName))
		{
			ap.setSysName(sysName);
			changes.m_sysNameChanged = true;
		}
	}
	private void checkState(AccessPoint ap, Changes changes)
	{
		if(ap.isStateUnknown() || ap.isStateUnresponsive())
		{
			ap.setStateVerified();
			changes.m_stateChanged = true;
		}
	}

	protected void tellListenersUnchangedAP(AccessPoint ap)
	{
		APDiscoveryListener listener;
		APDiscoveryListenerList.Enum e = m_listenerList.createAPDiscoveryListenerEnum();
		while(e.hasMoreElements())
		{
			listener = e.nextElement();
			listener.unchangedAP(ap);
		}
	}

	protected void tellListenersChangedAP(AccessPoint ap, Changes changes, int pos)
	{
		APDiscoveryListener listener;
		APDiscoveryListenerList.Enum e = m_listenerList.createAPDiscoveryListenerEnum();
		while(e.hasMoreElements())
		{
			listener = e.nextElement();
			listener.changedAP(ap, changes, pos);
		}
	}

	protected void tellListenersNewAP(AccessPoint ap, int pos)
	{
		APDiscoveryListener listener;
		APDiscoveryListenerList.Enum e = m_listenerList.createAPDiscoveryListenerEnum();
		while(e.hasMoreElements())
		{
			listener = e.nextElement();
			listener.newAP(ap, pos);
		}
	}

	/**
	 * Updates an existing entry from a confirmation and records which fields differed. A changed
	 * entry is repositioned and reported with its new index. An entry that did not change stays in
	 * place and is reported as unchanged.
	 */
	private void handleFoundAP(AccessPoint ap, IpAddress ipAddress, String sysName)
	{
		Changes changes = new Changes();
		if(!ap.hasIpAddress(ipAddress))
		{
			ap.setIpAddress(ipAddress);
			changes.m_ipAddrChanged = true;
		}
		if(!ap.hasSysName(sysName))
		{
			ap.setSysName(sysName);
			changes.m_sysNameChanged = true;
		}
		if(ap.isStateUnknown() || ap.isStateUnresponsive())
		{
			ap.setStateVerified();
			changes.m_stateChanged = true;
		}
		ap.setStateVerified(); // mark as verified whenever it's seen
		if(changes.changed())
			tellListenersChangedAP(ap, changes, repositionSorted(ap));
		else
			tellListenersUnchangedAP(ap);
	}

	/**
	 * Builds a new verified entry from the confirmation and reports the index where it was
	 * inserted.
	 */
	private void handleNotFoundAP(MacAddress macAddress, IpAddress ipAddress, String sysName)
	{
		AccessPoint ap = new AccessPoint(macAddress);
		ap.setIpAddress(ipAddress);
		ap.setSysName(sysName);
		ap.setStateVerified();
		tellListenersNewAP(ap, addSorted(ap));
	}

	/**
	 * BOOTP callback, called from a server thread. The MAC address decides whether this is a new
	 * or a known access point.
	 */
	public void ipAddressConfirmed(MacAddress macAddress, IpAddress ipAddress, String sysName)
	{
		synchronized(m_synchro)
		{
			AccessPoint ap = findAPByMacAddress(macAddress);
			if(ap == null)
				handleNotFoundAP(macAddress, ipAddress, sysName);
			else
				handleFoundAP(ap, ipAddress, sysName);
		}
	}

	/**
	 * Every listener is asked, even after one has handled the request; the result is true if any
	 * of them returned true and false when there are no listeners.
	 */
	protected boolean tellListenersUnmatchedRequest(MacAddress macAddress, String sysName, SubnetMask subnetMask, Gateway gateway)
	{
		APDiscoveryListener listener;
		boolean handled = false;
		APDiscoveryListenerList.Enum e = m_listenerList.createAPDiscoveryListenerEnum();
		while(e.hasMoreElements())
		{
			listener = e.nextElement();
			if(listener.unmatchedRequest(macAddress, sysName, subnetMask, gateway))
				handled = true;
		}
		return handled;
	}

	public boolean unmatchedRequest(MacAddress macAddress, String sysName, SubnetMask subnetMask, Gateway gateway)
	{
		return tellListenersUnmatchedRequest(macAddress, sysName, subnetMask, gateway);
	}

	/**
	 * Returns the first entry whose state string matches, or null when none does.
	 */
	public AccessPoint getAPByStateString(String stateString)
	{
		synchronized(m_synchro)
		{
			AccessPoint ap;
			AccessPoint found = null;
			APList.Enum e = m_discoverList.createAccessPointEnum();
			while(e.hasMoreElements())
			{
				ap = e.nextElement();
				if(ap.compareToStateString(stateString))
				{
					found = ap;
					break;
				}
			}
			return found;
		}
	}

	public void removeAPByStateString(String stateString)
	{
		synchronized(m_synchro)
		{
			AccessPoint ap;
			AccessPoint found = null;
			APList.Enum e = m_discoverList.createAccessPointEnum();
			while(e.hasMoreElements())
			{
				ap = e.nextElement();
				if(ap.compareToStateString(stateString))
				{
					found = ap;
					// The loop breaks right after the removal, so the enumeration is never
					// advanced over the changed list; only the first match is removed.
					m_discoverList.remove(found);
					break;
				}
			}
		}
	}

	public void removeAPByShortString(String shortString)
	{
		synchronized(m_synchro)
		{
			AccessPoint ap;
			AccessPoint found = null;
			APList.Enum e = m_discoverList.createAccessPointEnum();
			while(e.hasMoreElements())
			{
				ap = e.nextElement();
				if(ap.compareToShortString(shortString))
				{
					found = ap;
					m_discoverList.remove(found);
					break;
				}
			}
		}
	}

	/**
	 * Matches by short string, so it removes the first entry whose short string equals this one's,
	 * which need not be the same object.
	 */
	public void removeAP(AccessPoint ap)
	{
		synchronized(m_synchro)
		{
			removeAPByShortString(ap.toShortString());
		}
	}

	public void removeAll()
	{
		synchronized(m_synchro)
		{
			m_discoverList.removeAll();
		}
	}

	/**
	 * Returns a new list of new AccessPoint objects built from each entry's identity, so callers
	 * never hold objects from the discovery list itself.
	 */
	public APList toAPList()
	{
		synchronized(m_synchro)
		{
			APList apList = new APList();
			AccessPoint ap;
			APList.Enum e = m_discoverList.createAccessPointEnum();
			while(e.hasMoreElements())
			{
				ap = e.nextElement();
				apList.add(new AccessPoint(ap.toAPIdentity()));
			}
			return apList;
		}
	}

	/**
	 * Clears the listbox and refills it in list order, so row indices match the positions given to
	 * listeners.
	 */
	public void toListbox(List listbox)
	{
		synchronized(m_synchro)
		{
			listbox.removeAll();
			APList.Enum e = m_discoverList.createAccessPointEnum();
			while(e.hasMoreElements())
				listbox.add(e.nextElement().toStateString());
		}
	}

	/**
	 * Rewrites the whole file: existing sections are cleared, each entry writes its own section,
	 * and commit stores the result.
	 */
	private void discoverListToFile()
	{
		synchronized(m_synchro)
		{
			DeviceDatFile devDatFile = new DeviceDatFile(DISCOVER_FILE_NAME);
			devDatFile.prepare();
			devDatFile.removeAllSections();
			AccessPoint ap;
			APList.Enum e = m_discoverList.createAccessPointEnum();
			while(e.hasMoreElements())
			{
				ap = e.nextElement();
				ap.toDiscoverFile(devDatFile);
			}
			devDatFile.commit();
		}
	}

	/**
	 * Clears the list first; if prepare fails the list stays empty. Entries loaded here are
	 * inserted in sorted order but no listener is notified.
	 */
	private void discoverListFromFile()
	{
		synchronized(m_synchro)
		{
			m_discoverList.removeAll();
			DeviceDatFile devDatFile = new DeviceDatFile(DISCOVER_FILE_NAME);
			if(devDatFile.prepare())
			{
				MacAddress macAddress;
				MacAddressList.Enum e = devDatFile.createDeviceList().createMacAddressEnum();
				while(e.hasMoreElements())
				{
					macAddress = e.nextElement();
					AccessPoint ap = new AccessPoint(macAddress);
					ap.fromDiscoverFile(devDatFile);
					addSorted(ap);
				}
			}
		}
	}

	public void commit()
	{
		discoverListToFile();
	}


	////////////////////////////////////////////////////////////////////////////
	///////////////////// L O C A L   C L A S S E S ////////////////////////////
	////////////////////////////////////////////////////////////////////////////


	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent ev)
		{
			Object o = ev.getSource();
			// Ignores action events from any source other than this object's timer.
			if(o == timer)
				timerEvent();
		}
	}

	// This is just a struct to contain all the possible things that could change between
	// incoming HelloNotifications and the entry in the discovery list
	public class Changes
	{
		private boolean m_macAddrChanged;
		private boolean m_ipAddrChanged;
		private boolean m_sysNameChanged;
		private boolean m_stateChanged;

		public Changes()
		{
			m_macAddrChanged = false;
			m_ipAddrChanged  = false;
			m_sysNameChanged = false;
			m_stateChanged = false;
		}

		/**
		 * True if any one flag is set; a fresh Changes reports false.
		 */
		public boolean changed()
		{
			return (m_macAddrChanged || m_ipAddrChanged || m_sysNameChanged || m_stateChanged) ? true : false;
		}

		public boolean macAddressChanged()
		{
			return m_macAddrChanged;
		}

		public boolean ipAddressChanged()
		{
			return m_ipAddrChanged;
		}

		public boolean sysNameChanged()
		{
			return m_sysNameChanged;
		}

		public boolean stateChanged()
		{
			return m_stateChanged;
		}

		/**
		 * True when the state flag is the only one set, as in a timer tick that only marks entries
		 * unresponsive.
		 */
		public boolean onlyStateChanged()
		{
			return (m_stateChanged &&
							!m_macAddrChanged &&
							!m_ipAddrChanged  &&
							!m_sysNameChanged) ? true : false;
		}
	}

}
