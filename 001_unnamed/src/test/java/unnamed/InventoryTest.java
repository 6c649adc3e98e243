package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class InventoryTest extends StandInTest {

    /** In the game, with the inventory opened by its hotkey. */
    static GameClient withInventory(String account, String password, String name) throws Exception {
        GameClient client = GameTest.playing(server, account, password, name);
        // The hotkey slot is found by its command field, not by any visible text.
        HotkeySlot inventory = Gui.find(HotkeySlot.class, slot -> "/inventory".equals(slot.command));
        Gui.mouse(inventory, MouseEvent.MOUSE_CLICKED);
        // Waiting also for a non-empty item list keeps tests from reading the window before the
        // server's item data has filled it.
        Gui.until("the inventory", () -> client.inventoryWindow.isShowing() && !items(client).isEmpty());
        return client;
    }

    /** The labels of the items in the inventory's slots, with their amounts. */
    static List<String> items(GameClient client) throws Exception {
        // Each entry comes out as label, space, count; a stack of five potions reads "Potion 5",
        // the form the tests compare against.
        return Gui.onEdt(() -> client.inventoryWindow.getInventory().inventoryItems.stream()
                .map(item -> item.getLabel() + " " + item.getCount()).toList());
    }

    /** Clicks the slot of the item with the label, then the menu entry. */
    static void itemMenu(GameClient client, String label, String entry) throws Exception {
        // The item's position in the list is the index that slot buttons carry as their name. A
        // label that is not listed gives -1, so the label must be present.
        int index = Gui.onEdt(() -> client.inventoryWindow.getInventory().inventoryItems.stream()
                .map(ActorData::getLabel).toList().indexOf(label));
        JButton slot = Gui.onEdt(() -> Gui.search(client.inventoryWindow.getInventory(), JButton.class,
                b -> String.valueOf(index).equals(b.getName())));
        // A press and then a click are sent later on the event thread, so the slot both selects
        // the item and opens its menu, as a real mouse would.
        Gui.mouse(slot, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_CLICKED);
        JMenuItem[] item = new JMenuItem[1];
        // The one-element array lets the lambda hand back the found entry, since a lambda can only
        // capture effectively final locals.
        Gui.until("the menu entry " + entry, () -> (item[0] = Gui.find(JMenuItem.class, m -> entry.equals(m.getText()))) != null);
        // The click runs later because the entry may open a modal dialog, which would block a
        // synchronous click.
        SwingUtilities.invokeLater(item[0]::doClick);
    }

    /** Fills the shown dialog's fields and presses its button. */
    static void dialog(String button, String... texts) throws Exception {
        JButton[] pressed = new JButton[1];
        Gui.until("the button " + button, () -> (pressed[0] = Gui.find(JButton.class, b -> button.equals(b.getText()))) != null);
        Gui.onEdt(() -> {
            // The dialog's fields are taken from the button's own parent in component order, so
            // the first text goes to the first sibling field.
            java.awt.Container box = pressed[0].getParent();
            List<JTextField> fields = new java.util.ArrayList<>();
            for (java.awt.Component c : box.getComponents()) {
                if (c instanceof JTextField field) {
                    fields.add(field);
                }
            }
            // Fewer texts than fields leave the other fields as they are. More texts than fields
            // throw IndexOutOfBoundsException, which onEdt rethrows to the test.
            for (int i = 0; i < texts.length; i++) {
                fields.get(i).setText(texts[i]);
            }
            return null;
        });
        SwingUtilities.invokeLater(pressed[0]::doClick);
    }

    /** The item whose details the window shows. */
    static Item shown(java.awt.Container window) {
        // The first showing ItemPanel under the window is used, so one is expected to be there.
        return Gui.search(window, ItemPanel.class, panel -> true).getItem();
    }

    static String equipment(GameClient client) throws Exception {
        // Walks the content pane's children, then their JPanel children, then those panels'
        // JLabels, and joins the label texts with commas, giving entries such as "Head: Leather
        // Cap".
        return Gui.onEdt(() -> String.join(",", java.util.Arrays.stream(client.inventoryWindow.getContentPane().getComponents())
                .flatMap(c -> java.util.Arrays.stream(((java.awt.Container) c).getComponents()))
                .filter(c -> c instanceof javax.swing.JPanel).flatMap(c -> java.util.Arrays.stream(((java.awt.Container) c).getComponents()))
                .filter(c -> c instanceof javax.swing.JLabel).map(c -> ((javax.swing.JLabel) c).getText()).toList()));
    }

    @Test
    void theInventoryHotkeyShowsTheItemsAndTheEquipment() throws Exception {
        GameClient client = withInventory("alice", "secret12", "Aldric");
        assertEquals(List.of("Weapon 1", "Potion 5", "Bag 1", "Feet 1"), items(client));
        Gui.until("the equipment", () -> equipment(client).contains("Head: Leather Cap"));
        // The four in the title matches the four entries asserted above.
        assertTrue(client.inventoryWindow.getTitle().endsWith("(4/20)"));
    }

    @Test
    void theItemMenuEquipsDropsTagsAndAuctions() throws Exception {
        GameClient client = withInventory("alice", "secret12", "Mira");
        itemMenu(client, "Weapon", "Equip");
        Gui.until("the sword worn", () -> equipment(client).contains("Weapon: Rusty Sword") && !items(client).contains("Weapon 1"));

        itemMenu(client, "Potion", "Drop");
        // Dropping two of five potions leaves three.
        dialog("Drop", "2");
        Gui.until("three potions", () -> items(client).contains("Potion 3"));
        itemMenu(client, "Potion", "Drop");
        // An empty amount should change nothing, so the test pauses for a fixed time instead of
        // waiting for a state, and the count must still be three.
        dialog("Drop", "");
        Thread.sleep(500);
        assertTrue(items(client).contains("Potion 3"));
        itemMenu(client, "Potion", "Drop");
        // The All button is pressed first, then Drop, and the test waits until no potion entry
        // remains.
        dialog("All");
        dialog("Drop");
        Gui.until("no potions", () -> items(client).stream().noneMatch(item -> item.startsWith("Potion")));

        itemMenu(client, "Feet", "Tag");
        // The tag text replaces the item's label, so the feet item comes back as "spare 1".
        dialog("Confirm", "spare");
        Gui.until("the tag", () -> items(client).contains("spare 1"));

        itemMenu(client, "Bag", "Auction");
        dialog("Confirm", "50", "A fine pouch");
        GameTest.waitForChat(client, "Mira auctions the Leather Pouch for 50 gold. A fine pouch");
    }

    @Test
    void anOpenedContainersItemShowsItsDetailsAndIsNotActedOnAsAnInventoryItem() throws Exception {
        GameClient client = withInventory("alice", "secret12", "Brom");
        itemMenu(client, "Bag", "Open");
        // Opening the bag replaces the list with the bag's contents, which is a single coin.
        Gui.until("the pouch's coin", () -> items(client).equals(List.of("A coin 1")));
        // Slot "0" holds the coin, the only entry listed; a press alone is enough to show its
        // details.
        Gui.mouse(Gui.onEdt(() -> Gui.search(client.inventoryWindow.getInventory(), JButton.class, b -> "0".equals(b.getName()))),
                MouseEvent.MOUSE_PRESSED);
        Gui.until("the coin's details", () -> shown(client.inventoryWindow) != null
                && shown(client.inventoryWindow).getName().equals("Copper Coin"));
        itemMenu(client, "A coin", "Drop");
        dialog("Drop", "1");
        GameTest.waitForChat(client, "You can't drop what lies in the Leather Pouch.");
        itemMenu(client, "A coin", "Auction");
        dialog("Confirm", "5");
        GameTest.waitForChat(client, "You can't auction what lies in the Leather Pouch.");
        GameTest.type(client, "/inventory", java.awt.event.KeyEvent.VK_ENTER);
        // Typing the inventory command brings back the four top-level items.
        Gui.until("the inventory as it was", () -> items(client).equals(List.of("Weapon 1", "Potion 5", "Bag 1", "Feet 1")));
    }

    @Test
    void detailsShowWeaponsArmourAndContainersAndTheAuctionWindowOpens() throws Exception {
        GameClient client = withInventory("dora", "letmein1", "Dain");
        // Each pair holds an item label and the simple class name of the Item whose details should
        // then show.
        for (String[] expected : new String[][] {{"Weapon", "Weapon"}, {"Feet", "CodedItem"}, {"Bag", "RankedItem"}}) {
            // Takes the first word of each "label count" entry, so "Bag 1" gives "Bag", and uses
            // its position as the slot index.
            int index = items(client).stream().map(i -> i.split(" ")[0]).toList().indexOf(expected[0]);
            Gui.mouse(Gui.onEdt(() -> Gui.search(client.inventoryWindow.getInventory(), JButton.class,
                    b -> String.valueOf(index).equals(b.getName()))), MouseEvent.MOUSE_PRESSED);
            Gui.until("the details of the " + expected[0], () -> shown(client.inventoryWindow) != null
                    && shown(client.inventoryWindow).getClass().getSimpleName().equals(expected[1]));
        }
        itemMenu(client, "Potion", "Auction");
        dialog("Confirm", "10");
        // After the potion is put up for auction, the typed command is expected to open an
        // ItemInfoWindow.
        GameTest.type(client, "/auc i", java.awt.event.KeyEvent.VK_ENTER);
        Gui.until("the auction item's window", () -> java.util.Arrays.stream(Window.getWindows())
                .anyMatch(w -> w.isShowing() && w instanceof ItemInfoWindow));
    }
}
