/*
 * Assigns a dedicated property editor to the insets property of every Swing component bean. The
 * editor class is resolved by name once and cached in a static field.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JComponent extends DefaultBeanInfoModifier
{
	static Class insetsEditorClass;
	
	public PropertyDescriptorModifer[] getPropertyDescriptorModifers()
	{
		Object useInsetsEditorArgs[] = new Object[] 
			{
				"propertyEditorClass", 
				(null != insetsEditorClass) ?
					insetsEditorClass : 
					(insetsEditorClass = classForName("symantec.itools.beans.swingsupport.InsetsEditor"))
			};

		return new PropertyDescriptorModifer[] {
			new PropertyDescriptorModifer("insets",  useInsetsEditorArgs)
		};
	}

    /**
     * Turns a missing class into NoClassDefFoundError, which needs no throws clause, so the call
     * can appear inside the array initializer above.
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
