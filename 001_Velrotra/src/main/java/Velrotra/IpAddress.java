package Velrotra;

import Snmp2.SnmpIpAddress;
import Snmp2.SnmpVar;

public class IpAddress extends SegmentedAddress {
    
    private static final short NUM_ADDRS = 4;
    private static final char DELIM_CHAR = '.';
    private static final short RADIX = 10;
    private static final String PARAM_NAME = "ipAddr";
    
    /**
     * The first and last segments exclude 0 and 255. The middle segments allow the full 0..255.
     */
    private static final int[] MIN_VALS  = {1, 0, 0, 1};
    private static final int[] MAX_VALS  = {254, 255, 255, 254};
    
    /**
     * Shared instance used by the static helpers, so no address is built per call.
     */
    private static final IpAddress m_staticAddr = new IpAddress();
   /**
    *  IpAddress attributes:
    *	parameter name		: 	"ipAddr"
    *	delimiter character	:	'.'
    *	number of segments	:	4
    *
    */
    public IpAddress() {
    	super(NUM_ADDRS, RADIX, DELIM_CHAR, PARAM_NAME);
    }
    
    public IpAddress(IpAddress ipAddr) {
        this();
        from(ipAddr);
    }
    
    public IpAddress(String name) {
        super(NUM_ADDRS, RADIX, DELIM_CHAR, name);
    }
    
    /**
     * Increments the last segment of the address, wrapping around
     * to the lowest valid value after the highest.
     */
    public void increment() {
    	byte[] b = toByteArray();
    	int iEnd = getNumAddrs() - 1;
    	// bytes are signed; compare as unsigned
    	if ((b[iEnd] & 0xFF) == MAX_VALS[iEnd]) {
    		b[iEnd] = (byte)MIN_VALS[iEnd];
    	} else {
    		++b[iEnd];
    	}
    	fromByteArray(b);
    }
    
	/**
	 * Gets the portion of the address that comprises the subnet address.
	 * 
	 * @return  the subnet address in string format as 'xxx.xxx.xxx'.
	 */
    public String getSubnetString() {
    	// All segments except the last, for example "192.168.1" for 192.168.1.20.
    	return subsetToString(getNumAddrs() - 1);
    }
    
	/**
	 * Copy the subnet address from the specified IP address into this one.
	 * 
	 * @param   an IpAddress
	 */
    public void subnetFrom(IpAddress iaSubnet) {
        byte[] subnetBytes = iaSubnet.toByteArray();
        byte[] thisBytes = toByteArray();
 
        // copy all but the final byte
        int iSubsetLen = getNumAddrs() - 1;
        for (int i = 0; i < iSubsetLen; i++) {
            thisBytes[i] = subnetBytes[i];
        }
        fromByteArray(thisBytes);
    }
    
    /**
     * Sets the last address byte in the address.
     * 
     * @param newVal  the value to store in the last address spot.
     * @return  true if successful, false if -newVal- is invalid.
     */
    public boolean setInCurrentSubnet(byte newVal) {
    	// byte is signed; these are really ubytes; do not allow 0's or 255's
    	if (newVal == 0 || newVal == -1) {
    		return false;
    	}
    	int iEndByteIdx = getNumAddrs() - 1;
    	byte[] b = toByteArray();
        b[iEndByteIdx] = newVal;
        fromByteArray(b);
        return true;
    }
    
    /**
     * Checks the address to see if it is within the same subnet.
     * 
     * @param -iaRefer-  the address to check against.
     * @return true if the addresses are on the same subnet.
     */
    public boolean isOnSameSubnetAs(IpAddress iaRefer) {
        byte[] curr = toByteArray();
        byte[] ref = iaRefer.toByteArray();
        
        // compare all but the end
        int iEnd = getNumAddrs() - 1;
        // The subnet here is all segments but the last. For 4 segments that is the first three.
        for (int i = 0; i < iEnd; i++) {
            if (curr[i] != ref[i]) {
            	return false;
            }
        }
        return true;
    }
    
    /**
     * Gets the end value of the address.  Note that this is a BYTE.
     * 
     * @return  this address's end value.
     */
    public int getEnd() {
    	int iEnd = getNumAddrs() - 1;
    	byte[] b = toByteArray();
    	// Returned signed, so .200 comes back as -56.
    	return b[iEnd];
    }
    
    public SnmpVar toSnmpVar() {
        return new SnmpIpAddress(toString());
    }

    public boolean fromSnmpVar(SnmpVar var) {
        if (var.toValue() == null || !(var instanceof SnmpIpAddress))
        	return false;
        return fromString(((SnmpIpAddress)var).toString());
    }
    
	protected int privGetMinLen() {
		// x.x.x.x
		return NUM_ADDRS * 2 - 1;
	}
	
	protected int privGetMaxLen() {
		// xxx.xxx.xxx.xxx
		return NUM_ADDRS * 4 - 1;
	} 		

	protected boolean validateNumber(String str, int iByteIdx) {
		
		// Rejected before parsing, so "0001" fails even though its value is 1.
		if (str.length() > 3) {
			return false;
		}
		
		short n = 0;
		try {
			n = Short.parseShort(str, getRadix());
		} catch (NumberFormatException e) {
			return false;
		}
		
		// iByteIdx picks the segment's own bounds from MIN_VALS and MAX_VALS.
		if (n < MIN_VALS[iByteIdx] || n > MAX_VALS[iByteIdx]) {
			return false;
		}
		
		return true;
	}
    
    /**
     * Static function to validate a whole IP address.
     * 
     * @param -str-  the String IP.
     * @return true if the IP seems valid.
     */
    public static boolean validate(String str) {
    	return m_staticAddr.validate(str, false);
    }
    
    /**
     * Static function to partially validate a whole IP address.
     * That means that the specified -str- may just be the beginning
     * of a valid IP address.
     * 
     * @param -str-  the String IP.
     * @return True if the IP seems valid so far.
     */
    public static boolean validatePartial(String str) {
    	return m_staticAddr.validate(str, true);
    }
    
    public static int getMinLen() {
		return m_staticAddr.privGetMinLen();
    }
    
    public static int getMaxLen() {
    	return m_staticAddr.privGetMaxLen();
    }
}
