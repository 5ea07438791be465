package symantec.dti;

/**
 * Stand-in for the IDE form designer's event handler parameter: its Java type, its name (may be
 * null), the expression passed for it and whether that expression is cast to the type.
 */
public class EventParamInfo
{
	public final String type;
	public final String name;
	public final String expression;
	public final boolean cast;

	public EventParamInfo(String type, String name, String expression, boolean cast)
	{
		this.type = type;
		this.name = name;
		this.expression = expression;
		this.cast = cast;
	}
}
