/*
 * Asks a Windows component peer to set up its z-order position; any other peer is ignored.
 */
package sun.awt.windows;

import java.awt.peer.ComponentPeer;

public class ZOrderFixer {

  public static void initZOrder(ComponentPeer peer) {
     if (peer instanceof WComponentPeer) {
        WComponentPeer wcpeer = (WComponentPeer)peer;
        wcpeer.initZOrderPosition();
     }
  }
}
