package Velrotra;

/**
 * Contains static Debug/Assertion methods.
 */
public class Debug
{
	/**
	 * Checks for boolean condition, and throws an IllegalArgumentException if it's false.
	 */
	public static void assertTrue(boolean condition) throws IllegalArgumentException
	{
		// IllegalArgumentException is unchecked, so callers need no throws clause. This overload
		// always uses a fixed message.
		if (!condition)
			throw new IllegalArgumentException("boolean expression false");
	}

	/**
	 * Checks for null object, and throws an IllegalArgumentException if it's null.
	 */
	public static void notNull(Object rObj) throws IllegalArgumentException
	{
		// Only null fails; any other object passes.
		if (rObj == null)
			throw new IllegalArgumentException("null argument");
	}

	/**
	 * Checks for boolean condition, and throws an IllegalArgumentException with a specified text if the condition is false.
	 */
	public static void assertTrue(boolean condition, String detailMsg) throws IllegalArgumentException
	{
		if (!condition)
			throw new IllegalArgumentException(detailMsg);
	}

	/**
	 * Checks for null object, and throws an IllegalArgumentException with a specified text if the object is null.
	 */
	public static void notNull(Object rObj, String detailMsg) throws IllegalArgumentException
	{
		if (rObj == null)
			throw new IllegalArgumentException(detailMsg);
	}
}
