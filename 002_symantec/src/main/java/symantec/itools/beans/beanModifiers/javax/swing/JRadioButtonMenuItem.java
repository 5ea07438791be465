package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

/**
 *	<P>This class is used to modify the behavior of the
 *	JRadioButtonMenuItem bean.
 *
 */

public class JRadioButtonMenuItem extends DefaultBeanInfoModifier {

/**
 *	<P>	This method returns the BeanDescriptor modifer for the JRadioButtonMenuItem bean.
 *	The modifer will mark the following :
 *  <UL>
 *    <LI>The bean is not a container
 *  </UL>
 *  <UL>
 *    <LI>The bean is not a component
 *  </UL>
 * 	<UL>
 * 	  <LI>The defaultProperty to be the "text" field
 * 	</UL>
 * 	<UL>
 *    <LI>The bean lives in the swing menu folder
 *  </UL>
 * @return	The BeanDescriptorModifer
 */
public BeanDescriptorModifer getBeanDescriptorModifer(){
	// Unlike JMenuItem, this descriptor sets no DnD helper and no ADDITIONALCODE, and it does not
	// remove bounds.
	return new BeanDescriptorModifer(
		new Object[]{
			"FOLDER","Menus & Menu Items",
			"isContainer", Boolean.FALSE,
			"isComponent", Boolean.FALSE,
			"defaultProperty","text",
		}
	);
}

}
