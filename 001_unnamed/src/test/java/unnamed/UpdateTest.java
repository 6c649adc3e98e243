/*
 * Checks the client's update check at login and its fetching of icons. Both the updates and the
 * assets addresses are pointed at the StandInServer's HTTP port through system properties. Before
 * any test runs, an installed client jar and the gfx folder are created under app. Each login test
 * then chooses, through the standin.clientJar property, which file the server offers. The icon
 * tests reset ImageCache's static fields themselves, and all properties are cleared once the class
 * is done.
 */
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
        // app/gfx must exist before icons are fetched into it, and the written jar gives the
        // update check an installed client.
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
        // The client is built and told to log in on the event thread, and the result of the update
        // check shows in its login panel's status label.
        return Gui.onEdt(() -> {
            GameClient client = new GameClient("localhost", server.getPort());
            client.login("alice", "secret12");
            return client;
        });
    }

    @Test
    void anUpToDateClientSaysSoAndLogsInByItself() throws Exception {
        // The server offers the very file installed under app, so the client must report it is
        // current and go on to the account panel.
        System.setProperty("standin.clientJar", "app/WelriVia.jar");
        GameClient client = startWithLogin();
        Gui.until("the character list", () -> client.window.getContentPane() == client.accountPanel);
        assertEquals("Client is up to date", client.loginPanel.statusLabel.getText());
    }

    @Test
    void anOutOfDateClientOffersTheUpdaterAndWaitsForTheUser() throws Exception {
        // A served file with other content must make the client offer an update. After the prompt
        // is closed the form is enabled again, and no connection is ever made.
        Files.writeString(Path.of("app/served.jar"), "a newer client");
        System.setProperty("standin.clientJar", "app/served.jar");
        GameClient client = startWithLogin();
        assertNotNull(Gui.button("Update Now!"));
        assertEquals("New Client Update Available!", client.loginPanel.statusLabel.getText());
        Gui.click("Close");
        Gui.until("the enabled form", () -> client.loginPanel.loginButton.isEnabled());
        assertNull(client.connection);
    }

    @Test
    void aMissingIconIsFetchedIntoAppGfx() throws Exception {
        Path icon = Path.of("app/gfx/777.png");
        Files.deleteIfExists(icon);
        // images is set to null so that its becoming non-null marks the end of startLoading's
        // preload.
        ImageCache.images = null;
        ImageCache.startLoading();
        Gui.until("the preloaded icons", () -> ImageCache.images != null);
        // getImage must return something at once even though the file was deleted; the fetched
        // file and the cache entry only follow later.
        assertNotNull(Gui.onEdt(() -> ImageCache.getImage(777)));
        Gui.until("the fetched icon", () -> Files.exists(icon) && ImageCache.images.containsKey(777));
    }

    @Test
    void anIconThatArrivesInSeveralReadsIsWhole() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Random pixels from a fixed seed keep the PNG from compressing much. With 120 × 90 × 3 =
        // 32,400 bytes of raw colour, the body spans several 4096-byte writes.
        java.util.Random random = new java.util.Random(7);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 90; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        javax.imageio.ImageIO.write(image, "png", png);
        byte[] body = png.toByteArray();
        com.sun.net.httpserver.HttpServer slow = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("localhost", 0), 0);
        slow.createContext("/gameimages/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                // Each 4096-byte piece is flushed and followed by a 20 ms pause, so the client has
                // to receive the image over several reads.
                for (int i = 0; i < body.length; i += 4096) {
                    out.write(body, i, Math.min(4096, body.length - i));
                    out.flush();
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        });
        slow.start();
        try {
            System.setProperty("welrivia.assets", "http://localhost:" + slow.getAddress().getPort());
            Files.deleteIfExists(Path.of("app/gfx/778.png"));
            // The cache is set up by hand, with an empty map and an empty placeholder icon, rather
            // than through startLoading.
            ImageCache.images = new java.util.HashMap();
            ImageCache.placeholderIcon = new javax.swing.ImageIcon();
            Gui.onEdt(() -> ImageCache.getImage(778));
            Gui.until("the fetched icon", () -> ImageCache.images.containsKey(778));
            // The stored icon must decode to the full 120-pixel width of the served image.
            assertEquals(120, ((javax.swing.ImageIcon) ImageCache.images.get(778)).getIconWidth());
        } finally {
            slow.stop(0);
            // The assets address goes back to the shared server even if the test fails.
            System.setProperty("welrivia.assets", "http://localhost:" + server.getHttpPort());
        }
    }
}
