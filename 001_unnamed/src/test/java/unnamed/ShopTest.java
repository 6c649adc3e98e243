/*
 * Drives the shop and crafting windows from the test thread: one helper clicks an NPC's service
 * button, and others wait for a named row, read its price or recipe text, press its buttons or
 * read the gold label. Component lookups run through Gui.onEdt, while button presses are queued
 * with SwingUtilities.invokeLater, so the test thread never waits on a click and checks its
 * outcome later through Gui.until or a chat line. Each test logs a character in on the shared
 * StandInServer from StandInTest, whose windows are disposed after every test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ShopTest extends StandInTest {

    /** Clicks the service button on the NPC's row. */
    static void service(GameClient client, String npc, String label) throws Exception {
        // The button is looked up only inside this NPC's row and must be visible, so a button with
        // the same label on another NPC's row is never picked.
        CreatureCard row = RoomTest.row(client, npc);
        LabelPanel button = Gui.onEdt(() -> Gui.search(row, LabelPanel.class, l -> label.equals(l.getText()) && l.isVisible()));
        Gui.mouse(button, MouseEvent.MOUSE_CLICKED);
    }

    /** The row of the entry named, once the window shows it. */
    static JPanel entry(ShopFrame window, String name) throws Exception {
        // A one-element array carries the row out of the lambda, which can only capture
        // effectively final locals.
        JPanel[] row = new JPanel[1];
        Gui.until("the entry " + name, () -> {
            JLabel label = Gui.search(window, JLabel.class, l -> name.equals(l.getText()));
            // The row is taken to be the name label's direct parent, so the name label must sit
            // straight inside its row's JPanel for the cast to hold.
            row[0] = label == null ? null : (JPanel) label.getParent();
            // A found label alone is not enough: the window must also be showing before the row is
            // returned.
            return row[0] != null && window.isShowing();
        });
        return row[0];
    }

    static String entryText(ShopFrame window, String name) throws Exception {
        JPanel row = entry(window, name);
        // Any label containing "gold", ending in "s  " or containing " x" is accepted, covering
        // shop rows such as "10 gold  own 5  stock 20" and craft rows such as "3s  x1". The first
        // match is trimmed of its trailing spaces.
        return Gui.onEdt(() -> Gui.search(row, JLabel.class, l -> l.getText().contains("gold") || l.getText().endsWith("s  ")
                || l.getText().contains(" x")).getText().trim());
    }

    static void press(ShopFrame window, String name, String button) throws Exception {
        JPanel row = entry(window, name);
        JButton pressed = Gui.onEdt(() -> Gui.search(row, JButton.class, b -> button.equals(b.getText())));
        // The click is queued on the event thread, so this method returns at once and callers must
        // wait for its effect.
        SwingUtilities.invokeLater(pressed::doClick);
    }

    static String gold(ShopFrame window) throws Exception {
        return Gui.onEdt(() -> Gui.search(window, JLabel.class, l -> l.getText().contains("Gold available")).getText().trim());
    }

    @Test
    void theShopSellsWithinTheGoldAndBuysBack() throws Exception {
        // Aldric starts with 120 gold and 5 Healing Potions, and the merchant holds 20 potions at
        // 10 gold each.
        GameClient client = GameTest.playing(server, "alice", "secret12", "Aldric");
        service(client, "Merchant", "Shop");
        ShopFrame shop = client.shopWindow;
        assertEquals("10 gold  own 5  stock 20", entryText(shop, "Healing Potion"));
        Gui.until("the gold available", () -> gold(shop).equals("Gold available: 120"));

        // Buying one moves a potion from stock to the pack (20 → 19, 5 → 6) and costs 10 gold, 120
        // − 10 = 110. Both the shop label and the sidebar stats must show 110.
        press(shop, "Healing Potion", "Buy");
        Gui.until("one bought", () -> entryText(shop, "Healing Potion").equals("10 gold  own 6  stock 19"));
        Gui.until("the gold spent", () -> gold(shop).equals("Gold available: 110")
                && client.gameScreen.getSidebar().getHeaderPanel().getStats().getGold() == 110);

        // The 500-gold dagger costs more than the 110 left, so the only visible result is a chat
        // refusal quoting both amounts.
        press(shop, "Iron Dagger", "Buy");
        GameTest.waitForChat(client, "You can't buy 1 Iron Dagger: it costs 500 gold and you have 110.");

        press(shop, "Healing Potion", "Sell");
        // Selling restores the counts to 5 and 20 but returns only 5 gold, 110 + 5 = 115, which is
        // half the 10-gold buying price.
        Gui.until("one sold", () -> entryText(shop, "Healing Potion").equals("10 gold  own 5  stock 20")
                && gold(shop).equals("Gold available: 115"));
    }

    @Test
    void detailLinesAreReadWithALoneRequirementAndIgnoredWithoutTheirRank() throws Exception {
        // A bare client is enough here, because messages go straight into handleMessage without a
        // login.
        GameClient client = Gui.client(server);
        // The craft window is opened first so that InventoryTest.shown can read the item built
        // from the message out of it.
        Gui.onEdt(() -> {
            client.craftWindow.setVisible(true);
            return null;
        });
        client.handleMessage("802201;Iron Dagger;A small blade.;weapon DAGGER;IRON;2;5;Level:2:true;Damage:2-4");
        Item dagger = Gui.onEdt(() -> InventoryTest.shown(client.craftWindow));
        // The single message must yield exactly one requirement and one prefix.
        assertEquals(List.of(1, 1), List.of(dagger.getRequirements().size(), dagger.getPrefixes().size()));
        // These lines are only fed in. With no assertion after them, the test passes as long as
        // handling them throws nothing.
        for (String line : List.of("324101;Rusty Sword;A worn blade.;weapon SWORD;IRON;3", "322104;Leather Cap;Simple cap.;armour;LEATHER;1",
                "853alice;104;Leather Cap;Simple cap.;armour;LEATHER;1")) {
            client.handleMessage(line);
        }
    }

    @Test
    void aRecipeShowsWhatItNeedsAndIsCraftedFromTheIngredientsAtHand() throws Exception {
        GameClient client = GameTest.playing(server, "dora", "letmein1", "Dain");
        // Enter sends the typed move command before the Smith's row is looked for.
        GameTest.type(client, "/go n", KeyEvent.VK_ENTER);
        service(client, "Smith", "Craft");
        ShopFrame crafting = client.craftWindow;
        // The recipe rows read "3s  x1" for the dagger and "2s  x0" for the potion.
        assertEquals("3s  x1", entryText(crafting, "Iron Dagger"));
        assertEquals("2s  x0", entryText(crafting, "Healing Potion"));

        // The name label itself is clicked to select the recipe. The wait then needs both a shown
        // item and its craft requirements.
        JLabel name = Gui.onEdt(() -> Gui.search(entry(crafting, "Iron Dagger"), JLabel.class, l -> l.getText().equals("Iron Dagger")));
        Gui.mouse(name, MouseEvent.MOUSE_CLICKED);
        Gui.until("the recipe's details", () -> InventoryTest.shown(crafting) != null
                && InventoryTest.shown(crafting).getCraftRequirements() != null);
        // The first craft requirement must be one Rusty Sword.
        Requirement need = (Requirement) InventoryTest.shown(crafting).getCraftRequirements().get(0);
        assertEquals(List.of("Rusty Sword", "1"), List.of(need.getName(), need.getValue()));

        press(crafting, "Iron Dagger", "Craft");
        GameTest.waitForChat(client, "Smith helps you craft the Iron Dagger.");
        Gui.until("the dagger carried", () -> client.inventoryWindow.getInventory().inventoryItems.stream()
                .anyMatch(i -> i.getTitle().equals("Iron Dagger")));
        // Crafting uses up the ingredient: the dagger must be carried and no Rusty Sword may
        // remain.
        assertTrue(client.inventoryWindow.getInventory().inventoryItems.stream().noneMatch(i -> i.getTitle().equals("Rusty Sword")));
    }
}
