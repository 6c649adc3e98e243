package unnamed;

import javax.swing.JFrame;

/**
 * The inventory window, which the hotkey bar's Inventory button shows.
 */
public class InventoryWindow extends JFrame {

    public InventoryWindow() {
        super("Inventory");
    }
}
