package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class CommandHandler implements MessageHandler {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private final EntryListPanel panel;
    private static final Logger log = Logger.getLogger(CommandHandler.class.getName());
    //</editor-fold>

    public CommandHandler(EntryListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handle(String payload) {
        // Payloads without ';' are ignored. Only the first two parts are used; a payload ending in
        // ';' gives an empty second part.
        if (payload.contains(";")) {
            String[] parts = payload.split(";", -1);
            final String name = parts[0].trim();
            final String buff = parts[1].trim();
            SwingUtilities.invokeLater(() -> {
                this.panel.removeBuff(name, buff);
                this.panel.refreshRows();
            });
        }
    }
}
