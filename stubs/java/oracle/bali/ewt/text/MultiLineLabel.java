/*
 * Stand-in for the outside UI toolkit's MultiLineLabel (oracle.bali.ewt.text): read-only text that
 * keeps its own line breaks and, once given a WordWrapper, wraps long lines at words.
 */
package oracle.bali.ewt.text;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MultiLineLabel extends JTextArea {
    public MultiLineLabel() {
        this("");
    }

    public MultiLineLabel(String text) {
        super(text);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setFont(UIManager.getFont("Label.font"));
    }

    public void setTextWrapper(WordWrapper wrapper) {
        setLineWrap(true);
        setWrapStyleWord(true);
    }
}
