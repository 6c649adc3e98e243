/*
 * Removes the entry named by the trimmed payload from the list panel and refreshes its rows. Both
 * steps run on the Swing event thread.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class MessageHandler2 implements MessageHandler {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private final EntryListPanel panel;
    //</editor-fold>

    public MessageHandler2(EntryListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handle(String payload) {
        SwingUtilities.invokeLater(() -> {
            this.panel.removeEntry(payload.trim());
            this.panel.refreshRows();
        });
    }
}
