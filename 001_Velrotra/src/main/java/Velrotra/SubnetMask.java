/*
 * Holds an IPv4 subnet mask on top of IpAddress, tests which leading bytes are 255 to classify it,
 * and sets the four bytes to class A, B or C patterns. It also overrides the per-group number
 * check. The static validate methods run the inherited validate on one shared instance.
 */
package Velrotra;

/////////////////////////////////////////////////////////////////////
// Description:
// 	This class manages subnet masks.
//
/////////////////////////////////////////////////////////////////////

public class SubnetMask extends IpAddress
{
	/**
	 * Gives the static validate methods an instance to call the inherited validate on.
	 */
	private static final SubnetMask m_staticAddr = new SubnetMask();

	/**
	 * A new mask starts as 255.255.255.0.
	 */
	public SubnetMask()
	{ makeClassC(); }
	
	public SubnetMask( SubnetMask subnet )
	{
		super( subnet );
	}

	public SubnetMask( String s )
	{
		super( s );
		makeClassC();
	}

	public boolean isClassA()
	{ 
		byte []b = toByteArray();
		return b[0] == -1 && b[1] != -1;
	}

	public boolean isClassB()
	{ 
		byte []b = toByteArray();
		return b[0] == -1 && b[1] == -1 && b[2] != -1;
	}

	
	public boolean isClassC()
	{ 
		byte []b = toByteArray();
		return b[0] == -1 && b[1] == -1 && b[2] == -1; 
	}

	// set to the class A mask 255.0.0.0.
	public void makeClassA()
	{
		setAddr( 0, (byte)255 );
		setAddr( 1, (byte)0 );
		setAddr( 2, (byte)0 );
		setAddr( 3, (byte)0 );
	}
	
	// set to 255.b1.0.0.
	public void makeClassA( byte b1 )
	{
		setAddr( 0, (byte)255 );
		setAddr( 1, b1 );
		setAddr( 2, (byte)0 );
		setAddr( 3, (byte)0 );
	}

	// set to the class B mask 255.255.0.0.
	public void makeClassB()
	{
		setAddr( 0, (byte)255 );
		setAddr( 1, (byte)255 );
		setAddr( 2, (byte)0 );
		setAddr( 3, (byte)0 );
	}

	// set to 255.255.b2.0.
	public void makeClassB( byte b2 )
	{
		setAddr( 0, (byte)255 );
		setAddr( 1, (byte)255 );
		setAddr( 2, b2 );
		setAddr( 3, (byte)0 );
	}

	public void makeClassC()
	{
		setAddr( 0, (byte)255 );
		setAddr( 1, (byte)255 );
		setAddr( 2, (byte)255 );
		setAddr( 3, (byte)0 );
	}

	public void makeClassC( byte b3 )
	{
		setAddr( 0, (byte)255 );
		setAddr( 1, (byte)255 );
		setAddr( 2, (byte)255 );
		setAddr( 3, b3 );
	}

	protected boolean validateNumber( String group, int i )
	{
		boolean validated = false;

		// a valid addr fragment is no more than 3 chars long
		if( group.length() > 3 )
		{
			validated = false;
		}
		else
		{
			try
			{
				// check if number is within range
				short n = Short.parseShort( group, getRadix() );

				// parseShort accepts a sign, so "-1" passes the length test and fails only here;
				// an empty group throws and is caught below.
				if( n >= 0	&&	n <= 255 )
					validated = true;
				else
					validated = false;
			}
			catch( NumberFormatException e )
			{
				validated = false;
			}
		}

		return validated;
	}

	public static boolean validate( String str )
	{ return m_staticAddr.validate( str, false ); }	

	public static boolean validatePartial( String str )
	{ return m_staticAddr.validate( str, true ); }
}
