/*
 * Message dialog titled "Error"; doModal shows it modally over the application frame, then
 * disposes it.
 */
package Velrotra;

import java.awt.Frame;

public class ErrorBox extends MessageBox
{
	public ErrorBox( Frame parent, String title, String msg )
	{
		super( parent, title, msg );
	}


	public static void doModal( String msg )
	{
		ErrorBox dlg = new ErrorBox( AppUtil.getFrame(), "Error", msg );
		Dlg.showModal( dlg );
	}


}  // class
