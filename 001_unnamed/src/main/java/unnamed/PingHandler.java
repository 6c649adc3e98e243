/*
 * Measures round-trip time. sendPing records the send time and sends a fixed payload. On the
 * reply, handle computes the elapsed milliseconds and appends them to the chat. The timing fields
 * are static and volatile, so every instance and every thread shares them.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

public class PingHandler implements MessageHandler {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private static volatile long pingSentAt = 0;
    private static volatile long pingReceivedAt = 0;
    /**
     * Only one ping is outstanding at a time; sendPing does nothing until a reply clears this
     * flag.
     */
    private static volatile boolean pending = false;
    private static final byte[] PING_PAYLOAD = "PNG".getBytes();
    private final ChatPanel chat;
    private final String pingFormat = "{c}b8b8b4>> Ping approx: {c}ffff99";
    //</editor-fold>

    public PingHandler(ChatPanel chat) {
        this.chat = chat;
    }

    @Override
    public void handle(String payload) {
        PingHandler.pingReceivedAt = System.nanoTime();
        // If handle runs with no ping sent, pingSentAt is 0 and the figure is the raw nanoTime
        // value in milliseconds.
        final long diff = TimeUnit.NANOSECONDS.toMillis(PingHandler.pingReceivedAt - PingHandler.pingSentAt);
        PingHandler.pending = false;
        PingHandler.pingSentAt = 0;
        PingHandler.pingReceivedAt = 0;
        SwingUtilities.invokeLater(() -> {
            // The line is the fixed format followed by the number and "ms", for example 42ms.
            this.chat.appendMessage(this.pingFormat + diff + "ms", true);
        });
    }

    public static void sendPing(SocketConnection connection) {
        if (!PingHandler.pending) {
            PingHandler.pending = true;
            pingSentAt = System.nanoTime();
            connection.send(PING_PAYLOAD);
        }
    }
}
