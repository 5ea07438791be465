package Velrotra;

//===========================
// BootpServerListener class
//===========================

public interface BootpServerListener
{
   // called after the server has sent a BOOTP response assigning an IP address
   public void dynamicIPAddressAssigned(MacAddress mac, IpAddress ip,
                                        String sysName);

   // called after a BOOTP response from an NTI has been received
   public void ipAddressConfirmed(MacAddress mac, IpAddress ip,
                                  String sysName);

   // called after a request is received with a MAC Address that we don't
   // recognize; return true to instruct the server to assign an IP
   // address
   public boolean unmatchedRequest(MacAddress mac, String sysName, SubnetMask subnet,
                             Gateway gateway);

}  // end of BootpServerListener interface
