package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

/**
 *	This class is used to modify the behavior of the
 *	JScrollPane bean.
 *
 */

public class JScrollPane extends DefaultBeanInfoModifier {


/**
 * One cache per direction, each filled on its first use.
 */
static Class hScrollbarPolicyEditorClass;
static Class vScrollbarPolicyEditorClass;
/**
 *	This method returns the BeanDescriptor modifer for the JScrollPane bean.
 *  The modifer will mark the following :
 *  <UL>
 *    <LI>The bean lives in the swing folder
 *  </UL>
 *  <UL>
 *    <LI>The bean lives in the swing toolbar
 *  </UL>
 *	<UL>
 *	  <LI>The bean IS a container
 *	</UL>
 *	<UL>
 *	  <LI> There is a container delegate method of "getViewport" 
 *	</UL>
 *	<UL>
 *	  <LI> The bean does not have a layout manager property ... ie, no-one
 *	  else can change this layout manager.
 *	</UL>
 *	<UL>
 *    <LI>The bean's default property is ""
 *  </UL>
 *  @return	The BeanDescriptorModifer object
 */
public BeanDescriptorModifer getBeanDescriptorModifer(){
	// Keys and values alternate. The trailing comma is legal and adds no element.
	return new BeanDescriptorModifer(
		new Object[]{
			"FOLDER","Swing",
			"TOOLBAR","Swing",
			"isContainer",Boolean.TRUE,
			"containerDelegate","getViewport",
			"removeProperty", "layout",
			"defaultProperty","",
		}
	);
}


/**
 *  Used to associate custom editors with the scroll bar policy properties.
 *  @return	The array of PropertyDescriptorModifers
 */

public PropertyDescriptorModifer[] getPropertyDescriptorModifers(){
	// Each direction has its own editor class. The H editor must go with the horizontal policy and
	// the V editor with the vertical one.
	Object[] useHScrollbarPolicyEditorArgs = {
		"propertyEditorClass", hScrollbarPolicyEditorClass != null ? hScrollbarPolicyEditorClass : (hScrollbarPolicyEditorClass = loadClass("symantec.itools.beans.swingsupport.HScrollbarPolicyEditor"))
	};

	Object[] useVScrollbarPolicyEditorArgs = {
		"propertyEditorClass", vScrollbarPolicyEditorClass != null ? vScrollbarPolicyEditorClass : (vScrollbarPolicyEditorClass = loadClass("symantec.itools.beans.swingsupport.VScrollbarPolicyEditor"))
	};

	// The vertical modifier comes first here, although its arguments are built second. Each
	// modifier carries its own property name, so the order does not pair them.
	PropertyDescriptorModifer[] pdm = {
		new PropertyDescriptorModifer("verticalScrollBarPolicy",useVScrollbarPolicyEditorArgs),
		new PropertyDescriptorModifer("horizontalScrollBarPolicy",useHScrollbarPolicyEditorArgs)
	};
	return pdm;
}
/**
 * A missing policy editor class surfaces as NoClassDefFoundError when the modifiers are built.
 */
static Class loadClass(String s) {
    try {
	return Class.forName(s);
    } catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}
