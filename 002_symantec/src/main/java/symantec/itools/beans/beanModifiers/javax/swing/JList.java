/*
 * Describes list beans as non-containers in the Swing folder and toolbar. It gives their
 * selectionMode property a dedicated editor. That editor class is looked up by name the first time
 * descriptors are requested. It is then kept in a static field for reuse.
 */
package symantec.itools.beans.beanModifiers.javax.swing;

import symantec.itools.beans.beanModifiers.BeanDescriptorModifer;
import symantec.itools.beans.beanModifiers.DefaultBeanInfoModifier;
import symantec.itools.beans.beanModifiers.PropertyDescriptorModifer;

public class JList extends DefaultBeanInfoModifier
{
    /**
     * Null until getPropertyDescriptorModifers first loads the selection-mode editor class.
     */
    static Class jListSelectionModeEditorClass;
	
    public BeanDescriptorModifer getBeanDescriptorModifer()
    {
        return new BeanDescriptorModifer(new Object[]
	    { 
		"FOLDER", "Swing", 
		"TOOLBAR", "Swing", 
		"isContainer",	   Boolean.FALSE,
		"defaultProperty", ""
            });
    }

    public PropertyDescriptorModifer[] getPropertyDescriptorModifers()
    {
	Object useJListSelectionModeEditorArgs[] = new Object[] 
	{
	    "propertyEditorClass", 
	    (null != jListSelectionModeEditorClass) ?
	    jListSelectionModeEditorClass : 
	    (jListSelectionModeEditorClass = classForName("symantec.itools.beans.swingsupport.JListSelectionModeEditor"))
	};

	return new PropertyDescriptorModifer[] {
	    new PropertyDescriptorModifer("selectionMode",  useJListSelectionModeEditorArgs)
	};
    }

    /**
     * Any missing class becomes a NoClassDefFoundError, so the method can be called from an array
     * initializer.
     */
    static Class classForName(String s)
    {
	try { return Class.forName(s); }
	catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
    }
}
