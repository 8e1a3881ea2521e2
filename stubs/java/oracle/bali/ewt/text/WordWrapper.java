/*
 * Stand-in for the outside UI toolkit's WordWrapper (oracle.bali.ewt.text): the wrapper that
 * breaks a label's lines between words.
 */
package oracle.bali.ewt.text;

public class WordWrapper {
    private static final WordWrapper s_wrapper = new WordWrapper();

    public static WordWrapper getTextWrapper() {
        return s_wrapper;
    }
}
