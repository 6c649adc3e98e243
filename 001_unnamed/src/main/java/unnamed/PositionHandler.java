package unnamed;

import java.util.logging.Logger;

public class PositionHandler implements MessageHandler{
    
    private final TradeWindow window;
    
    private static final Logger logger = Logger.getLogger(PositionHandler.class.getName());
    
    public PositionHandler(TradeWindow window){
        this.window = window;
    }
    
    @Override
    public void handle(String value){
        // The message is "tab amount" with a single space. A doubled space yields an empty field and
        // throws NumberFormatException, as does having fewer than two parts.
        String[] values = value.split(" ");

        int tab = Integer.parseInt(values[0].trim());
        int amount = Integer.parseInt(values[1].trim());
                    
        window.setOfferGold(tab, amount);
    }
}
