/*
 * Holds strings in an ObList, with helpers that copy to and from an AWT List and that find the
 * longest entry.
 */
package Velrotra;

import java.awt.Graphics;
import java.awt.List;

public class StringList extends ObList {
	public void add(String s) {
		obAdd(s);
	}

	public void addHead(String s) {
		obAddHead(s);
	}

	public boolean remove(String s) {
		return obRemove(s);
	}

	public String getNext(ListPos pos) {
		return (String) obGetNext(pos);
	}

	public String getPrev(ListPos pos) {
		return (String) obGetPrev(pos);
	}

	public String getHead() {
		return (String) obGetHead();
	}

	public String getTail() {
		return (String) obGetTail();
	}

	/**
	 * Appends every string in list order without clearing the listbox first, and always returns
	 * true.
	 */
	public boolean toListbox(List list) {
		Enum e = createStringEnum();
		while (e.hasMoreElements())
			list.add(e.nextElement());

		return true;
	}

	/**
	 * Appends the listbox items to the end of this list and keeps the existing entries.
	 */
	public boolean fromListbox(List list) {
		String items[] = list.getItems();
		for (String s : items)
			add(s);
		
		return true;
	}

	protected String findLongestString() {
		int len, maxLen = 0;
		String s, longest = null;

		Enum e = new Enum();
		while (e.hasMoreElements()) {
			s = e.nextElement();
			len = s.length();
			// The strict comparison keeps the first of equally long strings, so for ab, cd, e the
			// result is ab. An empty list, or one holding only empty strings, yields null, which
			// the length and extent methods turn into 0.
			if (len > maxLen) {
				longest = s;
				maxLen = len;
			}
		}

		return longest;
	}

	public String getLongestString() {
		return findLongestString();
	}

	public int getLongestStringLength() {
		String longest = findLongestString();
		return (longest == null) ? 0 : longest.length();
	}

	public int getLongestStringExtent(Graphics g) {
		String longest = findLongestString();
		// Measures, in pixels for g's current font, the string with the most characters, which is
		// not always the widest one on screen.
		return (longest == null) ?  0 : g.getFontMetrics().stringWidth(longest);
	}

	public Enum createStringEnum() {
		return new Enum();
	}

	public BackEnum createStringBackEnum() {
		return new BackEnum();
	}

	public class Enum extends ObList.Enum {
		public String nextElement() {
			return (String) obNextElement();
		}
	}

	public class BackEnum extends ObList.BackEnum {
		public String prevElement() {
			return (String) obPrevElement();
		}
	}

}
