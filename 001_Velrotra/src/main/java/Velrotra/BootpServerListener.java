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
   // recognize; return true if handled; an IP address assigned here is
   // sent through the server thread's retry()
   public boolean unmatchedRequest(MacAddress mac, String sysName, SubnetMask subnet,
                             Gateway gateway);

}  // end of BootpServerListener interface
