/*
 * Describes the separator bean for the design tool: a menus-folder entry that is neither container
 * nor component, with bounds removed and no default property. Drag-and-drop rules come from a
 * helper class loaded by name, generated code adds it to its parent, and the cursor property gets
 * a custom editor.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JSeparator extends DefaultBeanInfoModifier {
/**
 * Cached on first use, so later descriptor requests skip the class lookup.
 */
static Class jSeparatorDTHelperClass;
static Class cursorEditorClass;
public BeanDescriptorModifer getBeanDescriptorModifer(){
	return new BeanDescriptorModifer(
		new Object[]{
			"FOLDER","Menus & Menu Items",
			"isContainer", Boolean.FALSE,
			"isComponent", Boolean.FALSE,
			"removeProperty", "bounds",
			"defaultProperty","",
			"designTimeDnD", (jSeparatorDTHelperClass != null ? jSeparatorDTHelperClass : (jSeparatorDTHelperClass = loadClass("symantec.itools.beans.beanModifiers.javax.swing.JSeparatorDTHelper"))),
			"ADDITIONALCODE", "%parent:name%.add(%name%);\n",
		}
	);
}
/**
 *	Override method to make the cursor property use the extended
 *	version of the CursorEditor
 *	@return	Array of PropertyDescriptor modifers
 */
public PropertyDescriptorModifer[] getPropertyDescriptorModifers(){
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
	// Turns a missing class into an unchecked error, so callers need no throws clause.
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}
