package Velrotra;

/**
 * Holds a fixed array of parameters. Index order is what pairs one group's params with another's
 * in from and createChangedList.
 */
public abstract class ParamGroup
{
	protected DeviceParam [] m_params;

	protected abstract void fillParamList( DeviceParamList list );
	
	/**
	 * These run from the base constructor, before any subclass field initializers. Overrides must
	 * not rely on subclass fields being set yet.
	 */
	public ParamGroup()
	{
		// fill the params array, set the OIDs and details
		createParams();			
		setParamOIDs();
		setParamDetails();
	}

	private void createParams()
	{
		// get a parameter list
		DeviceParamList list = new DeviceParamList();

		// fill it in
		fillParamList( list );

		// create a static array
		// get an array of parameters
		int i = 0;
		// The array is sized from the list count and filled in list order.
		m_params = new DeviceParam[list.getCount()];
		for(	DeviceParamList.Enum e = list.createDeviceParamEnum();
				e.hasMoreElements();
				++i )
		{
			m_params[i] = e.nextElement();
		}
	}

	protected void setParamOIDs()
	{
		// Note: if your subclass of ParamGroup has parameters with OIDs, 
		// you MUST override this virtual function!
	}

	protected void setParamDetails()
	{
		// Note: if your subclass of ParamGroup has parameters which need
		// to have valid items set, you MUST override this virtual function!
	}

	public boolean from( ParamGroup paramgrp_copyFrom )
	{
		// sizes must match to make it easy and quick
		int size = m_params.length;
		// Copies pair by pair. The loop stops at the first refused copy, and params before it stay
		// copied.
		if( size != paramgrp_copyFrom.m_params.length )
			return false;

		// copy everybody from the other array
		for( int i = 0; i < size; ++i ) {
			// now do the copy for the items that associate
			if( !m_params[i].from( paramgrp_copyFrom.m_params[i] ) )
				return false;
		}

		// successfully copied from source to destination
		return true;
	}

	public DeviceParamList createParamList( int ver )
	{
		// get a parameter list
		DeviceParamList list = new DeviceParamList();
		
		int size = m_params.length;
		for( int i = 0; i < size; ++i ) {
			DeviceParam param_dp = m_params[i];
			// not everyone is in every version, so how about this one?
			if( param_dp.isInVer(ver) ) {
				// yeah, this one is good.  add it to the list
				DeviceParam dp = param_dp;
				// The list holds this group's own param objects, not copies.
				list.add( dp );
			}
		}

		return list;
	}

	public DeviceParamList createChangedList(
		int ver,
		ParamGroup paramgrp_cmpTo
		)
	{
		// get a parameter list
		DeviceParamList list = new DeviceParamList();
		
		// WARNING: assumes paramgrp_cmpTo is the same exact size
		int size = m_params.length;

		// Pairs items by index. A shorter paramgrp_cmpTo throws ArrayIndexOutOfBoundsException.
		for( int i = 0; i < size; ++i ) {
			
			// get a pointer to the parameter for easier access
			DeviceParam param_this = m_params[i];

			// now, let's compare this item in one param group with 
			// the same unit in another param group.
			
			if( !param_this.isInVer(ver) ) 
				continue; // not supported in this version: ignore it!

			// is this one the same?  if not, add it to the list
			if( !param_this.compareTo( paramgrp_cmpTo.m_params[i] ) ) {
				// yeah, this one is good.  add it to the list
				DeviceParam dp = param_this;
				// Adds this group's param, so the list carries this group's values.
				list.add( dp );
			}
		}

		return list;
	}
}
