/*
 * Typed wrapper over ObList that stores AWT Label objects. Each method forwards to the matching
 * ob-prefixed ObList method and casts the result back to Label. The nested Enum and BackEnum do
 * the same for forward and backward enumeration.
 */
package Velrotra;

import java.awt.Label;

/**
 * Manage a list of label objects.
 *
 */

public class LabelList extends ObList
{
public void add(Label string)
{
	obAdd(string);
}

public void addHead(Label string)
{
	obAddHead(string);
}

public boolean remove(Label string)
{
	return obRemove(string);
}

public Label getNext(ListPos position)
{
	return (Label)obGetNext(position);
}

public Label getPrev(ListPos position)
{
	return (Label)obGetPrev(position);
}

public Label getHead()
{
    return (Label)obGetHead();
}

public Label getTail()
{
    return (Label)obGetTail();
}

public Enum createLabelEnum()
{
	return new Enum();
}

public BackEnum createLabelBackEnum()
{
	return new BackEnum();
}

/**
 * A non-static inner class, so each enumerator walks the list instance that created it.
 */
public class Enum extends ObList.Enum
{
public Label nextElement()
	{
	    return (Label)obNextElement();
    }
}

public class BackEnum extends ObList.BackEnum
{
public Label prevElement()
	{
	    return (Label)obPrevElement();
    }
}

}
