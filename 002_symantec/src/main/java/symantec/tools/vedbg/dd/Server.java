/*
 * Registers this machine with a registration server and then either runs a given program or parks
 * forever. main takes the local address and finds a server through RegServerLocator. It polls the
 * RMI registry on that host until the registration object is bound, then calls AddServer with the
 * address and Agent.agentPassword. Finally it invokes main of the class named in the first
 * argument or, for "-none", blocks in suspendServer.
 */
package symantec.tools.vedbg.dd;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.UnknownHostException;

import symantec.tools.debug.Agent;

// The Server registers the local host with the debug
// registration server and then either runs the given
// main class or waits for debugging clients.

public class Server implements ServerConstants {
    static Object waitLock = new Object();

    /**
     * Returns only when waitLock is notified or the wait throws, and either way the caller then
     * exits.
     */
    public static void suspendServer() {
	synchronized( waitLock) {
	    try {
		waitLock.wait();
	    }
	    catch (Exception e) {
	    }
	}
    }

    public static void main( String args[]) {
	String server_host;
	String regServerName;

	System.out.println( "Example Distributed Debugging Agent "
			    +"Server, "+"0.00.000"+"\n"
			   +"Copyright (C) 1997 Example Software Inc.  All Rights Reserved."+"\n");


	if (args.length == 0) {
	    System.err.println( "usage: server [-v] [-classpath path] [-cd directory] [-none | main_class]");
	    System.exit( 1);
	}

	try {
	    server_host=InetAddress.getLocalHost().toString();
	}
	catch (Exception e) {
	    server_host=null;
	}

	if (server_host != null) {
	    int loop=server_host.indexOf('/');
	    if (loop>=0)
	      server_host=server_host.substring( ++loop);
	}
	else {
	    System.out.println("Local host address could not be determined, aborting...");
	    System.exit(1);
	}

	System.out.println( "Locating debug registration server...");
	regServerName = (new RegServerLocator()).getName();

	String url = "//"+regServerName+"/"+"symantec_dd_dbregserver_server";
	int c=0;
	// keep looking up the registration server until a stub is acquired
	System.out.print("Contacting debug registration server \""+
			 regServerName+"\"...");
	RegServerI rs = null;
	// NotBoundException means the host answers but the object is not bound yet, so the lookup is
	// retried at once, printing a dot each time, while any other failure exits.
	while (c==0) {
	    try {
		rs = (RegServerI)Naming.lookup(url);
		System.out.println("connected");
		c=1;
	    }
	    catch( UnknownHostException e) {
		System.out.println("\nRegistration host server not found, aborting.");
		System.exit(2);
	    }
	    catch (NotBoundException e) {
		System.out.print(".");
	    }
	    catch( Exception e) {
		System.out.println("Server exception:");
		e.printStackTrace();
		System.exit(3);
	    }
	}
	    
	try {
	    System.out.println("Registering host \""+
			       server_host+"/"+
			       Agent.agentPassword+
			       "\" with debug registration server...");
	    // A failed registration is only logged, and the program still goes on to run the class or
	    // wait.
	    rs.AddServer(server_host, Agent.agentPassword);
	}
	catch (Exception e) {
	    System.out.println("Server: exception occurred");
	    e.printStackTrace();
	}

	try {
	    // Only args[0] is examined.
	    if( args[0].compareTo( "-none")!=0) {
		System.out.println("Executing main class \""+args[0]+"\"...\n");

		Class[] t_cons=new Class[1];
		t_cons[0]=(new String[1]).getClass();
		Method m = Class.forName(args[0]).getMethod( "main", t_cons);
		Object[] t_params=new Object[1];
		// The target main receives an empty argument array, and this call returns only when that
		// main does.
		t_params[0]=new String[0];

		m.invoke( null, t_params);
	    }
	    else {
		System.out.println("Remote debug server started.\n");
		suspendServer();
		System.exit( 0);
	    }
	}
	catch( Exception t) {
	    System.out.println("Server: exception occurred");
	    t.printStackTrace();
	}
    }
}
