/*
 * Gives the password field bean its design-time descriptor settings: Swing folder and toolbar, not
 * a container, and text as the default property.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;

public class JPasswordField extends DefaultBeanInfoModifier {

public BeanDescriptorModifer getBeanDescriptorModifer(){
	return new BeanDescriptorModifer(
		new Object[]{
			"FOLDER","Swing",
			"TOOLBAR","Swing",
			"isContainer", Boolean.FALSE,
			"defaultProperty","text",
		}
	);
}

}
