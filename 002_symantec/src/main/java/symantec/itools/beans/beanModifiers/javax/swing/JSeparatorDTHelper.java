package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.DesignTimeDnd;

public class JSeparatorDTHelper implements DesignTimeDnd
{
    static Class jMenuClass; 


    public boolean canAcceptDrag(String cn)
    {
	// jSeparator can only be added to a jMenu - not a container
	return false;
    }


    public boolean canDragOnto(String cn)
    {
	try
	{
	    // A name that cannot be loaded throws ClassNotFoundException, which is caught below, so
	    // the answer is false.
	    Class dragClass = Class.forName(cn);

	    // True for JMenu or any subclass. JMenu is loaded once and cached; if it is absent,
	    // NoClassDefFoundError is not caught here.
	    if ((jMenuClass != null ? jMenuClass : (jMenuClass = loadClass("javax.swing.JMenu"))).isAssignableFrom(dragClass))
		return true;
	}
	catch (ClassNotFoundException ex)
	{
	}
	
	return false;
    }


    public boolean abortAcceptDrag(String cn)
    {
	return !canAcceptDrag(cn);
    }


    public boolean abortDragOnto(String cn)
    {
	return !canDragOnto(cn);
    }


    // Loads a class, turning a ClassNotFoundException into a NoClassDefFoundError.
    static Class loadClass(String name)
    {
	try { return Class.forName(name); }
	catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
