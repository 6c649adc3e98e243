package unnamed;

import java.util.logging.Logger;

public class RefreshHandler implements MessageHandler{
    
    private final TradeWindow gameWindow;
    
    private static final Logger logger = Logger.getLogger(RefreshHandler.class.getName());
    
    public RefreshHandler(TradeWindow gameWindow){
        this.gameWindow = gameWindow;
    }
    
    @Override
    public void handle(String value){
        // The payload is ignored, so every message resets the trade.
        gameWindow.resetTrade();
    }
}
