/*
 * Shared one-byte probe and reply markers, default broadcast and multicast addresses, and the
 * default discovery port.
 */
package symantec.tools.vedbg.dd;

// ServerConstants collects all literal constants associated with
// a VEDebug debugging server.

public interface ServerConstants {

    byte REG_KEY = (byte)0x81;
    byte REG_REPLY = (byte)0x7e;
    String REG_UDP_IP_DEF = "255.255.255.255";
    String REG_MCAST_IP_DEF = "239.255.255.255";
    int REG_PORT_DEFAULT = 8895;
}
