/*
 * Runs a TFTP listener: a thread binds a UDP socket on the chosen port, receives each request and
 * reads its two-byte opcode. Read requests go to a TftpTransfer and write requests to a
 * TftpReceive, each on its own thread. The file root is passed on as a string prefix, which the
 * handlers join directly to the requested name. The loop runs until a receive fails, and stop ends
 * it that way by closing the socket.
 */
package com.adventnet.nms.tftp;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** A tftp server class for starting a tftp server to both
*   send and receive files (RFC 1350). The server is able to
*   handle multiple tftp sessions simultaneously.
*   The server can be started in a 2 ways.
*   We can start the server from command line as follows:<br><br>
*   <code>
*       java com.adventnet.nms.tftp.TftpServer <root directory>
*   </code>
*   <br><br>
*   <p>or we can call start() and stop() methods to start and stop
*   the Tftp server. A new Thread will be spawned for each send 
*   or receive request. The server can read/write files from either
*   absolute or relative directory.
*   <br><br>
* <p> For absolute directory permissions should be granted 
* to read/write from that directory<br>
* For relative directory the requested path name should be
* in accordance with the path name given in command line. For example, 
* if the root directory give in command line is <code>/tftp</code> then
* the read write request should have the path name as <code>/tftp/filename
* </code> 
*<br><br>
* If not specified the default directory will be the <code>/</code> directory
* You have to make sure that this directory has write/read permissions
* The tftp server can be Terminated by pressing <code>Ctrl-C</code>
* <br>
* By default the port number of the tftp server is 69. Please make
* sure that no other application is running on port 69. You can also
* start tftp server on user defined port.
*/



public class TftpServer implements Tftp1350, Runnable
{
	private String tftproot;
	private InetAddress tftphost;
	private DatagramSocket listen;
	private int tftpPort;
	private Thread runnable;


	public TftpServer(String tftproot)
	{	
		// The trailing slash is what separates the root from the file name, since the handlers
		// concatenate the two without adding a separator.
		this.tftproot = new StringBuffer().append(tftproot).append("/").toString();
        this.tftpPort = PORT;
	}

	public TftpServer(String tftproot, int portNo)
	{	
		this.tftproot = new StringBuffer().append(tftproot).append("/").toString();
        this.tftpPort = portNo;
	}

    public TftpServer()
	{	
		this.tftproot = File.separator;
        this.tftpPort = PORT;
	}

	public static void main(String[] args) 
	{
        TftpServer tftpserver;
		if (args.length < 1 ) 
		{
			System.out.println("No Tftp root specified: Defaulting to /");
			tftpserver = new TftpServer(File.separator);
		}	
		else 
		{	
			tftpserver = new TftpServer(args[0]);
		}

		new Thread(tftpserver).start();
	}

	public void start()
    {
		/**
        * Start Tftp Server Thread
		*/
		runnable = new Thread(this);
		runnable.start();
	}

	public void stop()
    {	
		// Closing the socket makes the blocked receive in run throw, which leaves the loop. listen
		// is only assigned in run, so this needs the server thread to have bound the socket first.
		listen.close();  
	}

    public void changeTftpRoot(String Root)
    {
        // The root is stored as given with no separator added, so a root set here must already end
        // in one for the handlers to build paths under it.
        this.tftproot = Root;   
    }

	public void run()
	{
		try 
		{
			listen = new DatagramSocket(tftpPort);
			System.out.println((new StringBuffer())
				.append("Tftp Server Started on port ")
				.append(listen.getLocalPort())
				.toString());
		
			while (true)  
			{ 	
				// A new zeroed 516-byte buffer is made on each pass. The handlers parse the whole
				// array, not just the received length, and rely on zero bytes to end the name and
				// mode strings.
				UdpData _tpbuf = new UdpData(MAX_LENGTH);
				DatagramPacket packet = new DatagramPacket(_tpbuf.bytes, _tpbuf.bytes.length);
			 
				listen.receive(packet);
				byte[] pbuf = packet.getData();
				/* Checking for tftp read request from client */ 
                if ((_tpbuf.get(0)==READ)) 	
				{    
				    try {
						// The handler constructor runs on this thread and opens or checks the
						// file, so an unreadable or out-of-root file is reported here and the loop
						// goes on.
						new Thread(new TftpTransfer(packet, tftproot)).start();
				    }
				    catch (Exception e) {
					    System.out.println((new StringBuffer()).append("Exception in Reading the file ").append(e).toString());
   				    }    
				}
                /* Checking for tftp write request from client */
				else if ((_tpbuf.get(0)==WRITE)) 	
				{
				    try {
						new Thread(new TftpReceive(packet,tftproot)).start();
				    }
				    catch (Exception e) {
					    System.out.println((new StringBuffer()).append("Exception in writing to file ").append(e).toString());
   				    }
				}
                else{
					System.out.println((new StringBuffer()).append("Unexpected: ").append(_tpbuf.get(0)).toString());
                }
			}
		} catch (Exception e) {
			System.out.println((new StringBuffer()).append("Tftp Server: ").append(e).toString());
		}
	}
}
