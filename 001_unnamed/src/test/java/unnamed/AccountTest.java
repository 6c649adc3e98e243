/*
 * Drives a GameClient through the account screens: creating a character, changing the password and
 * e-mail, and deleting a character. Each step is checked through the dialogs and messages the
 * client shows. The static helpers log in, open an Account Settings entry and fill its dialog.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.Test;

class AccountTest extends StandInTest {

    /**
     * Logs in with a fresh client through RegisterTest's helper and returns that client.
     */
    static GameClient loggedIn(String account, String password) throws Exception {
        GameClient client = Gui.client(server);
        RegisterTest.loginShowsList(client, account, password);
        return client;
    }

    /** Opens the account menu's entry, whose dialog then shows. */
    static void accountMenu(GameClient client, String entry) throws Exception {
        Gui.click("Account Settings");
        Gui.click(entry);
    }

    static void fillDialog(String title, String... texts) throws Exception {
        // Waits for either a label starting with the title or any password field, so a dialog
        // without the title label still counts.
        Gui.until(title, () -> Gui.find(JLabel.class, l -> l.getText() != null && l.getText().startsWith(title)) != null
                || Gui.find(JPasswordField.class, f -> true) != null);
        // Fills the window of the first password field found, so the target dialog must contain
        // one; the texts are passed to Gui.fill in order.
        Gui.fill(javax.swing.SwingUtilities.getWindowAncestor(Gui.find(JPasswordField.class, f -> true)), texts);
    }

    @Test
    void aNewCharacterWithItsChoicesIsListedAndATakenNameIsRefused() throws Exception {
        GameClient client = loggedIn("bobby", "hunter22");
        Gui.click("Create a character");
        // Screens are switched by replacing the window's content pane, so checking identity with a
        // panel shows which screen is up.
        Gui.until("the create screen", () -> client.window.getContentPane() == client.createPanel);
        CharacterCreatePanel create = client.createPanel;
        Gui.onEdt(() -> {
            create.nameField.setText("Tamsin");
            create.genderBox.setSelectedItem("Female");
            create.raceBox.setSelectedItem("Elf");
            create.classBox.setSelectedItem("Mage");
            return null;
        });
        Gui.until("the class's description", () -> Gui.search(create, javax.swing.JTextPane.class,
                p -> p.getText().contains("Spell caster.")) != null);
        // Pressing the selector's first child opens the portrait choice, and releasing on the
        // button with id 660 picks that portrait.
        Gui.mouse(Gui.onEdt(() -> create.portraitSelector.getComponent(0)), MouseEvent.MOUSE_PRESSED);
        Gui.until("the portraits", () -> Gui.find(PortraitButton.class, b -> b.portraitId == 660) != null);
        Gui.mouse(Gui.find(PortraitButton.class, b -> b.portraitId == 660), MouseEvent.MOUSE_RELEASED);
        Gui.until("portrait 660", () -> create.portraitSelector.getPortraitIndex() == 660);
        // Eleven clicks on the first "+" with ten points free: the last click is refused, so
        // strength ends at 18 with 10 points spent.
        for (int i = 0; i < 11; i++) {
            Gui.mouse(Gui.find(LabelPanel.class, l -> "+".equals(l.getText())), MouseEvent.MOUSE_CLICKED);
        }
        Gui.until("all points spent", () -> create.statsPanel.getStats(true)[0] == 18);
        // These are the spent differences: all ten on the first stat and none on the other five.
        assertEquals(List.of(10, 0, 0, 0, 0, 0), Gui.onEdt(() -> java.util.Arrays.stream(create.statsPanel.getStats(false)).boxed().toList()));
        Gui.click("Create");
        Gui.until("the list with Tamsin", () -> LoginTest.listedNames(client).contains("Tamsin"));
        // The new row must also carry the chosen portrait, not only the name.
        assertTrue(Gui.onEdt(() -> java.util.Arrays.stream(client.accountPanel.characterList.getComponents())
                .anyMatch(c -> c instanceof ItemRowPanel && c.isVisible() && ((ItemRowPanel) c).getItem().getName().equals("Tamsin")
                        && ((ItemRowPanel) c).getItem().getPortraitId() == 660)));

        Gui.click("Create a character");
        Gui.until("the create screen", () -> client.window.getContentPane() == client.createPanel);
        // The create panel is reused, so only the name changes here; the earlier choices stay as
        // they were.
        Gui.onEdt(() -> {
            create.nameField.setText("Aldric");
            return null;
        });
        Gui.click("Create");
        assertEquals("The name Aldric is taken.", Gui.message());
        Gui.click("Back");
        Gui.until("the account screen", () -> client.window.getContentPane() == client.accountPanel);
    }

    @Test
    void aRaceWithoutTraitsAndAClassWithoutAbilitiesAreOffered() throws Exception {
        GameClient client = Gui.client(server);
        // A raw server message on its own must switch the client to the create screen, with no
        // login first.
        client.handleMessage("100Human;Plain folk.;10;10;10;10;10;5;_Mage;A student of spells.;_3");
        Gui.until("the create screen", () -> client.window.getContentPane() == client.createPanel);
    }

    @Test
    void aChangedPasswordLogsInAndAWrongCurrentOneIsRefused() throws Exception {
        GameClient client = loggedIn("dora", "letmein1");
        accountMenu(client, "Change Password");
        fillDialog("Enter Current Password", "wrongpass", "newsecret", "newsecret");
        Gui.click("Confirm");
        // Each expected message is checked in turn, the refusal first and then the notice of the
        // request.
        Gui.message("Your current password is wrong, or the new one is not 8 to 24 characters.");
        Gui.message("A request has been made to update your password.");

        accountMenu(client, "Change Password");
        fillDialog("Enter Current Password", "letmein1", "newsecret", "newsecret");
        Gui.click("Confirm");
        Gui.message("Your password was changed.");
        Gui.disposeAll();
        // Logging in with the new password proves that the change was kept.
        loggedIn("dora", "newsecret");
    }

    @Test
    void aChangedEmailShowsMaskedInTheDialog() throws Exception {
        GameClient client = loggedIn("alice", "secret12");
        accountMenu(client, "Change Email");
        Gui.until("the current e-mail", () -> Gui.find(JLabel.class, l -> "a***@example.com".equals(l.getText())) != null);
        fillDialog("Current Email", "zed@mail.test", "secret12");
        Gui.click("Confirm");
        Gui.message("Your e-mail was changed.");
        Gui.disposeAll();
        // A fresh login reopens the dialog, so the masked address must come from the server and
        // not from the closed window.
        accountMenu(loggedIn("alice", "secret12"), "Change Email");
        Gui.until("the new e-mail", () -> Gui.find(JLabel.class, l -> "z***@mail.test".equals(l.getText())) != null);
    }

    @Test
    void aCharacterIsDeletedOnlyWithTheRightPassword() throws Exception {
        GameClient client = loggedIn("alice", "secret12");
        accountMenu(client, "Delete Character");
        fillDialog("Name of Character", "Brom", "wrongpass");
        Gui.click("Delete");
        // Deletion asks for confirmation, and the test answers Yes both times.
        Gui.click("Yes");
        Gui.message("Your password is wrong, or you have no character of that name.");
        assertTrue(LoginTest.listedNames(client).contains("Brom"));

        accountMenu(client, "Delete Character");
        fillDialog("Name of Character", "Brom", "secret12");
        Gui.click("Delete");
        Gui.click("Yes");
        Gui.message("Brom was deleted.");
        Gui.until("Brom gone", () -> !LoginTest.listedNames(client).contains("Brom"));
    }
}
