/*
 * Type-safe wrapper over ObList for Group objects: each method delegates to the untyped ob*
 * operation and casts the result to Group, and Enum and BackEnum do the same for forward and
 * backward enumeration. Every add in this class takes a Group, which is what the casts depend on.
 */
package Velrotra;

public class GroupList extends ObList
{
	public void add(Group item)
	{
		obAdd(item);
	}

	public void addHead(Group item)
	{
		obAddHead(item);
	}

	public boolean remove(Group item)
	{
		return obRemove(item);
	}

	public Group getNext(ListPos pos)
	{
		return (Group)obGetNext(pos);
	}

	public Group getPrev(ListPos pos)
	{
		return (Group)obGetPrev(pos);
	}

	public Group getHead()
	{
		return (Group)obGetHead();
	}

	public Group getTail()
	{
		return (Group)obGetTail();
	}

	// Type Specific Access

	// name-specific access
	public Group getByName(String name)
	{
		// Scans from the head and returns the first group whose hasName matches; returns null if
		// none does, including on an empty list.
		for(GroupList.Enum enm = createGroupEnum(); enm.hasMoreElements(); )
		{
			Group item = enm.nextElement();
			if(item.hasName(name))
				return item;
		}
		return null;
	}

	// Enumeration Access
	public GroupList.Enum createGroupEnum()
	{
		return new GroupList.Enum();
	}

	class Enum extends ObList.Enum
	{
		public Group nextElement()
		{
			return (Group)obNextElement();
		}
	}

	public GroupList.BackEnum createGroupBackEnum()
	{
		return new GroupList.BackEnum();
	}

	public class BackEnum extends ObList.BackEnum
	{
		public Group prevElement()
		{
			return (Group)obPrevElement();
		}
	}

	public void debugOut()
	{
		for(GroupList.Enum enm = createGroupEnum();
			enm.hasMoreElements(); )
		{
			Group item = enm.nextElement();
			item.debugOut();
		}
	}
}
