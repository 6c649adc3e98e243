/*
 * Paints a 36x36 item icon at (5,5) for the item info window, drawing a dark gray frame over it.
 * On every paint the image is looked up by id through ImageCache, and when no image is found only
 * the frame is drawn.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Simple panel to display the item icon in the info window
 */
final class ItemIconPanel extends JPanel {
    
    /**
     * The initial value of -1 means no icon, so paintComponent draws only the frame.
     */
    private int iconId = -1;
    
    final ItemInfoWindow owner;
    
    ItemIconPanel(ItemInfoWindow window) {
        owner = window;
    }

    /**
     * This method does not repaint, so the new id appears only after the next repaint, for example
     * from ItemInfoWindow.refresh().
     */
    protected void setIconId(int iconId) {
        this.iconId = iconId;
    }

    @Override
   protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.darkGray);
        if(iconId >= 0) {
            Image img = ImageCache.getImage(iconId);
            if(null != img) {
                g.drawImage(img, 5, 5, 36, 36, this);
            }
        }
        // The frame is drawn after the image so that it sits on top of the image's edges.
        g.drawRect(5, 5, 36, 36);
    }
}
