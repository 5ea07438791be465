package com.adventnet.nms.tftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

/** This is a TftpReceive class. This class is responsible
 *  for receiving files from client to server. This class is
 *  instantiated each time there is a tftp write request from client.
 *  <br>
 *  This is an internal class. This class is instantiated by
 *  <code>TftpServer</code>; it provides means for transfer of files
 *  from client to the root directory of the server using the
 *  <code>DatagramSocket</code>.
 *  See RFC 1350 for more details about the Tftp protocol.
 *  @see com.adventnet.nms.tftp.Tftp1350
*/

class TftpReceive implements Runnable, Tftp1350  {
	protected DatagramSocket socket;
	protected InetAddress client;
	protected int port;
	protected FileInputStream source;
	public int status_percent;
    String mode = "netascii";
    File file;
    Vector receivedData=new Vector(); 

	private static boolean isWithinRoot(String tftproot, File file) throws IOException {
		String base = new File(tftproot).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	public TftpReceive(DatagramPacket packet, String tftproot) 
	throws Exception
	{
		socket = new DatagramSocket();
		client = packet.getAddress();
		port = packet.getPort();		
		UdpData pbuf = new UdpData(packet.getData());	
		String filename = pbuf.get(2, (byte)0);
		mode = pbuf.get(2 + filename.length() + 1,(byte)0);
		String finalfile = (new StringBuffer()
			.append(tftproot)
			.append(filename)
			.toString());
		file = new File(finalfile);
		if (!isWithinRoot(tftproot, file)) {
			throw new Exception((new StringBuffer())
				.append(file)
				.append(": cannot access")
				.toString());
		}
	}

    /**This method provides means for receiving the file from the
     *client. The Datagram Packets containing the data blocks from
     *the client are parsed for the block number and acknowledged;
     *once the last block has arrived, the file is written to the
     *installed file system.
     */

	public void run () 
	{
		DatagramPacket rpkt = new DatagramPacket(
			new byte[MAX_LENGTH], MAX_LENGTH);
		int blocknumber = 0;
		StringBuffer sb = new StringBuffer();
		try {
			/* Sends the acknowledgement packet */
			UdpData abuf = new UdpData(new byte[4]);

			abuf.put(0, ACK);
			abuf.put(2, (short)blocknumber++);
			
			socket.send(new DatagramPacket(abuf.bytes, 4, client, port));
			/* a client silent as long as a sender's RETRIES waits of 5 s is gone */
			socket.setSoTimeout(5000 * RETRIES);
                do
				{

					socket.receive(rpkt);
					
					/* Read the block number from the packet */
					UdpData data = new UdpData(rpkt.getData(), rpkt.getLength());	
					short block = data.get(2);

			
					if ((block & 0xFFFF) == (blocknumber & 0xFFFF)) {
						blocknumber++;

						if (mode.equalsIgnoreCase("netascii")){
							sb.append(new String(data.getData(4)));
						}
						else if(mode.equalsIgnoreCase("octet"))
						{
							byte tempSend[]=data.getDataInBytes(4);
							receivedData.addElement(tempSend);
						}
					}

					/* Sends a Acknowledgement packet */
					abuf = new UdpData(new byte[4]);	
	
					abuf.put(0, ACK);
					abuf.put(2, block);
					socket.send(new DatagramPacket(abuf.bytes, 4, client, rpkt.getPort()));
                }while(rpkt.getLength() == MAX_LENGTH);
                
                FileOutputStream fos=new FileOutputStream(file);

                if(mode.equalsIgnoreCase("netascii")){
                    fos.write(sb.toString().getBytes());
                }
                else if(mode.equalsIgnoreCase("octet")){
                    for(Enumeration elements=receivedData.elements();elements.hasMoreElements();){       
                       byte b[]=(byte[])elements.nextElement();
                        fos.write(b);
                    }
                }
                fos.close();				
				socket.close();
		} catch (Exception ie) {
			/* Ohh! we have a exception. */
			System.err.println((new StringBuffer()).append("exception: ").append(ie).toString());
			socket.close();
		}	
	}
}
