/*
 * STAND-IN: a plain stand-in for the game server, which can't be had. It speaks the client's
 * wire format (RSA key exchange, then AES/CBC frames of deflated text) on localhost and answers
 * the packets that the client's jobs send, from a small data file and what is created while it
 * runs; beside it, Downloads stands in for the update and image servers. It is not the real
 * server.
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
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
        keys = loadKeys();
        world = World.load();
        accounts = Accounts.load(world);
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        downloads = Downloads.start(httpPort);
        Thread acceptor = new Thread(this::acceptLoop, "stand-in accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The key pair of server-key.txt, whose public half the client keeps at its first connection. */
    private static KeyPair loadKeys() throws IOException, GeneralSecurityException {
        try (InputStream in = StandInServer.class.getResourceAsStream("server-key.txt")) {
            String text = new String(in.readAllBytes(), StandardCharsets.US_ASCII).replaceAll("(?m)^#.*$|\\s", "");
            KeyFactory factory = KeyFactory.getInstance("RSA");
            RSAPrivateCrtKey key = (RSAPrivateCrtKey) factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(text)));
            return new KeyPair(factory.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())), key);
        }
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
