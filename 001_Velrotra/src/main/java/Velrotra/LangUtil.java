package Velrotra;

/**
 * Provides methods missing in the standard library classes.
 *
 */

public class LangUtil
{
public static String byteToHexString(byte value)
{
	return Integer.toString((int)value & 0xFF, 16);
}

/**
 * Parsed as a short so "ff" or "255" fits; the cast then wraps, e.g. "ff" gives -1.
 */
public static byte parseUnsignedByte(String text, int radix)
	throws NumberFormatException
{
	short s = Short.parseShort(text, radix);

	return (byte)s;
}

}
