/*
 * Keeps an in-memory table of debug hosts, published through RMI, and answers discovery probes so
 * that clients can find this machine. The constructor binds the object in the RMI registry.
 * AddServer and RemoveServer edit the table, and GetServerList copies it out. main then loops
 * forever on a datagram socket, and for every probe whose first byte is REG_KEY it opens a TCP
 * connection back to the prober and writes the single byte REG_REPLY.
 */
package symantec.tools.vedbg.dd;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.Socket;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Hashtable;

// The RegServer maintains a list of all hosts which
// will accept remote debugging clients.  RegServer
// implements all methods specified by RegServerI to
// allow hosts to add themselves to the host list and
// to allow clients to request the host list.

public class RegServer extends UnicastRemoteObject
				   implements RegServerI, ServerConstants {

    /**
     * Maps the hash code of a "name/password" string to that string, so adding the same pair twice
     * replaces the earlier entry and the pair is listed only once.
     */
    Hashtable serverHash = new Hashtable();

    public RegServer() throws RemoteException {
	try {
	    Naming.rebind( "symantec_dd_dbregserver_server", this );
	}
	catch (Exception e) {
	    System.err.println( "\nRegServer: startup exception occurred");
	    e.printStackTrace();
	    System.exit( 1);
	}
    }


    public void AddServer( String server_name, String server_password)
      throws RemoteException {
	String key = server_name+"/"+server_password;

	System.out.println("+ "+key);
	serverHash.put( new Integer(key.hashCode()), key);
    }


    public void RemoveServer( String server_name, String server_password)
      throws RemoteException {
	String key = server_name+"/"+server_password;

	System.out.println("- "+key);
	// Removing a pair that was never added leaves the table unchanged.
	serverHash.remove( new Integer(key.hashCode()));
    }
    
    public String[] GetServerList() throws RemoteException {
	// The array is sized from the current count and filled from the values enumeration in the
	// table's own order, so an empty table gives an empty array.
	String[] ids = new String[ serverHash.size()];
	Enumeration cur = serverHash.elements();

	for (int loop=0; loop<ids.length; loop++)
	    ids[ loop] = (String)cur.nextElement();

	return ids;
    }


    public static void main( String[] args) {
	
	System.out.println(  "Example Distributed Debugging Agent "
						    +"Registration Server, "
						    +"0.00.000"+"\n"
			   +"Copyright (C) 1998 Example Software Inc.  All Rights Reserved."+"\n");
	
	System.out.print( "Initializing...");
	
	try {
	    new RegServer();
	
	    System.out.println( "done\nWaiting for registration requests...\n");

	    // The buffer holds one byte, so only the first byte of each probe is kept and tested.
	    byte recv[] = new byte[ 1];
	    DatagramPacket recvp = new DatagramPacket( recv, recv.length);
	    RegServerProperties p = new RegServerProperties();

	    if (p.udp) {
		DatagramSocket s = new DatagramSocket( p.port);

		while (true) {
		    s.receive( recvp);

		    if (recvp.getData()[0] == REG_KEY) {
			// In UDP mode the prober sends from an ephemeral port, so the reply goes to the
			// configured port, where its ReplyServer listens.
			Socket r = new Socket( recvp.getAddress(), p.port);
			r.getOutputStream().write( REG_REPLY);
			r.close();
		    }
		}
	    }
	    else {
		// In the case of multicast, the same code is used but
		// the group address is joined on a multicast socket and
		// the reply goes back to the sender's port.
		InetAddress ia = InetAddress.getByName( p.address);
		MulticastSocket s = new MulticastSocket( p.port);
		s.joinGroup( ia);

		while (true) {
		    s.receive( recvp);

		    if (recvp.getData()[0] == REG_KEY) {
			// In multicast mode the prober's socket is bound to the configured port, so the
			// sender's port reaches that same listener.
			Socket r = new Socket( recvp.getAddress(),
			  recvp.getPort());
			r.getOutputStream().write( REG_REPLY);
			r.close();
		    }
		}
	    }
	}
	catch (Exception e) {
	    // Any failure, including a bind or socket error, ends the process with status 1.
	    System.err.println( "RegServer: exception occurred");
	    e.printStackTrace();
	    System.exit( 1);
	}
    }
}
