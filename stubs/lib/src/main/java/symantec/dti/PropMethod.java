package symantec.dti;

/**
 * Stand-in for the IDE form designer's verb record: a menu label whose id goes back to
 * ControlDesignTimeInterface.InvokeMethod.
 */
public class PropMethod
{
	public final String label;
	public final int id;

	public PropMethod(String label, int id)
	{
		this.label = label;
		this.id = id;
	}
}
