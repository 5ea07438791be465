/*
 * Holds StatData entries in an ObList and can cap their number by dropping the oldest head entry.
 */
package Velrotra;

public class StatDataList extends ObList {
	/**
	 * Zero or negative, including the default -1, means the list has no limit.
	 */
	private int maxSize;

	public StatDataList() {
		this(-1);
	}

	public StatDataList(int size) {
		super();
		maxSize = size;
	}

	public void add(StatData sd) {
		// delete the first entry if the list grows beyond 'maxSize'
		//  this is done after the add
		obAdd(sd);
		// The add happens first, so the list briefly holds maxSize+1 items. With maxSize 3, a
		// fourth add makes 4, then the head is removed, leaving 3.
		if (maxSize > 0 && getCount() > maxSize)
			obRemove(obGetHead());
	}

	public boolean remove(StatData sd) {
		return obRemove(sd);
	}

	public StatData getNext(ListPos pos) {
		return (StatData) obGetNext(pos);
	}

	public StatData getPrev(ListPos pos) {
		return (StatData) obGetPrev(pos);
	}

	public StatData getHead() {
		return (StatData) obGetHead();
	}

	public StatData getTail() {
		return (StatData) obGetTail();
	}

	public Enum createStatDataEnum() {
		return new Enum();
	}

	public class Enum extends ObList.Enum {
		public StatData nextElement() {
			return (StatData) obNextElement();
		}
	}
}
