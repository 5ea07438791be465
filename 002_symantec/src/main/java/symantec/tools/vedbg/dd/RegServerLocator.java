/*
 * Finds a registration server by sending a one-byte REG_KEY probe, by broadcast or multicast as
 * RegServerProperties selects. It then blocks until a ReplyServer on the same port receives the
 * answer. getName returns the replying host's name, or null if setup failed or no usable reply
 * arrived.
 */
package symantec.tools.vedbg.dd;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;

// The RegServerLocator identifies current registration
// servers on the local network by sending out a UDP packet
// on the standard port and waiting for a reply.

public class RegServerLocator implements ServerConstants {
    
    String reg_server_name;
    
    
    public RegServerLocator() {
     
        try {
            RegServerProperties p = new RegServerProperties();
            // The listener is started before the probe goes out, so that a fast reply cannot
            // arrive before anything is ready to accept it.
            ReplyServer rs = new ReplyServer( p.port);
            byte key[] = new byte[ 1];
            key[0] = REG_KEY;
            InetAddress ia = InetAddress.getByName( p.address);

            if (p.udp) {
                DatagramPacket sendp
                  = new DatagramPacket( key, key.length, ia, p.port);
                DatagramSocket s = new DatagramSocket( 0, InetAddress.getLocalHost());
                s.send( sendp);
                s.close();
            }
            else {
                DatagramPacket sendp
                  = new DatagramPacket( key, key.length, ia, p.port);
                MulticastSocket s = new MulticastSocket( p.port);
                s.joinGroup( ia);
                s.send( sendp);
                s.leaveGroup( ia);
                s.close();
            }
        
            // Blocks until ReplyServer has accepted one connection or has failed to open its
            // socket.
            reg_server_name = rs.getName();
        }
        catch (Exception e) {
            System.out.println( "RegServerLocator exception:");
            e.printStackTrace();
        }
    }

    
    
    public String getName() {
        return reg_server_name;
    }
    
}
