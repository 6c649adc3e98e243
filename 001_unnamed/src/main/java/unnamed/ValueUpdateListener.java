package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/*
    Receives a single numeric value and shows it in the gold displays.
*/

public class ValueUpdateListener implements MessageHandler {
    private final StatsPanel statusPanel;
    private final ShopFrame levelBar;
    private final TradeWindow console;
    private final ShopFrame xpBar;
    private final BankVaultWindow statsPanel;
    
    private static final Logger logger = Logger.getLogger(ValueUpdateListener.class.getName());
    
    public ValueUpdateListener(StatsPanel statusPanel, ShopFrame levelBar, TradeWindow console, ShopFrame xpBar, BankVaultWindow statsPanel) {
        this.statusPanel = statusPanel;
        this.levelBar = levelBar;
        this.console = console;
        this.xpBar = xpBar;
        this.statsPanel = statsPanel;
    }
    
    @Override
    public void handle(String query) {
        try {
            // Anything but a plain integer, surrounding spaces included, throws and the line is
            // dropped by the empty catch.
            int value = Integer.parseInt(query);
            // The displays are updated later on the event dispatch thread. An exception thrown
            // inside the lambda is not caught by this try.
            SwingUtilities.invokeLater(() -> {
                levelBar.setAvailableGold(value);
                xpBar.setAvailableGold(value);
                statsPanel.setBankGold(value);
                
                statusPanel.getStats().setGold(value);
                statusPanel.repaint();
                // The trade window's gold is updated only while it is visible.
                if(console.isVisible())
                    console.setInventoryGold(value);
            });
        }
        catch(Exception e) {}       
    }
}
