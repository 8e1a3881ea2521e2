/*
 * Stand-in for the outside UI toolkit's separator painter (oracle.bali.ewt.painter): an etched
 * line, a dark and a light one, along the top of the area (along its left side when vertical).
 */
package oracle.bali.ewt.painter;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;

public class SeparatorBorderPainter {
    private final int m_thickness;
    private final boolean m_vertical;
    private final int m_inset;

    public SeparatorBorderPainter(int thickness, boolean vertical, int inset) {
        m_thickness = thickness;
        m_vertical = vertical;
        m_inset = inset;
    }

    public Insets getInsets() {
        return m_vertical ? new Insets(0, 2 * m_thickness, 0, 0) : new Insets(2 * m_thickness, 0, 0, 0);
    }

    public void paint(Component c, Graphics g, int x, int y, int width, int height) {
        for (int i = 0; i < 2 * m_thickness; i++) {
            g.setColor(UIManager.getColor(i < m_thickness ? "Separator.foreground" : "Separator.background"));
            if (m_vertical) {
                g.drawLine(x + i, y + m_inset, x + i, y + height - 1 - m_inset);
            } else {
                g.drawLine(x + m_inset, y + i, x + width - 1 - m_inset, y + i);
            }
        }
    }
}
