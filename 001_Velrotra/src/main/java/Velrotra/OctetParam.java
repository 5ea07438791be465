package Velrotra;

import Snmp2.SnmpString;
import Snmp2.SnmpVar;

/**
 * SNMP OCTET STRING held as chars, one char per octet.
 */
public class OctetParam extends DeviceParam
{

	// as specified in DeviceParam, the following methods must be
	// implemented by derived classes:
	//
	// 	from()
	// 	compareTo()
	// 	toString()
	//	fromString()
	//	toSnmpVar()
	//	fromSnmpVar()


	// we can get the data from SnmpVar using the toValue() method
	// so internally it will be stored as a char array.
	protected char [] m_data;

	// constructor
	public OctetParam( String key )
	{
		super( key );
		// A new value is a single NUL char, so toString gives a one-char string.
		m_data = new char [1];
		m_data[0] = '\0';
	}

	// from
	public boolean from( DeviceParam ldp )
	{
		if( !(ldp instanceof OctetParam) || !super.from(ldp) )
			return false;
		// cast
		OctetParam op = (OctetParam)ldp;

		// allocate memory to hold and copy the data
		int size = op.m_data.length;
		// Copies element by element so the two params do not share one array.
		m_data = new char [size];

		for( int i = 0; i < size; ++i )
			m_data[i] = op.m_data[i];

		return true;
	}

	// compare
	public boolean compareTo( DeviceParam ldp )
	{
		if( !(ldp instanceof OctetParam) || !super.compareTo(ldp) )
			return false;
		// cast
		OctetParam op = (OctetParam)ldp;

		// trivial test.
		if( m_data.length != op.m_data.length ) 
			return false;

		// ok, everything is the actual same size, so
		// compare the actual memory contents
		boolean bEq = true;
		int size = m_data.length;
		for( int i = 0; i < size; ++i ) {
			if( m_data[i] != op.m_data[i] ) { 
				bEq = false;
				break;
			}
		}

		return bEq;
	}

	public SnmpVar toSnmpVar()
	{
		// convert to a string, which is the most convenient format
		String s = new String( m_data );
		return new SnmpString( s );
	}

	public boolean fromSnmpVar( SnmpVar obj ) {
		// 4 is the OCTET STRING type
		if( obj.toValue() != null && obj.Type == 4 ) {
			this.fromString( (String)obj.toValue() );
			return true;
		}
		// bad format
		return false;
	}

	public String toString() {
		return new String( m_data );
	}

	public boolean fromString( String s ) {
		m_data = s.toCharArray();
		return true;
	}

	public byte [] toByteArray() {
		int count = m_data.length;

		byte [] bytes = new byte [count];

		for( int i = 0; i < count; ++i )
		   bytes[i] = (byte)m_data[i];

		return bytes;
	}

	public boolean fromByteArray( byte [] bytes ) {
		int count = bytes.length;

		m_data = new char [count];

		for( int i = 0; i < count; ++i )
		   m_data[i] = (char)(bytes[i] & 0xFF);

		return true;
	}

}
