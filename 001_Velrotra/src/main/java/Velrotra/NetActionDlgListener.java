/*
 * Lets NetActionDlg's free-address search veto candidate addresses before pinging them.
 */
package Velrotra;

public interface NetActionDlgListener {
	
	boolean approveIpAddress(IpAddress addr);
}
