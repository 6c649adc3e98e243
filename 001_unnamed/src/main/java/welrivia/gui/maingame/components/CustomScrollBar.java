/*
 * Scroll bar delegate that paints no track and swaps both arrow buttons for EmptyScrollButton
 * instances. It draws the thumb as a slim rounded bar inset from its bounds, which becomes more
 * opaque while the mouse is over it.
 */
package welrivia.gui.maingame.components;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicScrollBarUI;

import unnamed.EmptyScrollButton;

public class CustomScrollBar extends BasicScrollBarUI
{
    private static final Color thumbColor = Color.decode("#404047");
    private static final Logger logger = Logger.getLogger(CustomScrollBar.class.getName());

    @Override
    protected JButton createDecreaseButton(int orientation)
    {
        return new EmptyScrollButton();
    }

    @Override
    protected JButton createIncreaseButton(int orientation)
    {
        return new EmptyScrollButton();
    }

    /**
     * Left empty so nothing is painted behind the thumb.
     */
    @Override
    protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds)
    {
    }

    /**
     * The bar is 10 px wide across the scroll direction and the thumb length minus 4 along it,
     * offset 2 px from the thumb corner. Both sides are clamped to at least 10. A vertical 14x60
     * thumb at (0, 20) gives a 10x56 bar at (2, 22); an 8 px tall thumb gives 8 - 4 = 4, which is
     * raised to 10.
     */
    @Override
    protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds)
    {
        final int opacity = (isThumbRollover() ? 150 : 100);
        final int orientation = this.scrollbar.getOrientation();
        final int arc = 10;
        final int x = thumbBounds.x + 2;
        final int y = thumbBounds.y + 2;
        int width = orientation == Adjustable.VERTICAL ? arc : thumbBounds.width - 4;
        int height = orientation == Adjustable.VERTICAL ? thumbBounds.height - 4 : arc;
        width = Math.max(width, arc);
        height = Math.max(height, arc);

        // Drawing on a copy keeps the antialiasing hint and colours out of the caller's Graphics;
        // the copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Keeps the thumb colour's RGB, with alpha 100 normally and 150 on rollover.
        g2.setColor(new Color(thumbColor.getRed(), thumbColor.getGreen(), thumbColor.getBlue(), opacity));
        g2.fillRoundRect(x, y, width, height, arc, arc);
        g2.setColor(Color.decode("#405240"));
        g2.drawRoundRect(x, y, width, height, arc, arc);
        g2.dispose();
    }
}
