/*
 * Drives a live GameClient through learning abilities from a trainer, spending training points,
 * switching hotkey pages and saving hotkey bindings, against the server inherited from the base
 * test class. Components are found by their label text, and every expectation waits in Gui.until
 * because server replies and Swing updates arrive asynchronously.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AbilitiesTest extends StandInTest {

    static JPanel row(LearnDialog dialog, String name) throws Exception {
        // A one-element array lets the lambda hand the found row out, since a local variable that
        // the lambda assigns would have to be effectively final.
        JPanel[] row = new JPanel[1];
        Gui.until("the row " + name, () -> {
            JLabel label = Gui.search(dialog, JLabel.class, l -> name.equals(l.getText()));
            // The label's parent is taken as the row and cast to JPanel, so a label nested any
            // other way would fail the cast.
            row[0] = label == null ? null : (JPanel) label.getParent();
            return row[0] != null;
        });
        return row[0];
    }

    static boolean labelled(java.awt.Container root, String text) {
        // Matches the whole text exactly, not a prefix.
        return Gui.search(root, JLabel.class, l -> text.equals(l.getText())) != null;
    }

    /** Sends a key press, and its release, to the chat input, as typing there would. */
    static void key(GameClient client, int code, int modifiers) throws Exception {
        Gui.onEdt(() -> {
            javax.swing.JTextField input = GameTest.chat(client).getInputField();
            for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
                // CHAR_UNDEFINED marks the events as carrying no typed character, as with function
                // and arrow keys.
                input.dispatchEvent(new KeyEvent(input, id, System.currentTimeMillis(), modifiers, code, KeyEvent.CHAR_UNDEFINED));
            }
            return null;
        });
    }

    @Test
    void learningShowsTheListAndDetailsAndSpendsPointsUntilNoneAreLeft() throws Exception {
        GameClient client = GameTest.playing(server, "alice", "secret12", "Aldric");
        ShopTest.service(client, "Sage", "Learn");
        LearnDialog learn = client.learnDialog;
        // The trainer's list shows 2 points before anything is learned.
        Gui.until("the trainer's list", () -> learn.isShowing() && labelled(learn, "Points: 2"));
        JPanel fireball = row(learn, "Fireball (spell)");
        Gui.mouse(Gui.onEdt(() -> Gui.search(fireball, JLabel.class, l -> l.getText().equals("Fireball (spell)"))), MouseEvent.MOUSE_CLICKED);
        // Clicking the name label shows the item's details, which must be a Spell.
        Gui.until("the spell's details", () -> Gui.search(learn, ItemPanel.class, p -> true).getItem() instanceof Spell);

        TradeTest.press(fireball, "Learn");
        // Learning Fireball uses both points, so the next attempt must be refused with a chat
        // message.
        Gui.until("the points spent", () -> labelled(learn, "Points: 0"));
        TradeTest.press(row(learn, "Power Strike"), "Learn");
        GameTest.waitForChat(client, "You have no points left to learn Power Strike.");

        GameTest.type(client, "/alist", KeyEvent.VK_ENTER);
        Gui.until("the own abilities", () -> client.abilitiesDialog.isShowing());
        JPanel own = row(client.abilitiesDialog, "Fireball (spell)");
        Gui.mouse(Gui.onEdt(() -> Gui.search(own, JLabel.class, l -> l.getText().equals("Fireball (spell)"))), MouseEvent.MOUSE_CLICKED);
        Gui.until("the own spell's requirements", () -> Gui.search(client.abilitiesDialog, ItemPanel.class, p -> true).getItem()
                instanceof Spell spell && !spell.getRequirements().isEmpty() && spell.getSpellLevel() == 1);
        TradeTest.press(own, "Use");
        GameTest.waitForChat(client, "You use Fireball.");
        // The expression 28 * 100 / 60 uses integer arithmetic and gives 46.
        Gui.until("the mana on the own card", () -> RoomTest.row(client, "Aldric").getCreature().getMana() == 28 * 100 / 60);
        // Using the spell starts a 1500 ms cooldown on the footer's stamina bar.
        Gui.until("the cooldown", () -> client.gameScreen.getSidebar().getFooterPanel().getStaminaBar().maximum == 1500);
    }

    @Test
    void trainingSpendsThePointsResetRestoresThemAndConfirmChangesTheSheet() throws Exception {
        GameClient client = GameTest.playing(server, "alice", "secret12", "Brom");
        ShopTest.service(client, "Old Trainer", "Train");
        Gui.until("the training window", () -> client.trainFrame.isShowing());
        StatAllocationPanel stats = client.trainFrame.getStatsPanel();
        LabelPanel raise = Gui.onEdt(() -> Gui.search(stats, LabelPanel.class, l -> "+".equals(l.getText())));
        // Four clicks on the first "+" with three points free: the last click is refused, so only
        // 3 points are spent.
        for (int i = 0; i < 4; i++) {
            Gui.mouse(raise, MouseEvent.MOUSE_CLICKED);
        }
        Gui.until("the points spent", () -> Arrays.equals(stats.getStats(false), new int[] {3, 0, 0, 0, 0, 0}));
        Gui.mouse(Gui.onEdt(() -> Gui.search(client.trainFrame, LabelPanel.class, l -> "Reset".equals(l.getText()))), MouseEvent.MOUSE_CLICKED);
        // Reset returns every stat to its start, so all six differences are zero.
        Gui.until("the points back", () -> Arrays.equals(stats.getStats(false), new int[6]));
        for (int i = 0; i < 3; i++) {
            Gui.mouse(raise, MouseEvent.MOUSE_CLICKED);
        }
        Gui.mouse(Gui.onEdt(() -> Gui.search(client.trainFrame, LabelPanel.class, l -> "Confirm".equals(l.getText()))), MouseEvent.MOUSE_CLICKED);
        // Confirm sends the three points spent, and the sheet's strength must then read 15.
        Gui.until("the sheet", () -> client.gameScreen.getSidebar().getHeaderPanel().getStats().getStrength() == 15);
        GameTest.waitForChat(client, "You train, spending 3 points.");
    }

    @Test
    void functionKeysSendTheirCommandsHelpAnswersAndThePagesTurn() throws Exception {
        GameClient client = GameTest.playing(server, "alice", "secret12", "Mira");
        // Sends F6 with no modifiers; the answer that appears in chat is the command list.
        key(client, KeyEvent.VK_F6, 0);
        GameTest.waitForChat(client, "The stand-in's commands:");
        GameTest.type(client, "/help hotkeys", KeyEvent.VK_ENTER);
        GameTest.waitForChat(client, "Hotkeys: F1 to F9 run the slots of the page shown");

        HotkeyBar bar = client.gameScreen.getSidebar().getFooterPanel().getHotkeyBar();
        // Matching the window keeps the search to this client's tab; tab index 1 is the second
        // page, so the active page becomes 1.
        Gui.mouse(Gui.find(HotkeyTab.class, tab -> tab.getIndex() == 1 && SwingUtilities.getWindowAncestor(tab) == client.window),
                MouseEvent.MOUSE_RELEASED);
        Gui.until("page 2", () -> bar.getActivePage() == 1);
        // Shift+Right and Shift+Left on the chat input turn the page one step forward and then
        // back.
        key(client, KeyEvent.VK_RIGHT, InputEvent.SHIFT_DOWN_MASK);
        Gui.until("page 3", () -> bar.getActivePage() == 2);
        key(client, KeyEvent.VK_LEFT, InputEvent.SHIFT_DOWN_MASK);
        Gui.until("page 2 again", () -> bar.getActivePage() == 1);
    }

    @Test
    void editedHotkeysAndMouseActionsAreSavedAndComeBackWithTheCharacter() throws Exception {
        GameClient client = GameTest.playing(server, "dora", "letmein1", "Dain");
        HotkeyBar bar = client.gameScreen.getSidebar().getFooterPanel().getHotkeyBar();
        // Clicking the slot bound to /hotkeys opens the bar's editor.
        Gui.mouse(Gui.find(HotkeySlot.class, slot -> "/hotkeys".equals(slot.command)), MouseEvent.MOUSE_CLICKED);
        HotkeysFrame editor = bar.editor;
        Gui.until("the editor", () -> editor.isShowing());
        Gui.fill(editor, "Wave", "/wave");
        Gui.mouse(editor.saveLabel, MouseEvent.MOUSE_CLICKED);
        // Saving the first entry updates mouse action 1 in the shared popup menu.
        Gui.until("the mouse action", () -> EntryListPanel.getPopupMenu().getOption(1).getLabel().equals("Wave"));

        // After set1Label, the same fields edit hotkey set 1, which the reload below reads back as
        // its f1 binding.
        Gui.mouse(editor.set1Label, MouseEvent.MOUSE_CLICKED);
        Gui.fill(editor, "Greet", "/say hi");
        Gui.mouse(editor.saveLabel, MouseEvent.MOUSE_CLICKED);
        // This is a relative path, resolved against the working directory the tests run in.
        Path config = Path.of("configs/Dain.config");
        Gui.until("the saved config", () -> Files.readString(config).contains("F1=Greet;/say hi")
                && Files.readString(config).contains("M1=Wave;/wave"));

        Gui.disposeAll();
        // The popup menu is reached statically and outlives the disposed windows, so action 1 is
        // blanked here to prove that the reload restores it from the saved config.
        EntryListPanel.getPopupMenu().setOption(1, new HotkeyAction("", ""));
        GameClient again = GameTest.playing(server, "dora", "letmein1", "Dain");
        HotkeyBar loaded = again.gameScreen.getSidebar().getFooterPanel().getHotkeyBar();
        Gui.until("the hotkey back", () -> loaded.getHotkeySet(1).getBinding("f1").getLabel().equals("Greet"));
        List<String> menu = Gui.onEdt(() -> Arrays.stream(EntryListPanel.getPopupMenu().getMenu(false, "Rat").getComponents())
                .filter(c -> c instanceof JMenuItem).map(c -> ((JMenuItem) c).getText()).toList());
        // The menu for a target must list the restored Wave action.
        assertTrue(menu.contains("Wave"), menu.toString());
    }
}
