/*
 * Typed wrapper over ObList for DatFileSection objects: each method forwards to the matching ob*
 * call and casts the result. getNext and getPrev advance a ListPos, and the nested Enum and
 * BackEnum walk the list forward and backward.
 */
package Velrotra;

public class DatFileSectionList extends ObList {
		public void add( DatFileSection pSection ) {obAdd(pSection);}
		public void addHead( DatFileSection pSection ) {obAddHead(pSection);}
		public boolean remove( DatFileSection pSection ) {return obRemove(pSection);}
		public DatFileSection getNext		( ListPos pos ) {return (DatFileSection)obGetNext(pos);}
		public DatFileSection getPrev		( ListPos pos ) {return (DatFileSection)obGetPrev(pos);}
		public DatFileSection getHead( ) {return (DatFileSection)obGetHead();}
		public DatFileSection getTail( ) {return (DatFileSection)obGetTail();}
		
		public class Enum extends ObList.Enum {
		public DatFileSection nextElement() {return (DatFileSection)obNextElement();}
	}

		public class BackEnum extends ObList.BackEnum {
	public DatFileSection prevElement() {return (DatFileSection)obPrevElement();}
	}
		public Enum	createDatFileSectionEnum		(																) {return new Enum();}
		public BackEnum	createDatFileSectionBackEnum	(																) {return new BackEnum();}
	}
