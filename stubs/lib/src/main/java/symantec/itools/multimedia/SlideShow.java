package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;
import java.util.Vector;

/**
 * Stand-in for the IDE runtime's slide show: a list of image URLs, showing the first.
 * setFirstImage(null) removes the first image.
 */
public class SlideShow extends Canvas
{
	private final Vector urls = new Vector();

	public void setFirstImage(URL url)
	{
		if (url == null) {
			if (!urls.isEmpty())
				urls.removeElementAt(0);
		} else if (urls.isEmpty())
			urls.addElement(url);
		else
			urls.setElementAt(url, 0);
		repaint();
	}

	public int getNumberOfImages() { return urls.size(); }

	public URL getURL(int i) { return (URL) urls.elementAt(i); }

	public void paint(Graphics g)
	{
		if (urls.isEmpty())
			return;
		Image img = getToolkit().getImage(getURL(0));
		g.drawImage(img, 0, 0, getWidth(), getHeight(), this);
	}
}
