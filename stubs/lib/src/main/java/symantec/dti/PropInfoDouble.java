package symantec.dti;

/**
 * Stand-in for the IDE form designer's double property record (see PropInfo).
 */
public class PropInfoDouble extends PropInfo
{
	public PropInfoDouble(String label, String name, int id, boolean flag, double value)
	{
		super(label, name, id, flag, Double.valueOf(value));
	}
}
