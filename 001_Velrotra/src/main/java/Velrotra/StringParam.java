package Velrotra;

import Snmp2.SnmpString;
import Snmp2.SnmpVar;

import java.awt.Component;
import java.awt.Label;
import java.awt.TextField;
import java.io.IOException;
import java.io.RandomAccessFile;

//
// StringParam objects are DeviceParam objects
// that manage a String.  The String can be from
// 0 to m_maxLen Unicode characters in length.
//
public class StringParam extends DeviceParam
{
	private String m_string;
	private int m_minLen = DEF_MIN_LEN;// number of unicode chars (0)
	private int m_maxLen = DEF_MAX_LEN;
	private int m_shortLen = DEF_SHORT_LEN;// number of unicode chars

	private static final int DEF_MIN_LEN = 0;
	private static final int DEF_MAX_LEN = 32;
	private static final int DEF_SHORT_LEN = 10;// must be >= ELLIPSIS.length()

	// These are string constants
	private static final String ELLIPSIS = "...";


	public StringParam( String paramName )
	{ 
		super( paramName );
		m_string = new String();
	}
	
	public boolean from( DeviceParam param )
	{
		boolean success = false;

		// The base class copy must succeed before the string is copied. The copy is checked
		// against this object's length limits, not those of param.
		if( param instanceof StringParam	&&
			super.from( param ) )
		{
			success = fromString( ((StringParam)param).m_string );
		}

		return success;	
	}

	public boolean compareTo( DeviceParam param )
	{
		boolean isEqual = false;

		if( param instanceof StringParam	&&
			super.compareTo( param ) )
		{
			StringParam strParam = (StringParam)param;
			isEqual = m_string.equals( strParam.m_string );
		}

		return isEqual;
	}

	public boolean compareTo( String str )
	{
		return m_string.equals( str ); 
	}

	// does a lexicographic comparison of this and param.
	// This can be used for sorting.
	public int lexCompareTo( StringParam param )
	{ return m_string.compareTo( param.m_string  ); }

	public void toEdit( TextField textField )
	{ textField.setText( m_string ); }

	public void fromEdit( TextField textField )
	{ fromString( textField.getText() ); }

	public boolean toComponent( Component component )
	{
		boolean success = true;

		if( component instanceof TextField )
			((TextField)component).setText( toString() );
		else if( component instanceof Label )
			((Label)component).setText( toString() );
		else // should be an assert
			success = false;

		return success;
	}

	public boolean fromComponent( Component component )
	{
		boolean success = true;

		if( component instanceof TextField )
		{
			TextField textField = (TextField)component;
			success = fromString( textField.getText() );
		}
		else // should be an assert
			success = false;

		return success;
	}
	
	//
	// Description: creates a new string the same as m_string.
	//
	public String toString(){ return new String( m_string ); }

	//
	// Description: copies s to m_string, subject
	//	to the condition that m_minLen <= char count <= m_maxLen.
	//
	// Parameters: 
	//	s: new value for m_string.
	//
	// Returns: true if m_minLen <= s.length() <= m_maxLen.
	//
	public boolean fromString( String s )
	{ 
		boolean success = false;
		int n = s.length();
	
		// Input outside m_minLen..m_maxLen is rejected and m_string keeps its old value. fromEdit
		// ignores this result, so a rejected edit is dropped without notice.
		if( n >= m_minLen	&&	n <= m_maxLen )
		{
			m_string = new String( s );
			success = true;
		}
		
		return success;
	}
	
///// Implementation of DeviceParam. /////

	public SnmpVar toSnmpVar()
	{
		SnmpVar snmpVar = new SnmpString( m_string );
		return snmpVar;
	}
	

	public boolean fromSnmpVar( SnmpVar snmpVar )
	{
		boolean success = false;

		
		// Only SnmpString values with a non-null value are accepted, and they must still pass the
		// length check in fromString.
		if(	snmpVar.toValue() != null && 
			snmpVar instanceof SnmpString )
		{
			success = fromString( (String)snmpVar.toValue() );
		}

		return success;
	}

	protected int toRandomAccessFile( RandomAccessFile rf, int filePtr ) throws IOException
	{
		int newFilePtr = filePtr;

		// make a byte array
		int i;
		// The record is always exactly m_maxLen bytes, cut short or zero-padded. Each character
		// takes one byte of the Windows code page Cp1252 (one it lacks is written as '?'), so a
		// string of m_maxLen characters fits whole. For example, with m_maxLen 32, "abc" gives 3
		// text bytes and 29 zero bytes, and the method returns filePtr + 32.
		byte []s = m_string.getBytes( "Cp1252" );
		byte []padded = new byte[m_maxLen];
		int n = m_maxLen < s.length ? m_maxLen : s.length;

		// fill in the bytes of the array
		for( i=0;	i<n;	i++ )
			padded[i] = s[i];
		
		// jump to location in file and write the bytes
		rf.seek( filePtr );
		rf.write( padded );

		// adjust pointer to where it should be when write is done.
		newFilePtr += m_maxLen;

		return newFilePtr;
	}

	public int fromRandomAccessFile( RandomAccessFile rf, int filePtr ) throws IOException
	{	
		int newFilePtr = filePtr;

		// make a byte array
		int i;
		// This reads the fixed m_maxLen-byte record written by toRandomAccessFile. The pointer
		// advances by m_maxLen, matching the writer.
		byte []s = new byte[m_maxLen];
	
		// jump to location in file and read the bytes
		rf.seek( filePtr );
		rf.read( s );

		// adjust pointer to where it should be when read is done.
		newFilePtr += m_maxLen;

		// make a string
		m_string = new String( s, "Cp1252" );

		// remove padding from end of string
		i = m_string.indexOf( (char)0 );
		// Text ends at the first zero byte. A value that fills all m_maxLen bytes has no zero byte
		// and is kept whole.
		if( i != -1 )
			m_string = m_string.substring( 0, i );;

		return newFilePtr;
	}

///// Functions that render m_string to String objects. /////

	public String toLongFittedString()
	{
		String str = new String( "" );
	
		// add the string text
		str += m_string;

		// add spaces up to maximum length
		str += makeFillString( m_maxLen - m_string.length() );

		return str;	
	}	

	public String toShortFittedString()
	{
		int ellipsisLen = ELLIPSIS.length();
		String str = new String( "" );

		// Both branches give width m_shortLen + 3. With the defaults, a 20-char string becomes its
		// first 10 chars plus "...", which is 13 chars. A 12-char string is shown whole with 1
		// space added.
		if( m_string.length() > m_shortLen + ellipsisLen )
                {
                        str += m_string.substring( 0, m_shortLen );
                        str += ELLIPSIS;
                }
                else
                {
                        str += m_string;

                        // add spaces up to maximum length
			str += makeFillString( m_shortLen + ellipsisLen - m_string.length() );
                }

		return str;
	}

///// Accessor functions. /////

	//
	// Description: accesses m_minLen.
	//
	// Returns: m_minLen.
	//
	public int getMinLen() { return m_minLen; }

	//
	// Description: accesses m_maxLen.
	//
	// Returns: m_maxLen.
	//
	public int getMaxLen() { return m_maxLen; }

	//
	// Description: accesses m_shortLen.
	//
	// Returns: m_shortLen.
	//
	public int getShortLen() { return m_shortLen; }


	//
	// Description: stores new value in m_minLen.
	//
	// Parameters: 
	//	len: new value of m_minLen.
	//
	public void setMinLen( int len ) { m_minLen = len; }

	//
	// Description: stores new value in m_maxLen.
	//
	// Parameters: 
	//	len: new value of m_maxLen.
	//
	public void setMaxLen( int len ) { m_maxLen = len; }

	//
	// Description: stores new value in m_shortLen.
	//
	// Parameters: 
	//	len: new value of m_shortLen.
	//
	public void setShortLen( int len ) { m_shortLen = len; }
	

///// static functions. /////
	//
	// Description: returns true if c is a space or a tab.
	// Parameters:
	//	c: character to be tested.
	//
	// Returns: true if white space.
	//
	public static boolean isWhiteSpace( char c )
	{
		// Only space (32) and tab (9) count. Newlines and other control characters do not.
		if (	c != 32	&&	//space
			c != 9 )	//tab
			
			return false;	// this char isn't whitespace
		else
			return true;	// this char is whitespace	
	}
	
	// 
	// Description: returns true if s consists only
	// 	of white space characters.
	//
	// Parameters: 
	//	s: string to be tested.
	//
	// Returns: true if all chars in s are white space.
	// 	An empty string is always white space.
	//
	public static boolean isWhiteSpace( String s )
	{
		int i;
		int n = s.length();

		// for each char in the string
		for( i=0;	i<n;	i++ )
			// if any char is not white space,
			if( !isWhiteSpace( s.charAt(i) ) )
				// the string is not whitespace
				return false;

		// if we get here, then every char must've been white space.
		return true;
	}

	//
	// Description: returns true if s consists only of spaces.
	//
	// Parameters: 
	//	s: string to be tested.
	//
	// Returns: true if every char of s is a space.
	public static boolean isBlank( String s )
	{
		int i;
		int n = s.length();

		// for each char in the string
		for( i=0;	i<n;	i++ )
			if( s.charAt( i ) != 32 )
				return false;

		// if we get here, then every char must've been a space.
		return true;
	}

	public static String makeFillString( int len )
	{
		int i;
		String str = new String( "" );
		for( i=0;	i<len;	i++ )
			str += " ";
		
		return str;
	}

	/**
	 * This is the width toShortFittedString produces for a given short length. For example, 10
	 * gives 13.
	 */
	public static int makeShortFittedLen( int len )
	{
		return len + ELLIPSIS.length();
	}
}
