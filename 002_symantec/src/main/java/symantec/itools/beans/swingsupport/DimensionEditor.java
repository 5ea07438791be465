package symantec.itools.beans.swingsupport;

import java.awt.Dimension;
import java.beans.PropertyEditorSupport;
import java.util.StringTokenizer;

public class DimensionEditor extends PropertyEditorSupport {

/**
 * Return the property of the property 
 * This string must be parsable by setAsText
 * and must be valid Java code for generating the value as an expression.
 */
public String getAsText() {
    Dimension v = (Dimension)getValue();
    if (v == null)
	return "";

    String text = String.valueOf(v.width) + "," + String.valueOf(v.height);
    
    return text;
}

/**
 * Set the value as a string. The string should have the form as returned by getAsText()
 * Otherwise IllegalArgumentException will be thrown.
 */
public void setAsText(String text) throws IllegalArgumentException {
    StringTokenizer st = new StringTokenizer(text, ",");

    // Only exactly two comma-separated tokens are parsed, e.g. "640,480" gives Dimension(640,
    // 480). Integer.decode also reads "0x10" as 16 and "010" as 8. A wrong count or a bad number
    // falls through to the superclass, which throws IllegalArgumentException unless the value is a
    // String.
    if (st.countTokens() == 2) {
		String widthString = st.nextToken();
		String heightString = st.nextToken();
		
		try {
			int width = Integer.decode(widthString).intValue();
			int height = Integer.decode(heightString).intValue();

			Dimension d = new Dimension(width, height);
			setValue(d);
			return;
		} catch(NumberFormatException e) {
		}
	}

	//	fallback
	super.setAsText(text);
	return;
}

/**
 * Returns a Java expression string which will in a compiled program 
 * regenerate the current state of the property value.
 * Returns an empty string if there is no value.
 */
public String getJavaInitializationString() {
    Dimension v = (Dimension)getValue();
	if (v == null) {
		return "";
	}

	// The "width,height" text from getAsText doubles as the constructor argument list, e.g. new
	// java.awt.Dimension(640,480).
	return "new java.awt.Dimension(" + getAsText() + ")";

}


}
