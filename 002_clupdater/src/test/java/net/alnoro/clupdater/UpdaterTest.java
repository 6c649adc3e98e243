/*
 * Runs the updater as a separate Java process in a temporary folder and checks its two outcomes. A
 * successful download replaces the client jar under app and starts the client launcher; a failed
 * one leaves the old jar in place and starts nothing. The launcher is a shell script put first on
 * the child's PATH that creates a file named started, so the test can see from the folder whether
 * it ran.
 */
package net.alnoro.clupdater;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.StandInServer;

class UpdaterTest {

    /** Starts the updater in the folder, with a client launcher on its PATH that leaves a file "started". */
    static Process updater(Path folder, StandInServer server) throws Exception {
        Files.createDirectories(folder.resolve("app"));
        Path bin = Files.createDirectories(folder.resolve("bin"));
        Path launcher = bin.resolve("Cursed Lands Client.exe");
        // The script needs a POSIX file system for its permissions and /bin/sh to run.
        Files.writeString(launcher, "#!/bin/sh\ntouch started\n");
        Files.setPosixFilePermissions(launcher, PosixFilePermissions.fromString("rwxr-xr-x"));
        // The child uses this JVM's java binary and class path, works in the given folder, and
        // writes to this process's output.
        ProcessBuilder updater = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dwelrivia.updates=http://localhost:" + server.getHttpPort(),
                "-cp", System.getProperty("java.class.path"), CLUpdater.class.getName())
                .directory(folder.toFile()).inheritIO();
        // bin goes ahead of the inherited PATH, so this script is found before any other launcher
        // of the same name.
        updater.environment().put("PATH", bin + ":" + System.getenv("PATH"));
        return updater.start();
    }

    @Test
    void downloadsTheClientAndStartsItsLauncher(@TempDir Path folder) throws Exception {
        Path served = folder.resolve("served.jar");
        Files.writeString(served, "the newest client");
        // The StandInServer created below serves this file as the client.
        System.setProperty("standin.clientJar", served.toString());
        try (StandInServer server = new StandInServer(0, 0)) {
            Process run = updater(folder, server);
            // The updater must exit by itself, with code 0, within 60 seconds.
            assertTrue(run.waitFor(60, TimeUnit.SECONDS), "the updater ends by itself");
            assertEquals(0, run.exitValue());
        } finally {
            System.clearProperty("standin.clientJar");
        }
        assertArrayEquals(Files.readAllBytes(served), Files.readAllBytes(folder.resolve("app/WelriVia.jar")));
        // The launcher may still be running after the updater has exited, so the test polls for
        // the file up to 50 × 100 ms = 5 seconds.
        for (int i = 0; i < 50 && !Files.exists(folder.resolve("started")); i++) {
            Thread.sleep(100);
        }
        assertTrue(Files.exists(folder.resolve("started")), "the client launcher ran");
    }

    @Test
    void aFailedDownloadLeavesTheClientAsItWasAndDoesNotStartIt(@TempDir Path folder) throws Exception {
        // The served path names a file that does not exist, so the download must fail.
        System.setProperty("standin.clientJar", folder.resolve("none.jar").toString());
        Files.createDirectories(folder.resolve("app"));
        Files.writeString(folder.resolve("app/WelriVia.jar"), "the old client");
        try (StandInServer server = new StandInServer(0, 0)) {
            Process run = updater(folder, server);
            // Still running after 5 seconds counts as a pass, because the updater must stay up to
            // show the failure; the process is then destroyed.
            assertFalse(run.waitFor(5, TimeUnit.SECONDS), "the updater stays to show the failure");
            run.destroy();
        } finally {
            System.clearProperty("standin.clientJar");
        }
        assertEquals("the old client", Files.readString(folder.resolve("app/WelriVia.jar")));
        assertFalse(Files.exists(folder.resolve("started")), "the client launcher did not run");
    }
}
