/*
 * Makes a text field select all of its text when it gains focus and collapse the selection to an
 * empty range at offset 1 when it loses focus.
 */
package Velrotra;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public class SmartTextField extends TextField {
	public SmartTextField() {
		addFocusListener(new SymFocus(this));
	}

	static class SymFocus extends FocusAdapter {
		private SmartTextField textField;

		SymFocus(SmartTextField field) {
			textField = field;
		}

		public void focusGained(FocusEvent event) {
			textField.selectAll();
		}

		public void focusLost(FocusEvent event) {
			textField.select(1,1);
		}
	}

}
