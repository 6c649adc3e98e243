package unnamed;

import java.util.logging.Logger;

public class PositionHandler implements MessageHandler{
    
    private final TradeWindow gameWindow;
    
    private static final Logger logger = Logger.getLogger(PositionHandler.class.getName());
    
    public PositionHandler(TradeWindow gameWindow){
        this.gameWindow = gameWindow;
    }
    
    @Override
    public void handle(String value){
        // The message is "x y" with a single space. A doubled space yields an empty field and
        // throws NumberFormatException, as does having fewer than two parts.
        String[] values = value.split(" ");

        int x = Integer.parseInt(values[0].trim());
        int y = Integer.parseInt(values[1].trim());
                    
        gameWindow.setOfferGold(x, y);
    }
}
