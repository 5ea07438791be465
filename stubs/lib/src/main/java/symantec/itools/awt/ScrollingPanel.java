package symantec.itools.awt;

import java.awt.Panel;

/**
 * Stand-in for the IDE runtime's scrolling panel; here a plain panel (only the no-argument
 * constructor is used, by its design-time interface).
 */
public class ScrollingPanel extends Panel
{
	public ScrollingPanel()
	{
	}
}
