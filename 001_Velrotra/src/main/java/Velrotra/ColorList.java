/*
 * Typed wrapper over ObList for Color values: each method forwards to the matching ob* call and
 * casts the result, and the nested Enum and BackEnum walk the list forward and backward.
 */
package Velrotra;

import java.awt.Color;

public class ColorList extends ObList {
	public void add( Color pClr ) {obAdd(pClr);}
	public void addHead( Color pClr ) {obAddHead(pClr);}
	public Color getHead( ) {return (Color)obGetHead();}
	public Color getTail( ) {return (Color)obGetTail();}
	public boolean remove( Color pClr ) {return obRemove(pClr);}
	public Color getNext		( ListPos pos ) {return (Color)obGetNext(pos);}
	public Color getPrev		( ListPos pos ) {return (Color)obGetPrev(pos);}

	public class Enum extends ObList.Enum {
	public Color nextElement	(												) {return (Color)obNextElement();}
}

	public class BackEnum extends ObList.BackEnum {
	public Color prevElement	(												) {return (Color)obPrevElement();}
}
	public Enum	createColorEnum		(																) {return new Enum();}
	public BackEnum	createColorBackEnum		(																) {return new BackEnum();}
}
