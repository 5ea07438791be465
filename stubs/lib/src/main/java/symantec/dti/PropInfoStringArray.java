package symantec.dti;

/**
 * Stand-in for the IDE form designer's string list (values arrive as String[]) property record (see PropInfo).
 */
public class PropInfoStringArray extends PropInfo
{
	public PropInfoStringArray(String label, String name, int id, boolean flag, String value)
	{
		super(label, name, id, flag, value);
	}
}
