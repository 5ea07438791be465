package Velrotra;

import Snmp2.SnmpVar;

import java.awt.Component;

//
// Description:
//	this class is an DeviceParam with child DeviceParams
//
public abstract class TableParam extends DeviceParam 
{
	protected DeviceParamList m_list;
	private int m_absoluteMax;	// number of items allowed
	/**
	 * setWorkingMax rejects values above m_absoluteMax.
	 */
	private int m_workingMax;
	/**
	 * createSetList pads filler items up to index m_fillMark - 1. A value of 0 adds no filler.
	 */
	private int m_fillMark;
	private String m_itemOIDSuffix;

////// Virtual functions -- sub classes must define these //////

	//
	// Description: creates a new DeviceParam of a subclass.
	//
	// Parameters: 
	//	paramName: name to assign to the new DeviceParam
	//
	// Returns: the new DeviceParam
	//
	protected abstract DeviceParam createDeviceParam( String paramName );

	//
	// Description: tests whether this DeviceParam is a filler item.
	//
	// Parameters: 
	//	param: a DeviceParam.
	//
	// Returns: true if param is filler.
	//	
	protected abstract boolean isFiller( DeviceParam param );

	//
	// Description: initializes a DeviceParam to filler values.
	//
	// Parameters:
	//	param: DeviceParam to be filled.
	//
	protected abstract void makeFiller( DeviceParam param );

	//
	// Description: overrides this function to determine precedence
	//	of a DeviceParam item.
	//
	// Parameters:
	//	param1: a DeviceParam
	//	param2: a DeviceParam
	//
	// Returns: true if based on some criteria, 
	//	param1's value > param2's value.
	//
	protected abstract boolean isGreaterThan( 
		DeviceParam param1, 
		DeviceParam param2 );

////// Functions that replace those with the same names in DeviceParam //////
	
	public TableParam( String paramName, int absoluteMax )
	{ 
		super( paramName ); 
		m_list = new DeviceParamList();
		m_absoluteMax = absoluteMax;
		m_workingMax = m_absoluteMax;
		m_fillMark = 0;
		m_itemOIDSuffix = new String();

		setSingular( false ); 
	}

	public boolean from( DeviceParam param )
	{
		boolean success = false;

		if( param instanceof TableParam	&&
			super.from( param ) )
		{
			success = true;
			TableParam other = (TableParam)param;

			// A source holding more than m_workingMax items is refused, and m_list is left
			// untouched. An item that fails to copy is still added, and the method then returns
			// false.
			if( other.getCount() > m_workingMax )
				success = false;
			else
			{
				m_list.removeAll();

				DeviceParam sourceParam = null;
				ListPos pos = other.m_list.getHeadPos();

				while( ( sourceParam = other.m_list.getNext( pos ) ) != null )
				{
					DeviceParam destParam =
						createDeviceParam( sourceParam.getParamName() );

					if( !destParam.from( sourceParam ) )
						success = false;

					m_list.add( destParam );
				}
			}
		}

		return success;
	}

	public boolean compareTo( DeviceParam param )
	{
		boolean isEqual = false;

		if( param instanceof TableParam	&&
			super.compareTo( param ) )
		{
			TableParam other = (TableParam)param;
			
			isEqual = true;
			// Equality ignores order and filler items. Filler items still count toward the item
			// total.
			if( m_list.getCount() != other.m_list.getCount() )
				isEqual = false;
			else
			{
				DeviceParamList.Enum e = m_list.createDeviceParamEnum();
				DeviceParam paramFromThis= null;
				while( isEqual  &&  e.hasMoreElements() )
				{
					paramFromThis = e.nextElement();
					if( !isFiller( paramFromThis ) )
					{
						// loop through all items in other looking for match
						DeviceParam paramFromOther = null;
						DeviceParamList.Enum f = other.m_list.createDeviceParamEnum();
						boolean foundMatch = false;
						while( f.hasMoreElements() )
						{
							paramFromOther = f.nextElement();
							if( !isFiller( paramFromOther )		&&
								paramFromThis.compareTo( paramFromOther ) )
							{
								foundMatch = true;
								break;
							}
						}

						if( !foundMatch )
							isEqual = false;
					}
				}

				// sanity check
				DeviceParamList.Enum g = other.m_list.createDeviceParamEnum();
				DeviceParam paramFromOther = null;
				while( isEqual	&&	g.hasMoreElements() )
				{
					paramFromOther = g.nextElement();
					if( !isFiller( paramFromOther ) )
					{
						// loop through all items in this looking for match
						paramFromThis = null;
						DeviceParamList.Enum h = m_list.createDeviceParamEnum();
						boolean foundMatch = false;
						while( h.hasMoreElements() )
						{
							paramFromThis = h.nextElement();
							if( !isFiller( paramFromThis )		&&
								paramFromOther.compareTo( paramFromThis ) )
							{
								foundMatch = true;
								break;
							}
						}

						if( !foundMatch )
							isEqual = false;
					}
				}
			}
		}

		return isEqual;
	}

	public void setAbsoluteMax( int max )
	{ m_absoluteMax = max; }
	
	public int getAbsoluteMax()
	{ return m_absoluteMax; }
	
	public boolean setWorkingMax( int max )
	{
		boolean success = false;

		if( max <= m_absoluteMax )
		{
			m_workingMax = max;
			success = true;
		}

		return success;
	}

	public int getWorkingMax()
	{ return m_workingMax; }
	
	/**
	 * The mark is set one past m_workingMax, so createSetList pads to exactly m_workingMax items.
	 * For example, with working max 8 and 3 real items, fillers take indices 4 to 8.
	 */
	public void markToFillAll()
	{ m_fillMark = m_workingMax + 1;  }

	//
	// Description: sets the item label that comes before
	// the index of an item.  If a method uses the
	// function makeItemOID(), this function must
	// be called before that method makes a call to
	// makeItemOID().
	//
	// Parameters: 
	// 	s: item label.
	//	
	public void setItemOIDSuffix( String s )
	{ m_itemOIDSuffix = new String( s ); }

////// Protected utility functions //////

	//
	// Description: make a DeviceParam item from an index.
	//
	// Parameters:
	//	index: index of the item.
	//
	// Returns: a DeviceParam item with the OID set up and the param name
	//	set up.
	//
	protected DeviceParam createDeviceParam( int index )
	{ 
		DeviceParam param = createDeviceParam( makeItemString( index ) );
		param.setOID( makeItemOID( index ) );
		return param;
	}

	// constructs an item OID based on m_itemOIDSuffix and index.
	protected String makeItemOID( int index )
	{
		// For example, an OID string "1.2.3" with suffix "5" and index 7 gives "1.2.3.5.7".
		String str = new String( getOIDString() );
		str += ".";
		str += m_itemOIDSuffix;
		str += ".";
		str += Integer.toString( index );

		return str;
	}

	// constructs an item string based on the param name and index.
	protected String makeItemString( int index )
	{
		// There is no separator between name and index. For example, "Entry" and 3 give "Entry3".
		String str = new String( getParamName() );
		str += Integer.toString( index );

		return str;
	}

	//
	// Description: get list of DeviceParam objects.
	//
	// Parameters: 
	//	nOffset: index of first item in list.  Items are not
	//	numbered beginning from 0.
	//
	//	maxCount: the number of items we're after.
	//
	// Returns: a new DeviceParamList, or null if nOffset is
	//	out of range.
	//
	public DeviceParamList createGetListChunk( int nOffset, int maxCount )
	{
		DeviceParamList deviceParamList = null;

		if( nOffset >= 1	&&	nOffset <= m_workingMax )
		{
			deviceParamList = new DeviceParamList();

			// determine when to quit
			int end = nOffset + maxCount - 1;
			if( end > m_workingMax )
				end = m_workingMax;

			// add items
			int index;
			for( index=nOffset;	index<=end;	index++ )
			{
				DeviceParam param = createDeviceParam( index );
				deviceParamList.add( param );
			}
		}

		return deviceParamList;
	}


	public int getCount()
	{ return m_list.getCount(); }


	//
	// Description: make an array of all DeviceParams in m_list.
	//
	private DeviceParam []createArray()
	{
		DeviceParam []paramList = new DeviceParam[ m_list.getCount() ];

		// Load paramList with devparams.
		int i = 0;	// index of next empty spot in paramList
		DeviceParamList.Enum e = createDeviceParamEnum();
		while( e.hasMoreElements() )
		{
			paramList[i] = e.nextElement();
			i++;
		}

		return paramList;
	}


	//
	// Description: create an array of DeviceParam
	//	items arranged so that items are ordered from largest
	//	precedence to lowest precedence.
	//
	private DeviceParam []createSortedArray()
	{
		DeviceParam []paramList = createArray();

		// Do a simple bubble sort on paramList based on
		// precedence defined by the isGreaterThan() function.

		boolean swapped;
   		// An empty array gives n = -1, so the inner loop is skipped. Items are swapped only when
   		// strictly greater, so equal items keep their relative order. The result is highest
   		// precedence first.
   		int n = paramList.length - 1;
   		int i;
	
   		do
   		{
			swapped = false;

			for( i=0;	i<n;	i++ )
			{
				if( isGreaterThan( paramList[i + 1], paramList[i] ) )
				{
					DeviceParam tmp;
				
					tmp = paramList[i];
					paramList[i] = paramList[i+1];
					paramList[i+1] = tmp;

					swapped = true;
				}	
			}
		}
		while( swapped );

		return paramList;
	}

	//
	// Description: write this table's contents to a DeviceParamList.
	//
	// Returns: a new DeviceParamList holding the sorted items,
	//	followed by filler items up to just before m_fillMark.
	//
	public DeviceParamList createSetList()
	{
		DeviceParamList list = new DeviceParamList();
		DeviceParam []sortedArray = createSortedArray();

		//copy real items into setList
		int i;
		int n = sortedArray.length;
		for( i=0;	i<n;	i++ )
		{
			// Items are renumbered 1..n in precedence order, so names and OIDs follow the sort,
			// not m_list order.
			DeviceParam param = createDeviceParam( i+1 );
			param.from( sortedArray[i] );

			list.add( param );
		}

		// fill items from n to 1 before m_fillMark
		for( i=list.getCount()+1;	i<m_fillMark;	i++ )
		{
			DeviceParam fillParam = createDeviceParam( i );
			makeFiller( fillParam );
			list.add( fillParam );
		}

		return list;
	}


	public boolean hasFiller()
	{
		boolean hasFiller = false;
		DeviceParamList.Enum e = createDeviceParamEnum();

		while( e.hasMoreElements() )
		{
			if( isFiller( e.nextElement() ) )
			{
				hasFiller = true;
				break;
			}
		}

		return hasFiller;
	}


	public void trimFiller()
	{
		// Note: this function assumes that fillers exist
		//	after valids in m_list.
		
		m_fillMark = 0;
		boolean foundFiller = false;
		// n is the 1-based position in m_list and counts fillers too, so m_fillMark becomes the
		// index of the first filler.
		int n = 1;
		DeviceParamList.Enum e = createDeviceParamEnum();

		while( e.hasMoreElements() )
		{
			DeviceParam param = e.nextElement();
		
			if( isFiller( param ) )
			{
				m_list.remove( param );
		
				// set the first filler we find to the fillMark
				if( !foundFiller )
				{
					m_fillMark = n;
					foundFiller = true;
				}
			}

			n++;
		}
	}


///// SNMP data exchange functions /////

	public boolean addFromSnmpVar( SnmpVar snmpVar )
	{
		boolean success = false;

		// The new item is numbered after the current count and is added only if conversion
		// succeeds.
		DeviceParam destParam = createDeviceParam( m_list.getCount() + 1 );
		success = destParam.fromSnmpVar( snmpVar );

		if( success )
			m_list.add( destParam );

		return success;
	}


	public void removeAll()
	{
		m_list.removeAll();
	}


	public DeviceParamList.Enum createDeviceParamEnum()
	{
		return m_list.createDeviceParamEnum();
	}


	public void toListbox( java.awt.List lst )
	{
		DeviceParam []sortedArray = createSortedArray();
		// The list box shows sorted order. fromListbox numbers items by their list-box position.
		for( DeviceParam param : sortedArray )
		{
			String paramString = param.toString();
			lst.add( paramString );
		}
	}
	

	public void fromListbox( java.awt.List lst )
	{
		m_list.removeAll();

		String []strList = lst.getItems();
		int i;
		int n = strList.length;
		for( i=0;	i<n;	i++ )
		{
			DeviceParam param = createDeviceParam( i+1 );
			param.fromString( strList[i] );
			m_list.add( param );
		}
	}

	
	public boolean toComponent( Component component )
	{
		boolean success = true;

		if( component instanceof java.awt.List )
			toListbox( (java.awt.List)component );
		else // should be an assert
			success = false;

		return success;
	}

	public boolean fromComponent( Component component )
	{
		boolean success = true;

		if( component instanceof java.awt.List )
			fromListbox( (java.awt.List)component );
		else // should be an assert
			success = false;

		return success;
	}


///// Text file functions /////

	//
	// Description: write all items to a text file.
	//
	public boolean toTextFile( String path )
	{
		TextFile textFile = new TextFile( path );

		// for each item in m_list
		DeviceParamList.Enum e = createDeviceParamEnum();

		while( e.hasMoreElements() )
		{
			// make a DeviceParam string
		  	String str = e.nextElement().toCompactString();

			// add the string to the text file
			if( str != null )
				textFile.appendLine( str );
		}

		textFile.commit();
		return true;
	}


	//
	// Description: tests whether it's possible to read all the
	//	strings in path into this TableParam object without
	//	exceeding m_workingMax.
	//
	public boolean canAddFromTextFile( String path )
	{
		TextFile textFile = new TextFile( path );
		textFile.prepare();
		
		return m_list.getCount() + textFile.getNumLines() < m_workingMax;
	}

	public boolean fromTextFile( String path )
	{
		boolean success = false;
		TextFile textFile = new TextFile( path );

		if( textFile.prepare() )
		{
			// The limit is checked against the raw line count, before unparsable or duplicate
			// lines are dropped. Accepted lines are numbered from 1 with no gaps, because skipped
			// lines use no number.
			if( m_list.getCount() + textFile.getNumLines() <= m_workingMax )
			{
				success = true;

				int n = 1;
				TextFile.TextFileEnum e = textFile.createTextFileEnum();
				while( e.hasMoreElements() )
				{
					// get the next string
					String str = e.nextElement();

					DeviceParam param = createDeviceParam( n );
					if(  param.fromString( str )  	&&	
						!m_list.hasByValue( param ) )
					{
						m_list.add( param );
						n++;
					}
				}
			}
		}

		return success;
	}

////// DatFile functions ///// 

	public boolean toDatFile( DatFile datFile, String sectionName )
	{
		// if the section/list exist, remove them
		if( datFile.hasSection( sectionName ) )
			datFile.removeItemList( sectionName, getParamName() );
		else // create a section and list
			datFile.createSection( sectionName );

		boolean success = true;

		// Add a "listname = list value" to the section.
		DeviceParamList.Enum e = m_list.createDeviceParamEnum();
		while( e.hasMoreElements() )
		{
			if( !e.nextElement().toDatFile( datFile, sectionName ) )
			{
				success = false;
				break;
			}
		}
		
		return success;
	}

	public boolean fromDatFile( DatFile datFile, String sectionName )
	{
		m_list.removeAll();

		for( int i=0;	i<(int)0;	i++ )
		{
			DeviceParam newParam = createDeviceParam( i+1 );
			if( newParam.fromDatFile( datFile, sectionName ) )
				m_list.add( newParam );
		}

		return true;
	}

	// Description:
	// 	converts m_list to a StringList object.
	//
	// Returns: A StringList object with a string for every item in list.
	//
	public StringList toStringList()
	{
		StringList strList = new StringList();
		DeviceParamList.Enum e = createDeviceParamEnum();

		while( e.hasMoreElements() )
		{
			// make a new entry by extracting the string from the deviceparam
			strList.add( e.nextElement().toString() );
		}

		return strList;
	}

	// 
	// Description: make a String array out of all items in m_list.
	//
	public String []toStringArray()
	{	
		String []stringArray = new String[ m_list.getCount() ];

		int i = 0;
		DeviceParamList.Enum e = createDeviceParamEnum();
		while( e.hasMoreElements() )
		{
			stringArray[i] = e.nextElement().toString();
			i++;
		}

		return stringArray;
	}


///// Inherited functions that need to be overriden /////
//
// The following functions need to overriden but aren't used because
//	they don't apply to TableParams.
//

	public String toString()
	{ return ""; }

	public boolean fromString( String s )
	{ return false; }

	public SnmpVar toSnmpVar()
	{ return null; }

	public boolean fromSnmpVar( SnmpVar snmpVar )
	{ return false; }

	public void debugOut()
	{
		System.out.println( Integer.toString( m_list.getCount() ) );

		DeviceParamList.Enum e = createDeviceParamEnum();
		while( e.hasMoreElements() )
			System.out.println( e.nextElement().toString() );
	}
}
