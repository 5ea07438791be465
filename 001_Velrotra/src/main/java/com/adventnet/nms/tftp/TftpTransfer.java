package com.adventnet.nms.tftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** This is a TftpTransfer class. This class is responsible
 *  for transferring files from server to client. This class is
 *  instantiated each time there is a tftp read request from client.
 *  <br>
 *  This is an internal class. This class is instantiated by
 *  <code>TftpServer</code>; it provides means for transfer of files
 *  from the root directory of the server to client using the
 *  <code>DatagramSocket</code>.
 *  See RFC 1350 for more details about the Tftp protocol.
 *  @see com.adventnet.nms.tftp.Tftp1350
*/

class TftpTransfer implements Runnable, Tftp1350 {
	
	protected DatagramSocket socket;
	protected InetAddress client;
	protected int port;
	protected FileInputStream source;
	public int status_percent;

	private static boolean isWithinRoot(String tftproot, File file) throws IOException {
		String base = new File(tftproot).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}


	public TftpTransfer(DatagramPacket frontpacket, String tftproot) 
	throws Exception
	{
		
		socket = new DatagramSocket();
		client = frontpacket.getAddress();
		port = frontpacket.getPort();		
		UdpData pbuf = new UdpData(frontpacket.getData());	
		String filename = pbuf.get(2, (byte)0);
		String finalfile = (new StringBuffer()
			.append(tftproot)
			.append(filename)
			.toString());
		File file = new File(finalfile);
		/* For different ACCESS permission of the file */
		if (isWithinRoot(tftproot, file) && file.exists() && file.isFile() && file.canRead()) {
			source = new FileInputStream(file);
		} else {
			status_percent = -1;
			throw new Exception((new StringBuffer())
				.append(file)
				.append(": cannot access")
				.toString( ));
		}
	}

    /**This method provides means for sending the file from the
     *server role to the client role. The FileInputStream is
     *the one which reads every byte in the stream and places it
     *into buffer which will be send as a datagram packet to the
     *client. The Datagram Servers waits for acknowledgement 
     *packet and if its not received within 5 secs it will
     *timeout and retransmit the Packet; after RETRIES such waits
     *it gives up.
     */

	public void run () {
		/* A socket to get the ack back */
		try {
			DatagramPacket rpkt = new DatagramPacket(
				new byte[4], 4);
			/* Buffer for keeping the data and max of 516 bytes at a time */
			UdpData data = new UdpData(MAX_LENGTH);
			short size=1;
			int sentbytes = source.available();
			/* Bytes 0-3 hold opcode and block number, the rest is the data part */
	
			data.put(0, DATA);
			int len;
			do {
				/* Hopping that packet will be indexed orderly */
				data.put(2, size++);	
				/* now, just read up to 512 bytes into the data part */
				len = source.read(data.bytes, 4, 
					data.bytes.length - 4);

				int tries = 0;
				while(true) {
						socket.setSoTimeout(5000);
                                                if(len!=-1){
						socket.send(new DatagramPacket(
						    data.bytes, len + 4 , 
						    client, port));
                                                }
                                                else{
                                                    socket.send(new DatagramPacket(
						    data.bytes, 4 , 
						    client, port));
                                                }
					try 
                                        {
						/* wait till ACK has arrived */
						do {
							socket.receive(rpkt);
						} while (new UdpData(rpkt
							.getData())
					                .get(2) != (short) (size - 1));
						break;
					} catch (InterruptedIOException ie) 
					{
						/* 
						* it seems client did not get 
						* it; after RETRIES waits it is
						* taken to be gone.
						*/		
						if (++tries == RETRIES) throw ie;
						continue;			
					} 
				} 

				status_percent = 100 -
				(int) (((double)source.available()/sentbytes) * 100.0);
				/* End of file */
			} while (len == 512);
		} 
                catch (Exception e) 
		{
			System.err.println((new StringBuffer())
				.append("Exception in TftpTransfer: ")
				.append(e)
				.toString());
			status_percent = -1;
		}

		try {
			socket.close();
		} catch (Exception e) { }

		try {
			source.close();
		} catch (Exception e) { }
	}
}
