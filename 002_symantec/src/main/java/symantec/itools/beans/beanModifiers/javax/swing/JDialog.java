/*
 * Configures dialog beans as forms whose children are added through getContentPane, with title as
 * the default property. It also gives defaultCloseOperation its own property editor. That editor
 * class is loaded by name on the first request and cached statically for later calls.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JDialog extends DefaultBeanInfoModifier
{
	/**
	 * Null until the first getPropertyDescriptorModifers call stores the loaded editor class here.
	 */
	static Class defaultCloseOpEditorClass;

	public BeanDescriptorModifer getBeanDescriptorModifer()
	{
		return new BeanDescriptorModifer(new Object[]
		{
			"containerDelegate", "getContentPane",
			"FOLDER", "Forms",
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
     * A missing editor class surfaces as NoClassDefFoundError rather than a checked exception.
     */
    static Class classForName(String s)
    {
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
    }
}
