package Velrotra;

import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener on a TextField: validatePartial vets the text a keystroke would produce, validate
 * checks the whole current text.
 */
public abstract class	Validator extends KeyAdapter
{
	public abstract boolean validate();
	public abstract String[] getInvalidMsg();
	protected abstract boolean validatePartial(String currentText);	

	public Validator(TextField edit, String name)
	{
		m_edit = edit;
		m_name = new String(name);
		m_edit.addKeyListener(this);
	}
	
	/**
	 * The constructor already registers the listener, so passing true is needed only after an
	 * earlier false.
	 */
	public void enableValidation(boolean enable)
	{
		if (enable == true) m_edit.addKeyListener(this);
		else m_edit.removeKeyListener(this);												
	}

  /**
   * Predicts the field text if this keystroke is let through, so it can be vetted before the field
   * changes.
   */
  protected String getNewString(KeyEvent e, TextField tf)
  {
		// This string represents the text that would show up in the text field in the event
		// that we allow the current keystroke to be processed.
		
		int caretPos = tf.getCaretPosition();
		int selStart = tf.getSelectionStart();
		int selEnd = tf.getSelectionEnd();
		String currentText = tf.getText();
		String resultText;		
		
		// Check to see if they pressed a "whatnot" key that we just ignore.
		char c = e.getKeyChar();
		if (c == '\0') return currentText;
		int curLen = currentText.length();
		String keyString = String.valueOf(c);
		if (curLen == 0) return keyString;

		if (selEnd > selStart) {
			// There's selected text...
			String extraStr = "";
			// VK_BACK_SPACE (8) and VK_DELETE (127) equal the characters those keys produce, so
			// the key char can be compared against them.
			if ((c == KeyEvent.VK_DELETE) || (c == KeyEvent.VK_BACK_SPACE)) {
				// Just delete the selected region.  Here's it's handy to just lop an empty
				// string on the front of the rest of the text, since we don't have to treat
				// the case keyString = "" as a special case.
				keyString = extraStr;
			}
			// A typed key replaces the selection: "abcdef" with 2 to 4 selected and x typed gives
			// "abxef".
			if ( selStart == 0) {
				resultText = new StringBuffer(keyString).append(currentText.substring(selEnd,curLen)).toString();
			} else if (selEnd == curLen) {
				resultText = new StringBuffer(currentText.substring(0, selStart)).append(keyString).toString();
			} else {
				resultText = new StringBuffer(currentText.substring(0, selStart)).append(keyString).append(currentText.substring(selEnd,curLen)).toString();
			}
		} else {
			// There's no selected text.
			if (c == KeyEvent.VK_DELETE) {
				if (caretPos == 0) {
					resultText = currentText.substring(1,curLen);
				} else if (caretPos == curLen) {
					// The caret is after the last character, so there is nothing to delete.
					resultText = currentText;
				} else {
					resultText = new StringBuffer(currentText.substring(0,caretPos)).append(currentText.substring(caretPos+1,curLen)).toString();
				}
			} else if (c == KeyEvent.VK_BACK_SPACE) {
				if (caretPos == 0) {
					resultText = currentText;
				} else if (caretPos == curLen) {
					resultText = currentText.substring(0,curLen-1);
				} else {
					resultText = new StringBuffer(currentText.substring(0,caretPos-1)).append(currentText.substring(caretPos,curLen)).toString();
				}
			} else {
				// Here we've not processing a simple VK_DELETE or VK_BACK_SPACE.
				// We are processing either some new key (possibly a key command).
				if (caretPos == 0) {
					resultText = new StringBuffer(keyString).append(currentText).toString();
				} else if (caretPos == curLen) {
					resultText = new StringBuffer(currentText).append(keyString).toString();
				} else {	
					resultText = new StringBuffer(currentText.substring(0,caretPos)).append(keyString).append(currentText.substring(caretPos,curLen)).toString();
				}
			}
		}
		return resultText;
	}
	
	/**
	 * Uses the key code, not the char; these keys do not change the text, so they skip validation.
	 */
	protected boolean isNavKey(KeyEvent e)
	{
		int c = e.getKeyCode();
		boolean result = false;
		switch (c) {
			case KeyEvent.VK_TAB:
			case KeyEvent.VK_PAGE_UP:
			case KeyEvent.VK_PAGE_DOWN:
			case KeyEvent.VK_END:
			case KeyEvent.VK_HOME:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_DOWN:
				result = true;
		}
		return result;
	}

			
	public void keyPressed(KeyEvent e)
	{
		// Here we're checking whether the keystroke would make the
		// entered data invalid.

		if (isNavKey(e)) return; // Just navigation commands, pass through.

		// Not a navigation key, will be enterin data into the text field.

		TextField tf = (TextField)e.getSource();
		String s = getNewString(e,tf);

		// This string represents the text that would show up in the text field in the event
		// that we allow the current keystroke to be processed.

		if (!validatePartial(s)) {
			// Rejection consumes the event and beeps; the field text is not touched here.
			e.consume();
			Toolkit toolkit = tf.getToolkit();
    	toolkit.beep();
    }
	}
	

	public String getName() { return new String(m_name); }
	protected String getCurrentText() { 
		String s =m_edit.getText(); 
		return s; 
	}

	private	TextField 	m_edit;
	private   String		m_name;
}
