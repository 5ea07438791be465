/*
 * Holds the product fields of a card information structure, stored as a char array in m_data.
 * After fromSnmpVar loads the raw octets, clearFields blanks all eight strings. parseFields then
 * walks the tuple chain to the vers1 tuple, reads its zero-terminated strings, and splits the last
 * one into version, serial number, date, destination and info. The ToLabel methods copy one field
 * into an AWT Label. useTestData and testParse run the same parser over a built-in byte table.
 */
package Velrotra;

import Snmp2.SnmpVar;

import java.awt.Label;
import java.util.StringTokenizer;

// card information structure; parses the product fields of the vers1 tuple

public class CISParam extends OctetParam
{
	private String m_manCo;
	private String m_manDate;
	private String m_manInfo;
	private String m_prodName;
	private String m_prodNumber;
	private String m_prodVersion;
	private String m_serialNumber;
	private String m_destination;

	private static final int VERS1_ID  = 21;	// 0x15


	public CISParam( String name )
		{super( name ); clearFields();}


	/**
	 * Empty strings rather than null, so any field a parse does not reach still shows as empty
	 * text in its Label.
	 */
	protected void clearFields()
		{
		m_manCo = new String();
		m_manDate = new String();
		m_manInfo = new String();
		m_prodName = new String();
		m_prodNumber = new String();
		m_prodVersion = new String();
		m_serialNumber = new String();
		m_destination = new String();
		}


	public void manCoToLabel( Label l )
		{l.setText( m_manCo );}


	public void manDateToLabel( Label l )
		{l.setText( m_manDate );}


	public void manInfoToLabel( Label l )
		{l.setText( m_manInfo );}


	public void prodNameToLabel( Label l )
		{l.setText( m_prodName );}


	public void prodNumberToLabel( Label l )
		{l.setText( m_prodNumber );}


	public void prodVersionToLabel( Label l )
		{l.setText( m_prodVersion );}


	public void serialNumberToLabel( Label l )
		{l.setText( m_serialNumber );}


	public void destinationToLabel( Label l )
		{l.setText( m_destination );}


	private static final int[] m_test =
		{
		/*00*/	0x01, 0x02, 0x00, 0xFF, 0x17, 0x02, 0x00, 0xFF,
		/*01*/	0x15, 0x5B, 0x04, 0x01, 0x4E, 0x65, 0x74, 0x77,
		/*02*/	0x61, 0x76, 0x65, 0x00, 0x41, 0x69, 0x72, 0x53,
		/*03*/	0x75, 0x72, 0x66, 0x65, 0x72, 0x20, 0x50, 0x6C,
		/*04*/	0x75, 0x73, 0x20, 0x57, 0x69, 0x72, 0x65, 0x6C,
		/*05*/	0x65, 0x73, 0x73, 0x20, 0x4C, 0x41, 0x4E, 0x00,
		/*06*/	0x41, 0x53, 0x50, 0x20, 0x20, 0x20, 0x20, 0x20,
		/*07*/	0x20, 0x00, 0x56, 0x31, 0x2E, 0x30, 0x30, 0x2F,
		/*08*/	0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x33,
		/*09*/	0x2D, 0x30, 0x30, 0x30, 0x31, 0x31, 0x32, 0x39,
		/*0A*/	0x38, 0x2D, 0x46, 0x57, 0x3A, 0x20, 0x55, 0x53,
		/*0B*/	0x41, 0x20, 0x2D, 0x54, 0x53, 0x57, 0x3A, 0x30,
		/*0C*/	0x2E, 0x30, 0x30, 0x00, 0xFF, 0x20, 0x05, 0xEB,
		/*0D*/	0x01, 0x04, 0x08, 0x00, 0x1A, 0x05, 0x01, 0x11,
		/*0E*/	0x00, 0x08, 0x03, 0x1B, 0x12, 0x81, 0xC0, 0x57,
		/*0F*/	0x71, 0xD5, 0x7D, 0x2E, 0x3E, 0x1E, 0xFC, 0x2A,
		/*10*/	0x30, 0xB8, 0xFF, 0x48, 0x80, 0x00, 0x00, 0x1B,
		/*11*/	0x13, 0xC3, 0xC1, 0x1D, 0x71, 0xD5, 0xD7, 0x2E,
		/*12*/	0x3E, 0x1E, 0xFC, 0x2A, 0xAA, 0x60, 0x00, 0x03,
		/*13*/	0x0F, 0x30, 0xB8, 0xFF, 0x1B, 0x07, 0x05, 0x08,
		/*14*/	0x09, 0x08, 0xAA, 0x60, 0x40, 0x02, 0x0F, 0x1B,
		/*15*/	0x07, 0x0B, 0x08, 0xAA, 0x60, 0x08, 0x02, 0x0F,
		/*16*/	0x1B, 0x07, 0x0D, 0x08, 0xAA, 0x60, 0xC0, 0x02,
		/*17*/	0x0F, 0x1B, 0x07, 0x0F, 0x08, 0xAA, 0x60, 0x00,
		/*18*/	0x02, 0x0F, 0x1B, 0x07, 0x11, 0x08, 0xAA, 0x60,
		/*19*/	0xC0, 0x03, 0x0F, 0x21, 0x02, 0x06, 0x00, 0x22,
		/*1A*/	0x08, 0x04, 0x06, 0x00, 0x20, 0xD8, 0x00, 0x00,
		/*1B*/	0x03, 0x22, 0x02, 0x01, 0x07, 0x22, 0x05, 0x02,
		/*1C*/	0x40, 0x42, 0x0F, 0x00, 0x22, 0x02, 0x03, 0x07,
		/*1D*/	0x22, 0x02, 0x05, 0x01, 0xFF, 0xFF, 0x00, 0x00
		};


	/**
	 * Each tuple is a code byte, a link byte and a body that is link bytes long, so a miss jumps
	 * to the next code. For example, a code at 0 with link 2 moves i to 1 and then to 4. Returns
	 * the index of the first code equal to VERS1_ID, or -1 when the walk passes the end.
	 */
	public int findVERS1Tuple()
		{
		int ofs = -1;
		int len = m_data.length;
		int i = 0;
		while (i < len)
			{
			if (m_data[i] == VERS1_ID)
				{
				ofs = i;
				break;
				}
			// step to the link byte, then past the tuple body
			++i;
			if (i >= len)
				break;
			i += m_data[i] + 1;
			}

		return ofs;
		}


	/**
	 * Counts chars from ofs up to, but not including, the next zero, so a zero at ofs gives 0. The
	 * string needs its zero terminator inside m_data.
	 */
	public int getByteStringLen( int ofs )
		{
		int len = ofs;
		while (m_data[len] != 0)
			++len;
		return (len - ofs);
		}


	// parses an 8-character date whose last two digits are the year
	public void setManDate( String sdate )
		{
		// Any other length leaves m_manDate as it was. Only the last two digits set the century:
		// above 90 gives 19xx, and 90 or below gives 20xx. For example, 00120591 gives 1991/12/05.
		// Non-digits in the last two places make parseInt throw.
		if (sdate.length() != 8)
			return;

		String yy = sdate.substring( 6, 8 );
		int year = Integer.parseInt( yy );
		if (year > 90)
			m_manDate = new String( "19" + yy );
		else
			m_manDate = new String( "20" + yy );

		m_manDate += "/" + sdate.substring( 2, 4 ) +
						   "/" + sdate.substring( 4, 6 );
		}


	public void parseFields()
		{
		int ofs = findVERS1Tuple();
		if (ofs == -1)
			return; // no vers1 TLV tuple?

		++ofs;	// step over the tuple code
		ofs += 3; // step over the link byte and the two bytes after it
		int len;

		// parse the manufacturer ID field
		len = getByteStringLen( ofs );
		m_manCo = new String( m_data, ofs, len );
		ofs += len + 1; // step over the string and its null terminator

		// parse the product name field
		len = getByteStringLen( ofs );
		m_prodName = new String( m_data, ofs, len );
		ofs += len + 1;

		// parse the product number field
		len = getByteStringLen( ofs );
		m_prodNumber = new String( m_data, ofs, len );
		ofs += len + 1;

		// parse the info field
		len = getByteStringLen( ofs );
		// This fourth string packs several fields. The text before the first slash is the version,
		// and the rest is split on dashes into serial, date, destination and info, in that order.
		// For example, V2/123-00120591-EU-X gives V2, 123, 1991/12/05, EU and X. Parsing stops at
		// the first missing part and leaves later fields unchanged. StringTokenizer skips empty
		// pieces between two dashes, which moves later pieces one field forward.
		String s = new String( m_data, ofs, len );
		int slash = s.indexOf( '/' );
		if (slash == -1)
			return;
		m_prodVersion = s.substring( 0, slash );
		s = s.substring( m_prodVersion.length() + 1 );

		StringTokenizer tok = new StringTokenizer( s, "-" );
		if (!tok.hasMoreElements())
			return;
		m_serialNumber = tok.nextToken();

		if (!tok.hasMoreElements())
			return;
		setManDate( tok.nextToken() );

		if (!tok.hasMoreElements())
			return;
		m_destination = tok.nextToken();

		if (!tok.hasMoreElements())
			return;
		m_manInfo = tok.nextToken();
		}


	/**
	 * Replaces m_data with the table, one char per int entry, so parseFields can run without a
	 * device.
	 */
	public void useTestData()
		{
		int len = m_test.length;
		m_data = new char[ len ];
		for (int i = 0; i < len; ++i)
			m_data[i] = (char)m_test[i];
		}


	public void testParse()
		{
		// There is no clearFields call here, so fields the test data does not reach keep their
		// earlier values.
		useTestData();
		parseFields();
		}


	public boolean fromSnmpVar( SnmpVar vb )
		{
		if (!super.fromSnmpVar( vb ))
			return false;

		// Clearing first stops values from an earlier structure surviving when the new one has
		// fewer fields. A failed load returns false before touching them.
		clearFields();
		parseFields();

		return true;
		}

	} // end class CISParam
