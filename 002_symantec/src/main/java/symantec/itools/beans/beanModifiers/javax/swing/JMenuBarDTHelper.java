/*
 * Decides design-time drag and drop for a menu bar by class name. It accepts only JMenu types and
 * may only be dropped onto JFrame, JApplet or JDialog types. Each Swing class is looked up on
 * demand and cached in a static field. The abort methods are plain negations of the accept checks.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.DesignTimeDnd;

public class JMenuBarDTHelper implements DesignTimeDnd
{
	static Class jMenuClass;
	static Class jFrameClass;
	static Class jAppletClass;
	static Class jDialogClass;

	public boolean canAcceptDrag( String className )
	{
		try
		{
			Class cls = Class.forName(className);
			// A JMenu or any subclass is accepted; a className that cannot be loaded falls through
			// the catch to false.
			if (((null != jMenuClass) ? jMenuClass : (jMenuClass = classForName("javax.swing.JMenu"))).isAssignableFrom(cls))
				return true;
		}
		catch ( ClassNotFoundException e )
		{
		}
		return false;
	}

	public boolean canDragOnto( String containerClassName )
	{
		try
		{
			// check if we are dropping on a jFrame, jApplet, or jDialog
			// and accept the drop
			Class cls = Class.forName(containerClassName);
			// The checks run in order and return on the first match, so a JFrame target never
			// loads the JApplet or JDialog classes.
			if (((null != jFrameClass) ? jFrameClass : (jFrameClass = classForName("javax.swing.JFrame"))).isAssignableFrom(cls))
				return true;
			if (((null != jAppletClass) ? jAppletClass : (jAppletClass = classForName("javax.swing.JApplet"))).isAssignableFrom(cls))
				return true;
			if (((null != jDialogClass) ? jDialogClass : (jDialogClass = classForName("javax.swing.JDialog"))).isAssignableFrom(cls))
				return true;
		}
		catch ( ClassNotFoundException e )
		{
		}
		return false;
	}

	/**
	 * Accepts exactly when canAcceptDrag refuses.
	 */
	public boolean abortAcceptDrag( String className )
	{
		return !canAcceptDrag(className);
	}

	public boolean abortDragOnto( String containerClassName )
	{
		return !canDragOnto(containerClassName);
	}
	
    /**
     * Failures here raise NoClassDefFoundError, which the ClassNotFoundException handlers in the
     * methods above do not catch.
     */
    static Class classForName(String s)
    {
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
    }	
}
