/*
 * connections points the JDK Introspector's BeanInfo search path at this package and asks for the
 * bean's BeanInfo. It returns the CONNECTIONS value of the first method descriptor with the given
 * name that has one, or null. The search path and the Introspector caches are global, so both are
 * restored in finally.
 */
package symantec.itools.vcafe.beanhelp.beaninfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The JDK's Introspector, with the IDE's BeanInfo search path, uses these BeanInfos: their
 * methods carry the interaction wizard's connections.
 */
class BeanInfoSearchTest
{
	static Vector connections(Class beanClass, String method) throws Exception
	{
		String[] old = Introspector.getBeanInfoSearchPath();
		Introspector.setBeanInfoSearchPath(new String[] { "symantec.itools.vcafe.beanhelp.beaninfo" });
		// Drops BeanInfos cached under the previous path; without this, a class introspected
		// earlier would keep its old info and carry no connections.
		Introspector.flushCaches();
		try {
			BeanInfo bi = Introspector.getBeanInfo(beanClass);
			MethodDescriptor[] mds = bi.getMethodDescriptors();
			for (int i = 0; i < mds.length; i++)
				if (mds[i].getName().equals(method) && mds[i].getValue("CONNECTIONS") != null)
					return (Vector) mds[i].getValue("CONNECTIONS");
			return null;
		} finally {
			Introspector.setBeanInfoSearchPath(old);
			// Flushed again so later introspection elsewhere does not reuse the infos found under
			// this path.
			Introspector.flushCaches();
		}
	}

	@Test
	void introspectorUsesTheBeanInfosOnTheSearchPath() throws Exception
	{
		// setLabel is expected to carry exactly one connection.
		assertEquals(1, connections(java.awt.Button.class, "setLabel").size());
		// Component's own connections come to every component through the superclass BeanInfo
		assertEquals(4, connections(java.awt.Button.class, "setVisible").size());
		// Choice declares no property: without a bean descriptor JDK 9+ would pass it over
		assertNotNull(connections(java.awt.Choice.class, "addItem"));
	}
}
