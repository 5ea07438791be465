package symantec.dti;

/**
 * Stand-in for the IDE form designer's boolean property record (see PropInfo).
 */
public class PropInfoBoolean extends PropInfo
{
	public PropInfoBoolean(String label, String name, int id, boolean flag, boolean value)
	{
		super(label, name, id, flag, Boolean.valueOf(value));
	}
}
