/*
 * STAND-IN: a plain stand-in for the game server, which can't be had. It speaks the client's
 * wire format (RSA key exchange, then AES/CBC frames of deflated text) on localhost and answers
 * the packets that the client's jobs send, from a small data file and what is created while it
 * runs; beside it, Downloads stands in for the update and image servers. It is not the real
 * server.
 */
package stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import com.sun.net.httpserver.HttpServer;

public class StandInServer implements AutoCloseable {

    final ServerSocket listener;
    final KeyPair keys;
    final Accounts accounts;
    final World world;
    final HttpServer downloads;
    /** The item up for auction, or null. */
    volatile ItemStack auction;
    /** The sessions in the game, by their character's name in lower case. */
    final Map<String, Session> players = new ConcurrentHashMap<>();
    final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "stand-in timers");
        thread.setDaemon(true);
        return thread;
    });

    public StandInServer(int port, int httpPort) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        world = World.load();
        accounts = Accounts.load(world);
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        downloads = Downloads.start(httpPort);
        Thread acceptor = new Thread(this::acceptLoop, "stand-in accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return listener.getLocalPort();
    }

    public int getHttpPort() {
        return downloads.getAddress().getPort();
    }

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                Thread session = new Thread(new Session(this, socket), "stand-in session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                // closed while waiting, or one failed accept: the loop checks which
            }
        }
    }

    @Override
    public void close() throws IOException {
        listener.close();
        downloads.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Integer.parseInt(System.getProperty("standin.port", "6789")),
                Integer.parseInt(System.getProperty("standin.httpPort", "8080")));
        System.out.println("Stand-in game server on localhost:" + server.getPort()
                + ", update and image server on http://localhost:" + server.getHttpPort());
        Thread.currentThread().join();
    }
}
