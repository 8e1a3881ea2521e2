/*
 * Stand-in for the outside UI toolkit's ImageUtils (oracle.bali.ewt.graphics): loads an image
 * resource that lies beside a class.
 */
package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageUtils {
    /** Returns null when there is no such resource. */
    public static Image getImageResource(Class beside, String name) {
        URL url = beside.getResource(name);
        return url == null ? null : new ImageIcon(url).getImage();
    }
}
