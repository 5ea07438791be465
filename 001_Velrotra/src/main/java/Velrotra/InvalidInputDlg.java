package Velrotra;

import java.awt.Frame;

/**
 *  InvalidInputDlg is a modal message dialog that is used within Dlg's to display
 * messages regarding invalid input.  One
 * Validator must be provided and the message string will be extracted from it.
 */
public class InvalidInputDlg extends MultilineMsgDlg {

	public InvalidInputDlg(Frame parent, 
						   Validator validator) {
		// The message lines come from the validator, so they reflect its field's current text.
		super(parent, "Invalid Input", validator.getInvalidMsg());
	}

	public static void doModal(Frame parent, Validator validator) {
		InvalidInputDlg dlg = new InvalidInputDlg(parent, validator);
		Dlg.showModal(dlg);
	}
}
