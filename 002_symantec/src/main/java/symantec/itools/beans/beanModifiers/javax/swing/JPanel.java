package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

/**
 *	<P> This class is used to modify the behavior of the
 *	JPanel bean.
 *
 */

public class JPanel extends DefaultBeanInfoModifier {

/**
 *	<P>	This method returns the BeanDescriptor modifer for the JPanel bean.
 *	The modifer will mark the following :
 *  <UL>
 *    <LI>The bean lives in the swing folder
 *  </UL>
 *  <UL>
 *    <LI>The bean lives in the swing toolbar
 *  </UL>
 * @return	The BeanDescriptorModifer
 */
public BeanDescriptorModifer getBeanDescriptorModifer(){
	// Only placement keys are set here. Container, component and default property settings are not
	// given.
	return new BeanDescriptorModifer(
		new Object[]{
			"FOLDER","Swing",
			"TOOLBAR","Swing",
		}
	);
}
}
