/*
 * Stand-in for the outside UI toolkit's re-entrant wizard (oracle.bali.ewt.wizard): a BaseWizard
 * meant to be run again.
 */
package oracle.bali.ewt.wizard;

public class ReentrantWizard extends BaseWizard {
}
