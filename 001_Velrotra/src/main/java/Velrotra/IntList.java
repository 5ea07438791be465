package Velrotra;

/**
 * IntList is an ObList that holds only Integers. The getters cast whatever the base list returns.
 */
public class IntList extends ObList {
	
    public void add(Integer Int) {
    	obAdd(Int);
    }
    
    public void addHead(Integer Int) {
        obAddHead(Int);
    }
    
    public boolean remove(Integer Int) {
        return obRemove(Int);
    }
    
    public Integer getNext(ListPos pos) {
    	return (Integer)obGetNext(pos);
    }
    
    public Integer getPrev(ListPos pos) {
    	return (Integer)obGetPrev(pos);
    }
    
    public Integer getHead() {
    	return (Integer)obGetHead();
    }
    
    public Integer getTail() {
    	return (Integer)obGetTail();
    }
    
	/**
	 ** The following subclass defines an IntList forward enumerator..
	 */
    public class Enum extends ObList.Enum {
    	public Integer nextElement() {
    		return (Integer) obNextElement();
    	}
    }  
	/**
	 ** The following subclass defines an IntList backward enumerator..
	 */
    public class BackEnum extends ObList.BackEnum {
    	public Integer prevElement() {
    		return (Integer) obPrevElement();
    	}
    }
	/**
	 ** Creates a new IntList forward enumerator.
	 */
    public Enum createIntEnum() {
    	return new Enum();
    }
    
	/**
	 ** Creates a new IntList backward enumerator
	 */
    public BackEnum createIntBackEnum() {
    	return new BackEnum();
    }
}
