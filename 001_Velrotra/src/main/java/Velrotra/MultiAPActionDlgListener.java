/*
 * Callback to which MultiAPActionDlg forwards access point results and an overall-success flag.
 */
package Velrotra;

public interface MultiAPActionDlgListener {

	void multiAPActionComplete(MultiAPActionDlg dlg, 
									AccessPoint ap, 
									short resultCode, 
									boolean overallSuccess);
}
