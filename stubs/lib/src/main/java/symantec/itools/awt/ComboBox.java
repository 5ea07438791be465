package symantec.itools.awt;

import java.awt.Choice;

/**
 * Stand-in for the IDE runtime's combo box; here a choice (only the no-argument constructor is
 * used, by its design-time interface).
 */
public class ComboBox extends Choice
{
	public ComboBox()
	{
	}
}
