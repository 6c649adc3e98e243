package unnamed;

import java.util.logging.Logger;

public class PageSelectHandler implements MessageHandler{
    
    private final TradeWindow gameWindow;
    
    private static final Logger logger = Logger.getLogger(PageSelectHandler.class.getName());
    
    public PageSelectHandler(TradeWindow gameWindow){
        this.gameWindow = gameWindow;
    }
    
    @Override
    public void handle(String value){
        // Only "1", "2" or "3" after trimming reach the window. Anything else is ignored. The call
        // runs on the calling thread.
        switch(value.trim()){
            case "1" -> {
                gameWindow.setOffersLocked(1);
            }
            case "2" -> {
                gameWindow.setOffersLocked(2);
            }
            case "3" -> {
                gameWindow.setOffersLocked(3);
            }
            default -> {
                //do nothing
            }
        }
    }
}
