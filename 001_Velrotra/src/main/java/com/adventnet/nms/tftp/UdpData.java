/*
 * Wraps a byte array and reads and writes TFTP fields in it: 16-bit values in big-endian order,
 * zero-terminated strings, and trailing payload from a given offset.
 */
package com.adventnet.nms.tftp;

/** The class deals with the byte operations involved in
 *  developing a TFTP server. All the Datagram packets use
 *    the functionalities provided by this class.
 *    This class is instantiated by
 *    <code>TftpServer</code>, <code>TftpReceive</code> and
 *    <code>TftpTransfer</code> classes.
 * @see com.adventnet.nms.tftp.Tftp1350
 * @see com.adventnet.nms.tftp.TftpServer
 * @see com.adventnet.nms.tftp.TftpReceive
 * @see com.adventnet.nms.tftp.TftpTransfer
*/

 /**
 *   The actual content of the datagram packets are
 *   sent as a byte array. Getting the content of the
 *   byte array and finding the operation code of the
 *   tftp opcode should be implemented. All these
 *   functionality of byte manipulation are done by
 *   this class.
 */ 
 
public class UdpData {
	byte[] bytes;

	public UdpData(byte[] bytes) {
		// The array is shared, not copied, so bytes that a socket receives into it are seen
		// through get.
		this.bytes = bytes;
	}

	public UdpData(byte[] bytes, int size) {
		this.bytes = new byte[size];
		System.arraycopy(bytes, 0, this.bytes, 0, size);
	}
	
	public UdpData(int length) {
		this.bytes = new byte[length];
	}		

	public void put(int offset, short s) {
		// The high byte comes first, so 516 is stored as 0x02 then 0x04.
		bytes[offset] = (byte) ((s & 0xFF00) >> 8);
		bytes[offset+1] = (byte) (s & 0xFF);
	}

    public void put(int offset, String str) {
		byte[] buf = str.getBytes();
		System.arraycopy(buf, 0, bytes, offset, buf.length);
	}

	public String get(int offset, byte c)  {
		int i;
		byte[] temp = new byte[bytes.length];

		// Bytes are copied to the same positions in a zeroed array, so after trim drops the
		// leading and trailing zero chars, only the text from offset up to the first c remains.
		// For the bytes 0, 1, 'a', 'b', 0 and offset 2, this yields ab.
		for (i = offset; i < bytes.length && bytes[i] != c; i++) {
			temp[i] = bytes[i];
		}
		
		return new String(temp).trim();
	}

	public byte[] getDataInBytes(int offset, int length)  {
		
        byte[] temp = new byte[length-offset];
        
        for (int i = 0; i < length-offset; i++) {
			temp[i] = bytes[offset+i];
		}
		
		return temp;
	}
    
    public byte[] getDataInBytes(int length)  {
		// The argument is a start index, and this returns every byte from it to the end of the
		// array.
		return getDataInBytes(length,bytes.length);
	}
    
    public String getData(int length)  {
		byte[] temp = new byte[bytes.length-length];
        
        for (int i = 0; i < bytes.length-length; i++) {
			temp[i] = bytes[i+length];
		}
		
		return new String(temp);
	}

	public static short byteToShort(byte b) {
		// Maps signed bytes to 0-255 (for example, -1 becomes 255), so get combines the two bytes
		// without sign extension.
		return (short) (b < 0 ? (short)256 + b : (short)b);
	}

	public short get(int offset) {
		return (short) (
			((byteToShort(bytes[offset]) << 8) 
				| byteToShort(bytes[offset+1])));
	}


}
