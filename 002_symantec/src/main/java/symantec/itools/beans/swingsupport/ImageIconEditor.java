/*
 * Edits URLIcon-valued properties through the icon's image URL. Both the text form and the
 * generated Java expression are built from that location, and files are picked in a custom panel
 * that writes its choice back into this editor.
 */
package symantec.itools.beans.swingsupport;

import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.net.URL;

/**
 * A property editor for properties of type URLIcon. An icon is described
 * by the URL of its image.
 */
public class ImageIconEditor extends PropertyEditorSupport {

/**
 * Rebuilds the URL text from its parts. A port such as 8080 is appended as :8080 after the host,
 * while -1 means no port is set and adds nothing; a reference is appended after a # sign.
 */
public static String getURLAsText(URL url) {
			String protocol = url.getProtocol();
			String host = url.getHost();
			if (url.getPort() != -1) host += ":" + url.getPort();
			String file = url.getFile();
			String text = protocol + "://" + host + file;
			String ref = url.getRef();
			if (ref != null) {
				text += "#" + ref;
			}
			
			return text;
}

public String getAsText() {
    URLIcon icon = (URLIcon)getValue();

	if (icon == null) {
		return "";
	}

	URL url = icon.getImageLocation();
	String filename = null;
	String classpath = "";
	String text = "";
	
	if (url != null) {
		text = getURLAsText(url);
	} else if (filename != null) {
		text = filename;
	}
	
    return text; 
}

/**
 * Defers to PropertyEditorSupport.setAsText, which accepts the text only when the current value is
 * a String and otherwise throws IllegalArgumentException.
 */
public void setAsText(String text) throws IllegalArgumentException {
  /********
		** Setting as text is not yet supported for image icons
		*********/

	super.setAsText(text);
	return;
} 

public String getJavaInitializationString() {
    URLIcon icon = (URLIcon)getValue();

	if (icon == null) {
		return "";
	}

	URL url = icon.getImageLocation();
	String filename = null;
	String classpath = "";

	if (url != null) {
       // The URL text is wrapped in quotes so it becomes a String argument of the generated
       // constructor call.
       return "new com.sun.java.swing.URLIcon(\"" + getURLAsText(url) + "\")"; 
	} else if (filename != null) {
       return "new com.sun.java.swing.URLIcon(\"" + filename + "\")"; 
	}

	return "";
} 

public boolean supportsCustomEditor() {
    return true;
}

public Component getCustomEditor() {
    // A new panel is made on each request and linked back to this editor so that its file choice
    // updates this editor's value.
    ImageIconEditorPanel p = new ImageIconEditorPanel();
	p.setImageIconEditor(this);
    return p;
}


}
