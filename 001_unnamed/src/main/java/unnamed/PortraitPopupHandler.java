/*
 * Builds a new portrait menu on each press and shows it at the pressed component's left edge, just
 * below its bottom.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the popup of portraits below the selector's arrow.
 */
class PortraitPopupHandler extends MouseAdapter {

    final PortraitSelector owner;

    PortraitPopupHandler(PortraitSelector owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.menu = owner.createMenu();
        owner.menu.show(e.getComponent(), 0, e.getComponent().getHeight());
    }
}
