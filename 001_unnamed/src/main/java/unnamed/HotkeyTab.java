/*
 * Draws a hotkey page's dot as a circle filled with the component's background colour and outlined
 * in dark grey; the page index it stands for is fixed when it is built.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * One of the HotkeyTabBar's dots; it stands for a hotkey page.
 */
public class HotkeyTab extends JComponent {

    private final int index;

    public HotkeyTab(int index) {
        this.index = index;
        setBackground(Color.decode("#021e3d"));
    }

    /** The page this dot selects. */
    public int getIndex() {
        return index;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The circle is inset 4 px and is 8 px smaller than the shorter side, so a 20x24 tab gets
        // a 12 px circle at (4,4).
        int size = Math.min(getWidth(), getHeight()) - 8;
        g2.setColor(getBackground());
        g2.fillOval(4, 4, size, size);
        g2.setColor(Color.DARK_GRAY);
        g2.drawOval(4, 4, size, size);
    }
}
