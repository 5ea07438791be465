/*
 * Typed wrapper around ObList holding Validator objects, with each accessor and enumeration
 * casting the generic element back to Validator.
 */
package Velrotra;

public class ValidatorList extends ObList
{
	public ValidatorList() { }
	
	public void add(Validator t) { obAdd(t); }
	public void addHead(Validator t) { obAddHead(t); }
	public boolean remove(Validator t) { return obRemove(t); }
  public Validator getNext(ListPos pos) { return (Validator)obGetNext(pos); }
  public Validator getPrev(ListPos pos) { return (Validator)obGetPrev(pos); }
  public Validator getHead() { return (Validator)obGetHead(); }
  public Validator getTail() { return (Validator)obGetTail(); }
  
  public Enum createValidatorEnum() { return new Enum(); }
  public BackEnum createValidatorBackEnum() { return new BackEnum(); }

  /**
   * Forward enumeration over the validators; BackEnum below yields them through prevElement
   * instead.
   */
  public class Enum extends ObList.Enum
  {
    public Validator nextElement() { return (Validator)obNextElement(); }
  }
  
  public class BackEnum extends ObList.BackEnum
  {
    public Validator prevElement() { return (Validator)obPrevElement(); }
  }
}
