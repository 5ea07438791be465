package symantec.dti;

/**
 * Stand-in for the IDE form designer's event record: the name shown in the event list, extra text
 * (null at every caller), the code tested in the generated handler (e.g. "Event.MOUSE_DOWN") and
 * the handler's parameters.
 */
public class EventInfo
{
	public final String name;
	public final String text;
	public final String code;
	public final EventParamInfo[] params;

	public EventInfo(String name, String text, String code, EventParamInfo[] params)
	{
		this.name = name;
		this.text = text;
		this.code = code;
		this.params = params;
	}
}
