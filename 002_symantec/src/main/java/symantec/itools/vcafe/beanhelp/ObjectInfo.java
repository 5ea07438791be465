/*
 * Presents a single, already-built object as a JarClassInfo with one entry, so the index arguments
 * are never consulted. Its BeanInfo comes from introspecting the object's class and passing the
 * result through BeanInfoModifications. The result is cached after the first success.
 */
package symantec.itools.vcafe.beanhelp;

import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.Introspector;

import symantec.itools.beans.beanModifiers.BeanInfoModifications;

public class ObjectInfo implements JarClassInfo {
	private Object m_object;
	private BeanInfo m_beaninfo;
	
	public ObjectInfo(Object obj) {
		m_object = obj;
	}
	
	public final int getCount() { return 1; }

	public final BeanInfo getBeanInfo(int index) {
		// Already done?
		if ( m_beaninfo != null )
			return m_beaninfo;

		Class c = m_object.getClass();

		// introspect the object's class
		BeanInfo bi;
		// A failure returns null and is not cached, so each later call introspects again.
		try {
			bi = Introspector.getBeanInfo(c);
		} catch( Exception ex ) {
			System.err.println("ObjectInfo: getBeanInfo exception: " + 
				ex);
			return null;
		}

		// Apply modifications
		bi = BeanInfoModifications.modifyBeanInfo(bi);
		
		m_beaninfo = bi;

		return bi;
	}
	public final String getName(int index) {
		if ( m_object instanceof Component )
			return ((Component)m_object).getName();
		return m_object.toString();
	}
	public final boolean isFromPrototype(int index) { return false; }

	public final Object getInstance(String name) {
		return m_object;
	}
};
