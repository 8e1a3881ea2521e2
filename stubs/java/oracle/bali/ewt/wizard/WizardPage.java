/*
 * Stand-in for the outside UI toolkit's wizard page (oracle.bali.ewt.wizard): a labelled panel
 * showing its interactive area, validated by its listeners before the wizard leaves it.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class WizardPage extends JPanel {
    private String m_label;
    private final List<WizardValidateListener> m_validateListeners = new ArrayList<>();

    public WizardPage() {
        super(new BorderLayout(10, 0));
    }

    public void setLabel(String label) {
        m_label = label;
    }

    public String getLabel() {
        return m_label;
    }

    public void setInteractiveArea(Component area) {
        add(area, BorderLayout.CENTER);
    }

    public void addWizardValidateListener(WizardValidateListener listener) {
        m_validateListeners.add(listener);
    }

    /** True when no listener cancelled the event. */
    boolean validatePage(WizardEvent event) {
        for (WizardValidateListener listener : m_validateListeners) {
            listener.wizardValidatePage(event);
        }
        return !event.isCancelled();
    }
}
