package symantec.itools.vcafe.beanhelp;

import java.util.Hashtable;

/**
 * Stand-in for the IDE designer's object creator, which knows the variable name of each object it
 * created on a form; the host designer records them with setObjectName.
 */
public class BackrunObjectCreator
{
	private static final Hashtable names = new Hashtable();

	public static void setObjectName(Object obj, String name)
	{
		names.put(obj, name);
	}

	/**
	 * The name recorded for obj, or null.
	 */
	public static String getObjectName(Object obj)
	{
		return obj == null ? null : (String) names.get(obj);
	}
}
