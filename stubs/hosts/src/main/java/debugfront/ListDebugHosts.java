package debugfront;

import java.rmi.Naming;

import symantec.tools.vedbg.dd.RegServerI;
import symantec.tools.vedbg.dd.RegServerLocator;

// Example doing a debugger front end's part: locate the debug registration
// server, optionally remove a host ("-remove host password"), print the hosts.

public class ListDebugHosts {

    public static void main( String[] args) throws Exception {
	String name = new RegServerLocator().getName();
	RegServerI rs = (RegServerI)Naming.lookup( "//"+name+"/symantec_dd_dbregserver_server");

	if (args.length == 3 && args[0].equals( "-remove"))
	    rs.RemoveServer( args[1], args[2]);

	String[] hosts = rs.GetServerList();
	System.out.println( hosts.length+" debug host(s) registered at "+name+":");
	for (int i = 0; i < hosts.length; i++)
	    System.out.println( "  "+hosts[i]);
    }
}
