package symantec.dti;

/**
 * Stand-in for the IDE form designer's colour property record (see PropInfo).
 */
public class PropInfoColor extends PropInfo
{
	public PropInfoColor(String label, String name, int id, boolean flag, java.awt.Color value)
	{
		super(label, name, id, flag, value);
	}
}
