/*
 * Holds an ordered list of id/text choices plus a current selection, and converts that selection
 * to and from a string, an integer id, an AWT Choice component and an SNMP integer. The selection
 * only ever points at an entry of this object's own list, found by linear search in insertion
 * order, so with duplicate ids or strings the first entry wins. A lookup that misses leaves the
 * current selection unchanged and reports false, and a null selection means nothing is chosen.
 */
package Velrotra;

import Snmp2.SnmpInt;
import Snmp2.SnmpVar;

import java.awt.Choice;
import java.awt.Component;

public class ChoiceParam extends DeviceParam {
	/**
	 * One selectable option: the numeric id used for int and SNMP conversion, and the text shown
	 * in the component.
	 */
	protected class ChoiceEntry {
		protected int id;
		protected String string;

		public ChoiceEntry(int id, String string) {
			this.id = id;
			this.string = new String(string);
		}

		/**
		 * An equality test rather than an ordering: true only when both id and string match, and
		 * false for a null argument.
		 */
		public boolean compareTo(ChoiceEntry rhs) {
			if (rhs == null) return false;
			if (id != rhs.id) return false;
			if (!string.equals(rhs.string)) return false;
			return true;
		}
	}

	protected class ChoiceEntryList extends ObList {
		ChoiceEntryList() {}
		public void add(ChoiceEntry pChoice) {obAdd(pChoice);}
		public void addHead(ChoiceEntry pChoice) {obAddHead(pChoice);}
		public ChoiceEntry getHead() {return (ChoiceEntry)obGetHead();}
		public ChoiceEntry getTail() {return (ChoiceEntry)obGetTail();}
		public boolean remove(ChoiceEntry pChoice) {return obRemove(pChoice);}
		public ChoiceEntry getNext(ListPos pos) {return (ChoiceEntry)obGetNext(pos);}
		public ChoiceEntry getPrev(ListPos pos) {return (ChoiceEntry)obGetPrev(pos);}
		public class Enum extends ObList.Enum
		{
			public ChoiceEntry nextElement	(												) {return (ChoiceEntry)obNextElement();}
		}
		public class BackEnum extends ObList.BackEnum
		{
			public ChoiceEntry prevElement	(												) {return (ChoiceEntry)obPrevElement();}
		}
		public Enum	createChoiceEntryEnum		(																) {return new Enum();}
		public BackEnum	createChoiceEntryBackEnum		(																) {return new BackEnum();}
	}

	/**
	 * Options in the order added, which is also the order they appear in a filled Choice
	 * component.
	 */
	private ChoiceEntryList m_list = new ChoiceEntryList();
	protected ChoiceEntry m_curChoice = null;

	public ChoiceParam(String pName ) {
		super( pName );
	}

	public void addChoice(int id, String choice) {
		ChoiceEntry pChoice = new ChoiceEntry(id, choice);
		m_list.add(pChoice);
	}

	/**
	 * The base fields are copied before the search, so a false result can still leave the base
	 * state changed. The selection is matched by value against this list's entries, so if the
	 * other object has no selection, or its entry is not in this list, the current selection is
	 * kept and false is returned.
	 */
	public boolean from(DeviceParam pRHS ) {
		if ( !(pRHS instanceof ChoiceParam) ){
			return false;
		}
		if ( !super.from(pRHS)) {
			return false;
		}
		boolean curFound = false;
		ChoiceParam pChoiceRHS = (ChoiceParam)pRHS;
		ChoiceEntry pChoice = null;
		ChoiceEntryList.Enum e = m_list.createChoiceEntryEnum();
		while (e.hasMoreElements()) {
			pChoice = e.nextElement();
			if (pChoice.compareTo(pChoiceRHS.m_curChoice)) {
				m_curChoice = pChoice;
				curFound = true;
				break;
			}
		}
		return curFound;
	}

	public boolean compareTo(DeviceParam pRHS ) {
		if ( !(pRHS instanceof ChoiceParam) ){
			return false;
		}
		if ( !super.compareTo(pRHS)) {
			return false;
		}
		ChoiceParam pChoiceRHS = (ChoiceParam)pRHS;
		// Exactly one side without a selection makes the params differ; both without a selection
		// counts as equal.
		if ( (m_curChoice == null && pChoiceRHS.m_curChoice != null) || (pChoiceRHS.m_curChoice == null && m_curChoice != null) ) {
			return false;
		}
		if (m_curChoice == null && pChoiceRHS.m_curChoice == null) {
			return true;
		}
		if ( (m_curChoice.id == pChoiceRHS.m_curChoice.id) && (m_curChoice.string.equals(pChoiceRHS.m_curChoice.string))) {
			return true;
		}
		return false;
	}

	public String toString() {
		String result = null;
		if (m_curChoice != null){
			result = new String(m_curChoice.string);
		}
		else {
			// Shown in place of a choice when nothing is selected.
			result = new String("No selection");
		}
		return result;
	}

	/**
	 * Case-sensitive exact match on the display text; for example, with entries (1,"Low") and
	 * (2,"High"), "high" finds nothing and returns false.
	 */
	public boolean fromString(String pString ) {
		boolean foundIt = false;
		ChoiceEntry pChoice = null;
		ChoiceEntryList.Enum e = m_list.createChoiceEntryEnum();
		while (e.hasMoreElements()) {
			pChoice = e.nextElement();
			if (pChoice.string.equals(pString)) {
				m_curChoice = pChoice;
				foundIt = true;
				break;
			}
		}
		return foundIt;
	}

	/**
	 * Gives -1 when nothing is selected, which looks the same as an entry whose id is -1.
	 */
	public int toInt() {
		int result = -1;
		if (m_curChoice !=null ) {
			result = m_curChoice.id;
		}
		return result;
	}

	public boolean fromInt(int pInt ) {		
		boolean foundIt = false;
		ChoiceEntry pChoice = null;
		ChoiceEntryList.Enum e = m_list.createChoiceEntryEnum();
		while (e.hasMoreElements()) {
			pChoice = e.nextElement();
			if (pChoice.id == pInt) {
				m_curChoice = pChoice;
				foundIt = true;
				break;
			}
		}
		return foundIt;
	}

	/**
	 * Clears the component first, so calling this again does not duplicate entries.
	 */
	public void fillChoice(Choice pChoiceWin )  {
		ChoiceEntry pChoiceEntry = null;
		pChoiceWin.removeAll();
		ChoiceEntryList.Enum e = m_list.createChoiceEntryEnum();
		while (e.hasMoreElements()) {
			pChoiceEntry = e.nextElement();
			pChoiceWin.add(pChoiceEntry.string);
		}
	}

	public boolean setupComponent(Component pComponent) {
		boolean result = true;
		if (pComponent instanceof Choice) {
			fillChoice((Choice)pComponent);
		}
		else {
			result = false;
		}
		return result;
	}

	public void toChoice(Choice pChoiceWin ) {
		// With no selection the component's current choice is left as it is.
		if (m_curChoice == null) return;
		pChoiceWin.select(m_curChoice.string);
	}

	/**
	 * Goes through fromString, so if two entries share a text the first one in the list becomes
	 * selected.
	 */
	public void fromChoice(Choice pChoiceWin) {
		String selItem = pChoiceWin.getSelectedItem();
		if (selItem != null) {
			fromString(selItem);
		}
	}

	public boolean toComponent(Component pComponent ) {
		boolean result = true;
		if (pComponent instanceof Choice) {
			toChoice((Choice)pComponent);
		}
		else {
			result = false;
		}
		return result;
	}

	public boolean fromComponent(Component pComponent ) {	
		boolean result = true;
		if (pComponent instanceof Choice) {
			fromChoice((Choice)pComponent);
		}
		else {
			result = false;
		}
		return result;
	}

	/**
	 * With no selection this carries -1, taken from toInt.
	 */
	public SnmpVar toSnmpVar( ) {
		return (SnmpVar)new SnmpInt(toInt());
	}

 /**
  * Accepts only a non-null value with type code 2, whose value is cast to Integer and resolved
  * through fromInt.
  */
 public boolean fromSnmpVar(SnmpVar pVar ) {
	if (pVar.toValue() == null || pVar.Type != 2 ) return false;
	return fromInt((Integer)pVar.toValue()) ;
}
}
