package symantec.itools.beans;

/**
 * Stand-in for the IDE's interaction-wizard connection record: direction ("input" or "output"),
 * value type, argument names, a code template (%name%, %arg%, %class% slots; ".import" lines) and
 * the description shown to the user.
 */
public class ConnectionDescriptor
{
	public final String direction;
	public final String type;
	public final String argNames;
	public final String template;
	public final String description;

	public ConnectionDescriptor(String direction, String type, String argNames, String template, String description)
	{
		this.direction = direction;
		this.type = type;
		this.argNames = argNames;
		this.template = template;
		this.description = description;
	}
}
