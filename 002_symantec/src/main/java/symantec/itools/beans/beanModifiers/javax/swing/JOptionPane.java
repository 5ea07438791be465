package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

/**
 *	<P>This class is used to modify the behavior of the
 *	JOptionPane bean.
 *
 */

public class JOptionPane extends DefaultBeanInfoModifier {

/**
 * Each editor class has its own cache, filled on first use and reused afterwards.
 */
static Class jOptionPaneOptionEditorClass;
static Class jOptionPaneMTypeEditorClass;
static Class cursorEditorClass;
/**
 *	This method returns the BeanDescriptor modifer for the JOptionPane bean.
 *	The modifer will mark the following :
 *  <UL>
 *    <LI>Not a container
 *  </UL>
 *  <UL>
 *    <LI>Not a component
 *  </UL>
 *  <UL>
 *    <LI>The bounds property is removed
 *  </UL>
 *  <UL>
 *    <LI>No default property
 *  </UL>
 *  <UL>
 *    <LI>The bean should go into the swing folder
 *  </UL>
 *  <UL>
 *    <LI>The bean should go into the swing toolbar
 *  </UL>
 *  @return	JOptionPane's BeanDescriptorModifer
 */
public BeanDescriptorModifer getBeanDescriptorModifer(){
	// Keys and values alternate. The trailing comma after the last pair is legal Java and adds no
	// element.
	return new BeanDescriptorModifer(
		new Object[]{
			"FOLDER","Swing",
			"TOOLBAR","Swing",
			"isContainer",Boolean.FALSE,
			"isComponent",Boolean.FALSE,
			"removeProperty","bounds",
			"defaultProperty","",
		}
	);
}

/**
 *	Used to associate custom property editors.
 *  @return	The array of PropertyDescriptorModifers
 */
public PropertyDescriptorModifer[] getPropertyDescriptorModifers(){
	// Each argument array holds one key and value pair. It is tied to its property by name in the
	// array below, not by position.
	Object[] useJOptionPaneOptionEditorArgs = {
		"propertyEditorClass", jOptionPaneOptionEditorClass != null ? jOptionPaneOptionEditorClass : (jOptionPaneOptionEditorClass = loadClass("symantec.itools.beans.swingsupport.JOptionPaneOptionEditor"))
	};
	Object[] useJOptionPaneMessageTypeEditorArgs = {
		"propertyEditorClass", jOptionPaneMTypeEditorClass != null ? jOptionPaneMTypeEditorClass : (jOptionPaneMTypeEditorClass = loadClass("symantec.itools.beans.swingsupport.JOptionPaneMTypeEditor"))
	};
	Object[] useCursorEditorrArgs = {
		"propertyEditorClass", cursorEditorClass != null ? cursorEditorClass : (cursorEditorClass = loadClass("symantec.itools.beans.swingsupport.CursorEditor"))
	};
	// Each modifier names its own property, so the order of this array does not decide which
	// editor goes with which property.
	PropertyDescriptorModifer[] pdm = {
		new PropertyDescriptorModifer("optionType",useJOptionPaneOptionEditorArgs),
		new PropertyDescriptorModifer("messageType",useJOptionPaneMessageTypeEditorArgs),
		new PropertyDescriptorModifer("cursor",useCursorEditorrArgs)
	};
	return pdm;
}
/**
 * A missing editor class surfaces as NoClassDefFoundError when the modifiers are built.
 */
static Class loadClass(String s) {
    try {
	return Class.forName(s);
    } catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}
