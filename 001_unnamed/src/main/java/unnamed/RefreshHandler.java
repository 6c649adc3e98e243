/*
 * Ignores the message text and resets the trade window on the calling thread, without queuing to
 * the event thread.
 */
package unnamed;

import java.util.logging.Logger;

public class RefreshHandler implements MessageHandler{
    
    private final TradeWindow window;
    
    private static final Logger logger = Logger.getLogger(RefreshHandler.class.getName());
    
    public RefreshHandler(TradeWindow window){
        this.window = window;
    }
    
    @Override
    public void handle(String value){
        window.resetTrade();
    }
}
