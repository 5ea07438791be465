package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

/**
 *	JProgressBar
 *
 */

public class JProgressBar extends DefaultBeanInfoModifier {

/**
 * Null until the first call to getPropertyDescriptorModifers, then reused.
 */
static Class hvOrientationEditorClass;

/**
 *	This method returns the BeanDescriptor modifer for the bean.
 *<UL>
 *	 <LI>No default property
 *	</UL>
 *	<UL>
 *	  <LI>The bean is not a container
 *	</UL>
 *	<UL>
 *    <LI>The bean lives in the swing folder
 *  </UL>
 *  <UL>
 *    <LI>The bean lives in the swing toolbar
 *  </UL>
 * @return	The BeanDescriptorModifer
 */
public BeanDescriptorModifer getBeanDescriptorModifer(){
	// Keys and values alternate. The trailing comma is legal and adds no element.
	return new BeanDescriptorModifer(
		new Object[]{
			"FOLDER","Swing",
			"TOOLBAR","Swing",
			"isContainer",Boolean.FALSE,
			"defaultProperty","",
		}
	);
}

/**
 *	Used to associate a custom editor with the "orientation" property.
 *  @return	The array of PropertyDescriptorModifers
 */
public PropertyDescriptorModifer[] getPropertyDescriptorModifers(){
	// If the orientation editor class is missing, NoClassDefFoundError is thrown here instead of
	// leaving the property without an editor.
	Object[] useHVOrientationEditorArgs = {
		"propertyEditorClass", hvOrientationEditorClass != null ? hvOrientationEditorClass : (hvOrientationEditorClass = loadClass("symantec.itools.beans.swingsupport.HVOrientationEditor"))
	};
	PropertyDescriptorModifer[] pdm = {
		new PropertyDescriptorModifer("orientation",useHVOrientationEditorArgs)
	};
	return pdm;
}
/**
 * Wraps the checked exception in an Error so it can be used inside an expression.
 */
static Class loadClass(String s) {
    try {
	return Class.forName(s);
    } catch (ClassNotFoundException e) {
	throw new NoClassDefFoundError(e.getMessage());
    }
}
}
