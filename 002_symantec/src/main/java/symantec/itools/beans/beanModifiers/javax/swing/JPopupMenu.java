package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

/**
 *	<P>This class is used to modify the behavior of the
 *	JPopupMenu bean.
 *
 */

public class JPopupMenu extends DefaultBeanInfoModifier {
/**
 * Each cache is null until first use and is reused afterwards.
 */
static Class jPopupMenuDTHelperClass;
static Class cursorEditorClass;
public BeanDescriptorModifer getBeanDescriptorModifer(){
	// Like a menu item, the bean is not a component and has no bounds. Its additional code is not
	// the parent add template the menu items use, and it has its own DnD helper class.
	return new BeanDescriptorModifer(
		new Object[]{
			"FOLDER","Menus & Menu Items",
			"isContainer", Boolean.FALSE,
			"isComponent", Boolean.FALSE,
			"removeProperty", "bounds",
			"defaultProperty","label",
			"designTimeDnD", (jPopupMenuDTHelperClass != null ? jPopupMenuDTHelperClass : (jPopupMenuDTHelperClass = loadClass("symantec.itools.beans.beanModifiers.javax.swing.JPopupMenuDTHelper"))),
			"ADDITIONALCODE", ".embedded\n",
		}
	);
}
/**
 *	Override method to make the cursor property use the extended
 *	version of the CursorEditor
 *	@return	Array of PropertyDescriptor modifers
 */
public PropertyDescriptorModifer[] getPropertyDescriptorModifers(){
	// The cursor editor is looked up once and then cached for later calls.
	Object[] useCursorEditorrArgs = {
		"propertyEditorClass", cursorEditorClass != null ? cursorEditorClass : (cursorEditorClass = loadClass("symantec.itools.beans.swingsupport.CursorEditor"))
	};
	PropertyDescriptorModifer[] pdm = {
		new PropertyDescriptorModifer("cursor",useCursorEditorrArgs)
	};
	return pdm;
}
static Class loadClass(String s) {
    try {
	return Class.forName(s);
    } catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}
