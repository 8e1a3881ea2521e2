/*
 * Stand-in for the outside UI toolkit's light-weight component (oracle.bali.ewt): a plain Swing
 * component that draws only its border.
 */
package oracle.bali.ewt;

import javax.swing.JComponent;

public class LWComponent extends JComponent {
}
