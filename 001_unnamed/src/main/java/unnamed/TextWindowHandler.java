package unnamed;

import java.util.logging.Logger;

public class TextWindowHandler implements MessageHandler{
    
    private final TradeWindow gameWindow;
    
    private static final Logger logger = Logger.getLogger(TextWindowHandler.class.getName());
    
    public TextWindowHandler(TradeWindow gameWindow){
        this.gameWindow = gameWindow;
    }
    
    @Override
    public void handle(String value){
        
        // The whole untrimmed message is the partner name. The window is shown on every message.
        gameWindow.setPartnerName(value);
        gameWindow.setVisible(true);
    }
}
