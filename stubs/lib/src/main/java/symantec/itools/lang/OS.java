package symantec.itools.lang;

/**
 * Stand-in for the IDE runtime's platform test.
 */
public class OS
{
	public static boolean isMacintosh()
	{
		return System.getProperty("os.name").startsWith("Mac");
	}
}
