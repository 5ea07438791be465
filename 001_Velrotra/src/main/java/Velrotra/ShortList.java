package Velrotra;

///////////////////////////////////////////////////////////////////////////////
//
// A doubly-linked list of Short data types.  Note that all Lists contain
// Objects in this program, IE you 
// can't add an integer x to a List because it's not derived from Object 
// (primitives like int are not derived from Object), so you have to 
// wrap the int in a class derived from Object IE Short.
///////////////////////////////////////////////////////////////////////////////

public class ShortList extends ObList
{
  	public void add (Short dShort) {obAdd (dShort);}
  	public void addHead (Short dShort) {obAddHead (dShort);}
  	public boolean remove (Short dShort) {return (obRemove (dShort));}
  	public Short getNext (ListPos dPos) {return ((Short) obGetNext (dPos));}
  	public Short getPrev (ListPos dPos) {return ((Short) obGetPrev (dPos));}
  	public Short getHead () {return ((Short) obGetHead ());}
  	public Short getTail () {return ((Short) obGetTail ());}

	/**
	 * Inner, not static, so each enumerator is tied to the list that created it.
	 */
	public class Enum extends ObList.Enum
	{
		public Short nextElement () {return ((Short) obNextElement ());};
	}

	public Enum createShortEnum () {return (new Enum ());}

	public class BackEnum extends ObList.BackEnum
	{
		public Short prevElement () {return ((Short) obPrevElement ());};
	}

	public BackEnum createShortBackEnum () {return (new BackEnum ());}
}
