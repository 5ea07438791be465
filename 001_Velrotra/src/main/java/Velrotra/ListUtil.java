/*
 * Helpers for java.awt.List that keep an item selected after a removal or replacement, and that
 * count selected items in either single or multiple mode.
 */
package Velrotra;

import java.awt.List;

/**
 * Utility methods for AWT List.
 *
 */

public class ListUtil
{
/**
 * Selects the same index after removal, or the new last item if the last one was removed. Removing
 * index 4 of 5 items selects index 3; an emptied list gets no selection.
 */
public static void smartRemove(List list, int index)
{
	list.remove(index);
	int itemCount = list.getItemCount();
	if (itemCount > 0)
	{
		if (index >= itemCount)
			index = itemCount - 1;
		list.select(index);
	}
}

public static void smartReplace(List list, int index, String text)
{
	boolean isSelected = list.isIndexSelected(index);	// save selected state
	list.replaceItem(text, index);
	if (isSelected)
		list.select(index);
}

public static int getSelectedCount(List list)
{
	int count = 0;

	if (list.isMultipleMode())
		count = list.getSelectedIndexes().length;
	else
		count = (list.getSelectedIndex() >= 0) ? 1 : 0;

	return count;
}

public static boolean hasSelection(List list)
{
	return (getSelectedCount(list) > 0);
}

}
