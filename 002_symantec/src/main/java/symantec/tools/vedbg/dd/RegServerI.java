/*
 * Being Remote, every method may throw RemoteException when the call itself fails. Adding and
 * removing both identify the server by name and password.
 */
package symantec.tools.vedbg.dd;

import java.rmi.Remote;
import java.rmi.RemoteException;

// RegServerI is the remote interface of the debug registration
// server: hosts add and remove themselves, clients request the
// list of "host/password" entries.

public interface RegServerI extends Remote {

    void AddServer( String server_name, String server_password)
      throws RemoteException;

    void RemoveServer( String server_name, String server_password)
      throws RemoteException;

    String[] GetServerList() throws RemoteException;
}
