package symantec.dti;

/**
 * Stand-in for the IDE form designer's integer property record (see PropInfo).
 */
public class PropInfoInteger extends PropInfo
{
	public PropInfoInteger(String label, String name, int id, boolean flag, int value)
	{
		super(label, name, id, flag, Integer.valueOf(value));
	}
}
