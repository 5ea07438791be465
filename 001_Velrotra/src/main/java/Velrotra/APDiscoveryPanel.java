/*
 * Shows the access points known to an APDiscovery as one row each in an AWT list, and offers
 * buttons to verify, ping, add, remove and sort them. The constructor fills the list from the
 * discovery, then starts a timer whose event registers the panel as a discovery listener. From
 * then on, newAP and changedAP insert or rewrite rows under the m_synchro lock. Button and timer
 * events all pass through SymAction, which sets m_ignoreDiscovery for the whole handler so that
 * discovery callbacks arriving meanwhile are dropped rather than queued. fromControls copies the
 * selected rows into the caller's select list, and cleanup unregisters the listener.
 */
package Velrotra;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;

public class APDiscoveryPanel extends Panel implements APDiscoveryListener, MultiAPActionDlgListener
{
	/**
	 * Source of the rows; it also decides the sort mode and holds the AccessPoint objects that
	 * rows are looked up against.
	 */
	private APDiscovery			m_discovery;
	/**
	 * Caller-owned list that fromControls overwrites; may be null, in which case fromControls does
	 * nothing.
	 */
	private APList				m_selectList;

	private WizPanelListener	m_wizPanelListener;
	private BoolParam			m_synchro;						// for
																// serializing
																// my handlers

	private boolean				m_ignoreDiscovery;
	/**
	 * Records the last value passed to showTools, so callers can read the current mode back.
	 */
	private boolean				m_toolsVisible;

	/**
	 * List height when the button rows are shown; it matches the 145 given in the list's initial
	 * bounds.
	 */
	private static final int	PARTIAL_LIST_SIZE	= 145;
	/**
	 * List height when the buttons are hidden, so the list extends down into the space the two
	 * button rows would use.
	 */
	private static final int	FULL_LIST_SIZE		= 220;


	/**
	 * The wizard listener may be null; tellListener then does nothing, and only the row list,
	 * selection and buttons are kept in step.
	 */
	public APDiscoveryPanel(WizPanelListener l,
							APDiscovery discovery,
							APList selectList,
							boolean multipleMode,
							boolean showTools)
	{
		// A null layout means every child below is placed by absolute bounds inside the 425 by 275
		// panel.
		super(null);
		m_discovery = discovery;
		m_selectList = selectList;
		m_wizPanelListener = l;
		m_synchro = new BoolParam("synchro");
		m_ignoreDiscovery = false;
		// init the gui stuff
		// {{INIT_CONTROLS
		setLayout(null);
		setSize(425, 275);
		// }}

		timerLaunch = new symantec.itools.util.Timer(200, false);
		borderPanel1 = new symantec.itools.awt.BorderPanel();
		try
		{
			// A vetoed property change is ignored, so that padding keeps whatever value the border
			// panel already had.
			borderPanel1.setIPadBottom(Integer.parseInt("2"));
		}
		catch(java.beans.PropertyVetoException e)
		{
		}
		;
		try
		{
			borderPanel1.setIPadSides(Integer.parseInt("2"));
		}
		catch(java.beans.PropertyVetoException e)
		{
		}
		;
		try
		{
			borderPanel1.setPaddingRight(Integer.parseInt("0"));
		}
		catch(java.beans.PropertyVetoException e)
		{
		}
		;
		try
		{
			borderPanel1.setPaddingBottom(Integer.parseInt("0"));
		}
		catch(java.beans.PropertyVetoException e)
		{
		}
		;
		try
		{
			borderPanel1.setPaddingTop(Integer.parseInt("0"));
		}
		catch(java.beans.PropertyVetoException e)
		{
		}
		;
		try
		{
			borderPanel1.setPaddingLeft(Integer.parseInt("0"));
		}
		catch(java.beans.PropertyVetoException e)
		{
		}
		;
		borderPanel1.setLayout(null);
		borderPanel1.setBounds(0, 0, 425, 275);
		add(borderPanel1);
		lblList = new Label("");
		lblList.setBounds(20, 8, 385, 15);
		lblList.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		borderPanel1.add(lblList);
		// The list is built with four visible rows, but setBounds then fixes its real size in
		// pixels.
		lstDiscover = new List(4);
		borderPanel1.add(lstDiscover);
		lstDiscover.setBounds(15, 33, 390, 145);
		lstDiscover.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		btnVerify = new Button();
		btnVerify.setLabel("Verify...");
		btnVerify.setBounds(15, 193, 123, 25);
		btnVerify.setBackground(new Color(12632256));
		borderPanel1.add(btnVerify);
		btnVerifyAll = new Button();
		btnVerifyAll.setLabel("Verify All...");
		btnVerifyAll.setBounds(149, 193, 123, 25);
		btnVerifyAll.setBackground(new Color(12632256));
		borderPanel1.add(btnVerifyAll);
		btnPing = new Button();
		btnPing.setLabel("Ping...");
		btnPing.setBounds(282, 193, 123, 25);
		btnPing.setBackground(new Color(12632256));
		borderPanel1.add(btnPing);
		btnAdd = new Button();
		btnAdd.setLabel("Add...");
		btnAdd.setBounds(15, 228, 90, 25);
		btnAdd.setBackground(new Color(12632256));
		borderPanel1.add(btnAdd);
		btnRemove = new Button();
		btnRemove.setLabel("Remove");
		btnRemove.setBounds(115, 228, 90, 25);
		btnRemove.setBackground(new Color(12632256));
		borderPanel1.add(btnRemove);
		btnRemoveAll = new Button();
		btnRemoveAll.setLabel("Remove All");
		btnRemoveAll.setBounds(215, 228, 90, 25);
		btnRemoveAll.setBackground(new Color(12632256));
		borderPanel1.add(btnRemoveAll);

		btnSort = new Button();
		btnSort.setLabel("Sort...");
		btnSort.setBounds(315, 228, 90, 25);
		btnSort.setBackground(new Color(12632256));
		borderPanel1.add(btnSort);

		// {{REGISTER_LISTENERS
		SymAction lSymAction = new SymAction();
		btnAdd.addActionListener(lSymAction);
		btnRemove.addActionListener(lSymAction);
		btnRemoveAll.addActionListener(lSymAction);
		btnVerify.addActionListener(lSymAction);
		btnPing.addActionListener(lSymAction);
		timerLaunch.addActionListener(lSymAction);
		addComponentListener(new SymComponent(this));
		lstDiscover.addActionListener(lSymAction);
		// A single-click selection raises no ActionEvent on an AWT List, so the mouse-release
		// handler is where the buttons are refreshed after a click.
		SymMouse aSymMouse = new SymMouse(this);
		lstDiscover.addMouseListener(aSymMouse);
		btnVerifyAll.addActionListener(lSymAction);
		btnSort.addActionListener(lSymAction);
		// }}

		if (multipleMode)
			lstDiscover.setMultipleMode(true);
		// The list is filled before the timer starts, so discovery callbacks only ever adjust rows
		// that are already loaded.
		initControls();
		showTools(showTools);
		setVisible(true);
		timerLaunch.start();
	}
	/**
	 * Single-selection mode with no select list or wizard; the buttons are hidden in this and the
	 * two constructors below.
	 */
	public APDiscoveryPanel(APDiscovery discovery)
	{
		this(null, discovery, null, false, false);
	}
	/**
	 * Multiple-selection mode, so fromControls can copy several chosen access points into
	 * selectList.
	 */
	public APDiscoveryPanel(APDiscovery discovery, APList selectList)
	{
		this(null, discovery, selectList, true, false);
	}
	public APDiscoveryPanel(	WizPanelListener l,
								APDiscovery discovery,
								APList selectList)
	{
		this(l, discovery, selectList, true, false);
	}

	// {{DECLARE_CONTROLS
	symantec.itools.util.Timer			timerLaunch;
	symantec.itools.awt.BorderPanel		borderPanel1;
	java.awt.Label						lblList;
	java.awt.List						lstDiscover;
	java.awt.Button						btnVerify;
	java.awt.Button						btnVerifyAll;
	java.awt.Button						btnPing;
	java.awt.Button						btnAdd;
	java.awt.Button						btnRemove;
	java.awt.Button						btnRemoveAll;
	java.awt.Button						btnSort;
	// }}

	void timerLaunch_TimerEvent(ActionEvent event)
	{
		// Discovery callbacks start only from here, once the timer event has arrived, and not
		// during construction.
		m_discovery.addListener(this);

	}

	public void initControls()
	{
		toControls();
		enableControls();
	}

	protected void toControls()
	{
		lblList.setText(AccessPoint.getStateLabel());
		m_discovery.toListbox(lstDiscover);
	}

	protected void enableControls()
	{
		enableButtons();
	}

	protected void showTools(boolean show)
	{
		btnVerify.setVisible(show);
		btnVerifyAll.setVisible(show);
		btnPing.setVisible(show);
		btnAdd.setVisible(show);
		btnRemove.setVisible(show);
		btnRemoveAll.setVisible(show);
		btnSort.setVisible(show);
		// Only the height changes; the list keeps its width and position.
		Dimension size = lstDiscover.getSize();
		size.height = show ? PARTIAL_LIST_SIZE : FULL_LIST_SIZE;
		lstDiscover.setSize(size);
		m_toolsVisible = show;
	}

	public boolean toolsVisible()
	{
		return m_toolsVisible;
	}

	/**
	 * Counts selected rows in either selection mode; in single mode the result is 0 or 1.
	 */
	private int getSelectedCount()
	{
		int selCount;
		if (lstDiscover.isMultipleMode())
		{
			selCount = lstDiscover.getSelectedIndexes().length;
		}
		else
		{
			selCount = (lstDiscover.getSelectedIndex() < 0) ? 0 : 1;
		}
		return selCount;
	}

	/**
	 * Ping and Verify need exactly one selected row, Remove needs at least one, and Remove All
	 * needs any row. Add, Verify All and Sort are never disabled here.
	 */
	public void enableButtons()
	{
		int nSelected = getSelectedCount();
		boolean single = (nSelected == 1);
		btnPing.setEnabled(single);
		btnVerify.setEnabled(single);
		btnRemove.setEnabled(nSelected > 0);
		btnRemoveAll.setEnabled(lstDiscover.getItemCount() > 0);
		tellListener();
	}

	/**
	 * Any rows already in m_selectList are discarded; a row whose text does not parse as a state
	 * string is skipped.
	 */
	public void fromControls()
	{
		if (m_selectList == null)
			return;
		m_selectList.removeAll();
		String[] strings = lstDiscover.getSelectedItems();
		int count = strings.length;
		for (int i = 0; i < count; i++)
		{
			AccessPoint ap = new AccessPoint();
			if (ap.fromStateString(strings[i]))
				m_selectList.add(ap);
		}
	}

	public Component getPreferredFocus()
	{
		return lstDiscover;
	}

	/**
	 * Linear scan that stops at the first row whose name sorts after the new one; equal names land
	 * after existing ones. Example: names "a", "c" and new "b" gives i = 1; new "d" leaves i = 2
	 * and appends.
	 */
	protected void insertSortedByName(AccessPoint ap)
	{
		String sysName = ap.getSysName();
		// One scratch AccessPoint is reused to parse every row.
		AccessPoint nodeAp = new AccessPoint();
		String[] listStrings = lstDiscover.getItems();
		int i, iCount;

		for (i = 0, iCount = listStrings.length; i < iCount; i++)
		{
			nodeAp.fromStateString(listStrings[i]);
			if (sysName.compareTo(nodeAp.getSysName()) < 0)
				break;
		}
		lstDiscover.add(ap.toStateString(), i);
	}

	/**
	 * Same scan as insertSortedByName, using the lexical order of the IP address segments.
	 */
	protected void insertSortedByIpAddr(AccessPoint ap)
	{
		SegmentedAddress ipAddr = ap.getIpAddress();
		AccessPoint nodeAp = new AccessPoint();
		String[] listStrings = lstDiscover.getItems();
		int i, iCount;

		for (i = 0, iCount = listStrings.length; i < iCount; i++)
		{
			nodeAp.fromStateString(listStrings[i]);
			if (ipAddr.lexCompareTo(nodeAp.getIpAddress()) < 0)
				break;
		}
		lstDiscover.add(ap.toStateString(), i);
	}

	/**
	 * Same scan as insertSortedByName, ordered by the lexical comparison of MAC addresses.
	 */
	protected void insertSortedByMacAddr(AccessPoint ap)
	{
		MacAddress macAddr = ap.getMacAddress();
		AccessPoint nodeAp = new AccessPoint();
		String[] listStrings = lstDiscover.getItems();
		int i, iCount;

		for (i = 0, iCount = listStrings.length; i < iCount; i++)
		{
			nodeAp.fromStateString(listStrings[i]);
			if (macAddr.lexCompareTo(nodeAp.getMacAddress()) < 0)
				break;
		}
		lstDiscover.add(ap.toStateString(), i);
	}

	protected void insertSorted(AccessPoint ap)
	{
		// An empty list needs no insert-point search: the row is added and selected. Otherwise,
		// if no sort mode is active, nothing is inserted.
		if (lstDiscover.getItemCount() == 0)
		{
			lstDiscover.add(ap.toStateString());
			// Selecting the lone row gives enableButtons exactly one selection, which enables Ping
			// and Verify.
			lstDiscover.select(0);
		}
		else
		{
			if (m_discovery.sortedByName())
				insertSortedByName(ap);
			else if (m_discovery.sortedByIpAddr())
				insertSortedByIpAddr(ap);
			else if (m_discovery.sortedByMacAddr())
				insertSortedByMacAddr(ap);
		}
		enableButtons();
	}

	/*
	 * methods from the APDiscoveryListener interface
	 */

	public void newAP(AccessPoint ap, int discoveryMethod)
	{
		// Dropped rather than deferred, so an access point found while a button handler runs gets
		// no row until it is reported again.
		if (m_ignoreDiscovery)
			return;
		// Shares m_synchro with changedAP, so an insert and an update of the list cannot
		// interleave.
		synchronized(m_synchro)
		{
			insertSorted(ap);
		}
	}
	/**
	 * Matches the access point to a row with compareToStateString; if no row matches, the call
	 * does nothing.
	 */
	protected void updateAPState(AccessPoint ap, APDiscovery.Changes changes)
	{
		boolean found = false;
		int index = 0;

		String[] listStrings = lstDiscover.getItems();
		for (int i = 0, listCount = listStrings.length; i < listCount; i++)
		{
			if (ap.compareToStateString(listStrings[i]))
			{
				index = i;
				found = true;
				break;
			}
		}
		if (!found)
			return;

		// Sorted positioning, Ip order, Name order.

		if (changes != null)
		{
			// Re-sorts only when something besides state changed, and under name or IP sorting
			// only when that sort key changed. Example: sorted by name with only the IP changed,
			// the row is replaced in place; under MAC sorting, any non-state change re-sorts. Null
			// changes always replace in place.
			if (!changes.onlyStateChanged()
					&& (!m_discovery.sortedByName() || changes.sysNameChanged())
					&& (!m_discovery.sortedByIpAddr() || changes.ipAddressChanged()))
			{
				lstDiscover.remove(index);
				insertSorted(ap);
				return;
			}
		}

		ListUtil.smartReplace(lstDiscover, index, ap.toStateString());

	}
	public void changedAP(AccessPoint ap,
							APDiscovery.Changes changes,
							int discoveryMethod)
	{
		if (m_ignoreDiscovery)
			return;
		synchronized(m_synchro)
		{
			updateAPState(ap, changes);
		}
	}
	/**
	 * Takes the lock but changes nothing in the list.
	 */
	public void unchangedAP(AccessPoint ap)
	{
		if (m_ignoreDiscovery)
			return;
		synchronized(m_synchro)
		{
			;
		}
	}
	public boolean unmatchedRequest(MacAddress macAddr,
									String sysName,
									SubnetMask subnetMask,
									Gateway gateway)
	{
		if (m_ignoreDiscovery)
			return false;
		synchronized(m_synchro)
		{
			;
		}
		// Always false here, including when discovery is being ignored.
		return false;
	}

	/**
	 * Loops until the dialog is cancelled or an access point is added. The same ipAddr and ap
	 * objects carry over between passes, and retry becomes true after the first prompt.
	 */
	void btnAdd_ActionPerformed(ActionEvent event)
	{
		Frame frame = AppUtil.getFrame();
		IpAddress ipAddr = new IpAddress();
		AccessPoint ap = new AccessPoint();
		boolean retry = false;
		while (true)
		{
			Frame frame1 = AppUtil.getFrame();
			IpAddressDlg dlg = new IpAddressDlg(frame1, ipAddr, null, retry);
			boolean done = Dlg.showModal(dlg);
			retry = true;
			if (!done)
				break;
			// A duplicate address shows a message and goes back to the IP prompt.
			if (m_discovery.hasAPWithIpAddress(ipAddr))
			{
				String prompt = "An access point with the IP address ";
				prompt += ipAddr.toString() + " is already in the list.";
				done = Dlg.showModal(new MessageBox(frame, "Add Access Point", prompt));
				continue;
			}
			ap.setIpAddress(ipAddr);
			Dlg dlg1 = new APActionDlg(frame, ap, APCommCover.ACTION_VERIFY);
			done = Dlg.showModal(dlg1);
			if (!done)
			{
				String prompt = "Couldn't verify Access Point at IP address ";
				prompt += ipAddr.toString();
				Frame frame2 = AppUtil.getFrame();
				done = Dlg.showModal(new MessageBox(frame2, "Add Access Point", prompt));
				continue;
			}

			// try to prompt for the password...

			done = APUtil.login(frame, ap);
			// A failed login returns to the IP prompt without any message from this method.
			if (!done)
				continue;

			Dlg dlg2 = new APActionDlg(frame, ap, APCommCover.ACTION_GET_SINGULAR_PARAMS);

			// dialog will inform if it failed..		
			done = Dlg.showModal(dlg2);
			if (!done)
				continue;
			// The discovery learns the verified identity before the row is inserted. insertSorted
			// is called here without taking m_synchro.
			m_discovery.ipAddressConfirmed(	ap.getMacAddress(),
											ap.getIpAddress(),
											ap.getSysName());
			ap.setStateVerified();
			insertSorted(ap);
			// The SNMP session opened by the login and parameter fetch is ended only on this
			// success path.
			ap.snmpLogout();

			break;
		}
	}

	public void removeSelectedIndexes()
	{
		// Works in both selection modes, since getSelectedIndexes returns a zero- or one-element
		// array in single mode.
		int[] selected = lstDiscover.getSelectedIndexes();
		int index, i;

		// remove from the end...

		for (i = selected.length - 1; i >= 0; i--)
		{
			index = selected[i];
			// The text is read before the row goes, because the discovery entry is removed by that
			// text.
			String apString = lstDiscover.getItem(index);
			ListUtil.smartRemove(lstDiscover, index);
			m_discovery.removeAPByStateString(apString);
		}
		enableButtons();
	}

	void btnRemove_ActionPerformed(ActionEvent event)
	{
		removeSelectedIndexes();
	}

	void btnRemoveAll_ActionPerformed(ActionEvent event)
	{
		Frame frame = AppUtil.getFrame();
		String caption = "Remove All";
		String prompt = "Are you sure you want to remove all the access points from the list?";
		YesNoBox yesNoDlg = new YesNoBox(frame, caption, prompt);
		// Nothing is removed unless the user confirms.
		boolean result = Dlg.showModal(yesNoDlg);
		if (!result)
			return;
		lstDiscover.removeAll();
		m_discovery.removeAll();
		enableButtons();
	}

	protected AccessPoint getSelectedAP()
	{
		// AWT returns null when no row or more than one row is selected, so multi-selections yield
		// null here.
		String strAp = lstDiscover.getSelectedItem();
		if (strAp == null)
			return null;
		AccessPoint ap = m_discovery.getAPByStateString(strAp);
		return ap;
	}
		 
	public void updateSelectedAP(AccessPoint ap)
	{
		// Also -1 when several rows are selected, in which case no row is rewritten.
		int index = lstDiscover.getSelectedIndex();
		if (index == -1)
			return;

		ListUtil.smartReplace(lstDiscover, index, ap.toStateString());
	}

	void btnVerify_ActionPerformed(ActionEvent event)
	{
		AccessPoint ap = getSelectedAP();
		if(ap == null)
		    return;
		Frame frame = AppUtil.getFrame();
		Dlg dlg = new APActionDlg(frame, ap, APCommCover.ACTION_VERIFY);
		Dlg.showModal(dlg);
		updateSelectedAP(ap);
	}

	/**
	 * A successful ping moves an unresponsive access point back to unknown, and a failed ping
	 * marks it unresponsive. The row is rewritten only when the state actually changed.
	 */
	void btnPing_ActionPerformed(ActionEvent event)
	{
		AccessPoint ap = getSelectedAP();
		if (ap == null)
			return;
		boolean changed = false;
		Frame frame = AppUtil.getFrame();
		IpAddress ipAddress = ap.getIpAddress();
		boolean result = Dlg.showModal(new NetActionDlg(frame,
														ipAddress,
														NetActionDlg.ACTION_PING,
														true,
														null));
		if (result)
		{
			if (ap.isStateUnresponsive())
			{
				ap.setStateUnknown();
				changed = true;
			}
		}
		else
		{
			if (!ap.isStateUnresponsive())
			{
				ap.setStateUnresponsive();
				changed = true;
			}
		}

		if (changed)
			updateSelectedAP(ap);
	}

	void btnVerifyAll_ActionPerformed(ActionEvent event)
	{
		// Every row is rewritten so that the reset state shows before verification starts;
		// verifyAll then reports each result through multiAPActionComplete.
		m_discovery.setAllToUnknown();
		String[] listStrings = lstDiscover.getItems();
		int count = listStrings.length;
		for(int i = 0; i<count; i++)
		{
		    String strAp = lstDiscover.getItem(i);
		    AccessPoint ap = m_discovery.getAPByStateString(strAp);
		    ListUtil.smartReplace(lstDiscover, i, ap.toStateString());
		}
		m_discovery.verifyAll(this);
    }

	public void multiAPActionComplete(MultiAPActionDlg multiDlg,
										AccessPoint ap,
										short what,
										boolean success)
	{
		// Null changes mean the row is always replaced in place, never moved.
		updateAPState(ap, null);
	}

	void btnSort_ActionPerformed(ActionEvent event)
	{
		// When sort returns false the list is left as it is; otherwise it is rebuilt from the
		// discovery in the new order.
		if (!m_discovery.sort())
			return;
		lstDiscover.removeAll();
		m_discovery.toListbox(lstDiscover);
	}

	/**
	 * Next is enabled exactly when at least one row is selected.
	 */
	public void tellListener()
	{
		if (m_wizPanelListener == null)
			return;
		int selCount = getSelectedCount();
		boolean nextState = selCount > 0;
		m_wizPanelListener.enableNext(nextState);
	}

	void APDiscoveryPanel_ComponentShown(ComponentEvent event)
	{
		tellListener();
	}

	void lstDiscover_DblClicked(ActionEvent event)
	{
		enableButtons();
	}

	void lstDiscover_MouseReleased(MouseEvent event)
	{
		enableButtons();
	}

	/**
		* Cleanup the component for removal
		*/
	public void cleanup()
	{
		// Undoes the registration made by the timer event; without it the discovery keeps calling
		// into this panel.
		m_discovery.removeListener(this);
	}

	/**
	 * The ignore flag is raised before dispatch and cleared afterwards, covering even modal
	 * dialogs opened by the handlers.
	 */
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			// never allow other changes into the list when we hit it..
			m_ignoreDiscovery = true;
			Object object = event.getSource();
			if (object == btnAdd)
				btnAdd_ActionPerformed(event);
			else if (object == btnRemove)
				btnRemove_ActionPerformed(event);
			else if (object == btnRemoveAll)
				btnRemoveAll_ActionPerformed(event);
			else if (object == btnVerify)
				btnVerify_ActionPerformed(event);
			else if (object == btnPing)
				btnPing_ActionPerformed(event);
			else if (object == timerLaunch)
				timerLaunch_TimerEvent(event);
			else if (object == lstDiscover)
				lstDiscover_DblClicked(event);
			else if (object == btnVerifyAll)
				btnVerifyAll_ActionPerformed(event);
			else if (object == btnSort)
				btnSort_ActionPerformed(event);

			m_ignoreDiscovery = false;
		}
	}

	/**
	 * Acts only on events whose source is the owning panel itself.
	 */
	static class SymComponent extends java.awt.event.ComponentAdapter
	{
		private APDiscoveryPanel	owner;
		public void componentShown(ComponentEvent event)
		{
			Object object = event.getSource();
			if (object == owner)
				owner.APDiscoveryPanel_ComponentShown(event);
		}
		SymComponent(APDiscoveryPanel o)
		{
			owner = o;
		}
	}

	/**
	 * Acts only on mouse releases over the owning panel's list.
	 */
	static class SymMouse extends java.awt.event.MouseAdapter
	{
		private APDiscoveryPanel	owner;
		public void mouseReleased(MouseEvent event)
		{
			Object object = event.getSource();
			if (object == owner.lstDiscover)
				owner.lstDiscover_MouseReleased(event);
		}
		SymMouse(APDiscoveryPanel o)
		{
			owner = o;
		}
	}
}
