package unnamed;

import java.util.logging.Logger;

public class LineSender implements MessageHandler {
    private final TradeWindow console;
    
    private static final Logger logger = Logger.getLogger(LineSender.class.getName());
    
    public LineSender(TradeWindow console) {
        this.console = console;
    }
    
    @Override
    public void handle(String query) {
        // Each line is trimmed and ends with "\n\r" in the trade window log.
        console.appendLog(query.trim() + "\n\r");
    }
}
