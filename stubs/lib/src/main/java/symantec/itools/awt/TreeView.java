package symantec.itools.awt;

import java.awt.List;

/**
 * Stand-in for the IDE runtime's tree view; here a list (only the no-argument constructor is
 * used, by its design-time interface).
 */
public class TreeView extends List
{
	public TreeView()
	{
	}
}
