/*
 * Appends each received line to the trade window's log, trimmed and followed by a newline and a
 * carriage return.
 */
package unnamed;

import java.util.logging.Logger;

public class LineSender implements MessageHandler {
    private final TradeWindow window;
    
    private static final Logger logger = Logger.getLogger(LineSender.class.getName());
    
    public LineSender(TradeWindow window) {
        this.window = window;
    }
    
    @Override
    public void handle(String query) {
        window.appendLog(query.trim() + "\n\r");
    }
}
