package unnamed;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import stubs.StandInServer;

/**
 * A test class against its own stand-in, on free ports; its windows close after each test.
 */
abstract class StandInTest {

    static StandInServer server;

    @BeforeAll
    static void startServer() throws Exception {
        server = new StandInServer(0, 0);
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.close();
    }

    @AfterEach
    void closeWindows() throws Exception {
        Gui.disposeAll();
    }
}
