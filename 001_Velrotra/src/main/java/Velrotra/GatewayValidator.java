package Velrotra;

import java.awt.TextField;

/**
 * IP address validator that also accepts an empty field, meaning no gateway.
 */
public class GatewayValidator extends IpAddressValidator
{
	public GatewayValidator( TextField control, String controlName )
	{
		super( control, controlName );
	}

	/**
	  * If the string is NULL (len 0), then it validates to TRUE.
	  *
	**/
	public boolean validate()
	{
		if( this.getCurrentText().length() == 0 )
		{
			return true;
		}

		return super.validate();
	}

	/**
	  * If the string is NULL (len 0), then it validates to TRUE.
	  *
	**/
	public boolean validatePartial( String strVal )
	{
		if( strVal.length() == 0 ) return true;

		return super.validatePartial( strVal );
	}

}
