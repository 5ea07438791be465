package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.DesignTimeDnd;

/**
 * This is a helper class for an embedded component
 */
public class JPopupMenuDTHelper implements DesignTimeDnd {
/**
 * Each helper has its own caches, filled lazily by the checks below.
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
public boolean  canAcceptDrag(String dragComponentType) {
	// Accepts the same types as JMenuDTHelper: menu items, separators and menus, including
	// subclasses. Keep the two lists in step. Unknown names give false.
	try{
		Class comp = Class.forName(dragComponentType);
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
	
	// May land only on a JMenuBar or a subclass of it. Only ClassNotFoundException for the dragged
	// name is caught here.
	try{
		Class comp = Class.forName(dragComponentType);
		if ((jMenuBarClass != null ? jMenuBarClass : (jMenuBarClass = loadClass("javax.swing.JMenuBar"))).isAssignableFrom(comp)) return true;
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
	// Always the exact negation of canAcceptDrag, so the two answers can never disagree.
	return !canAcceptDrag(dragComponentType);
}
/**
 * @param dragComponentType This represents the component being
 * dragged onto
 * This method prevents the bean represented by this helper
 * from being dropped onto components it cannot land on
 */
public boolean abortDragOnto(String dragComponentType){
	return !canDragOnto(dragComponentType);
}

/**
 * A missing Swing class throws NoClassDefFoundError, which the catch blocks above do not stop.
 */
static Class loadClass(String s) {
    try {
	return Class.forName(s);
    } catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}
