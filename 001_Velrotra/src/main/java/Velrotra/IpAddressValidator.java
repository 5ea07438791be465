/*
 * Checks one TextField's text as an IP address by delegating to IpAddress's static validate and
 * validatePartial. It also builds a five-line error message from the field name and its current
 * text.
 */
package Velrotra;

import java.awt.TextField;

/**
 * Validate an IP address.
 *
 */

public class IpAddressValidator extends Validator
{
public IpAddressValidator(TextField control, String name)
{
	super(control, name);
}

public boolean
validate()
{
	return IpAddress.validate(getCurrentText());
}

public boolean
validatePartial(String partialStr)
{
	return IpAddress.validatePartial(partialStr);
}

public String[]
getInvalidMsg()
{
	String[] msg = new String[5];

	msg[0] = getName() + ": \"" + getCurrentText() + "\" is not valid.";
	msg[1] = "An IP address must have the following format:";
	msg[2] = "n.m.m.n";
	msg[3] = "where n is 1-254";
	msg[4] = "and m is 0-255";

	return msg;
}

}
