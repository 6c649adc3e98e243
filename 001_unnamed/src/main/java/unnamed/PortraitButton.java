/*
 * Draws one portrait image, fetched from ImageCache by its id, scaled to fill the button except
 * for a 1-pixel margin on each side.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * One portrait to choose in the PortraitSelector's popup.
 */
class PortraitButton extends JComponent {

    final PortraitSelector owner;
    /**
     * Copied into the selector's portraitIndex when this button is clicked.
     */
    final int portraitId;

    PortraitButton(PortraitSelector owner, int portraitId, int size) {
        this.owner = owner;
        this.portraitId = portraitId;
        setPreferredSize(new Dimension(size, size));
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.drawImage(ImageCache.getImage(portraitId), 1, 1, getWidth() - 2, getHeight() - 2, this);
    }
}
