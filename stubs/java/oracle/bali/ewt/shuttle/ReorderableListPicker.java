/*
 * Stand-in for the outside UI toolkit's ReorderableListPicker (oracle.bali.ewt.shuttle): shows the
 * list it is given in a scroll pane.
 */
package oracle.bali.ewt.shuttle;

import javax.swing.JList;
import javax.swing.JScrollPane;

public class ReorderableListPicker extends JScrollPane {
    public ReorderableListPicker(JList list) {
        super(list);
    }
}
