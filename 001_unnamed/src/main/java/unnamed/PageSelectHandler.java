/*
 * Maps a page message of "1", "2" or "3", after trimming, to the trade window's offer lock state
 * on the calling thread. Any other value, including an empty one, is ignored.
 */
package unnamed;

import java.util.logging.Logger;

public class PageSelectHandler implements MessageHandler{
    
    private final TradeWindow window;
    
    private static final Logger logger = Logger.getLogger(PageSelectHandler.class.getName());
    
    public PageSelectHandler(TradeWindow window){
        this.window = window;
    }
    
    @Override
    public void handle(String value){
        switch(value.trim()){
            case "1" -> {
                window.setOffersLocked(1);
            }
            case "2" -> {
                window.setOffersLocked(2);
            }
            case "3" -> {
                window.setOffersLocked(3);
            }
            default -> {
                //do nothing
            }
        }
    }
}
