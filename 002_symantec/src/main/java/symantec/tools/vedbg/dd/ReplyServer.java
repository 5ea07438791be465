/*
 * Runs a one-shot TCP listener on its own thread. It accepts a single connection and records the
 * peer's host name if the first byte read is REG_REPLY. It then wakes anyone blocked in getName
 * and closes both sockets.
 */
package symantec.tools.vedbg.dd;

import java.net.ServerSocket;
import java.net.Socket;

// The ReplyServer is the server socket which waits
// for, responds to and reads 'hello's from RegServers.

class ReplyServer implements Runnable, ServerConstants {
    
    Object lock = new Object();
    ServerSocket ss;
    String name;
    boolean valid = false;


    public ReplyServer( int port) {
        try {
            ss = new ServerSocket( port);
        }
        catch( Exception e) {
            // Marking valid when the port cannot be opened lets getName return null at once
            // instead of waiting forever.
            valid = true;
            return;
        }
        (new Thread(this)).start();
    }

    
    public void run() {
        try {
            Socket rs = ss.accept();
            
            if (rs.getInputStream().read() == REG_REPLY)
              name = rs.getInetAddress().getHostName(); 
                
            // valid is set even when the byte does not match, which leaves name null.
            synchronized (lock) {
                valid = true;
                lock.notify();
            }
            
            rs.close();
            ss.close();
        }
        catch (Exception e) {
            System.out.println( "Server exception:");
            e.printStackTrace();
            System.exit( 5);
        }
    }

    
    public String getName() {
        synchronized (lock) {
            // An interrupt ends the wait early, and the method returns whatever name holds at that
            // point.
            try {
                while (!valid)
                    lock.wait();
            }
            catch (InterruptedException e) {}
        }
        return name;
    }
}
