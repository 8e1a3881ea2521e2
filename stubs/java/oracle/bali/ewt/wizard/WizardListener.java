/*
 * Stand-in for the outside UI toolkit's wizard listener (oracle.bali.ewt.wizard); this package is
 * a small Swing replacement written from this project's callers alone.
 */
package oracle.bali.ewt.wizard;

public interface WizardListener {
    void wizardSelectionChanged(WizardEvent event);

    void wizardApplyState(WizardEvent event);

    void wizardCanceled(WizardEvent event);

    void wizardFinished(WizardEvent event);
}
