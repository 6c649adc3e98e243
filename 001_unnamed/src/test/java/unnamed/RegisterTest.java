package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class RegisterTest extends StandInTest {

    static void loginShowsList(GameClient client, String account, String password) throws Exception {
        Gui.login(client, account, password);
        Gui.until("the character list", () -> client.window.getContentPane() == client.accountPanel);
    }

    static void register(GameClient client, String... fields) throws Exception {
        Gui.until("the register form", () -> client.registerPanel.accountField.isShowing());
        // Texts go to the showing fields in layout order; going by the test data, that is account,
        // password, the repeated password and e-mail.
        Gui.fill(client.registerPanel, fields);
        Gui.click("Register Account");
    }

    @Test
    void aNewAccountIsCreatedAndLogsInToAnEmptyList() throws Exception {
        GameClient client = Gui.client(server);
        Gui.click("Register New Account");
        register(client, "newbie", "password1", "password1", "newbie@example.com");
        // The terms dialog's accept button is what creates the account.
        Gui.click("Accept and Create Account");
        assertEquals("Account created. Please log in.", Gui.message());
        Gui.click("Back");
        Gui.until("the login screen", () -> client.window.getContentPane() == client.loginPanel);
        loginShowsList(client, "newbie", "password1");
        // A new account has no characters.
        assertEquals(0, LoginTest.listedNames(client).size());
    }

    @Test
    void aTakenNameShowsTheReasonAndTheFormAndDifferentPasswordsAreRefused() throws Exception {
        GameClient client = Gui.client(server);
        Gui.click("Register New Account");
        register(client, "alice", "password1", "password2", "");
        // Mismatched passwords are refused before any terms dialog shows, as the next check
        // confirms.
        assertEquals("Passwords entered do not match. Please check.", Gui.message());
        assertEquals(null, Gui.find(TermsDialogPanel.class, p -> true));

        register(client, "alice", "password1", "password1", "");
        Gui.click("Accept and Create Account");
        assertEquals("The account name alice is taken.", Gui.message());
        Gui.until("the form again", () -> client.registerPanel.accountField.isShowing());
        // When the name is taken, the form comes back with the account field cleared.
        assertEquals("", client.registerPanel.accountField.getText());
    }

    @Test
    void aResetCodeFromTheConsoleChangesThePasswordAndAWrongOneIsRefused() throws Exception {
        GameClient client = Gui.client(server);
        // The label's text includes its HTML tags, since the match is made on the full getText
        // value.
        Gui.clickLabel("<HTML>Forgot Password?</HTML>");
        RecoveryPanel[] recovery = new RecoveryPanel[1];
        Gui.until("the recovery screen", () -> (recovery[0] = Gui.find(RecoveryPanel.class, p -> true)) != null);
        Gui.fill(recovery[0], "bobby@example.com", "bobby");

        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Gui.click("Request Code");
            assertEquals("A reset code was sent to your e-mail.", Gui.message());
        } finally {
            System.setOut(console);
        }
        // The code is taken as exactly eight word characters following the account name.
        Matcher code = Pattern.compile("Reset code for bobby: (\\w{8})").matcher(printed.toString());
        // If no code is found, the captured output becomes the assertion's message.
        assertTrue(code.find(), printed.toString());

        // The five texts fill e-mail, account, the new password twice and the code, which here is
        // a wrong one.
        Gui.fill(recovery[0], "bobby@example.com", "bobby", "newpass99", "newpass99", "WRONG123");
        Gui.click("Reset Password");
        assertEquals("That reset code is not valid.", Gui.message());
        // The form is expected to come back with its fields as filled, so the wrong code is still
        // showing.
        Gui.until("the reset form, as filled", () -> Gui.find(javax.swing.AbstractButton.class, b -> "Reset Password".equals(b.getText())) != null
                && Gui.fields(recovery[0]).stream().anyMatch(f -> f.getText().equals("WRONG123")));

        Gui.click("Back to Login");
        Gui.until("the login screen", () -> client.window.getContentPane() == client.loginPanel);
        Gui.clickLabel("<HTML>Forgot Password?</HTML>");
        Gui.until("a new recovery screen", () -> {
            RecoveryPanel shown = Gui.find(RecoveryPanel.class, p -> true);
            // A panel other than the old one is required, so the later fill reaches the newly
            // shown screen. The assignment stores that panel and, since it is non-null, makes the
            // condition true.
            return shown != null && shown != recovery[0] && (recovery[0] = shown) != null;
        });
        // This label switches the new recovery screen to its reset fields.
        Gui.clickLabel("<HTML>Have a Code?</HTML>");
        Gui.until("the reset form", () -> Gui.find(javax.swing.AbstractButton.class, b -> "Reset Password".equals(b.getText())) != null);
        Gui.fill(recovery[0], "bobby@example.com", "bobby", "newpass99", "newpass99", code.group(1));
        Gui.click("Reset Password");
        assertEquals("Password changed. Please log in.", Gui.message());
        Gui.click("Back to Login");
        Gui.until("the login screen", () -> client.window.getContentPane() == client.loginPanel);
        loginShowsList(client, "bobby", "newpass99");
        // The login after the reset has opened a connection.
        assertNotNull(client.connection);
    }
}
