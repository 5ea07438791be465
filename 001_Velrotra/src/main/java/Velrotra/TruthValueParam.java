/*
 * Boolean parameter that converts to and from an integer code of 1 for true and 2 for false.
 */
package Velrotra;

public class TruthValueParam extends BoolParam
{
  private static final int TRUE =1;
  private static final int FALSE =2;

  public TruthValueParam(String label)
  {
    super(label);
  }

  public int toInt()
  { 
    // True maps to 1, false maps to 2.
    if (toBool() == true) return TRUE; 
    return FALSE;
  }
  /**
   * Any code other than 1, including 0, becomes false, and the method always reports success.
   */
  public boolean fromInt(int n)
  {
    boolean val;
    if (n == TRUE) val = true;
    else val = false;
    fromBool(val);
    return true;
  }
}
