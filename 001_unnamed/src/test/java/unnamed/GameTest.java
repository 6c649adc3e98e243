/*
 * Drives one or two GameClients in the game screen: the character sheet, bars and buffs, chat
 * colours and history, commands, whispers, ping and layout. playing logs in and enters the game,
 * and the chat helpers type into and read from the chat panel; other test classes reuse these
 * helpers. Every check waits with Gui.until for asynchronous updates.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

import stubs.StandInServer;

class GameTest extends StandInTest {

    /** A client in the game as the character, as a double click on its row plays it. */
    static GameClient playing(StandInServer server, String account, String password, String name) throws Exception {
        GameClient client = Gui.client(server);
        Gui.login(client, account, password);
        Gui.until("the character list", () -> LoginTest.listedNames(client).contains(name));
        Gui.onEdt(() -> {
            // The first call selects the row, and the second, with true, plays the character.
            client.accountPanel.onItemSelected(name, false);
            client.accountPanel.onItemSelected(name, true);
            return null;
        });
        // Also waiting for a positive strength ensures the character's stats have arrived, not
        // just that the screen has switched.
        Gui.until("the game", () -> client.window.getContentPane() == client.gameScreen
                && client.gameScreen.getSidebar().getHeaderPanel().getStats().getStrength() > 0);
        Gui.onEdt(() -> {
            // Resizing runs on the EDT, like every other Swing change made in these helpers.
            client.window.setSize(1100, 1000);
            return null;
        });
        return client;
    }

    static ChatPanel chat(GameClient client) {
        return client.gameScreen.getContent().getBottomPanel();
    }

    static String chatText(GameClient client) throws Exception {
        return Gui.onEdt(() -> messages(client).getTextPane().getText());
    }

    static ChatPane messages(GameClient client) {
        // Returns the first ChatPane found under the chat panel.
        return Gui.search(chat(client), ChatPane.class, pane -> true);
    }

    /** Types the line into the chat input and presses a key there. */
    static void type(GameClient client, String line, int key) throws Exception {
        Gui.onEdt(() -> {
            JTextField input = chat(client).getInputField();
            // A null line keeps the current input, which the history recall below relies on.
            if (line != null) {
                input.setText(line);
            }
            // Only KEY_PRESSED is sent, unlike AbilitiesTest.key, which also sends the release.
            input.dispatchEvent(new KeyEvent(input, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    static void waitForChat(GameClient client, String text) throws Exception {
        Gui.until("chat: " + text, () -> chatText(client).contains(text));
    }

    @Test
    void playingShowsTheCharacterItsBarsAndItsBuffsWhichRunOut() throws Exception {
        GameClient client = playing(server, "alice", "secret12", "Aldric");
        StatsPanel sheet = client.gameScreen.getSidebar().getHeaderPanel();
        CharacterStats stats = sheet.getStats();
        assertEquals(List.of("Aldric", "Human", "Warrior"), List.of(stats.getName(), stats.getRace(), stats.getClassName()));
        // The strength bonus of 2 here is the one that drops to 0 once the blessing expires below.
        assertEquals(List.of(5, 120, 10, 7, 2), List.of(stats.getLevel(), stats.getGold(), stats.getStrength(),
                stats.getArmour(), stats.getStrengthBonus()));
        Gui.until("the bars", () -> sheet.healthBar.value == 85 && sheet.manaBar.maximum == 60);
        assertEquals("Aldric", client.gameScreen.getSidebar().getFooterPanel().getHotkeyBar().getName());
        // The chat input must be the focus owner on entering the game.
        assertEquals(chat(client).getInputField(), Gui.onEdt(() -> client.window.getMostRecentFocusOwner()));

        Gui.until("two buffs", () -> visibleBuffs(sheet).size() == 2);
        Gui.until("the blessing gone", () -> visibleBuffs(sheet).equals(List.of("Aura")) && stats.getStrengthBonus() == 0);

        // Entering the health bar switches it to percent, and a click followed by leaving the bar
        // must keep percent shown.
        Gui.mouse(sheet.healthBar, MouseEvent.MOUSE_ENTERED);
        Gui.until("health in percent", () -> sheet.healthBar.showPercent);
        Gui.mouse(sheet.healthBar, MouseEvent.MOUSE_CLICKED, MouseEvent.MOUSE_EXITED);
        Gui.until("percent kept", () -> sheet.healthBar.showPercent);
    }

    static List<String> visibleBuffs(StatsPanel sheet) {
        // Keeps only visible icons that hold an item, in the effects panel's component order.
        return Arrays.stream(sheet.getEffectsPanel().getComponents())
                .filter(c -> c instanceof CooldownIcon icon && icon.isVisible() && icon.item != null)
                .map(c -> ((CooldownIcon) c).item.getName()).toList();
    }

    @Test
    void aTypedLineComesBackInColourIsRecalledAndACommandReachesTheServer() throws Exception {
        GameClient client = playing(server, "alice", "secret12", "Mira");
        type(client, "Hello there", KeyEvent.VK_ENTER);
        waitForChat(client, "Mira: Hello there");
        StyledDocument document = Gui.onEdt(() -> messages(client).getTextPane().getStyledDocument());
        int at = chatText(client).indexOf("Mira:");
        // The foreground at the first character of the speaker's name must be this exact colour.
        assertEquals(Color.decode("#66ccff"), StyleConstants.getForeground(document.getCharacterElement(at).getAttributes()));
        // Pressing Up with no new text recalls the last line sent.
        type(client, null, KeyEvent.VK_UP);
        assertEquals("Hello there", chat(client).getInputField().getText());

        type(client, "/sprint", KeyEvent.VK_ENTER);
        waitForChat(client, "You sprint ahead, and tire.");
        StaminaBar stamina = client.gameScreen.getSidebar().getFooterPanel().getStaminaBar();
        // The sprint command starts a 3000 ms cooldown on the stamina bar.
        Gui.until("the stamina timer", () -> stamina.maximum == 3000);
    }

    @Test
    void aPrivateMessageReachesTheOtherPlayerWhoCanAnswerIt() throws Exception {
        GameClient aldric = playing(server, "alice", "secret12", "Brom");
        GameClient dain = playing(server, "dora", "letmein1", "Dain");
        type(dain, "/w Brom psst, over here", KeyEvent.VK_ENTER);
        waitForChat(aldric, "Dain whispers: psst, over here");
        // Receiving the whisper sets the reply target that /r uses.
        Gui.until("the reply-to name", () -> chat(aldric).getHistory().getName().equals("Dain"));
        type(aldric, "/r coming", KeyEvent.VK_ENTER);
        waitForChat(dain, "Brom whispers: coming");
    }

    @Test
    void pingShowsItsTimeAndResizingLaysThePanelsOut() throws Exception {
        GameClient client = playing(server, "alice", "secret12", "Aldric");
        type(client, "/ping", KeyEvent.VK_ENTER);
        waitForChat(client, ">> Ping approx: ");
        Gui.onEdt(() -> {
            client.window.setSize(1200, 820);
            return null;
        });
        // The sidebar must fill the window's height less 43 pixels, which is 777 at a window
        // height of 820.
        Gui.until("the laid out sidebar", () -> client.gameScreen.getSidebar().getHeight() == client.window.getHeight() - 43);
        assertTrue(client.window.getTitle().endsWith("Aldric"));
    }
}
