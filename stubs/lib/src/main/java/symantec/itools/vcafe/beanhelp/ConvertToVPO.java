package symantec.itools.vcafe.beanhelp;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the IDE's converter of loaded classes into its own object model, which keeps data
 * per class name. clearClassList forgets the data kept for the given class names; the IDE side
 * that fills it isn't here.
 */
public class ConvertToVPO
{
	static final Hashtable classData = new Hashtable();

	public static void clearClassList(Vector classNames)
	{
		for (int i = 0; i < classNames.size(); i++)
			classData.remove(classNames.elementAt(i));
	}
}
