/*
 * Small modal dialog that performs one blocking network action selected by a short code. The
 * action is one of three: ping an address, fetch the local host address, or search upward from an
 * address for one that gives no ping reply. The constructor shows the action text and starts
 * timerLaunch. The timer's event runs the action, shows a result message for pings when requested,
 * and closes with onOK on success or onCancel on failure. m_ipAddr is both input and output: the
 * local-host and free-address actions overwrite the caller's IpAddress object.
 */
package Velrotra;

import com.adventnet.nms.util.Ping;

import java.awt.Frame;
import java.awt.Label;
import java.awt.event.WindowEvent;

import symantec.itools.util.Timer;

public class NetActionDlg extends Dlg {
	
	private IpAddress m_ipAddr;
	private short m_action;
	private boolean m_showMsg;
	private NetActionDlgListener m_listener;
	private boolean m_centered;
	/**
	 * Stays false until the action has finished; until then processWindowEvent ignores close
	 * requests.
	 */
	private boolean m_canClose;
	
	public static final short ACTION_PING = 0;
	public static final short ACTION_GET_LOCAL_HOST = 1;
	public static final short ACTION_FIND_FREE_IP = 2;
	
	/**
	 * These bound the valid codes; toControls shows empty action text for any code outside the
	 * range.
	 */
	private static final short FIRST_ACTION = ACTION_PING;
	private static final short LAST_ACTION = ACTION_FIND_FREE_IP;
	
	/**
	 * Indexed directly by the action code, so the order must match the ACTION_ constants.
	 */
	private static final String[] m_actionStrings = {
		"Pinging",
		"Getting local host IP Address...",
		"Looking for available IP Address",
	};

	public NetActionDlg(Frame parent, 
							IpAddress ipAddr, 
							short action, 
							boolean showMsg,
							NetActionDlgListener listener) {
		super(parent);
		m_ipAddr = ipAddr;
		m_action = action;
		m_showMsg = showMsg;
		m_listener = listener;
		m_centered = false;
		m_canClose = false;
		//{{INIT_CONTROLS
		setLayout(null);
		setSize(290,72);
		setVisible(false);
		lblAction.setAlignment(Label.CENTER);
		add(lblAction);
		lblAction.setBounds(10,10,270,20);
		lblWho.setAlignment(Label.CENTER);
		add(lblWho);
		lblWho.setBounds(10,35,270,20);
		setTitle("BayStack AP Manager");
		//}}
		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		timerLaunch.addActionListener(lSymAction);
		//}}
		toControls();
		timerLaunch.start();
	}
	
    //{{DECLARE_CONTROLS
	Timer timerLaunch = new Timer(1000, false);
	Label lblAction = new Label();
	Label lblWho = new Label();
	//}}
	
	protected void toControls() {
		String action, who;
		
		if ((m_action < FIRST_ACTION) || (m_action > LAST_ACTION))
			action = "";
		else
			action = m_actionStrings[m_action];
		lblAction.setText(action);
		// The target address is shown up front for every action except these two; the free-address
		// search writes its own "Checking" text while it runs.
		if ((m_action != ACTION_GET_LOCAL_HOST) &&
			(m_action != ACTION_FIND_FREE_IP)) {
			who = "IP Address " + m_ipAddr.toString();
			lblWho.setText(who);
		}
	}
	
	// Walks the addresses after m_ipAddr until one doesn't answer a ping
	protected boolean actionFindFreeIp() {
		IpAddress testAddr;
		boolean foundIt;
		String who;
		boolean approve;
		
		foundIt = false;
		testAddr = new IpAddress();
		// Starts one past m_ipAddr and loops until compareTo reports a match with m_ipAddr, or
		// until an approved address gives no reply.
		testAddr.from(m_ipAddr);
		testAddr.increment();
		while (!testAddr.compareTo(m_ipAddr)) {
			who = "Checking " + testAddr.toString();
			lblWho.setText(who);
			if (m_listener != null) {
				// A listener can veto an address, and vetoed addresses are skipped without
				// pinging; with no listener every address is pinged.
				approve = m_listener.approveIpAddress(testAddr);
				if (!approve) {
					testAddr.increment();
					continue;
				}
			}
			// No reply means free: starting from A, if A+1 answers and A+2 does not, m_ipAddr
			// becomes A+2.
			if (!Ping.ping(testAddr.toString())) {
				foundIt = true;
				break;
			}
			testAddr.increment();
		}
		if (foundIt)
			m_ipAddr.from(testAddr);
		return(foundIt);
	}
	
	void timerLaunch_TimerEvent(java.awt.event.ActionEvent event) {
		boolean success;
		IpAddress localHost;
		String sMsg, who;
		
		success = false;
		sMsg = "";
		// who stays null except for the ping action, so only pings show a result message, and only
		// when m_showMsg is set.
		who = null;
	
		switch (m_action) {
			case ACTION_PING:
				success = Ping.ping(m_ipAddr.toString());
				sMsg = "Ping";
				// lblWho already reads "IP Address x", so the message becomes "Ping IP Address x
				// succeeded." or "... failed.".
				who = "Ping " + lblWho.getText();
				break;
			
			case ACTION_GET_LOCAL_HOST:
				localHost = NetUtil.createLocalHostIpAddress();
				if (localHost != null) {
					// Overwrites the caller's IpAddress with the local host address.
					m_ipAddr.from(localHost);
					success = true;
				} else
					success = false;
				break;
			
			case ACTION_FIND_FREE_IP:
				success = actionFindFreeIp();
				break;
			
			// An invalid code reports an internal error and leaves success false, so the dialog
			// cancels.
			default:
				Frame parent;
				parent = getFrame();
				Dlg.showModal(new MessageBox(parent, 
												"Internal Error", 
												"Invalid Net Action."));
				break;
		}
		if (m_showMsg && who != null) {
			sMsg = who + (success ? 
								" succeeded." 
								: " failed.");
			Frame parent;
			parent = getFrame();
			Dlg.showModal(new MessageBox(parent, sMsg));
		}
		// Lifts the close block in processWindowEvent now that the action is done.
		m_canClose = true;
		if (success)
			onOK();
		else
			onCancel();
	}

	public void processWindowEvent(java.awt.event.WindowEvent e)
	{
		switch (e.getID())
		{
		case WindowEvent.WINDOW_CLOSING:
			// While the action runs, close requests are dropped; afterwards they go through normal
			// handling.
			if (m_canClose)
				super.processWindowEvent(e);
			break;
			
		default:
			super.processWindowEvent(e);
		}
		
	}

	public static boolean doModal(Frame parent, 
									IpAddress ipAddr, 
									short action, 
									boolean showMsg,
									NetActionDlgListener listener) {
		return(Dlg.showModal(new NetActionDlg(parent, 
												ipAddr, 
												action, 
												showMsg, 
												listener)));
	}

	public static boolean doModal(Frame parent, 
									IpAddress ipAddr, 
									short action,
									NetActionDlgListener listener) {
		// Overloads that omit showMsg default it to true, and those that omit the listener pass
		// null.
		return(Dlg.showModal(new NetActionDlg(parent, 
												ipAddr, 
												action, 
												true, 
												listener)));
	}

	public static boolean doModal(Frame parent, 
									IpAddress ipAddr, 
									short action) {
		return(Dlg.showModal(new NetActionDlg(parent, 
												ipAddr, 
												action, 
												true, 
												null)));
	}

	public static boolean doModal(Frame parent, 
									IpAddress ipAddr, 
									short action, 
									boolean showMsg) {
		return(Dlg.showModal(new NetActionDlg(parent, 
												ipAddr, 
												action, 
												showMsg, 
												null)));
	}
	
	static class SymWindow extends java.awt.event.WindowAdapter
	{
		private NetActionDlg owner;
		public void windowClosing(java.awt.event.WindowEvent event) {
			if (event.getSource() == owner)
				owner.onWindowClosing();
		}
		SymWindow(NetActionDlg dlg) {
			owner = dlg;
		}
	}
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == timerLaunch)
				timerLaunch_TimerEvent(event);
		}
	}
}
