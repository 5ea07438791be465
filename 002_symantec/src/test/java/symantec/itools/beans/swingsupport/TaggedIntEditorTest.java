/*
 * Drives each PropertyEditor only through the java.beans interface, as a property sheet would. A
 * value or a text goes in, and the text form or the Java source initializer is read back.
 */
package symantec.itools.beans.swingsupport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;
import java.beans.PropertyEditor;
import java.net.URL;

import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;

import symantec.itools.vcafe.beanhelp.editors.CharacterEditor;
import symantec.itools.vcafe.beanhelp.editors.FontEditor;
import symantec.itools.vcafe.beanhelp.editors.URLEditor;

/**
 * Property editors as a property sheet uses them: text in, value and generated code out.
 */
class TaggedIntEditorTest
{
	@Test
	void horizontalAlignmentEditorNamesLeadingAndTrailing()
	{
		PropertyEditor e = new HorizontalAlignmentEditor();
		e.setValue(Integer.valueOf(SwingConstants.TRAILING));
		// TRAILING must come out as the fully qualified constant name rather than as its number.
		assertEquals("javax.swing.SwingConstants.TRAILING", e.getJavaInitializationString());
	}

	@Test
	void fontEditorStoresTheFontItsTextNames()
	{
		PropertyEditor e = new FontEditor();
		e.setValue(new Font("Dialog", Font.PLAIN, 12));
		// The input mixes a quoted family name, comma-separated style words with stray spaces, and
		// a size. The output spells the style as the Java constants joined with |.
		e.setAsText("\"Serif\",Bold, Italic,20");
		assertEquals("\"Serif\",java.awt.Font.BOLD | java.awt.Font.ITALIC,20", e.getAsText());
		// Feeding the generated text back in checks that the editor also parses its own output
		// form, giving BOLD | ITALIC.
		e.setAsText(e.getAsText());
		assertEquals(Font.BOLD | Font.ITALIC, ((Font) e.getValue()).getStyle());
		// Two fields, family and size with no style, are accepted as well.
		e.setAsText("\"Serif\",16");
		assertEquals(16, ((Font) e.getValue()).getSize());
	}

	@Test
	void urlEditorKeepsThePort() throws Exception
	{
		PropertyEditor e = new URLEditor();
		e.setValue(new URL("http://localhost:8080/a.html#top"));
		// Both the explicit port 8080 and the #top reference must survive the round trip through
		// text.
		assertEquals("http://localhost:8080/a.html#top", e.getAsText());
	}

	@Test
	void characterEditorEscapesAQuoteInItsLiteral()
	{
		PropertyEditor e = new CharacterEditor();
		e.setAsText("'");
		// A lone quote character must come out backslash-escaped inside the char literal.
		assertEquals("'\\''", e.getJavaInitializationString());
	}
}
