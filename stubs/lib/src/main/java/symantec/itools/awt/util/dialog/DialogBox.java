package symantec.itools.awt.util.dialog;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * Stand-in for the IDE runtime's base dialog class; only its (parent, title, modal) constructor
 * is used.
 */
public class DialogBox extends Dialog
{
	public DialogBox(Frame parent, String title, boolean modal)
	{
		super(parent, title, modal);
	}
}
