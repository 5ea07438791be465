package symantec.itools.beans.swingsupport;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Font;
import java.beans.PropertyEditor;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import symantec.itools.vcafe.beanhelp.editors.FontEditor;

/**
 * Property editors as a property sheet uses them: text in, value and generated code out.
 */
class TaggedIntEditorTest
{
	@Test
	void taggedEditorsTakeTheirLabelsFromTheResourceBundle()
	{
		PropertyEditor e = new TabPlacementEditor();
		assertArrayEquals(new String[] { "Top", "Bottom", "Left", "Right" }, e.getTags());
		e.setAsText("Left");
		assertEquals(JTabbedPane.LEFT, e.getValue());
		assertEquals("javax.swing.JTabbedPane.LEFT", e.getJavaInitializationString());
		assertThrows(IllegalArgumentException.class, () -> e.setAsText("Middle"));
	}

	@Test
	void fontEditorStoresTheFontItsTextNames()
	{
		PropertyEditor e = new FontEditor();
		e.setValue(new Font("Dialog", Font.PLAIN, 12));
		e.setAsText("\"Serif\",Italic,20");
		assertEquals("\"Serif\",java.awt.Font.ITALIC,20", e.getAsText());
		e.setAsText("\"Serif\",16");
		assertEquals(16, ((Font) e.getValue()).getSize());
	}
}
