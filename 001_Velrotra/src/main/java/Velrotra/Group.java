/*
 * Holds a named set of access point identities and converts them to and from full AccessPoint
 * lists, MAC address lists and AWT components. Membership checks and lookups walk the identity
 * list and compare by MAC address. The parameter IDs NAME and ACCESS_POINTS select which part
 * paramToComponent and paramFromComponent move to or from a control. getNameLengthRange exposes
 * the allowed name length of 1 to 30.
 */
package Velrotra;

import java.awt.Component;

public class Group
{
	// Symbolic constanst for parameter IDs
	public static final int NAME = 0;
	/**
	 * IDs are consecutive from 0, so ACCESS_POINTS is 1. paramToComponent and paramFromComponent
	 * dispatch on these values.
	 */
	public static final int ACCESS_POINTS = ( NAME + 1 );

	//***************************************************************************
	public Group()
	{
		this( "" );
	}

	//***************************************************************************
	public Group( String name )
	{
		// m_name is already set by its field initializer, which Java runs before this constructor
		// body, so it can be filled here.
		m_name.fromString( name );
		m_aps = new APIdentityList();
	}

	//***************************************************************************
	public boolean from( APList aps )
	{
		// Clears first, so the group ends up holding only the given list's entries rather than
		// adding to the old ones.
		m_aps.removeAll();
		m_aps.from( aps );
		return true;
	}

	//***************************************************************************
	public void add( APIdentity ap )
	{
		m_aps.add( ap );
	}

	//***************************************************************************
	public boolean removeAP( APIdentity apIt )
	{
		return m_aps.remove( apIt );
	}

	//***************************************************************************
	public void removeAll()
	{
		m_aps.removeAll();
	}

	//***************************************************************************
	public boolean hasName( String name )
	{
		return ( m_name.toString().equals( name ) );
	}

	//***************************************************************************
	public String nameToString()
	{
		return m_name.toString();
	}

	//***************************************************************************
	public APIdentity getAPByMacAddress( MacAddress macAddr )
	{
		// Linear scan that returns the first identity with a matching MAC address, or null when
		// none matches or the group is empty.
		APIdentityList.Enum enumAPs = m_aps.createAPIdentityEnum();
		APIdentity apIt;

		while( enumAPs.hasMoreElements() )
		{
			apIt = enumAPs.nextElement();

			if( apIt.hasMacAddress( macAddr ) )
			{
				return apIt;
			}
		}

		return null;
	}

	//***************************************************************************
	public boolean toAPList( APList list )
	{
		// builds a new AccessPoint for each identity in this group and adds
		// it to the passed-in list
		APIdentityList.Enum enumAPs = m_aps.createAPIdentityEnum();
		APIdentity apIt;

		while( enumAPs.hasMoreElements() )
		{
			apIt = enumAPs.nextElement();
			// Appends to whatever the caller's list already holds; the list is not cleared, and
			// each call builds fresh AccessPoint objects.
			list.add( new AccessPoint( apIt ) );
		}

		return true;
	}

	//***************************************************************************
	public MacAddressList getMacAddressList()
	{
		return m_aps.toMacAddressList();
	}

	//***************************************************************************
	// Enumerator methods
	//***************************************************************************
	public APIdentityList.Enum createAPEnum()
	{
		return m_aps.createAPIdentityEnum();
	}

	//***************************************************************************
	public boolean hasAP( APIdentity apIt )
	{
		APIdentityList.Enum enumIts = m_aps.createAPIdentityEnum();

		while( enumIts.hasMoreElements() )
		{
			// Compared by MAC address, so an equal copy counts as the same access point.
			if( enumIts.nextElement().hasMacAddress( apIt.getMacAddress() ) )
			{
				return true;
			}
		}

		return false;
	}

	//***************************************************************************
	public boolean paramToComponent( int paramID, Component component )
	{
		boolean status = false;

		if( paramID == Group.NAME )
		{
			status = m_name.toComponent( component );
		}
		else if( paramID == Group.ACCESS_POINTS )
		{
			status = m_aps.toComponent( component );
		}
		else
		{
			// Unknown IDs return false without touching the component.
			status = false;
		}

		return status;
	}

	//***************************************************************************
	public boolean paramFromComponent( int paramID, Component component )
	{
		boolean status = false;

		if( paramID == Group.NAME )
		{
			status = m_name.fromComponent( component );
		}
		else if( paramID == Group.ACCESS_POINTS )
		{
			status = m_aps.fromComponent( component );
		}
		else
		{
			// Unknown IDs leave both the name and the list unchanged and report false.
			status = false;
		}

		return status;
	}

	//***************************************************************************
	public void debugOut()
	{
		debugOutName();

		System.out.println( "Access Points:" );
		m_aps.debugOut();
	}

	public void debugOutName()
	{
		String temp = new String( "name = " );
		temp = new StringBuffer( temp ).append( m_name.toString() ).toString();
		System.out.println( temp );
	}

	//***************************************************************************
	public static Range getNameLengthRange()
	{
		// Builds a new Range on each call from the constants below, 1 to 30 characters.
		return new Range( NAME_MIN_LEN, NAME_MAX_LEN );
	}

	private StringParam m_name = new StringParam( "name" );
	private APIdentityList m_aps;
	private static final int NAME_MIN_LEN = 1;
	private static final int NAME_MAX_LEN = 30;
}
