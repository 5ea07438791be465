package Velrotra;

import java.awt.TextField;

/**
 * Checks a TextField's full or partial text against SubnetMask's static rules and builds a
 * four-line message that names the field and the n.n.n.n format.
 */
public class SubnetMaskValidator extends Validator
{
	public SubnetMaskValidator( TextField edit, String name )
	{ super( edit, name ); }

	public boolean validate()
	{ return SubnetMask.validate( getCurrentText() ); }

	public boolean validatePartial( String partial )
	{ return SubnetMask.validatePartial( partial ); }

	public String []getInvalidMsg()
	{
		String []s = new String [4];

		s[0] = getName() + ": \"" + getCurrentText() + "\" is not valid.";
		s[1] = "A subnet mask must have the following format:";
		s[2] = "n.n.n.n";
		s[3] = "where n is 0-255";

		return s;
	}
}
