/*
 * Typed wrapper over ObList for MacAddress objects. It adds transfers to and from an AWT List,
 * loading from a text file, and a linear duplicate search used by the loader and by MacAddressDlg.
 */
package Velrotra;

import java.awt.List;

/**
 * Manage a list of MAC addresses.
 *
 */

public class MacAddressList extends ObList
{
public void add(MacAddress macAddr)
{
	obAdd(macAddr);
}

public void addHead(MacAddress macAddr)
{
	obAddHead(macAddr);
}

public boolean remove(MacAddress macAddr)
{
	return obRemove(macAddr);
}

public MacAddress getNext(ListPos position)
{
	return (MacAddress)obGetNext(position);
}

public MacAddress getPrev(ListPos position)
{
	return (MacAddress)obGetPrev(position);
}

public MacAddress getHead()
{
    return (MacAddress)obGetHead();
}

public MacAddress getTail()
{
    return (MacAddress)obGetTail();
}

/**
 * Appends one row per address in list order, in toString form: uppercase hex pairs joined by '-'.
 */
public void toListbox(List listBox)
{
	String text;

	Enum mac;
	for (mac = new Enum(); mac.hasMoreElements(); )
	{
		text = mac.nextElement().toString();
		listBox.add(text);
	}
}

/**
 * The result of fromString is not checked, so every row adds one entry, whether or not it parsed.
 */
public void fromListbox(List listBox)
{
    MacAddress macAddr;

    String[] items = listBox.getItems();
    for (int i = 0, cnt = items.length; i < cnt; i++)
    {
        macAddr = new MacAddress();
        macAddr.fromString(items[i]);
        add(macAddr);
    }
}

/**
 * Returns false only if the file cannot be prepared. Lines that do not parse, or that match an
 * address already in the list, are skipped.
 */
public boolean fromTextFile(String inputFileName)
{
	TextFile inputFile = new TextFile(inputFileName);
	if (inputFile.prepare() == false)
		return false;

	TextFile.TextFileEnum fileEnum = inputFile.createTextFileEnum();
	while (fileEnum.hasMoreElements())
	{
		String line = fileEnum.nextElement();

		MacAddress macAddr;

		macAddr = new MacAddress();
		if (macAddr.fromString(line) && !hasAddress(macAddr))
			add(macAddr);
	}

	return true;
}

/**
 * Linear scan that stops at the first entry for which compareTo returns true.
 */
public boolean
hasAddress(MacAddress macAddr)
{
	Enum addrEnum = new Enum();

	while (addrEnum.hasMoreElements())
	{
		if (addrEnum.nextElement().compareTo(macAddr))
			return true;
	}

	return false;
}

public Enum createMacAddressEnum()
{
	return new Enum();
}

public BackEnum createMacAddressBackEnum()
{
	return new BackEnum();
}

public class Enum extends ObList.Enum
{
public MacAddress nextElement()
	{
	    return (MacAddress)obNextElement();
    }
}

public class BackEnum extends ObList.BackEnum
{
public MacAddress prevElement()
	{
	    return (MacAddress)obPrevElement();
    }
}

}
