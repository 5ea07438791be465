/*
 * Supplies design-time settings for button beans. The bean descriptor marks the bean as a
 * non-container and removes its label property. The alignment and text-position properties get
 * dedicated property editors. Each editor class is looked up by name on the first call and kept in
 * a static field, so later calls reuse the same Class. One editor serves both vertical properties
 * and the other both horizontal ones.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class AbstractButton extends DefaultBeanInfoModifier
{
	/**
	 * Stays null until getPropertyDescriptorModifers first runs; the sibling field below is filled
	 * the same way.
	 */
	static Class verticalAlignmentEditorClass;
	static Class horizontalAlignmentEditorClass;

	public BeanDescriptorModifer getBeanDescriptorModifer()
	{
		return new BeanDescriptorModifer(new Object[]
		{
			"isContainer", Boolean.FALSE,
			"removeProperty", "label"
		});
	}

	public PropertyDescriptorModifer[] getPropertyDescriptorModifers()
	{
		Object verticalAlignmentArgs[] = new Object[] 
			{
				"propertyEditorClass", 
				(null != verticalAlignmentEditorClass) ?
					verticalAlignmentEditorClass : 
					(verticalAlignmentEditorClass = classForName("symantec.itools.beans.swingsupport.VerticalAlignmentEditor"))
			};

		Object horizontalAlignmentArgs[] = new Object[] 
			{
				"propertyEditorClass", 
					(null != horizontalAlignmentEditorClass) ?
						horizontalAlignmentEditorClass : 
						(horizontalAlignmentEditorClass = classForName("symantec.itools.beans.swingsupport.HorizontalAlignmentEditor"))
			};

		return new PropertyDescriptorModifer[] {
			new PropertyDescriptorModifer("verticalAlignment",  verticalAlignmentArgs),
			new PropertyDescriptorModifer("verticalTextPosition",  verticalAlignmentArgs),
			new PropertyDescriptorModifer("horizontalAlignment",  horizontalAlignmentArgs),
			new PropertyDescriptorModifer("horizontalTextPosition",  horizontalAlignmentArgs)
		};
	}

    /**
     * Rethrows the checked ClassNotFoundException as an unchecked NoClassDefFoundError, so the
     * lookup can sit inside an array initializer with no throws clause.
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
