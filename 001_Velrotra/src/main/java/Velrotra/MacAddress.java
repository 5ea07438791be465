package Velrotra;

import Snmp2.SnmpString;
import Snmp2.SnmpVar;

/**
 * Extends SegmentedAddress in order to provide specific
 * MAC address format, validation, comparison, and so on.
 *
 */

public class MacAddress extends SegmentedAddress
{
// Private constants

private static final short NUM_ADDRS = 6;
private static final char DELIM_CHAR = '-';
private static final short RADIX = 16;
private static final String PARAM_NAME = "macAddr";

// Class data

private static final MacAddress m_staticAddr = new MacAddress();

/**
 *		Default constructor.
 *		Leave address blank.
 */

public MacAddress()
{
	super(NUM_ADDRS, RADIX, DELIM_CHAR, PARAM_NAME);
}

/**
 *		Copy constructor.
 *		@param		address - MacAddress from which to copy.
 */

public MacAddress(MacAddress address)
{
	this();
	from(address);
}

/**
 *		Constructor from a character string.
 *		@param		text - MAC address string
 */

public MacAddress(String text)
{
	// The string goes in the superclass slot that holds PARAM_NAME in the default constructor;
	// MacAddressTableParam passes a title here.
	super(NUM_ADDRS, RADIX, DELIM_CHAR, text);
}

/**
 *	Return address as a string.
 *	@param		doDelims - If true, put delimiters between segments.
 *	@return		String representing MAC address.
 */

private String
privToString(boolean doDelims)
{
	String addr = new String("");

	short radix = getRadix();
	char delimChar = getDelimChar();
	short numAddrs = getNumAddrs();

	int value;
	String sub;

	for (int i = 0; i < numAddrs; i++)
	{
		// Masked to 0-255 so bytes above 0x7F don't print as negative.
		value = (int)getAddr(i) & 0xFF;

		sub = Integer.toString(value, radix);

		// Pads to two digits, e.g. 10 gives "0a", then "0A" after toUpperCase.
		if (sub.length() < 2)
			addr += "0";

		addr += sub;

		// No delimiter follows the last segment: "00-A0-F8-12-34-56", or "00A0F8123456" without
		// delimiters.
		if (!doDelims || (i + 1 >= numAddrs))
			continue;

		addr += delimChar;
	}

	return addr.toUpperCase();
}

/**
 *	Compares this object with the specified object for order.
 *	@param		addr - Address to which to compare.
 *	@return		negative if this address is less than addr,
 *				0 if equal,
 *				positive if this address is greater than addr
 */

public int
lexCompareTo(MacAddress addr)
{
	// Every segment is two uppercase digits, so string order matches numeric order segment by
	// segment.
	String ourAddr = toCompactString();
	String theirAddr = addr.toCompactString();

	return ourAddr.compareTo(theirAddr);
}

/**
 *	Return address, including delimiters.
 *	@return		String representing MAC address.
 */

public String
toString()
{
	return privToString(true);
}

/**
 *	Set address from a string, with or without delimiters.
 *	@param		text - Character string with address
 */

public boolean
fromString(String text)
{
	// Delimited form is tried first, then the 12-digit compact form.
	if (super.fromString(text))
		return true;

	return fromCompactString(text);
}

/**
 *	Return address, without delimiters.
 *	@return		String representing MAC address.
 */

public String
toCompactString()
{
	return privToString(false);
}

/**
 *	Set from string without delimiters.
 *	@return		True if the string was converted.
 */

public boolean
fromCompactString(String text)
{
	// A complete check requires exactly 12 characters, so each two-digit substring below is in
	// range.
	if (validateCompact(text, false) == false)
		return false;

	boolean status = true;	// assume conversion OK
	int start = 0;

	short numAddrs = getNumAddrs();
	for (int i = 0; i < numAddrs; i++)
	{
		String sub = null;

		try
		{
			sub = text.substring(start, start + 2);
		}
		catch (StringIndexOutOfBoundsException ex)
		{
			return false;
		}

		setAddr(i, sub);
		start += 2;
	}

	return status;
}

/**
 *		Check for a valid MAC address string, with or without delimiters.
 *		@param		text - String to be checked.
 *		@param		doPartial - If true, allow partial string, otherwise
 *								string is assumed to be complete.
 *		@return		True if valid.
 */

public boolean
validate(String text, boolean doPartial)
{
	if (validateStandard(text, doPartial))
		return true;

	return validateCompact(text, doPartial);
}

/**
 *		Check for a valid MAC address string without delimiters.
 *		@param		text - String to be checked.
 *		@param		doPartial - If true, allow partial string, otherwise
 *								string is assumed to be complete.
 *		@return		True if valid.
 */

public boolean
validateCompact(String text, boolean doPartial)
{
	int srcLen = text.length();
	if (doPartial && (srcLen == 0))		// nothing in string
		return true;

	int numAddrs = (int)getNumAddrs();
	int destLen = numAddrs * 2;

	// A complete address needs exactly 12 digits; a partial one may have 0 to 12.
	if ((!doPartial && (srcLen < destLen)) || (srcLen > destLen))
		return false;

	boolean status = true;	// assume valid

	int start = 0;
	// Counts a trailing odd digit as a segment, e.g. 5 characters give "ab", "cd", "e".
	int len = srcLen / 2 + srcLen % 2;

	for (int i = 0; i < len; i++)
	{
		String sub =  text.substring(start,
			((start + 2) > srcLen) ? srcLen : (start + 2));

		if (!validateNumber(sub, i))
		{
			status = false;
			break;
		}

		start += 2;
	}

	return status;
}

/**
 * Segments 12-34-56 give "123456", i.e. 0x123456 = 1193046. A segment below 0x10 adds two digits,
 * with a leading zero.
 */
public int
extractSerialNumber()
{
	/* Build the serial number from the hex digits of the last 3 segments */

	int startSeg = getNumAddrs() - 3;
	int endSeg = startSeg + 2;

	String digits = "";
	int value;
	int serialNumber = 0;

	for (int seg = startSeg; seg <= endSeg; seg++)
	{
		value = (int)getAddr(seg) & 0xFF;
		try
		{
			digits += (value < 0x10 ? "0" : "") + Integer.toString(value, 16);
		}
		catch (Exception ex)
		{
		}
	}

	try
	{
		serialNumber = Integer.parseInt(digits, 16);
	}
	catch (Exception ex)
	{
	}

	return serialNumber;
}

public SnmpVar
toSnmpVar()
{
	byte[] value = toByteArray();

	// One char per byte, both here and in fromSnmpVar.
	String str = new String(value, java.nio.charset.StandardCharsets.ISO_8859_1);

	return new SnmpString(str);
}

public boolean
fromSnmpVar(SnmpVar var)
{
	// A null value or a non-string variable returns false and leaves the address unchanged.
	if ((var.toValue() == null) || !(var instanceof SnmpString))
		return false;

	String str = (String)var.toValue();

	byte[] value = str.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);	// convert to bytes

	return fromByteArray(value);
}

/**
 *	Length of an address string: 6 segments of 2 digits and 5 delimiters.
 */

protected int
privGetMinLen()
{
	// 17 characters, "nn-nn-nn-nn-nn-nn"; the maximum is the same.
	return 6 * 2 + 5;
}	// privGetMinLen()

protected int
privGetMaxLen()
{
	return privGetMinLen();
}

/**
 *	Verify that string contains a valid segment value.
 *	@param		numberStr - value to verify; in string form
 *	@param		segNum - segment number
 *	@return		True if valid.
 */

protected boolean
validateNumber(String numberStr, int segNum)
{
	// Three digits are refused even if the value fits; "-1" parses but fails the range test.
	if (numberStr.length() > 2)
		return false;

	boolean status = true;		// assume OK
	short addrVal = 0;

	try
	{
		addrVal = Short.parseShort(numberStr, getRadix());
		if ((addrVal < 0) || (addrVal > 255))
			status = false;
	}
	catch (NumberFormatException e)
	{
		status = false;
	}

	return status;
}	// validateNumber()

public static boolean
validate(String value)
{
	return m_staticAddr.validate(value, false);
}

public static boolean
validatePartial(String value)
{
	return m_staticAddr.validate(value, true);
}

public static int
getMinLen()
{
	return m_staticAddr.privGetMinLen();
}

public static int
getMaxLen()
{
	return m_staticAddr.privGetMaxLen();
}

}
