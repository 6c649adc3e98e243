/*
 * Parses a "current/max" message such as "120/500" into 120 and 500 and passes them to
 * StatsPanel.updateExperience on the Swing event thread. Any other number of "/" parts is ignored,
 * while non-numeric parts throw NumberFormatException.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class RatioHandler implements MessageHandler {
    private final StatsPanel stats;
    private final static Logger LOG = Logger.getLogger(RatioHandler.class.getName());
            
    public RatioHandler(StatsPanel stats) {
        this.stats = stats;
    }
    
    @Override
    public void handle(String msg) {
        String[] parts = msg.split("/");
        if (parts.length == 2) {
            final int cur = Integer.parseInt(parts[0]);
            final int max = Integer.parseInt(parts[1]);
            SwingUtilities.invokeLater(() -> stats.updateExperience(cur, max));
        }
    }
    
}
