package symantec.dti;

/**
 * Stand-in for the IDE form designer's property record, the base of the PropInfo* classes: the
 * label shown in the property sheet, the name used as the code template slot, the id that comes
 * back to SetProperty/GetProperty, a flag (false at every caller) and the default value.
 */
public abstract class PropInfo
{
	public final String label;
	public final String name;
	public final int id;
	public final boolean flag;
	public final Object defaultValue;

	protected PropInfo(String label, String name, int id, boolean flag, Object defaultValue)
	{
		this.label = label;
		this.name = name;
		this.id = id;
		this.flag = flag;
		this.defaultValue = defaultValue;
	}
}
