/*
 * Checks a text field's length against an inclusive minimum and maximum, both on a full check and
 * while the user is typing.
 */
package Velrotra;

import java.awt.TextField;

public class TextValidator extends Validator
{
  private Range m_range;

  public TextValidator(TextField edit, String name, int minLen, int maxLen)
  {
    super(edit, name);
    m_range = new Range(minLen, maxLen);
  }

  public TextValidator(TextField edit, String name, Range r)
  {
    super(edit, name);
    m_range = new Range(r);
  }

  public boolean validate()
  {
    boolean result = true;

    String currentText = getCurrentText();
    int currentLen = currentText.length();
    if (currentLen < m_range.min) result = false;
    else if (currentLen > m_range.max) result = false;
    return result;
  }

  /**
   * Only the maximum is checked while typing, since a short string may still grow to reach the
   * minimum; with a range of 2 to 5, a keystroke that would give six characters is rejected.
   */
  public boolean validatePartial(String newText)
  {
  	boolean result = true;
  	if (newText.length() > m_range.max) result = false;
  	return result;
  }


  /**
   * Returns two lines: the field name with its current text, then the allowed length range.
   */
  public String[] getInvalidMsg()
  {
    String minStr = Integer.toString(m_range.min);
    String maxStr = Integer.toString(m_range.max);
    String[] msgStr = new String[2];
    msgStr[0] = new StringBuffer(getName()).append(": \"").append(getCurrentText()).append("\" is not valid.").toString();
    msgStr[1] = new StringBuffer("This string must be between ").append(minStr).append(" and ").append(maxStr).append(" characters.").toString();
    return msgStr;
  }
}
