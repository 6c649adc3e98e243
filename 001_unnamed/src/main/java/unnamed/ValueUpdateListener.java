/*
 * Turns one received line into an integer gold amount and pushes it to the shop, crafting, vault
 * and stats displays, and to the trade window when that is visible.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/*
    Receives a single numeric value and shows it in the gold displays.
*/

public class ValueUpdateListener implements MessageHandler {
    private final StatsPanel stats;
    private final ShopFrame shop;
    private final TradeWindow trade;
    private final ShopFrame craft;
    private final BankVaultWindow vault;
    
    private static final Logger logger = Logger.getLogger(ValueUpdateListener.class.getName());
    
    public ValueUpdateListener(StatsPanel stats, ShopFrame shop, TradeWindow trade, ShopFrame craft, BankVaultWindow vault) {
        this.stats = stats;
        this.shop = shop;
        this.trade = trade;
        this.craft = craft;
        this.vault = vault;
    }
    
    @Override
    public void handle(String text) {
        try {
            // parseInt accepts no surrounding spaces, so input such as " 100" fails; any failure
            // is swallowed and no window changes.
            int value = Integer.parseInt(text);
            // All updates run later on the Swing event thread, in the order shown.
            SwingUtilities.invokeLater(() -> {
                shop.setAvailableGold(value);
                craft.setAvailableGold(value);
                vault.setBankGold(value);
                
                stats.getStats().setGold(value);
                stats.repaint();
                // The trade window's inventory gold is set only if the window is showing when the
                // task runs.
                if(trade.isVisible())
                    trade.setInventoryGold(value);
            });
        }
        catch(Exception e) {}       
    }
}
