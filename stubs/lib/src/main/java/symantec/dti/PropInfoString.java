package symantec.dti;

/**
 * Stand-in for the IDE form designer's string property record (see PropInfo).
 */
public class PropInfoString extends PropInfo
{
	public PropInfoString(String label, String name, int id, boolean flag, String value)
	{
		super(label, name, id, flag, value);
	}
}
