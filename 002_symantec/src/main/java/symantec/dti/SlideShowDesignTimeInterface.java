/*
 * Design-time adapter for SlideShow that adds a URL property. Setting it passes only the first
 * line as the first image, and reading it joins every image URL, each followed by a newline. Other
 * indices go to the generic component adapter, and the code template is empty.
 */
package symantec.dti;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.net.URL;
import java.util.Vector;

import symantec.itools.multimedia.SlideShow;

public class SlideShowDesignTimeInterface extends DefaultAwtComponentDesignTimeInterface {

	public static final int kPropURL = 1;  

	public SlideShowDesignTimeInterface() {
		super(null, "symantec.itools.multimedia.SlideShow");
	}


	public Vector GetPropertyList() {
		Vector ve = super.GetPropertyList();
		ve.addElement(new PropInfoString("url","URL",kPropURL,false,"Label"));
		return ve;
	}


	public Component CreateComponent(String title,
					 Container container,
					 Point location,
					 Dimension size,
					 int pos,
					 String constraint)
	{
		m_Component = new SlideShow();
		return super.CreateComponent(title, container, location, size, pos, constraint);
	} // End of CreateComponent()


	public String GetCodeTemplate() {
		return "";
	}
	
	public void SetProperty(int index, Object prop)
	{
		switch(index) {
		case kPropURL:
			if (prop != null) {
				String s = (String)prop;
				// Only the text before the first newline is used, so the lines a and b set just a.
				// Text without a newline sets null, a URL that fails to build is ignored, and a
				// null prop changes nothing.
				int n = s.indexOf('\n');
				if (n != -1)
					try {
					((SlideShow)m_Component).setFirstImage(new URL(s.substring(0,n)));
					} catch (Exception e) {}
				else
					((SlideShow)m_Component).setFirstImage(null);
			}
			break;
		default:
			super.SetProperty(index, prop);
		}
	} // End of SetProperty()

	//=========================================================================
	// Get value of property index
	//=========================================================================
	public Object GetProperty(int index)
	{
		switch(index) {
		case kPropURL:
			SlideShow slideshow = (SlideShow)m_Component;
			String s = new String();
			// Each URL is followed by a newline, so two images give u1, newline, u2, newline; with
			// no images the result is empty.
			for (int i = 0; i < slideshow.getNumberOfImages(); i++) {
				s = s + slideshow.getURL(i).toString();
				s = s + "\n";
			}
			return (Object)s;
		default:
			return super.GetProperty(index); 
		}
	}


} // End of class SlideShowDesignTimeInterface
