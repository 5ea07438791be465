package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.DesignTimeDnd;

/**
 * This is a helper class for the JMenuItem. It provides
 * the drag and drop interface for the menu item.
 */
public class JMenuItemDTHelper implements DesignTimeDnd {
/**
 * Only the menu class is cached, because this item never accepts a drop.
 */
static Class jMenuClass;
/**
 * can this component accept a drag from the component
 * of type "dragComponentType"
 * @param dragComponentType - name of the class to check
 * @return - true if it can accept the drag, false otherwise
 */
public boolean canAcceptDrag(String dragComponentType) {
	// Returns false for every name, including unknown ones, so abortAcceptDrag always returns
	// true.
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
	
	// A menu item may land only on a JMenu or a subclass of it. Names that cannot be loaded give
	// false.
	try{
		Class comp = Class.forName(dragComponentType);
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
 * @param dragComponentType - This represents the component type being dragged onto
 * This method prevents the bean represented by this helper
 * from being dropped onto components it cannot land on
 */
public boolean abortDragOnto(String dragComponentType) {
	return !canDragOnto(dragComponentType);
}


/**
 * Turns ClassNotFoundException into NoClassDefFoundError. The catch in canDragOnto does not stop
 * it.
 */
static Class loadClass(String s) {
    try {
	return Class.forName(s);
    } catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}

}
