/*
 * Typed wrapper around ObList that holds TableParam objects, casting each element returned by the
 * generic ob methods back to TableParam. Callers walk it with a ListPos cursor or with the inner
 * Enum and BackEnum, which also cast.
 */
package Velrotra;

public class TableParamList extends ObList
{
	public TableParamList() { }
	
	public void add(TableParam t) { obAdd(t); }
	public void addHead(TableParam t) { obAddHead(t); }
	public boolean remove(TableParam t) { return obRemove(t); }
  public TableParam getNext(ListPos pos) { return (TableParam)obGetNext(pos); }
  public TableParam getPrev(ListPos pos) { return (TableParam)obGetPrev(pos); }
  public TableParam getHead() { return (TableParam)obGetHead(); }
  public TableParam getTail() { return (TableParam)obGetTail(); }
  
  /**
   * Adds every element of l to the end of this list, keeping l's forward order, through one add
   * call per element.
   */
  public void appendList(TableParamList l) {
  	Enum e = l.createTableParamEnum();
  	while (e.hasMoreElements())	add(e.nextElement());	
  }
	
  public Enum createTableParamEnum() { return new Enum(); }
  public BackEnum createTableParamBackEnum() { return new BackEnum(); }

  public class Enum extends ObList.Enum
  {
    public TableParam nextElement() { return (TableParam)obNextElement(); }
  }
  public class BackEnum extends ObList.BackEnum
  {
    public TableParam prevElement() { return (TableParam)obPrevElement(); }
  }
}
