/*
 * Checks that BeanInfoModifications.modifyBeanInfo rewrites the Introspector's BeanInfo for Swing
 * classes. A JFrame gains a named editor for defaultCloseOperation and a containerDelegate of
 * getContentPane. A JMenu gains a designTimeDnD class whose instances decide which dragged class
 * names they accept.
 */
package symantec.itools.beans.beanModifiers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.junit.jupiter.api.Test;

import symantec.itools.beans.DesignTimeDnd;

/**
 * BeanInfoModifications finds the modifiers by the bean's class name, so the Swing ones apply to
 * javax.swing classes, with the editors they name.
 */
class SwingModifierTest
{
	/**
	 * Starts from the JDK Introspector's own BeanInfo, so the checks see exactly what the
	 * modifiers add to it.
	 */
	static BeanInfo modified(Class c) throws Exception
	{
		return BeanInfoModifications.modifyBeanInfo(Introspector.getBeanInfo(c));
	}

	/**
	 * Returns null when no descriptor has that name, so a missing property fails the test with a
	 * NullPointerException at the call site.
	 */
	static PropertyDescriptor property(BeanInfo bi, String name)
	{
		PropertyDescriptor[] pds = bi.getPropertyDescriptors();
		for (int i = 0; i < pds.length; i++)
			if (pds[i].getName().equals(name))
				return pds[i];
		return null;
	}

	@Test
	void swingModifiersApplyToJavaxSwingClasses() throws Exception
	{
		BeanInfo frame = modified(javax.swing.JFrame.class);
		assertEquals("symantec.itools.beans.swingsupport.DefaultCloseOpEditor",
			property(frame, "defaultCloseOperation").getPropertyEditorClass().getName());
		assertEquals("getContentPane", frame.getBeanDescriptor().getValue("containerDelegate"));

		// The designTimeDnD value is a Class, not an instance, so a fresh instance is made by
		// reflection before asking it.
		DesignTimeDnd menu = (DesignTimeDnd) ((Class) modified(javax.swing.JMenu.class)
			.getBeanDescriptor().getValue("designTimeDnD")).newInstance();
		assertTrue(menu.canAcceptDrag("javax.swing.JMenuItem"));
		assertFalse(menu.canAcceptDrag("javax.swing.JButton"));
		assertFalse(menu.canAcceptDrag("no.such.Class"));
	}
}
