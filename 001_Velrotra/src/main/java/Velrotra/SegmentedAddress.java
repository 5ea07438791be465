/*
 * Holds a fixed count of byte segments and converts them to and from delimited strings in a set
 * radix, byte arrays, AWT text components and a single long. Subclasses supply the shortest and
 * longest string lengths and the check for each segment. validateStandard runs those checks, and
 * fromString parses only after it passes. Segments are read as unsigned 0 to 255 for ordering and
 * text, but equality and hashing use the raw bytes.
 */
package Velrotra;

import java.awt.Component;
import java.awt.Label;
import java.awt.TextField;
import java.util.StringTokenizer;

///////////////////////////////////////////////////////////////////////////////
// Segmented Adress data type.  This one supports segmented addresses such as
// IP and MAC addresses.
///////////////////////////////////////////////////////////////////////////////

public abstract class SegmentedAddress extends DeviceParam
{
	protected abstract int privGetMinLen ();
	protected abstract int privGetMaxLen ();
	protected abstract boolean validateNumber (String strNum, int addrIdx);

	private short m_numAddrs;		// number of address components
	private byte[] m_addr;		// address components
	private short m_radix;			// radix for string conversion
	private char m_delimChar;	// string delimiter character
	/**
	 * StringTokenizer takes its delimiters as a String, so the single delimiter char is also kept
	 * in this form.
	 */
	private String m_delimString;	// string delimiter string for tokenizing (generated from delimChar)

	public SegmentedAddress (short numAddrs, short radix, char delimChar, String labelPrefix)
	{
		super (labelPrefix);
		m_numAddrs = numAddrs;
		m_addr = new byte[m_numAddrs];
		clearAddr ();
		m_radix = radix;
		m_delimChar = delimChar;
		char[] delimArray = new char[1];
		delimArray[0] = m_delimChar;
		m_delimString = new String (delimArray);
	}

	/**
	 * Copies segments only when the other object is a SegmentedAddress, super.from accepts it and
	 * the segment counts match. Otherwise this address is left as it was.
	 */
	public boolean from (DeviceParam dDeviceParam)
	{
		// This "if" does both the type check and the null check.
		if (!(dDeviceParam instanceof SegmentedAddress) || !super.from (dDeviceParam))
			{
				return (false);
			}
		SegmentedAddress dSegAddrParam = (SegmentedAddress) dDeviceParam;

		if (m_numAddrs != dSegAddrParam.m_numAddrs)
		{
			return (false);
		}

		for (int ii = 0; ii < m_numAddrs; ii++)
		{
			m_addr[ii] = dSegAddrParam.m_addr[ii];
		}

		return (true);
}

	/**
	 * Tests equality, not order: it is true only when the types match, super.compareTo agrees and
	 * every segment is equal.
	 */
	public boolean compareTo (DeviceParam dDeviceParam)
	{
		// This "if" does both the type check and the null check.
		if (!(dDeviceParam instanceof SegmentedAddress) || !super.compareTo (dDeviceParam))
			{
				return (false);
			}
		SegmentedAddress dOtherAddrParam = (SegmentedAddress) dDeviceParam;

		if (m_numAddrs != dOtherAddrParam.m_numAddrs)
			{
				return (false);
			}

		boolean isEqual = true;
		for (int ii = 0; ii < m_numAddrs; ii++)
		{
			if (m_addr[ii] != dOtherAddrParam.m_addr[ii])
			{
				isEqual = false;
				break;
			}
		}

		return (isEqual);
	}

	// This method compares 2 addresses numerically, not literally.
	// A[0].A[1].A[2] is assumed to be the most significant.
	public boolean isGreaterThan (SegmentedAddress dSegAddr)
	{
		int ii;
		short saA1Comp;
		short saA2Comp;
		boolean isGreater = false;

		// An address with more segments always counts as greater, whatever its values.
		if (m_numAddrs > dSegAddr.m_numAddrs)
		{
			return (true);
		}
		else if (m_numAddrs < dSegAddr.m_numAddrs)
		{
			return (false);
		}

		for (ii = 0; ii < m_numAddrs; ii++)
		{
			if (m_addr[ii] != dSegAddr.m_addr[ii])
			{
				// to do unsigned comparison we must 'convert' bytes to shorts by ANDing
				// with 0xFF; okay to do this because low order 8 bits retains
				// complete the information content for this byte-wide datum
				saA1Comp = (short) (m_addr[ii] & 0xFF);
				saA2Comp = (short) (dSegAddr.m_addr[ii] & 0xFF);

				// The first differing segment decides the result. For example, 0x80 against 0x7F
				// is -128 < 127 as signed bytes, but 128 > 127 after masking, so the result is
				// true. Equal addresses give false.
				isGreater = (saA1Comp > saA2Comp);
				break;
			}
		}

		return (isGreater);
	}

	public void bottomOut()
	{
		int ii;

		for (ii = 0; ii < m_numAddrs; ii++)
		{
			m_addr[ii] = (byte) 0;
		}
	}

	/**
	 * True only when every segment is zero; an address with no segments also gives true.
	 */
	public boolean isBottomedOut ()
	{
		int ii;
		boolean isBottomedOut = true;

		for (ii = 0; ii < m_numAddrs; ii++)
			{
				if (m_addr[ii] != 0)
					{
						isBottomedOut = false;
						break;
					}
			}

		return (isBottomedOut);
	}

	public void topOut()
	{
		int ii;

		for (ii = 0; ii < m_numAddrs; ii++)
		{
			m_addr[ii] = (byte) 0xFF;
		}
	}

	public boolean isToppedOut ()
	{
		int ii;
		boolean isToppedOut = true;

		for (ii = 0; ii < m_numAddrs; ii++)
			{
				// The cast is needed because byte is signed: 0xFF is stored as -1 and would never
				// equal the int 255.
				if (m_addr[ii] != (byte) 0xFF)
					{
						isToppedOut = false;
						break;
					}
			}

		return (isToppedOut);
	}

	/**
	 * Writes the first numAddrs segments as unsigned values, with the delimiter only between them.
	 * A count above the segment count is cut down to it; zero or a negative count gives "". For
	 * example, with radix 16 and a ':' delimiter, segments 0x0A and 0xFF give "a:ff".
	 */
	public String subsetToString (int numAddrs)
	{
		int ii;
		int tempInt;
		String addrStr = new String ("");

		if (numAddrs > m_numAddrs)
		{
			numAddrs = m_numAddrs;
		}

		for (ii = 0; ii < numAddrs; ii++)
		{
			tempInt = m_addr[ii] & 0xFF;

			addrStr += Integer.toString (tempInt, m_radix);
			if (ii + 1 < numAddrs)
			{
				addrStr += m_delimChar;
			}
		}

		return (addrStr);
	}

	public String toString()
	{
		return (subsetToString (m_numAddrs));
	}

	/**
	 * Pads on the right with spaces up to privGetMaxLen; a longer string is returned as is.
	 */
	public String toFittedString ()
	{
		String addrStr = subsetToString (m_numAddrs);
		int maxLen = privGetMaxLen ();
		int strLen;

		strLen = addrStr.length ();
		for (int i = 0; i < (maxLen - strLen); i++)
		{
			addrStr += " ";
		}

		return (addrStr);
	}

	/**
	 * Strict validation comes first. It needs at least numAddrs tokens and at most numAddrs-1
	 * delimiters, and StringTokenizer drops empty tokens, so there are exactly numAddrs-1
	 * delimiters and none at either end. This means indexOf below always finds one.
	 */
	public boolean fromString(String addrStr)
	{
		if (!validateStandard(addrStr, false))
		{
			return (false);
		}

		int	addrStartIdx = 0, addrMatchIdx = 0;

		for (int ii = 0; ii < m_numAddrs - 1; )
		{
			addrMatchIdx = addrStr.indexOf (m_delimChar, addrStartIdx);
			try
			{
				// Parsing as a short and casting keeps the low eight bits, so "255" is stored as
				// -1 and reads back as 255 through the unsigned getters.
				m_addr[ii] =
	    			(byte) (Short.parseShort (addrStr.substring (addrStartIdx, addrMatchIdx), m_radix));
			}
			catch (NumberFormatException nfe)
			{
				// A bad segment clears all segments, so no partly parsed address is left behind.
				clearAddr ();
				return (false);
			}
			addrStartIdx = addrMatchIdx + 1;
			ii++;
		}

		try
		{
			addrMatchIdx = addrStr.length ();
			m_addr[m_numAddrs - 1] =
	    		(byte) (Short.parseShort (addrStr.substring (addrStartIdx, addrMatchIdx), m_radix));
		}
		catch (NumberFormatException nfe)
		{
			clearAddr ();
			return (false);
		}

		return (true);
	}

	public boolean validate(String addrStr, boolean keepFocusOnError)
	{
		return (validateStandard(addrStr, keepFocusOnError));
	}

	/**
	 * keepFocusOnError selects lenient mode for partial input. In that mode an empty string
	 * passes, the minimum length is not checked, and too few segments are accepted. The maximum
	 * length, the delimiter count and each segment's own check always apply.
	 */
	protected boolean validateStandard(String addrStr, boolean keepFocusOnError)
	{
		int strLen = addrStr.length ();

		// null string okay if keepFocusOnError true
		if (strLen == 0 && keepFocusOnError)
	   	{
			return (true);
		}

		if ((!keepFocusOnError && (strLen < privGetMinLen())) || (strLen > privGetMaxLen()))
	   	{
			return (false);
		}

		// Count number of delimiters; must be no more than (numAddrs - 1).

		int delimCount = 0;
		for (int i = 0; i < strLen; i++)
		{
			if (addrStr.charAt(i) == m_delimChar)
			{
				delimCount++;
			}
		}

		if (delimCount > m_numAddrs - 1)
		{
			return (false);
		}

		// Now check each numeric value individually.

		int addrIdx = -1;
		StringTokenizer rangeStr = new StringTokenizer (addrStr, m_delimString);

		while (rangeStr.hasMoreTokens ())
		{
			addrIdx++;
			if (addrIdx > m_numAddrs)
			{
				return (false);
			}

			if (!validateNumber (rangeStr.nextToken (), addrIdx))
			{
				return (false);
			}
		}

		// make sure the string didn't have too few tokens
		if (addrIdx < m_numAddrs - 1)
		{
			return (keepFocusOnError);
		}

		return (true);
	}

	public void toEdit(TextField editField)
	{
		editField.setText (toString ());
	}

	public boolean fromEdit(TextField editField)
	{
		return (fromString (editField.getText ()));
	}

	/**
	 * Only TextField and Label are written to; any other component is left untouched and false is
	 * returned.
	 */
	public boolean toComponent(Component dComponent)
	{
		boolean isOkay = true;

		if (dComponent instanceof TextField)
		{
			((TextField)dComponent).setText(toString());
		}
		else if (dComponent instanceof Label)
		{
			((Label)dComponent).setText(toString());
		}
		else
		{
			isOkay = false;
		}

		return (isOkay);
	}

	/**
	 * For a TextField, returns whether fromString accepted the text.
	 */
	public boolean fromComponent(Component dComponent)
	{
		boolean isOkay = true;

		if (dComponent instanceof TextField)
		{
			isOkay = fromString(((TextField)dComponent).getText());
		}
		else
		{
			isOkay = false;
		}

		return (isOkay);
	}

	/**
	 * Returns a new array, so changing it does not change this address.
	 */
	public byte[] toByteArray()
	{
		byte[] tempByteArray;

		tempByteArray = new byte[m_numAddrs];

		for (int i = 0; i < m_numAddrs; i++)
		{
			tempByteArray[i] = m_addr[i];
		}

		return (tempByteArray);
	}

	/**
	 * The length must match the segment count exactly; otherwise the address is unchanged and
	 * false is returned.
	 */
	public boolean fromByteArray (byte[] byteArray)
	{
		if (byteArray.length != m_numAddrs)
		{
			return (false);
		}

		for (int ii = 0; ii < m_numAddrs; ii++)
			{
				m_addr[ii] = byteArray[ii];
			}

		return (true);
	}

	/**
	 * Returns the segment as unsigned 0 to 255, or -1 for an index out of range.
	 */
	protected short getAddr(int addrIdx)
	{
		if (addrIdx < 0 || addrIdx > m_numAddrs - 1)
		{
			return ((short) -1);
		}

		return ((short) (m_addr[addrIdx] & 0xFF));
	}

	protected boolean setAddr(int addrIdx, byte addrVal)
	{
		if (addrIdx < 0 || addrIdx > m_numAddrs - 1)
		{
			return (false);
		}

		m_addr[addrIdx] = addrVal;

		return (true);
	}

	/**
	 * The text is parsed in this address's radix and only its low eight bits are stored. A parse
	 * failure leaves the segment unchanged.
	 */
	protected boolean setAddr(int addrIdx, String strAddrVal)
	{
		if (addrIdx < 0 || addrIdx > m_numAddrs - 1)
		{
			return (false);
		}
		else
		{
			try
			{
				m_addr[addrIdx] = (byte) Short.parseShort (strAddrVal, m_radix);
			}
			catch (NumberFormatException nfe)
			{
				return (false);
			}

			return (true);
		}
	}

	protected void clearAddr ()
	{
		for (int ii = 0; ii < m_numAddrs; ii++)
		{
			m_addr[ii] = (byte) 0;
		}
	}

	protected short getNumAddrs()
	{
		return (m_numAddrs);
	}

	protected short getRadix()
	{
		return (m_radix);
	}

	protected char getDelimChar()
	{
		return (m_delimChar);
	}

	/**
	 * Orders by the value from toLong. A null argument or a different segment count returns 0, the
	 * same as equal.
	 */
	public int lexCompareTo (SegmentedAddress segAddr)
	{
		if ((segAddr != null) && (m_numAddrs == segAddr.m_numAddrs))
			{
				long primMyAddr = toLong ();
				long primHisAddr = segAddr.toLong ();

				if (primMyAddr > primHisAddr)
					return (1);
				else if (primMyAddr < primHisAddr)
					return (-1);
				else
					return (0);
			}
		else
			{
				// don't know how to compare them...
				return (0);
			}
	}

	public long toLong ()
	{
		long result = 0;
		long factor = 1;

		for (int i = m_numAddrs - 1; i >= 0; --i)
			{
				// convert the current byte to a usable integer by masking it so it is
				// treated as unsigned
				long lAddr = ((long) m_addr[i]) & 0xffL;

				result += (lAddr * factor);

				// advance the weight for the next byte
				factor *= 256;
			}

		return (result);
	}

	/**
	 * A null argument or a different segment count gives false.
	 */
	public boolean equals (SegmentedAddress addr)
	{
		if ((addr != null) && (m_numAddrs == addr.m_numAddrs))
			{
				for (int i = 0; i < m_numAddrs; ++i)
					{
						if (m_addr[i] != addr.m_addr[i])
							return (false);
					}

				return (true);
			}
		else
			{
				// can't compare to null!
				return (false);
			}
	}

	public boolean equals (Object o)
	{
		// just pass it to the segment address-specific equals () method
		if (o instanceof SegmentedAddress)
			return (equals ((SegmentedAddress) o));
		else
			return (false);
	}

	/**
	 * Sums the signed byte values. Equal segments give equal sums, which keeps this consistent
	 * with equals.
	 */
	public int hashCode ()
	{
		int hash = 0;

		for (int i = 0; i < m_numAddrs; ++i)
			hash += m_addr[i];

		return (hash);
	}

}
