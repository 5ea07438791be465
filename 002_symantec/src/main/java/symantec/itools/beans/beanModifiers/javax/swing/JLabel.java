/*
 * Describes label beans as non-containers in the Swing folder and toolbar, with text as the
 * default property. It attaches alignment editors to four properties. Both editor classes are
 * resolved by name only when their cached static field is still null. The vertical editor is
 * shared by verticalAlignment and verticalTextPosition, and the horizontal editor by the two
 * horizontal properties.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JLabel extends DefaultBeanInfoModifier
{
	/**
	 * Each of these two fields caches one editor class after its first lookup.
	 */
	static Class verticalAlignmentEditorClass;
	static Class horizontalAlignmentEditorClass;

	public BeanDescriptorModifer getBeanDescriptorModifer()
	{
		return new BeanDescriptorModifer(new Object[]
		{ 
			"FOLDER", "Swing", 
			"TOOLBAR", "Swing", 
			"isContainer",	   Boolean.FALSE,
			"defaultProperty", "text"
		});
	}

	public PropertyDescriptorModifer[] getPropertyDescriptorModifers()
	{
		// One argument array is built per axis and handed to two property modifiers, so both
		// properties on that axis get the same editor.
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
     * Wraps ClassNotFoundException in NoClassDefFoundError so the lookup fits inside an expression
     * with no throws clause.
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
