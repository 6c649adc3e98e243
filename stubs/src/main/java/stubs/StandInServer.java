/*
 * STAND-IN: a plain stand-in for the game server, which can't be had. It speaks the client's
 * wire format (RSA key exchange, then AES/CBC frames of deflated text) on localhost and answers
 * the packets that the client's jobs send, from a small data file and what is created while it
 * runs. It is not the real server.
 */
package stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

public class StandInServer implements AutoCloseable {

    final ServerSocket listener;
    final KeyPair keys;
    final Accounts accounts;

    public StandInServer(int port) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        accounts = Accounts.load();
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "stand-in accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return listener.getLocalPort();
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
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("standin.port", "6789"));
        StandInServer server = new StandInServer(port);
        System.out.println("Stand-in game server on localhost:" + server.getPort());
        Thread.currentThread().join();
    }
}
