package symantec.dti;

/**
 * Stand-in for the IDE form designer's character (echo character; values arrive as Character) property record (see PropInfo).
 */
public class PropInfoCharacter extends PropInfo
{
	public PropInfoCharacter(String label, String name, int id, boolean flag, int value)
	{
		super(label, name, id, flag, Character.valueOf((char) value));
	}
}
