/*
 * When the window is being closed, closes the owner's inventory if it is visible; a hidden
 * inventory is left alone.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {

    final InventoryWindow owner;

    WindowCloseListener(InventoryWindow owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        if (this.owner.inventory.isVisible()) {
            this.owner.inventory.close();
        }
    }

}
