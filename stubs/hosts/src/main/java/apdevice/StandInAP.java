// Stands in for the device: a wireless access point as the access-point manager (package
// Velrotra) sees it. No such device can be had here; this one answers SNMPv1 on a loopback
// address, sends the hello packet the manager's discovery listens for, fetches firmware from the
// manager by TFTP and sends a BOOTP request when asked. Its objects come from a plain data file
// (objects.txt); the numbering is the one Velrotra.AccessPoint uses.
package apdevice;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class StandInAP implements CommandResponder
{
	// Ports of the manager and of this agent; fields so that tests can move them.
	public int snmpPort = 161;
	public int helloPort = 2411;
	public int bootpPort = 67;
	public int tftpPort = 69;
	public long helloMillis = 30000;	// the manager ages an AP after 90 s without a hello
	public long rebootMillis = 3000;	// silent this long while rebooting
	public boolean trace = true;		// one console line for each request

	private final InetAddress m_manager;
	private String m_address;		// where the agent listens; the address the hellos announce
	private final Map<String, APObject> m_objects = new LinkedHashMap<>();	// by OID
	private final Map<String, APObject> m_byName = new LinkedHashMap<>();
	private final Map<String, Variable> m_defaults = new LinkedHashMap<>();	// by OID, table rows as <oid>.<i>
	private Map<String, Variable> m_flash;
	private Map<String, Variable> m_running;
	private final Set<String> m_loggedIn = new HashSet<>();
	private Snmp m_snmp;
	private Timer m_timer;
	private volatile long m_silentUntil;

	/**
	 * Reads the data file. In its values %a stands for the agent's address and %x for the last
	 * octet of it in two hex digits, so that one file serves several stand-ins.
	 */
	public StandInAP(String address, String manager, InputStream data) throws IOException
	{
		m_address = address;
		m_manager = InetAddress.getByName(manager);
		String last = address.substring(address.lastIndexOf('.') + 1);
		BufferedReader in = new BufferedReader(new InputStreamReader(data, StandardCharsets.ISO_8859_1));
		String line;
		while ((line = in.readLine()) != null)
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			line = line.replace("%a", address).replace("%x", String.format("%02X", Integer.parseInt(last)));
			String[] f = line.split("\\s+", 6);
			if (f[0].equals("table"))		// table name oid type access size
				add(new APObject(f[1], f[2], f[3], f[4], true, f[5]));
			else if (f[0].equals("row"))	// row tablename value: the next free row
			{
				APObject t = m_byName.get(f[1]);
				int i = 1;
				while (m_defaults.containsKey(t.oid + "." + i))
					i++;
				m_defaults.put(t.oid + "." + i, t.parse(f[2]));
			}
			else				// name oid type access [value]
			{
				APObject o = new APObject(f[0], f[1], f[2], f[3], false, null);
				add(o);
				m_defaults.put(o.oid, o.parse(f.length > 4 ? f[4] + (f.length > 5 ? " " + f[5] : "") : ""));
			}
		}
		m_flash = new LinkedHashMap<>(m_defaults);
		m_running = new LinkedHashMap<>(m_defaults);
	}

	private void add(APObject o)
	{
		m_objects.put(o.oid, o);
		m_byName.put(o.name, o);
	}

	/** The running value of the object named, or of row i of the table named ("acl.3"). */
	public synchronized Variable get(String name)
	{
		int dot = name.indexOf('.');
		APObject o = m_byName.get(dot < 0 ? name : name.substring(0, dot));
		return m_running.get(dot < 0 ? o.oid : o.oid + name.substring(dot));
	}

	/** Sets an object's value and commits it, as the device's own console would. */
	public synchronized void set(String name, String value)
	{
		APObject o = m_byName.get(name);
		m_running.put(o.oid, o.parse(value));
		m_flash.put(o.oid, o.parse(value));
	}

	//************************************
	// start and stop
	//************************************

	public synchronized void start() throws IOException
	{
		DefaultUdpTransportMapping transport =
			new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getByName(m_address), snmpPort));
		m_snmp = new Snmp(transport);
		m_snmp.addCommandResponder(this);
		m_snmp.listen();
		if (m_timer == null && helloMillis > 0)
		{
			m_timer = new Timer("hello " + m_address, true);
			m_timer.schedule(new TimerTask() { public void run() { sendHello(); } }, 0, helloMillis);
		}
		status("agent listening on " + m_address + "/" + snmpPort);
	}

	public void stop() throws IOException
	{
		synchronized (this)
		{
			if (m_timer != null)
				m_timer.cancel();
			m_timer = null;
		}
		closeAgent();
	}

	/** Closes the agent without holding the lock: closing waits for a request being answered, which takes the lock. */
	private void closeAgent() throws IOException
	{
		Snmp snmp;
		synchronized (this)
		{
			snmp = m_snmp;
			m_snmp = null;
		}
		if (snmp != null)
			snmp.close();
	}

	private void status(String s)
	{
		System.out.println("[" + m_address + "] " + s);
	}

	//************************************
	// SNMP
	//************************************

	public void processPdu(CommandResponderEvent event)
	{
		PDU request = event.getPDU();
		if (request == null || System.currentTimeMillis() < m_silentUntil)
			return;
		// The request's community string is never looked at, so any community may read and write
		// here, whereas an SNMPv1 agent grants access by community.
		String peer = ((UdpAddress) event.getPeerAddress()).getInetAddress().getHostAddress();
		PDU response = (PDU) request.clone();
		response.setType(PDU.RESPONSE);
		List<String> actions;
		synchronized (this)
		{
			// Only GET and SET are served. A GETNEXT, which SNMPv1 also defines, and any other PDU
			// type get genErr, so nothing can be walked from this agent.
			actions = request.getType() == PDU.SET ? set(response, peer)
				: request.getType() == PDU.GET ? get(response) : null;
			if (actions == null)
				response.setErrorStatus(PDU.genErr);
			if (trace)
				status(PDU.getTypeString(request.getType()) + " of " + request.size() + " from " + peer + ": "
					+ (response.getErrorStatus() == 0 ? "ok" : response.getErrorStatusText() + " at " + response.getErrorIndex()));
			count("ifInOctets", request.getBERLength());
			count("ifOutOctets", response.getBERLength());
		}
		event.setProcessed(true);
		try
		{
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
				event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
				event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
		}
		catch (Exception e)
		{
			status("cannot answer: " + e);
		}
		// commands act after the answer has gone out
		if (actions != null)
			for (String a : actions)
				act(a, peer);
	}

	/** The interface counters count the octets of the SNMP PDUs this agent takes and gives. */
	private void count(String name, int octets)
	{
		APObject o = m_byName.get(name);
		m_running.put(o.oid, new Counter32(m_running.get(o.oid).toLong() + octets));
	}

	/** The object an OID names: a singular object, or a row of a table within its size. */
	private APObject find(String oid)
	{
		APObject o = m_objects.get(oid);
		if (o != null)
			return o.table ? null : o;
		int dot = oid.lastIndexOf('.');
		o = m_objects.get(oid.substring(0, dot));
		if (o == null || !o.table)
			return null;
		try
		{
			int i = Integer.parseInt(oid.substring(dot + 1));
			return i >= 1 && i <= tableSize(o) ? o : null;
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	private int tableSize(APObject t)
	{
		APObject size = m_byName.get(t.size);
		return size == null ? Integer.parseInt(t.size) : m_running.get(size.oid).toInt();
	}

	private List<String> get(PDU pdu)
	{
		for (int i = 0; i < pdu.size(); i++)
		{
			VariableBinding vb = pdu.get(i);
			String oid = "." + vb.getOid();
			APObject o = find(oid);
			if (o == null)
				return error(pdu, PDU.noSuchName, i);
			Variable v = m_running.get(oid);
			if (o.access.equals("login"))
				v = new OctetString(isPasswordRequired(null) ? "********" : "");
			else if (v == null || !o.access.equals("ro") && !o.access.equals("rw"))
				v = o.parse(o.table ? "00-00-00-00-00-00" : "");
			vb.setVariable(v);
		}
		return new ArrayList<>();
	}

	private List<String> error(PDU pdu, int status, int index)
	{
		pdu.setErrorStatus(status);
		pdu.setErrorIndex(index + 1);
		return new ArrayList<>();
	}

	private boolean isPasswordRequired(String peer)
	{
		Variable pw = m_running.get(m_byName.get("Password").oid);
		return pw.toString().length() > 0 && (peer == null || !m_loggedIn.contains(peer));
	}

	/** Checks every binding first, then stores them all; returns the actions to run. */
	private List<String> set(PDU pdu, String peer)
	{
		List<String> actions = new ArrayList<>();
		for (int i = 0; i < pdu.size(); i++)
		{
			VariableBinding vb = pdu.get(i);
			APObject o = find("." + vb.getOid());
			if (o == null || o.access.equals("ro"))
				return error(pdu, PDU.noSuchName, i);
			if (!o.accepts(vb.getVariable()))
				return error(pdu, PDU.badValue, i);
			if (o.access.equals("login"))
			{
				if (isPasswordRequired(peer) && !m_running.get(o.oid).equals(vb.getVariable()))
					return error(pdu, PDU.genErr, i);
			}
			else if (isPasswordRequired(peer))
				return error(pdu, PDU.readOnly, i);
		}
		for (int i = 0; i < pdu.size(); i++)
		{
			VariableBinding vb = pdu.get(i);
			String oid = "." + vb.getOid();
			APObject o = find(oid);
			Variable v = vb.getVariable();
			if (o.access.equals("login"))
				m_loggedIn.add(peer);
			else if (o.access.equals("newpass"))	// whoever sets it stays logged in
			{
				m_running.put(m_byName.get("Password").oid, v);
				m_loggedIn.add(peer);
			}
			else if (o.access.equals("key"))	// wepKeyN: bit N-1 of the status byte tells whether it is set
			{
				String status = m_byName.get("wepKeysStatus").oid;
				int bit = 1 << (o.name.charAt(o.name.length() - 1) - '1');
				int bits = ((OctetString) m_running.get(status)).get(0) & ~bit;
				if (!v.equals(o.parse("00-00-00-00-00")))
					bits |= bit;
				m_running.put(status, new OctetString(new byte[] { (byte) bits }));
			}
			else if (o.action() != null)
			{
				if (v.toInt() != 0)
					actions.add(o.action() + " " + v.toInt());
			}
			else if (o.table && v.equals(o.parse("00-00-00-00-00-00")))
				m_running.remove(oid);
			else
				m_running.put(oid, v);
		}
		return actions;
	}

	//************************************
	// commands
	//************************************

	/** Runs "action value" as the device does when its command object is written. */
	private void act(String action, String peer)
	{
		String[] a = action.split(" ");
		String name = a[0], arg = null;
		if (name.contains("="))
		{
			arg = name.substring(name.indexOf('=') + 1);
			name = name.substring(0, name.indexOf('='));
		}
		status(action + " from " + peer);
		synchronized (this)
		{
			switch (name)
			{
				case "logout":
					m_loggedIn.remove(peer);
					return;
				case "commit":
					m_flash = new LinkedHashMap<>(m_running);
					return;
				case "defaults":
					m_flash = new LinkedHashMap<>(m_defaults);
					m_running = new LinkedHashMap<>(m_defaults);
					return;
				case "clear":	// a table's rows, or a singular object's value
					APObject o = m_byName.get(arg);
					m_running.keySet().removeIf(k -> k.startsWith(o.oid + "."));
					if (!o.table)
						m_running.put(o.oid, o.parse(""));
					return;
				default:
					break;
			}
		}
		if (name.equals("reboot"))
			new Thread(this::reboot).start();
		else if (name.equals("upgrade"))
		{
			// the manager names the AP image by the part before the dot of its "*.1" file
			boolean ap = !a[1].equals("2");
			String file = ap ? get("firmwareFile") + ".1" : get("adapterFirmwareFile").toString();
			String server = get("tftpServer").toString();
			new Thread(() -> upgrade(server, file, ap)).start();
		}
	}

	/** Goes silent, takes the committed values and the committed address, then says hello. */
	public void reboot()
	{
		m_silentUntil = System.currentTimeMillis() + rebootMillis;
		String address;
		synchronized (this)
		{
			m_loggedIn.clear();
			m_running = new LinkedHashMap<>(m_flash);
			address = get("ipAddr").toString();
		}
		status("rebooting");
		try
		{
			Thread.sleep(rebootMillis);
			if (!address.equals(m_address) && address.startsWith("127."))
			{
				closeAgent();
				m_address = address;
				start();
			}
		}
		catch (Exception e)
		{
			status("reboot: " + e);
		}
		sendHello();
	}

	/** TFTP read (RFC 1350, octet mode) of the file from the server, then a reboot. */
	private void upgrade(String server, String file, boolean ap)
	{
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		try (DatagramSocket s = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(m_address), 0)))
		{
			s.setSoTimeout(1000);
			byte[] name = (file + "\0octet\0").getBytes(StandardCharsets.ISO_8859_1);
			byte[] rrq = new byte[2 + name.length];
			rrq[1] = 1;
			System.arraycopy(name, 0, rrq, 2, name.length);
			DatagramPacket last = new DatagramPacket(rrq, rrq.length, InetAddress.getByName(server), tftpPort);
			byte[] buf = new byte[516];
			int block = 1, tries = 0;
			s.send(last);
			while (true)
			{
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				try
				{
					s.receive(p);
				}
				catch (SocketTimeoutException e)	// the request or an ACK was lost: send it again
				{
					if (++tries == 10)
						throw e;
					s.send(last);
					continue;
				}
				if (buf[1] == 5)
					throw new IOException("TFTP error " + new String(buf, 4, p.getLength() - 5, StandardCharsets.ISO_8859_1));
				if (buf[1] != 3 || ((buf[2] & 0xff) << 8 | (buf[3] & 0xff)) != (block & 0xffff))
					continue;
				got.write(buf, 4, p.getLength() - 4);
				byte[] ack = { 0, 4, buf[2], buf[3] };
				last = new DatagramPacket(ack, 4, p.getAddress(), p.getPort());
				s.send(last);
				block++;
				tries = 0;
				if (p.getLength() < 516)
					break;
			}
		}
		catch (IOException e)
		{
			status("firmware fetch of " + file + " from " + server + " failed: " + e);
			return;
		}
		status("fetched " + file + ", " + got.size() + " bytes");
		synchronized (this)
		{
			// An AP image names its version on its first line ("3.10"); it survives a reset.
			String first = got.toString(StandardCharsets.ISO_8859_1).split("\\s", 2)[0];
			if (ap && first.matches("\\d+\\.\\d+"))
			{
				Variable v = new OctetString(first);
				String oid = m_byName.get("firmwareVersion").oid;
				m_running.put(oid, v);
				m_flash.put(oid, v);
				m_defaults.put(oid, v);
			}
		}
		reboot();
	}

	//************************************
	// BOOTP: hello and request
	//************************************

	/**
	 * A BOOTP packet (300 bytes) with the address this agent answers on in yiaddr, the Ethernet
	 * MAC in chaddr and, after the magic cookie, vendor option 43: "NTI", the name, a flag byte.
	 */
	public synchronized byte[] bootpPacket(int op)
	{
		byte[] b = new byte[300];
		// The transaction ID (bytes 4 to 7), secs and ciaddr stay 0 in every packet, whereas a
		// BOOTP client picks a random transaction ID for each request. yiaddr carries this agent's
		// own address even in a request (op 1), though in BOOTP the server fills it in.
		b[0] = (byte) op;
		b[1] = 1;
		b[2] = 6;
		System.arraycopy(new IpAddress(m_address).toByteArray(), 0, b, 16, 4);
		System.arraycopy(((OctetString) get("macAddr")).getValue(), 0, b, 28, 6);
		byte[] name = get("sysName").toString().getBytes(StandardCharsets.ISO_8859_1);
		int pos = 236;
		for (int c : new int[] { 0x63, 0x82, 0x53, 0x63, 43, 3 + name.length + 1, 'N', 'T', 'I' })
			b[pos++] = (byte) c;
		System.arraycopy(name, 0, b, pos, name.length);
		pos += name.length + 1;		// the flag byte stays 0
		b[pos] = (byte) 0xff;
		return b;
	}

	/** The hello (a BOOTP reply) to the manager's discovery port. */
	public void sendHello()
	{
		if (System.currentTimeMillis() < m_silentUntil)
			return;
		send(bootpPacket(2), helloPort);
	}

	/** A BOOTP request to the manager's BOOTP server. */
	public void sendBootpRequest()
	{
		send(bootpPacket(1), bootpPort);
		status("BOOTP request sent to " + m_manager.getHostAddress() + ":" + bootpPort);
	}

	private void send(byte[] b, int port)
	{
		try (DatagramSocket s = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(m_address), 0)))
		{
			s.send(new DatagramPacket(b, b.length, m_manager, port));
		}
		catch (IOException e)
		{
			status("cannot send to port " + port + ": " + e);
		}
	}

	//************************************
	// the command line
	//************************************

	/**
	 * StandInAP [-data FILE] [-manager ADDRESS] [-hello SECONDS] ADDRESS...  starts one stand-in on
	 * each loopback address given, all sending to the manager (default 127.0.0.1) a hello every
	 * SECONDS (default 30, 0 = none; the options apply to the addresses after them). Then reads
	 * commands from the console: bootp, hello, show, set NAME VALUE, assoc MAC, drop MAC (each for
	 * every stand-in, or "N command" for the N-th), quit.
	 */
	public static void main(String[] args) throws Exception
	{
		String dataFile = null, manager = "127.0.0.1";
		long hello = 30000;
		List<StandInAP> aps = new ArrayList<>();
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("-data"))
				dataFile = args[++i];
			else if (args[i].equals("-manager"))
				manager = args[++i];
			else if (args[i].equals("-hello"))
				hello = Long.parseLong(args[++i]) * 1000;
			else
			{
				try (InputStream in = dataFile != null ? new FileInputStream(dataFile)
						: StandInAP.class.getResourceAsStream("objects.txt"))
				{
					StandInAP ap = new StandInAP(args[i], manager, in);
					ap.helloMillis = hello;
					ap.start();
					aps.add(ap);
				}
			}
		}
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null)
		{
			String[] w = line.trim().split("\\s+");
			List<StandInAP> to = aps;
			if (w[0].matches("\\d+"))
			{
				to = aps.subList(Integer.parseInt(w[0]) - 1, Integer.parseInt(w[0]));
				w = java.util.Arrays.copyOfRange(w, 1, w.length);
			}
			if (w[0].equals("quit"))
				break;
			for (StandInAP ap : to)
				ap.command(w);
		}
		for (StandInAP ap : aps)
			ap.stop();
		System.exit(0);
	}

	synchronized void command(String[] w)
	{
		APObject aul = m_byName.get("aul");
		switch (w[0])
		{
			case "bootp":
				sendBootpRequest();
				break;
			case "hello":
				sendHello();
				break;
			case "assoc":	// a station associates: the first free row of the AUL
				int i = 1;
				while (m_running.containsKey(aul.oid + "." + i))
					i++;
				m_running.put(aul.oid + "." + i, aul.parse(w[1]));
				break;
			case "drop":	// a station leaves; the rows behind it move up
				List<Variable> rows = new ArrayList<>();
				for (int r = 1; m_running.containsKey(aul.oid + "." + r); r++)
					rows.add(m_running.remove(aul.oid + "." + r));
				rows.remove(aul.parse(w[1]));
				for (int r = 0; r < rows.size(); r++)
					m_running.put(aul.oid + "." + (r + 1), rows.get(r));
				break;
			case "set":	// set NAME [VALUE], e.g. set Password secret
				set(w[1], w.length > 2 ? w[2] : "");
				break;
			case "show":
				for (Map.Entry<String, Variable> e : m_running.entrySet())
					status(e.getKey() + " = " + e.getValue());
				status("logged in: " + m_loggedIn + ", flash differs: " + !m_flash.equals(m_running));
				break;
			default:
				status("commands: bootp, hello, show, set NAME VALUE, assoc MAC, drop MAC, quit");
		}
	}
}
