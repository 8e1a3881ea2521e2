/*
 * Stand-in for the outside UI toolkit's page validate listener (oracle.bali.ewt.wizard): it may
 * cancel the event to keep the wizard on the page.
 */
package oracle.bali.ewt.wizard;

public interface WizardValidateListener {
    void wizardValidatePage(WizardEvent event);
}
