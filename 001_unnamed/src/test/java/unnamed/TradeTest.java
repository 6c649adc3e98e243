/*
 * Opens a trade between two logged-in characters and checks what each side sees and what moves
 * when both accept. panel finds a TradeOfferPanel by slot type, shown and collect flatten its
 * visible item slots into "title quantity" strings, goldLine strips the markup from the gold
 * label, and press queues a button click on the event thread. Each test calls trading first: it
 * logs both characters in, has Aldric invite Dain, accepts the invitation and waits until Aldric's
 * inventory panel is filled. All reads go through Gui.onEdt, while the test thread waits with
 * Gui.until or on chat lines.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TradeTest extends StandInTest {

    /** The offer panel of the kind: 1 the inventory, 2 the own offers, 0 the partner's. */
    static TradeOfferPanel panel(GameClient client, int slotType) throws Exception {
        // Only the first panel whose slotType matches is returned.
        return Gui.onEdt(() -> Gui.search(client.tradeWindow, TradeOfferPanel.class, p -> p.slotType == slotType));
    }

    /** Each item shown in the panel, as "title quantity". */
    static List<String> shown(GameClient client, int slotType) throws Exception {
        TradeOfferPanel panel = panel(client, slotType);
        return Gui.onEdt(() -> {
            List<String> items = new ArrayList<>();
            // collect runs inside the same event-thread call, so the list reflects a single moment
            // of the panel.
            collect(panel, items);
            return items;
        });
    }

    static void collect(Component c, List<String> items) {
        // A visible slot holding an item adds one entry and is not searched further; for example,
        // 3 Healing Potions add "Healing Potion 3". A hidden or empty slot falls through to the
        // Container branch, and its children are walked like any other component.
        if (c instanceof ItemSlotPanel slot && slot.isVisible() && slot.getItem() != null) {
            items.add(slot.getItem().getTitle() + " " + slot.getItem().getQuantity());
        } else if (c instanceof Container container) {
            for (Component child : container.getComponents()) {
                collect(child, items);
            }
        }
    }

    static String goldLine(GameClient client, int slotType) throws Exception {
        TradeOfferPanel panel = panel(client, slotType);
        // The gold label is the one containing #9ea01c. The regex removes every tag, leaving plain
        // text that ends in the amount, such as " 120".
        return Gui.onEdt(() -> Gui.search(panel, JLabel.class, l -> l.getText().contains("#9ea01c")).getText()
                .replaceAll("<[^>]*>", ""));
    }

    static void press(Container within, String text) throws Exception {
        AbstractButton button = Gui.onEdt(() -> Gui.search(within, AbstractButton.class, b -> text.equals(b.getText())));
        // The click is queued rather than run here, so the caller returns at once.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Dain, then Aldric, who invites Dain to trade; Dain accepts and both windows open. */
    static GameClient[] trading() throws Exception {
        GameClient dain = GameTest.playing(server, "dora", "letmein1", "Dain");
        GameClient aldric = GameTest.playing(server, "alice", "secret12", "Aldric");
        RoomTest.rowMenu(aldric, "Dain", "Invite to Trade");
        // Gui.click presses the Accept button of the invitation.
        Gui.click("Accept");
        // Waiting until Aldric's inventory panel has items keeps the tests from reading it before
        // the trade contents arrive.
        Gui.until("both trade windows", () -> aldric.tradeWindow.isShowing() && dain.tradeWindow.isShowing()
                && !shown(aldric, 1).isEmpty());
        return new GameClient[] {aldric, dain};
    }

    @Test
    void offersAndGoldReachThePartnerAndBothAcceptingSwapsThem() throws Exception {
        GameClient[] pair = trading();
        GameClient aldric = pair[0];
        GameClient dain = pair[1];
        // Each window must carry the other character's name in its offers heading.
        Gui.until("the partner's names", () -> Gui.search(aldric.tradeWindow, JLabel.class, l -> l.getText().contains("Dain Offers")) != null
                && Gui.search(dain.tradeWindow, JLabel.class, l -> l.getText().contains("Aldric Offers")) != null);
        // Both characters start with 120 gold.
        Gui.until("the gold each holds", () -> goldLine(aldric, 1).endsWith(" 120") && goldLine(dain, 1).endsWith(" 120"));
        // The trade window's bounds must fit inside the screen's maximum window bounds, the area
        // left after taskbars and similar reserved space.
        assertTrue(java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds()
                .contains(Gui.onEdt(() -> aldric.tradeWindow.getBounds())));

        ItemSlotPanel potions = Gui.onEdt(() -> Gui.search(panel(aldric, 1), ItemSlotPanel.class,
                s -> s.getItem() != null && s.getItem().getTitle().equals("Healing Potion")));
        Gui.onEdt(() -> {
            // The amount is typed into the first text field found inside the slot.
            Gui.search(potions, JTextField.class, f -> true).setText("2");
            return null;
        });
        press(potions, "Add");
        // Adding 2 of Aldric's 5 potions shows "Healing Potion 2" to Dain and leaves 5 − 2 = 3 in
        // Aldric's inventory panel.
        Gui.until("Dain sees the potions", () -> shown(dain, 0).equals(List.of("Healing Potion 2"))
                && shown(aldric, 1).contains("Healing Potion 3"));

        Gui.onEdt(() -> {
            // The gold field is told apart from the slots' amount fields by its 5 columns.
            Gui.search(aldric.tradeWindow, JTextField.class, f -> f.getColumns() == 5).setText("30");
            return null;
        });
        press(aldric.tradeWindow, "Add Gold");
        Gui.until("Dain sees the gold", () -> goldLine(dain, 0).contains("30"));
        TradeOfferPanel own = panel(aldric, 2);
        // The Rem button is searched inside the gold label of Aldric's own offer panel, so that
        // label must contain its remove button.
        press(Gui.onEdt(() -> Gui.search(own, JLabel.class, l -> l.getText().contains("#9ea01c"))), "Rem");
        // Taking the offered gold back must bring Dain's view of it to 0.
        Gui.until("Dain sees it taken back", () -> goldLine(dain, 0).endsWith(" 0"));

        Gui.onEdt(() -> {
            Gui.search(aldric.tradeWindow, JTextField.class, f -> f.getColumns() == 5).setText("20");
            return null;
        });
        press(aldric.tradeWindow, "Add Gold");
        Gui.until("the gold again", () -> goldLine(dain, 0).contains("20"));
        // The windows are expected to close only after both sides have pressed Accept Trade.
        press(aldric.tradeWindow, "Accept Trade");
        press(dain.tradeWindow, "Accept Trade");
        Gui.until("both windows closed", () -> !aldric.tradeWindow.isShowing() && !dain.tradeWindow.isShowing());
        // 20 gold changes hands: Dain ends with 120 + 20 = 140 and Aldric with 120 − 20 = 100.
        Gui.until("the gold moved", () -> dain.gameScreen.getSidebar().getHeaderPanel().getStats().getGold() == 140
                && aldric.gameScreen.getSidebar().getHeaderPanel().getStats().getGold() == 100);
        GameTest.waitForChat(dain, "The trade is done.");
        // The message argument prints Dain's items if the check fails.
        assertTrue(InventoryTest.items(dain).contains("Potion 7"), InventoryTest.items(dain).toString());
    }

    @Test
    void tooMuchGoldIsRefusedAndClosingTheWindowCancelsBothSides() throws Exception {
        GameClient[] pair = trading();
        GameClient aldric = pair[0];
        GameClient dain = pair[1];
        Gui.onEdt(() -> {
            // 999 is more than Aldric's 120, so the chat refusal must name 120 and Dain's view of
            // Aldric's gold must stay at 0.
            Gui.search(aldric.tradeWindow, JTextField.class, f -> f.getColumns() == 5).setText("999");
            return null;
        });
        press(aldric.tradeWindow, "Add Gold");
        GameTest.waitForChat(aldric, "You have only 120 gold.");
        assertTrue(goldLine(dain, 0).endsWith(" 0"));

        // A WINDOW_CLOSING event is dispatched on the event thread, as if the user had closed the
        // window. It must close Dain's window too and tell him who cancelled.
        SwingUtilities.invokeLater(() -> aldric.tradeWindow.dispatchEvent(new WindowEvent(aldric.tradeWindow, WindowEvent.WINDOW_CLOSING)));
        Gui.until("Dain's window closed", () -> !dain.tradeWindow.isShowing());
        GameTest.waitForChat(dain, "Aldric cancels the trade.");
        assertEquals(false, aldric.tradeWindow.isShowing());
    }
}
