package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

/**
 *	<P> This class is used to modify the behavior of the
 *	JMenuItem bean.
 *	
 */

public class JMenuItem extends DefaultBeanInfoModifier {
/**
 * Stays null until the first descriptor is built, then it is reused.
 */
static Class jMenuItemDTHelperClass;
static Class cursorEditorClass;

/**
 *	<P>	This method returns the BeanDescriptor modifer for the JMenuItem bean.
 *	The modifer will mark the following :
 *  <UL>
 *    <LI>The bean is not a container
 *  </UL>
 *  <UL>
 *    <LI>The bean is not a component
 *  </UL>
 *  <UL>
 *    <LI>The bounds property is removed
 *  </UL>
 * 	<UL>
 * 	  <LI>The defaultProperty to be the "text" field
 * 	</UL>
 * 	<UL>
 *    <LI>The bean lives in the swing menu folder
 *  </UL>
 *  <UL>
 *    <LI>The designTimeDND helper
 *  </UL>
 *	<UL>
 *	  <LI>Code to load the bean into a menu
 *	</UL>
 * @return	The BeanDescriptorModifer
 */
public BeanDescriptorModifer getBeanDescriptorModifer(){
	// Keys and values alternate, so every entry must stay paired. The DnD helper is passed as a
	// Class and loaded when this method runs; if it is missing, NoClassDefFoundError is thrown.
	// The ADDITIONALCODE value is a template with %...% placeholders and is passed as it stands.
	return new BeanDescriptorModifer(
		new Object[]{
		"FOLDER","Menus & Menu Items",
		"isContainer", Boolean.FALSE,
		"isComponent", Boolean.FALSE,
		"removeProperty", "bounds",
		"defaultProperty","text",
		"designTimeDnD", (jMenuItemDTHelperClass != null ? jMenuItemDTHelperClass : (jMenuItemDTHelperClass = loadClass("symantec.itools.beans.beanModifiers.javax.swing.JMenuItemDTHelper"))),
		"ADDITIONALCODE", "%parent:name%.add(%name%);\n"
		}
	);
}
/**
 *	<P>	Override method to make the cursor property use the extended
 *	version of the CursorEditor
 *	@return	Array of PropertyDescriptor modifers
 */
public PropertyDescriptorModifer[] getPropertyDescriptorModifers(){
	// Uses the same key and value pairing as the bean descriptor. The editor class is looked up on
	// the first call only.
	Object[] useCursorEditorrArgs = {
		"propertyEditorClass", cursorEditorClass != null ? cursorEditorClass : (cursorEditorClass = loadClass("symantec.itools.beans.swingsupport.CursorEditor"))
	};
	PropertyDescriptorModifer[] pdm = {
		new PropertyDescriptorModifer("cursor",useCursorEditorrArgs)
	};
	return pdm;
}
/**
 * A missing class fails with an Error rather than yielding null.
 */
static Class loadClass(String s) {
    try {
	return Class.forName(s);
    } catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}
