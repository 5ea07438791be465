/*
 * Checks one TextField's text as a MAC address through MacAddress's static validators. These
 * accept either the delimited form or the compact twelve-digit form.
 */
package Velrotra;

import java.awt.TextField;

/**
 * Validates MAC address.
 *
 */

public class MacAddressValidator extends Validator
{
public MacAddressValidator(TextField control, String name)
{
	super(control, name);
}

public boolean
validate()
{
	return MacAddress.validate(getCurrentText());
}

protected boolean
validatePartial(String partialStr)
{
	return MacAddress.validatePartial(partialStr);
}

public String[]
getInvalidMsg()
{
	String[] msg = new String[4];

	msg[0] = getName() + ": \"" + getCurrentText() + "\" is not valid.";
	msg[1] = "A MAC address must have one of the following formats:";
	msg[2] = "nn-nn-nn-nn-nn-nn  or  nnnnnnnnnnnn";
	msg[3] = "where n is 0-9, a-f, or A-F";

	return msg;
}

}
