package symantec.itools.beans;

import java.beans.BeanDescriptor;
import java.util.Vector;

/**
 * Stand-in for the IDE's bean descriptor carrying bean-level connections; they are kept, like the
 * method descriptors' ones, as a Vector under the attribute "CONNECTIONS".
 */
public class SymantecBeanDescriptor extends BeanDescriptor
{
	public SymantecBeanDescriptor(Class beanClass)
	{
		super(beanClass);
	}

	public void addConnectionDescriptor(ConnectionDescriptor c)
	{
		Vector v = (Vector) getValue("CONNECTIONS");
		if (v == null)
			setValue("CONNECTIONS", v = new Vector());
		v.addElement(c);
	}
}
