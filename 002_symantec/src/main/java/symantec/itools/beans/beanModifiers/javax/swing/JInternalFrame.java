/*
 * Configures internal frame beans as forms that delegate children to getContentPane and drops
 * their warningString property. It also gives defaultCloseOperation a dedicated editor. The editor
 * class is loaded by name on the first call and cached statically afterwards.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JInternalFrame extends DefaultBeanInfoModifier
{
    /**
     * Null until first use; afterwards every call to getPropertyDescriptorModifers shares this
     * cached Class.
     */
    static Class defaultCloseOpEditorClass;
	
    public BeanDescriptorModifer getBeanDescriptorModifer()
    {
	return new BeanDescriptorModifer(new Object[]
	{
	    "FOLDER", "Forms",
	    "containerDelegate", "getContentPane",
	    "ROOTTEMPLATE", "",
	    "removeProperty", "warningString"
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
     * Reports a missing editor class as an unchecked NoClassDefFoundError.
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
