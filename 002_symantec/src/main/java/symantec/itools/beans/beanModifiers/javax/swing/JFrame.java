/*
 * Configures frame beans as forms whose children go into getContentPane, with title as their
 * default property. It also attaches a close-operation editor to defaultCloseOperation. The editor
 * class is looked up once by name and held in a static field, so repeated descriptor requests
 * reuse it.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JFrame extends DefaultBeanInfoModifier
{
    /**
     * Filled lazily by the conditional expression in getPropertyDescriptorModifers.
     */
    static Class defaultCloseOpEditorClass;
	
    public BeanDescriptorModifer getBeanDescriptorModifer()
    {
	return new BeanDescriptorModifer(new Object[]
	{
	    "FOLDER", "Forms",
	    "containerDelegate", "getContentPane",

	    "defaultProperty", "title"
	});
    }

    public PropertyDescriptorModifer[] getPropertyDescriptorModifers()
    {
	Object useDefaultCloseOpEditorArgs[] = new Object[] 
	    {
		"propertyEditorClass", 
		(null != defaultCloseOpEditorClass) ?
		defaultCloseOpEditorClass : 
		(defaultCloseOpEditorClass = classForName("symantec.itools.beans.swingsupport.DefaultCloseOpEditor"))
	    };

	return new PropertyDescriptorModifer[] {
	    new PropertyDescriptorModifer("defaultCloseOperation",  useDefaultCloseOpEditorArgs)
	};
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError so callers need not declare or
     * catch a checked exception.
     */
    static Class classForName(String s)
    {
	try { return Class.forName(s); }
	catch (ClassNotFoundException ex)
	{
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
}
