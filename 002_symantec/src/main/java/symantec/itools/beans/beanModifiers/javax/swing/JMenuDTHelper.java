package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.DesignTimeDnd;

/**
 * This is a helper class for the JMenu. It's job
 * is to provide the drag and drop interface
 * for a container component
 * It should be tied to the JMenu via
 * the 'designTimeDnD' entry
 */
public class JMenuDTHelper implements DesignTimeDnd {
/**
 * Each cached class stays null until its first lookup and is then reused by later calls. Each
 * helper class keeps its own caches.
 */
static Class jMenuItemClass;
static Class jSeparatorClass;
static Class jMenuClass;
static Class jMenuBarClass;

/**
 * can this component accept a drag from the component
 * of type "dragComponentType"
 * @param dragComponentType - name of the class to check
 * @return - true if it can accept the drag, false otherwise
 */
public boolean canAcceptDrag(String dragComponentType) {
 	
	// Only ClassNotFoundException for the dragged name is caught, and that gives false. A missing
	// Swing class below is thrown as NoClassDefFoundError from loadClass, which this catch does
	// not stop.
	try{
		Class comp = Class.forName(dragComponentType);
		// isAssignableFrom also accepts subclasses. The checks stop at the first match, so later
		// classes are loaded only when an earlier check fails.
		if ((jMenuItemClass != null ? jMenuItemClass : (jMenuItemClass = loadClass("javax.swing.JMenuItem"))).isAssignableFrom(comp)) return true;
		if ((jSeparatorClass != null ? jSeparatorClass : (jSeparatorClass = loadClass("javax.swing.JSeparator"))).isAssignableFrom(comp)) return true;
		if ((jMenuClass != null ? jMenuClass : (jMenuClass = loadClass("javax.swing.JMenu"))).isAssignableFrom(comp)) return true;
	}
	catch (ClassNotFoundException e){}
	return false;
}
/**
 * can this component act as a target for a drag
 * of the type of component "dragComponentType"
 * example: a swing button cannot act as the target
 *          for a drag, dropping a component on
 *          top of it
 * @param dragComponentType - name of the component
 * @return - true if a drag from this component
 *           can land here, false otherwise
 */
public boolean canDragOnto(String dragComponentType){
	 try{
		Class comp = Class.forName(dragComponentType);
		if ((jMenuBarClass != null ? jMenuBarClass : (jMenuBarClass = loadClass("javax.swing.JMenuBar"))).isAssignableFrom(comp)) return true;
		if ((jMenuClass != null ? jMenuClass : (jMenuClass = loadClass("javax.swing.JMenu"))).isAssignableFrom(comp)) return true;
	}
	catch (ClassNotFoundException e){}
	return false;
}

/**
 * this method prevents a drag of the given component type
 * from being accepted by this component
 * @return true if drag forbidden, false otherwise
 */
public boolean abortAcceptDrag(String dragComponentType){
	return !canAcceptDrag(dragComponentType);
}
/**
 * @param dragComponentType - This represents the component being 
 * dragged onto
 * This method prevents the bean represented by this helper
 * from being dropped onto components it cannot land on
 */
public boolean abortDragOnto(String dragComponentType){
	return !canDragOnto(dragComponentType);
}

/**
 * Turns the checked exception into an Error so the lookup can sit inside an expression. Callers
 * that catch ClassNotFoundException will not catch it.
 */
static Class loadClass(String s) {
    try {
	return Class.forName(s);
    } catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}
