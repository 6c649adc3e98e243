package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

import welrivia.WelriVia;

class LoginTest extends StandInTest {

    /** The names in the character list as its rows show them. */
    static List<String> listedNames(GameClient client) throws Exception {
        // Hidden rows are skipped, so after the search filters the list only the characters that
        // match are counted.
        return Gui.onEdt(() -> Arrays.stream(client.accountPanel.characterList.getComponents())
                .filter(c -> c instanceof ItemRowPanel && c.isVisible())
                .map(c -> ((ItemRowPanel) c).getItem().getName())
                .toList());
    }

    @Test
    void startShowsTheLoginScreenWithBothFontsAndFillsTheFormFromTheCommandLine() throws Exception {
        // The server property is set before main starts the client.
        System.setProperty("welrivia.server", "localhost");
        // The assertions below show the "-A" value landing in the account field, the "-p" value in
        // the password field, and autoLogin being set.
        WelriVia.main(new String[] {"-p", "secret12", "-A", "alice"});
        Gui.until("the login screen", () -> Gui.find(LoginPanel.class, p -> true) != null);
        LoginPanel login = Gui.find(LoginPanel.class, p -> true);
        // Startup is expected to register both font families with the local graphics environment.
        List<String> families = Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
        assertTrue(families.contains("Oxygen Mono"), "Oxygen Mono registered");
        assertTrue(families.contains("IBM Plex Sans Condensed"), "IBM Plex Sans Condensed registered");
        assertEquals("alice", login.accountField.getText());
        assertEquals("secret12", String.valueOf(login.passwordField.getPassword()));
        assertTrue(login.autoLogin);
        // Close dismisses the update prompt before the form is checked.
        Gui.click("Close");
        // the update check did not say up to date, so the form waits for the user
        Gui.until("the enabled form", () -> login.loginButton.isEnabled());
        assertTrue(login.loginButton.isVisible());
    }

    @Test
    void loginShowsTheAccountsCharactersTheSearchFiltersThemAndEnterPlaysTheMatch() throws Exception {
        GameClient client = Gui.client(server);
        Gui.login(client, "alice", "secret12");
        // The content pane is compared by identity to tell which screen is showing.
        Gui.until("the character list", () -> client.window.getContentPane() == client.accountPanel);
        Gui.until("three rows", () -> listedNames(client).size() == 3);
        assertEquals(List.of("Aldric", "Mira", "Brom"), listedNames(client));

        Gui.onEdt(() -> {
            client.accountPanel.getSearchField().setText("mi");
            // setText alone produces no key event, so a KEY_RELEASED for the last typed letter
            // follows it. dispatchEvent runs the listeners before it returns, which lets the next
            // assertion run without waiting.
            client.accountPanel.getSearchField().dispatchEvent(new java.awt.event.KeyEvent(
                    client.accountPanel.getSearchField(), java.awt.event.KeyEvent.KEY_RELEASED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_I, 'i'));
            return null;
        });
        assertEquals(List.of("Mira"), listedNames(client));

        Gui.onEdt(() -> {
            // An Enter release on the search field, with only one match left, is expected to enter
            // the game as that character.
            client.accountPanel.getSearchField().dispatchEvent(new java.awt.event.KeyEvent(
                    client.accountPanel.getSearchField(), java.awt.event.KeyEvent.KEY_RELEASED,
                    System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
            return null;
        });
        Gui.until("Mira in the game", () -> client.window.getContentPane() == client.gameScreen
                && "Mira".equals(client.gameScreen.getSidebar().getHeaderPanel().getStats().getName()));
    }

    @Test
    void aFrameThatArrivesInTwoPartsIsReadWhole() throws Exception {
        // Port 0 lets the system pick a free port, and binding to the loopback address keeps the
        // listener on this machine.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            BlockingQueue<String> received = new LinkedBlockingQueue<>();
            SocketConnection connection = new SocketConnection("localhost", listener.getLocalPort());
            // Data callbacks arrive on the connection's own thread, so each payload is put into a
            // blocking queue that the test can poll.
            connection.setListener(new ConnectionListener() {
                public void onStateChanged(boolean isConnected) {
                }

                public void onDisconnected() {
                }

                public void onData(byte[] bytes) {
                    received.add(new String(bytes, StandardCharsets.UTF_8));
                }
            });
            connection.start();
            try (Socket socket = listener.accept()) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair keys = generator.generateKeyPair();
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // The server side sends its RSA public key with a length prefix. The client
                // answers with the AES key sealed under that key, also length-prefixed.
                out.writeInt(keys.getPublic().getEncoded().length);
                out.write(keys.getPublic().getEncoded());
                byte[] sealed = new byte[in.readInt()];
                in.readFully(sealed);
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
                // The unsealed bytes become the AES key that both sides share.
                SecretKeySpec key = new SecretKeySpec(rsa.doFinal(sealed), "AES");
                byte[] iv = new byte[16];
                byte[] data = new CompressedAesCipher().encrypt(key, new IvParameterSpec(iv), "3080hello".getBytes());
                // A frame is a 4-byte length of the encrypted data, then a 16-byte IV, then the
                // data, which is why the buffer is 20 bytes plus the data's length.
                byte[] frame = ByteBuffer.allocate(20 + data.length).putInt(data.length).put(iv).put(data).array();
                // The first write of 10 bytes carries the length and 6 of the IV's 16 bytes. The
                // remaining bytes follow 300 ms later, so the reader must wait for the rest before
                // decoding.
                out.write(frame, 0, 10);
                out.flush();
                Thread.sleep(300);
                out.write(frame, 10, frame.length - 10);
                out.flush();
                // poll returns null if nothing arrives within 10 seconds, and null fails the
                // comparison.
                assertEquals("3080hello", received.poll(10, TimeUnit.SECONDS));
            }
            connection.close();
        }
    }

    @Test
    void aWrongPasswordShowsTheServersReasonAndTheFormAgain() throws Exception {
        GameClient client = Gui.client(server);
        Gui.login(client, "alice", "wrongpass");
        // Gui.message waits for the box, closes it and returns its text.
        assertEquals("Invalid account or password.", Gui.message());
        Gui.until("the form again", () -> client.loginPanel.loginButton.isVisible());
        // The account field keeps what was typed.
        assertEquals("alice", client.loginPanel.accountField.getText());
    }

    @Test
    void aShortAccountNameIsRefusedWithoutConnecting() throws Exception {
        GameClient client = Gui.client(server);
        // The three-letter account name is what triggers the refusal.
        Gui.login(client, "abc", "secret12");
        assertEquals("Invalid login details.", Gui.message());
        // No connection object was made, so the check happens before any connection is opened.
        assertNull(client.connection);
        assertTrue(client.loginPanel.loginButton.isVisible());
    }
}
