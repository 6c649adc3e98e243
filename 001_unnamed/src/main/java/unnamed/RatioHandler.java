package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class RatioHandler implements MessageHandler {
    private final StatsPanel controller;
    private final static Logger LOG = Logger.getLogger(RatioHandler.class.getName());
            
    public RatioHandler(StatsPanel controller) {
        this.controller = controller;
    }
    
    @Override
    public void handle(String msg) {
        // Expects "cur/max", e.g. "350/1000". Any other number of '/' parts is ignored.
        // Non-numeric parts throw NumberFormatException.
        String[] parts = msg.split("/");
        if (parts.length == 2) {
            final int cur = Integer.parseInt(parts[0]);
            final int max = Integer.parseInt(parts[1]);
            SwingUtilities.invokeLater(() -> controller.updateExperience(cur, max));
        }
    }
    
}
