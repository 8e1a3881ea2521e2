/*
 * Stand-in for the outside UI toolkit's image wizard page (oracle.bali.ewt.wizard): a wizard page
 * with its image beside the interactive area.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ImageWizardPage extends WizardPage {
    public void setImage(Image image) {
        add(new JLabel(new ImageIcon(image)), BorderLayout.WEST);
    }
}
