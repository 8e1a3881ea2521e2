/*
 * Stand-in for the outside UI toolkit's MultiLineLabel (oracle.bali.ewt.text): read-only text that
 * keeps its own line breaks and, once given a WordWrapper, wraps long lines at words.
 */
package oracle.bali.ewt.text;

import java.awt.Dimension;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MultiLineLabel extends JTextArea {
    /** The width a wrapping label asks for before it is laid out. */
    private static final int WRAP_WIDTH = 400;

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

    /** Before layout, a wrapping label is as tall as its text wrapped at WRAP_WIDTH. */
    public Dimension getPreferredSize() {
        if (getLineWrap() && getWidth() == 0) {
            setSize(WRAP_WIDTH, Short.MAX_VALUE);
        }
        return super.getPreferredSize();
    }
}
