package oracle.forms.util.upgrade;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class UI_AboutBoxPanel1 extends JPanel {
    Border border;
    GridBagLayout mainLayout;
    JLabel companyLabel;
    JLabel copyrightLabel;
    JLabel authorLabel;
    JLabel titleLabel;
    JPanel jPanel1;

    /**Constructor*/
    public UI_AboutBoxPanel1() {
        border = BorderFactory.createEtchedBorder();
        mainLayout = new GridBagLayout();
        companyLabel = new JLabel();
        copyrightLabel = new JLabel();
        authorLabel = new JLabel();
        titleLabel = new JLabel();
        jPanel1 = new JPanel();
        try {
            // Exceptions from layout are printed, not rethrown, so construction always completes.
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception  {
        this.setLayout(mainLayout);
        this.setBorder(border);
        titleLabel.setText("Title");
        authorLabel.setText("Author");
        copyrightLabel.setText("Copyright");
        companyLabel.setText("Company");
        // Only the first label has a top inset of 5 and only the last has a bottom inset of 5, so
        // the extra padding appears at the two ends of the column; all four use 15 on the left and
        // right.
        this.add(titleLabel,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 15), 0, 0));
        this.add(authorLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 15), 0, 0));
        this.add(copyrightLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 15), 0, 0));
        this.add(companyLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 5, 15), 0, 0));
        // With zero weights and no fill, the empty panel keeps its preferred size in cell (1,0)
        // and adds no stretch to the layout.
        this.add(jPanel1,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    }

}
