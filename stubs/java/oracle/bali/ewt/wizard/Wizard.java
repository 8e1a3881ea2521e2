/*
 * Stand-in for the outside UI toolkit's wizard (oracle.bali.ewt.wizard): a BaseWizard that can
 * offer Finish on every page.
 */
package oracle.bali.ewt.wizard;

public class Wizard extends BaseWizard {
    private boolean m_mustFinish = true;

    /** True: Finish only on the last page; false: Finish on every page. */
    public void setMustFinish(boolean mustFinish) {
        m_mustFinish = mustFinish;
        updateButtons();
    }

    boolean isFinishAllowed() {
        return !m_mustFinish || super.isFinishAllowed();
    }
}
