/*
 * An ImageIcon whose image is replaced each time its location is set.
 */
package symantec.itools.beans.swingsupport;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An icon whose image is loaded from a URL; the URL is kept so that an editor can show it and
 * write code that loads the same image.
 */
public class URLIcon extends ImageIcon {
    protected URL imageLocation;

    public URLIcon() {
    }

    public URL getImageLocation() {
        return imageLocation;
    }

    public void setImageLocation(URL location) {
        imageLocation = location;
        // A temporary ImageIcon loads the image from the URL, and only its Image is kept.
        setImage(new ImageIcon(location).getImage());
    }
}
