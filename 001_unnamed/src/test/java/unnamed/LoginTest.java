package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import welrivia.WelriVia;

class LoginTest extends StandInTest {

    /** The names in the character list as its rows show them. */
    static List<String> listedNames(GameClient client) throws Exception {
        return Gui.onEdt(() -> Arrays.stream(client.accountPanel.characterList.getComponents())
                .filter(c -> c instanceof ItemRowPanel && c.isVisible())
                .map(c -> ((ItemRowPanel) c).getItem().getName())
                .toList());
    }

    @Test
    void startShowsTheLoginScreenWithBothFontsAndFillsTheFormFromTheCommandLine() throws Exception {
        System.setProperty("welrivia.server", "localhost");
        WelriVia.main(new String[] {"-p", "secret12", "-A", "alice"});
        Gui.until("the login screen", () -> Gui.find(LoginPanel.class, p -> true) != null);
        LoginPanel login = Gui.find(LoginPanel.class, p -> true);
        List<String> families = Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        assertTrue(families.contains("Oxygen Mono"), "Oxygen Mono registered");
        assertTrue(families.contains("IBM Plex Sans Condensed"), "IBM Plex Sans Condensed registered");
        assertEquals("alice", login.accountField.getText());
        assertEquals("secret12", String.valueOf(login.passwordField.getPassword()));
        assertTrue(login.autoLogin);
        Gui.click("Close");
        // the update check did not say up to date, so the form waits for the user
        Gui.until("the enabled form", () -> login.loginButton.isEnabled());
        assertTrue(login.loginButton.isVisible());
    }

    @Test
    void loginShowsTheAccountsCharactersAndTheSearchFiltersThem() throws Exception {
        GameClient client = Gui.client(server);
        Gui.login(client, "alice", "secret12");
        Gui.until("the character list", () -> client.window.getContentPane() == client.accountPanel);
        Gui.until("three rows", () -> listedNames(client).size() == 3);
        assertEquals(List.of("Aldric", "Mira", "Brom"), listedNames(client));

        Gui.onEdt(() -> {
            client.accountPanel.getSearchField().setText("mi");
            client.accountPanel.getSearchField().dispatchEvent(new java.awt.event.KeyEvent(
                    client.accountPanel.getSearchField(), java.awt.event.KeyEvent.KEY_RELEASED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_I, 'i'));
            return null;
        });
        assertEquals(List.of("Mira"), listedNames(client));
    }

    @Test
    void aWrongPasswordShowsTheServersReasonAndTheFormAgain() throws Exception {
        GameClient client = Gui.client(server);
        Gui.login(client, "alice", "wrongpass");
        assertEquals("Invalid account or password.", Gui.message());
        Gui.until("the form again", () -> client.mainPanel.loginButton.isVisible());
        assertEquals("alice", client.mainPanel.accountField.getText());
    }

    @Test
    void aShortAccountNameIsRefusedWithoutConnecting() throws Exception {
        GameClient client = Gui.client(server);
        Gui.login(client, "abc", "secret12");
        assertEquals("Invalid login details.", Gui.message());
        assertNull(client.connection);
        assertTrue(client.mainPanel.loginButton.isVisible());
    }
}
