package symantec.itools.beans.swingsupport;

import java.awt.Insets;
import java.beans.PropertyEditorSupport;
import java.util.StringTokenizer;

public class InsetsEditor extends PropertyEditorSupport {

/**
 * Return the property of the property 
 * This string must be parsable by setAsText
 * and must be valid Java code for generating the value as an expression.
 */
public String getAsText() {
    Insets v = (Insets)getValue();
    if (v == null)
	return "";

    // The order is top, left, bottom, right, matching the Insets constructor, so the text doubles
    // as its argument list.
    String text = String.valueOf(v.top) + "," +
                  String.valueOf(v.left)+ "," +
		          String.valueOf(v.bottom)+ "," +
                  String.valueOf(v.right);
    
    return text;
}

/**
 * Set the value as a string. The string should have the form as returned by getAsText()
 * Otherwise IllegalArgumentException will be thrown.
 */
public void setAsText(String text) throws IllegalArgumentException {
    StringTokenizer st = new StringTokenizer(text, ",");

    // Only exactly four tokens are parsed, e.g. "5,10,5,10" gives Insets(5, 10, 5, 10).
    // Integer.decode reads "0x10" as 16. Anything else falls to the superclass, which throws
    // unless the value is a String.
    if (st.countTokens() == 4) {
		String topString = st.nextToken();
		String leftString = st.nextToken();
		String bottomString = st.nextToken();
		String rightString = st.nextToken();
		
		try {
			int top = Integer.decode(topString).intValue();
			int left = Integer.decode(leftString).intValue();
			int bottom = Integer.decode(bottomString).intValue();
			int right = Integer.decode(rightString).intValue();

			Insets i = new Insets(top, left, bottom, right);
			setValue(i);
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
    Insets v = (Insets)getValue();
	if (v == null) {
		return "";
	}

	return "new java.awt.Insets(" + getAsText() + ")";
}


}
