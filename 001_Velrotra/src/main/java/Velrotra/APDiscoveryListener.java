/*
 * Callbacks APDiscovery sends when access points are found, change, stay unchanged, or requests go
 * unmatched.
 */
package Velrotra;

public interface APDiscoveryListener
{
	public void newAP(AccessPoint ap, int pos);
	public void changedAP(AccessPoint ap, APDiscovery.Changes changes, int pos);
	public void unchangedAP(AccessPoint ap);
	public boolean unmatchedRequest(MacAddress macAddress, String sysName, SubnetMask subnetMask, Gateway gateway);
}
