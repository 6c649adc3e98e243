/*
 * Exercises the vault opened from the Banker's service button. Items are stored and taken back
 * between the inventory panel (slot type 1) and the vault panel (slot type 3), and gold goes in
 * and out through the BankPanel's text fields. atTheVault logs a character in and waits until the
 * vault window shows inventory items. move fills a slot's amount field and presses its button,
 * reusing TradeTest's collect and press helpers.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class VaultTest extends StandInTest {

    static GameClient atTheVault(String account, String password, String name) throws Exception {
        GameClient client = GameTest.playing(server, account, password, name);
        ShopTest.service(client, "Banker", "Vault");
        // Waiting for inventory items keeps later reads from hitting a panel that is not yet
        // filled.
        Gui.until("the vault", () -> client.vaultWindow.isShowing() && !shown(client, 1).isEmpty());
        return client;
    }

    /** The items shown: 1 the inventory, 3 the vault. */
    static List<String> shown(GameClient client, int slotType) throws Exception {
        TradeOfferPanel panel = Gui.onEdt(() -> Gui.search(client.vaultWindow, TradeOfferPanel.class, p -> p.slotType == slotType));
        return Gui.onEdt(() -> {
            List<String> items = new java.util.ArrayList<>();
            TradeTest.collect(panel, items);
            return items;
        });
    }

    static boolean titled(GameClient client, String title) throws Exception {
        // Labels are searched directly on the calling thread, not through Gui.onEdt, and must
        // match the title exactly.
        return Gui.search(client.vaultWindow, JLabel.class, l -> title.equals(l.getText())) != null;
    }

    /** Sets the slot's amount and presses its button. */
    static void move(GameClient client, int slotType, String title, String amount) throws Exception {
        TradeOfferPanel panel = Gui.onEdt(() -> Gui.search(client.vaultWindow, TradeOfferPanel.class, p -> p.slotType == slotType));
        ItemSlotPanel slot = Gui.onEdt(() -> Gui.search(panel, ItemSlotPanel.class, s -> s.getItem() != null && s.getItem().getTitle().equals(title)));
        Gui.onEdt(() -> {
            Gui.search(slot, JTextField.class, f -> true).setText(amount);
            return null;
        });
        // Inventory slots store items with Add; any other slot type takes them back with Get.
        TradeTest.press(slot, slotType == 1 ? "Add" : "Get");
    }

    @Test
    void itemsAreStoredTakenBackAndShownInDetail() throws Exception {
        GameClient client = atTheVault("alice", "secret12", "Aldric");
        // Aldric starts with an empty 30-place vault and 4 of his 20 inventory places in use.
        Gui.until("the capacities", () -> titled(client, "Vault (0/30)") && titled(client, "Inventory (4/20)"));

        move(client, 1, "Healing Potion", "2");
        // Storing 2 of 5 potions leaves 3 carried. Taking 1 back leaves 1 stored and 3 + 1 = 4
        // carried.
        Gui.until("two stored", () -> shown(client, 3).equals(List.of("Healing Potion 2")) && shown(client, 1).contains("Healing Potion 3"));
        move(client, 3, "Healing Potion", "1");
        Gui.until("one back", () -> shown(client, 3).equals(List.of("Healing Potion 1")) && shown(client, 1).contains("Healing Potion 4"));

        // A quantity of 1 picks the vault's stack, since the carried stack holds 4.
        ItemSlotPanel stored = Gui.onEdt(() -> Gui.search(client.vaultWindow, ItemSlotPanel.class,
                s -> s.getItem() != null && s.getItem().getTitle().equals("Healing Potion") && s.getItem().getQuantity() == 1));
        // A mouse press, not a click, must select the slot and fill in the item list's details.
        Gui.mouse(stored, MouseEvent.MOUSE_PRESSED);
        Gui.until("its details", () -> client.vaultWindow.getItemList().getItem() != null
                && client.vaultWindow.getItemList().getItem().getName().equals("Healing Potion"));
    }

    @Test
    void goldIsDepositedAndABadWithdrawalOrAmountDoesNothing() throws Exception {
        GameClient client = atTheVault("dora", "letmein1", "Dain");
        // The deposit field comes first and the withdrawal field second, in the order Gui.fields
        // returns them.
        JTextField[] fields = Gui.onEdt(() -> Gui.fields(Gui.search(client.vaultWindow, BankPanel.class, p -> true))
                .toArray(new JTextField[0]));
        Gui.onEdt(() -> {
            fields[0].setText("50");
            return null;
        });
        TradeTest.press(client.vaultWindow, "Deposit");
        // Depositing 50 of Dain's 120 gold must show a balance of 50 and leave 120 − 50 = 70
        // carried.
        Gui.until("the balance", () -> titled(client, "50") && client.gameScreen.getSidebar().getHeaderPanel().getStats().getGold() == 70);

        Gui.onEdt(() -> {
            fields[1].setText("999");
            return null;
        });
        TradeTest.press(client.vaultWindow, "Withdraw");
        // 999 is more than the 50 in the bank, so the refusal quotes the balance.
        GameTest.waitForChat(client, "The bank refuses: you have 50 gold in the bank.");

        Gui.onEdt(() -> {
            fields[1].setText("abc");
            return null;
        });
        TradeTest.press(client.vaultWindow, "Withdraw");
        // A non-numeric amount produces no message to wait for, so the test pauses for a fixed
        // time and then checks that the balance and the carried gold are unchanged.
        Thread.sleep(500);
        assertTrue(titled(client, "50"));
        assertEquals(70, client.gameScreen.getSidebar().getHeaderPanel().getStats().getGold());
    }
}
