/*
 * Static helpers that place AWT frames, windows and components by centring them on the screen or
 * within a parent, and that find the Frame enclosing a component.
 */
package Velrotra;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

public class WinUtil
{
   public static void centerFrame(Frame f)
   {
      Toolkit toolkit = f.getToolkit();
      Dimension screenSize = toolkit.getScreenSize();
      Dimension size = f.getSize();
      // Integer halves: a 300x200 frame on a 1024x768 screen lands at 362,284, and a frame larger
      // than the screen gets negative coordinates.
      f.setLocation(screenSize.width/2 - size.width/2, screenSize.height/2 - size.height/2);
	}


	public static void centerWindowIn(Window parent, Window win)
	{
		Rectangle rWin = win.getBounds();
		Rectangle rParent = parent.getBounds();

		// The parent's origin is added because both windows' bounds are taken in the same screen
		// space.
		int x = rParent.x + (rParent.width - rWin.width)/2;
		int y = rParent.y + (rParent.height - rWin.height)/2;

		win.setLocation(x, y);
	}

	public static void centerComponentInParent(Component c)
   {
   	Component parent = c.getParent();
   	if (parent == null)
      	return;

   	Rectangle r = c.getBounds();
   	Rectangle pr = parent.getBounds();

		// Child locations are relative to the parent, so only the parent's size is used and not
		// its x and y; a 100-wide child in a 400-wide parent gets x 150.
		int x = (pr.width / 2) - (r.width/2);
		int y = (pr.height / 2) - (r.height/2);

		c.setLocation(x, y);
	}

	public static void horzCenterComponentInParent(Component c)
   {
   	Component parent = c.getParent();
   	if (parent == null)
      	return;

   	Rectangle r = c.getBounds();
   	Rectangle pr = parent.getBounds();

		int x = (pr.width / 2) - (r.width/2);

		c.setLocation(x, r.y);
	}

   public static Frame getFrame(Component c)
   {
   	// Walks up the parent chain, returning the component itself if it is a Frame and null if
   	// neither it nor any ancestor is one.
   	Component working = c;
   	while (working != null)
   	{
      	if (working instanceof Frame)
         	return (Frame)working;

         working = working.getParent();
		}
      return null;
	}
}
