package Velrotra;

import java.awt.Frame;

/**
 * Class finds a station by querying each AP in an
 * APList for the station MAC address
 *
 */

public class StationFinder implements MultiAPActionDlgListener {
	private Frame m_frame;
	private APDiscovery m_discovery;
	private MacAddress m_macAddr;
	private boolean m_found;
	private AccessPoint m_ap;

	public StationFinder(Frame parentFrame, APDiscovery discovery) {
		m_frame     = parentFrame;
		m_discovery = discovery;
		m_macAddr   = new MacAddress();
		m_found     = false;
		m_ap        = new AccessPoint();
	}

	public boolean findStation() {
		// prompt the user for a MAC addr
		if (!Dlg.showModal(new MacAddressDlg(m_frame,m_macAddr,null,"Find Adapter")))
			return false;

		return findStation(m_macAddr);
	}

	public boolean findStation(MacAddress macAddr) {
		return findStation(macAddr,null);
	}

	/**
	 * A non-null userName leads both result messages. Null gives the plain "Station" wording.
	 */
	protected boolean findStation(MacAddress macAddr, String userName) {
		// save the MAC address to search for
		m_macAddr.from(macAddr);
		m_found = false;

		// assemble the list of all AP's in the topology to search
		APList apList = m_discovery.toAPList();

		// form a list of the actions to perform on each AP
		ShortList actionList = new ShortList();
		// These three action codes run on every AP, in this order.
		actionList.add(new Short(APCommCover.ACTION_LOGIN));
		actionList.add(new Short(APCommCover.ACTION_GET_AUL));
		actionList.add(new Short(APCommCover.ACTION_LOGOUT));

		// perform the actions in a modal dialog so the user can
		//  cancel the op if needed
		Dlg.showModal(new MultiAPActionDlg(m_frame,apList,actionList,this));

		if (m_found) {
			String msg[] = new String[2];
			if (userName == null)
				msg[0] = new StringBuffer("Station ").append(m_macAddr.toString()).
					append(" found on Access Point:").toString();
			else
				msg[0] = new StringBuffer(userName).append(" [").append(m_macAddr.toString()).
					append("] found on Access Point:").toString();
			msg[1] = new StringBuffer("\"").append(m_ap.getSysName().toString()).
				append("\" at ").append(m_ap.getIpAddress().toString()).
				toString();

			Dlg.showModal(new MultilineMsgDlg(m_frame,"Find Adapter",msg));
		}
		else {
			// let the user know the find op failed
			if (userName == null) {
				String msg = new StringBuffer("Station ").
					append(macAddr.toString()).append(" not found.").toString();
				// The not-found boxes use AppUtil.getFrame() as their parent rather than m_frame.
				Dlg.showModal(new MessageBox(AppUtil.getFrame(),"Find Adapter",msg));
			}
			else {
				String msg = new StringBuffer(userName).append(" [").
					append(macAddr.toString()).append("] not found.").toString();
				Dlg.showModal(new MessageBox(AppUtil.getFrame(),"Find Adapter",msg));
			}
		}

		return m_found;
	}

	/////////////////////////////////////////////////////////////
	// Implementation of the MultiAPActionDlgListener interface
	/////////////////////////////////////////////////////////////

	public void multiAPActionComplete(MultiAPActionDlg dlg, AccessPoint ap, short action, boolean success) {
		// close the dialog immediately when the station is found
		dlg.setAutoClose(true);

		// search the current AP for the station
		if (success && ap.hasAssociatedStation(m_macAddr)) {
			// The first AP reporting the station is kept. An action that failed counts as not
			// found on that AP. m_ap supplies the name and address for the result message.
			m_ap.fromAPIdentity(ap.toAPIdentity());
			m_found = true;
			dlg.cancel();
		}
	}
}
