package symantec.dti;

import java.awt.Component;
import java.util.Hashtable;

/**
 * Stand-in for the IDE form designer's registry of the design-time interface behind each component
 * on a form; the designer registers each control it creates.
 */
public class JBlenderReqQueue
{
	private static final Hashtable dtis = new Hashtable();

	public static void register(Component comp, ControlDesignTimeInterface dti)
	{
		dtis.put(comp, dti);
	}

	public static ControlDesignTimeInterface getDTI(Component comp)
	{
		return (ControlDesignTimeInterface) dtis.get(comp);
	}
}
