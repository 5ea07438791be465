package symantec.itools.awt;

import java.awt.CardLayout;
import java.awt.Panel;

/**
 * Stand-in for the IDE runtime's wizard container: a panel showing one page (child) at a time.
 */
public class Wizard extends Panel
{
	public Wizard()
	{
		super(new CardLayout());
	}
}
