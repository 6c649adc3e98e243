package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


class UpdateTest extends StandInTest {

    @BeforeAll
    static void pointTheClientAtTheStandIn() throws Exception {
        Files.createDirectories(Path.of("app/gfx"));
        Files.writeString(Path.of("app/WelriVia.jar"), "the client, as installed");
        System.setProperty("welrivia.updates", "http://localhost:" + server.getHttpPort());
        System.setProperty("welrivia.assets", "http://localhost:" + server.getHttpPort());
    }

    @AfterAll
    static void clearTheSettings() {
        System.clearProperty("welrivia.updates");
        System.clearProperty("welrivia.assets");
        System.clearProperty("standin.clientJar");
    }

    static GameClient startWithLogin() throws Exception {
        return Gui.onEdt(() -> {
            GameClient client = new GameClient("localhost", server.getPort());
            client.login("alice", "secret12");
            return client;
        });
    }

    @Test
    void anUpToDateClientSaysSoAndLogsInByItself() throws Exception {
        System.setProperty("standin.clientJar", "app/WelriVia.jar");
        GameClient client = startWithLogin();
        Gui.until("the character list", () -> client.window.getContentPane() == client.accountPanel);
        assertEquals("Client is up to date", client.mainPanel.statusLabel.getText());
    }

    @Test
    void anOutOfDateClientOffersTheUpdaterAndWaitsForTheUser() throws Exception {
        Files.writeString(Path.of("app/served.jar"), "a newer client");
        System.setProperty("standin.clientJar", "app/served.jar");
        GameClient client = startWithLogin();
        assertNotNull(Gui.button("Update Now!"));
        assertEquals("New Client Update Available!", client.mainPanel.statusLabel.getText());
        Gui.click("Close");
        Gui.until("the enabled form", () -> client.mainPanel.loginButton.isEnabled());
        assertNull(client.connection);
    }

    @Test
    void aMissingIconIsFetchedIntoAppGfx() throws Exception {
        Path icon = Path.of("app/gfx/777.png");
        Files.deleteIfExists(icon);
        ImageCache.images = null;
        ImageCache.startLoading();
        Gui.until("the preloaded icons", () -> ImageCache.images != null);
        assertNotNull(Gui.onEdt(() -> ImageCache.getImage(777)));
        Gui.until("the fetched icon", () -> Files.exists(icon) && ImageCache.images.containsKey(777));
    }
}
