package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyVetoException;
import java.net.URL;

/** Stand-in for the IDE runtime's image viewer: paints the image at a URL over its bounds. */
public class ImageViewer extends Canvas
{
	private Image image;

	public void setImageURL(URL url) throws PropertyVetoException
	{
		image = getToolkit().getImage(url);
		repaint();
	}

	public void paint(Graphics g)
	{
		if (image != null)
			g.drawImage(image, 0, 0, getSize().width, getSize().height, this);
	}
}
