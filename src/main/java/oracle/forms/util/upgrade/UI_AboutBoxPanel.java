package oracle.forms.util.upgrade;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class UI_AboutBoxPanel extends JPanel {
    Border border;
    GridBagLayout mainLayout;
    JLabel copyrightLabel;
    JLabel titleLabel;

    /**Constructor*/
    public UI_AboutBoxPanel() {
        border = BorderFactory.createEtchedBorder();
        mainLayout = new GridBagLayout();
        copyrightLabel = new JLabel();
        titleLabel = new JLabel();
        // Layout errors are printed rather than rethrown, so the panel is still created, possibly
        // with its labels missing.
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    //Component initialization
    private void jbInit() throws Exception  {
        this.setLayout(mainLayout);
        this.setBorder(border);
        titleLabel.setText("Oracle Forms Migration Assistant");
        copyrightLabel.setText("Copyright \251 2001, 2005, Example Corp.  All rights reserved.");
        this.add(titleLabel,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 15), 0, 0));
        this.add(copyrightLabel,  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 15), 0, 0));
    }
    
}
