/*
 * Static networking helpers that turn failures into null returns with optional console status
 * lines. They create UDP sockets and InetAddress objects and resolve the local host address, or a
 * substitute set with setFakeLocalHost. They also ping hosts and render a byte buffer as a hex
 * dump in an AWT list. The status flag and the fake local host are static and shared by every
 * caller.
 */
package Velrotra;

import com.adventnet.nms.util.Ping;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class NetUtil {

	private static boolean m_showStatus;
	private static IpAddress m_fakeLocalHost;
	
	public static final int BOOTP_RCV_PORT = 67;
	public static final int BOOTP_SEND_PORT = 68;
	public static final int NTI_HELLO_PORT = 2411;
	
	// The static settings are initialised here
	public NetUtil() {
		// Static fields otherwise keep their defaults, so until an instance is constructed
		// m_showStatus is false and status prints nothing.
		m_showStatus = true;
		m_fakeLocalHost = null;
	}

	/**
	 * An instance method, but it changes the shared static flag for every caller.
	 */
	public void showStatus(boolean show)
	{
		m_showStatus = show;
	}
	
	protected static void status(String s)
	{
		if (m_showStatus)
			System.out.println(s);
	}
		
	public static void setFakeLocalHost(IpAddress fakeLocalHost) {
		// Keeps a new IpAddress filled through from(), not the caller's reference.
		m_fakeLocalHost = new IpAddress();
		m_fakeLocalHost.from(fakeLocalHost);
	}

	protected static DatagramSocket createDatagramSocket(int port) {
		DatagramSocket s;

		s = null;
		try {
			s = new DatagramSocket(port);
			status("Created DatagramSocket");
		} catch (SocketException sE) {
			status("SocketException creating DatagramSocket");
		}
		// Null when the socket cannot be created on that port; callers must check.
		return(s);
	}
	
	public static IpAddress createLocalHostIpAddress() {
		InetAddress localHost;
		byte[] address;
		IpAddress ipAddr;
		
		// A fake local host, once set, takes precedence; each call returns a new IpAddress object.
		if (m_fakeLocalHost != null) {
			ipAddr = new IpAddress();
			ipAddr.from(m_fakeLocalHost);
			return(ipAddr);
		}
		localHost = createLocalHostInetAddress();
		if (localHost == null) {
			return(null);
		}
		address = localHost.getAddress();
		ipAddr = new IpAddress();
		// Null if fromByteArray rejects the address bytes.
		if (!ipAddr.fromByteArray(address)) {
			return(null);
		}
		return(ipAddr);
	}
	
	public static InetAddress createLocalHostInetAddress() {
		InetAddress localHost;
		
		localHost = null;
		try {
			localHost = InetAddress.getLocalHost();
			status("Created localhost InetAddress");
		} catch (UnknownHostException anEx) {
			status("UnknownHostException creating localhost InetAddress");
		}
		return(localHost);
	}

	public static InetAddress createInetAddress(IpAddress ipAddr) {
		return(createInetAddress(ipAddr.toString()));
	}

	public static InetAddress createInetAddress(String s) {
		InetAddress aInetAddress;
		
		aInetAddress = null;
		try {
			aInetAddress = InetAddress.getByName(s);
			status("Created broadcast InetAddress");
		} catch (UnknownHostException anEx) {
			status("UnknownHostException creating broadcast InetAddress");
		} 
		return(aInetAddress);
		
	}

	public static InetAddress createBroadcastInetAddress() {
		return(createInetAddress(AppUtil.getBroadcastAddress()));
	}
	
	public static void hexBufferToListbox(byte[] buf, java.awt.List l) {
		hexBufferToListbox(buf, l, 0);
	}
	
	public static void hexBufferToListbox(byte[] buf, java.awt.List l, int offset) {
		int n;
		int offsetEnd;
		int nLines;
		int i, offsetNum;
		int nBuf;
		String item, s, sOffset, sNibble;
		
		nBuf = buf.length;
		offsetEnd = nBuf-1;
		
		// Clears the list first, so the dump replaces its earlier contents.
		l.removeAll();
		// Rounds the line count up: 20 bytes give two data rows, 16 bytes on the first and 4 on
		// the second.
		nLines = nBuf / 0x10;
		if (nBuf % 0x10 > 0)
			nLines++;
		// Header row: five spaces, then each column number from 0 to f, padded to width two.
		item = "     ";
		for (n = 0; n < 0x10; n++) {
			sNibble = Integer.toString(n, 0x10);
			if (sNibble.length() == 1)
				item += " ";
			item += sNibble + " ";
		}
		l.add(item);

		offsetNum = 0x0;
		for (n = 0; n < nLines; n++) {
			item = new String();
			// The row label is the row index n in hex, not a byte offset: the second row is
			// labelled 01 and covers bytes 0x10 to 0x1f.
			sOffset = Integer.toString(n, 0x10);
			if (sOffset.length() == 1)
				item += "0";
			item += sOffset + ":  ";
			s = item;
			for (i = offsetNum;
				 (i < (offsetNum+0x10)) && (i <= offsetEnd);
				 i++) {
				// Masking with 0xFF maps negative bytes to 0..255, so the byte -1 prints as ff.
				sOffset = Integer.toString(buf[i] & 0xFF, 0x10);
				if (sOffset.length() == 1)
					s += "0";
				s += sOffset + " ";
			}
			l.add(s);
			offsetNum += 0x10;
		}
	}
	
	/**
	 * Delegates to Ping.ping and returns its result unchanged.
	 */
	public static boolean ping(String host) {
		boolean pingSuccess;
		pingSuccess = Ping.ping(host);
		return(pingSuccess);
	}

}
