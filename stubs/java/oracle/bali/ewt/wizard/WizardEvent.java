/*
 * Stand-in for the outside UI toolkit's wizard event (oracle.bali.ewt.wizard): names a page, and
 * a validate listener can cancel it.
 */
package oracle.bali.ewt.wizard;

import java.util.EventObject;

import oracle.bali.ewt.event.Cancelable;

public class WizardEvent extends EventObject implements Cancelable {
    private final WizardPage m_page;
    private boolean m_cancelled;

    WizardEvent(BaseWizard wizard, WizardPage page) {
        super(wizard);
        m_page = page;
    }

    public WizardPage getPage() {
        return m_page;
    }

    public void cancel() {
        m_cancelled = true;
    }

    boolean isCancelled() {
        return m_cancelled;
    }
}
