package Velrotra;

import java.io.BufferedWriter;

public class IpAddressFile extends TextFile {
	
	/**
	 * Owns its own copies. add and createIpAddressList never share IpAddress objects with callers.
	 */
	private IpAddressList m_addrList;
	
	public IpAddressFile(String fileName) {
		super(fileName);
		m_addrList = new IpAddressList();
	}
	
	/**
	 *  Reads the file and adds every line that holds a valid address
	 * to the list.
	 */
	public boolean prepare() {
		
		if (!super.prepare()) {
			return false;
		}
		
		TextFileEnum lineEnum = createTextFileEnum();
		// Lines that do not parse as an address are skipped without error.
		while (lineEnum.hasMoreElements()) {
			String str = lineEnum.nextElement();
			IpAddress addr = new IpAddress();
			if (addr.fromString(str)) {
				m_addrList.add(addr);
			}
		}
		
		return true;
	}
	
	/**
	 *  Adds a new entry to the list.
	 *
	 * @param addr  the address to add.  It does not actually get added;
	 *      a copy is added.
	 * @return  returns TRUE if the address could be copied.
	 */
	public boolean add(IpAddress addr) {

		IpAddress addr2 = new IpAddress();
		// A copy is stored, so later changes to addr do not affect the file's list.
		if (!addr2.from(addr)) {
			return false;
		}
		m_addrList.add(addr2);
		setModified();
		return true;
	}
	
	/**
	 *  Adds a new entry to the list.
	 *
	 * @param str  the address to add to the list.
	 * @return  returns TRUE for a valid address.
	 */
	public boolean add(String str) {

		IpAddress addr = new IpAddress();
		// Invalid text leaves the list unchanged and does not mark the file modified.
		if (!addr.fromString(str)) {
			return false;
		}
		m_addrList.add(addr);
		setModified();
		return true;
	}

	/**
	 * Creates an IpAddressList with copies of the addresses
	 * contained in this file.
	 * 
	 * @return an IpAddressList 
	 */
	public IpAddressList createIpAddressList() {

		IpAddressList copyList = new IpAddressList();
		IpAddressList.Enum addrEnum = m_addrList.createIpAddressEnum();
		while (addrEnum.hasMoreElements()) {
			IpAddress oldAddr = addrEnum.nextElement();
			IpAddress newAddr = new IpAddress();
			// Each entry is a new copy, so edits to the returned list do not change this file's
			// contents.
			newAddr.from(oldAddr);
			copyList.add(newAddr);
		}
		return copyList;
	}
	
	/**
	 *  Removes all addresses and marks the file as modified.
	 */
	public void clear() {
		// remove the original contents
		m_addrList.removeAll();
		setModified();
	}
	
	/**
	 *  Writes the list of addresses to the specified output file.
	 *
	 * @param out  the existing, open file to which to write.
	 * @return  returns false if the file couldn't be written.
	 */
	public boolean writeAll(BufferedWriter out) {
		
		// m_lines is rebuilt from the address list, so only the list's current contents are
		// written.
		clearLines();
		IpAddressList.Enum addrEnum = m_addrList.createIpAddressEnum();
		
		while (addrEnum.hasMoreElements()) {
			IpAddress addr = addrEnum.nextElement();
			String str = addr.toString();
			m_lines.add(str);
		}
		
		return super.writeAll(out);
	}

	/**
	 *  Outputs all of the IP addresses in the list to System.out.
	 */
	public void debugOut() {
		IpAddressList.Enum addrEnum = m_addrList.createIpAddressEnum();
		while (addrEnum.hasMoreElements()) {
			IpAddress addr = addrEnum.nextElement();
			System.out.println(addr.toString());
		}
	}
}
