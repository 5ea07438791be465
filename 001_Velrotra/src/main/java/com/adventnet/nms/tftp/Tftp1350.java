package com.adventnet.nms.tftp;

/** This interface contains all the constants for initializing the
 *  operation codes for TFTP transfer.
 *  @see com.adventnet.nms.tftp.TftpServer
*/

public interface Tftp1350
{
	/** The read request operation code */
	public static final short READ=1;
	/** The write request operation code */
	public static final short WRITE=2;
	/** The file data operation code */
	public static final short DATA=3;
	/** The acknowledgement operation code */
	public static final short ACK=4;
	/** The error operation code */
	public static final short ERROR=5;
	/** The port number of the server */
	public static final short PORT=69;
	/** The max length of a datagram packet */
	public static final int MAX_LENGTH=516;
	/** The waits of 5 s for a packet before the other side is taken to be gone */
	public static final int RETRIES=5;
}
