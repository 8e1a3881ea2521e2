/*
 * Stand-in for the outside UI toolkit's wizard dialog (oracle.bali.ewt.wizard): a modal dialog
 * around a wizard; closing the window cancels the wizard.
 */
package oracle.bali.ewt.wizard;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class WizardDialog extends JDialog {
    private final BaseWizard m_wizard;

    public WizardDialog(BaseWizard wizard, Frame owner) {
        super(owner, true);
        m_wizard = wizard;
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                m_wizard.doCancel();
            }
        });
        getContentPane().add(wizard);
        pack();
        setLocationRelativeTo(owner);
    }

    /** Shows the dialog until the wizard closes it; true when it was finished. */
    public boolean runDialog() {
        setVisible(true);
        dispose();
        return m_wizard.isFinished();
    }
}
