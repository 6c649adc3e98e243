/*
 * Uses the whole message, untrimmed, as the trade partner's name and shows the window, both on the
 * calling thread.
 */
package unnamed;

import java.util.logging.Logger;

public class TextWindowHandler implements MessageHandler{
    
    private final TradeWindow window;
    
    private static final Logger logger = Logger.getLogger(TextWindowHandler.class.getName());
    
    public TextWindowHandler(TradeWindow window){
        this.window = window;
    }
    
    @Override
    public void handle(String value){
        
        window.setPartnerName(value);
        window.setVisible(true);
    }
}
