package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class TextHandler2 implements MessageHandler {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private InviteListPanel effects;
    private static final Logger log = Logger.getLogger(TextHandler2.class.getName());
    //</editor-fold>

    public TextHandler2(InviteListPanel effects) {
        this.effects = effects;
    }

    @Override
    public void handle(String payload) {
        // Null payloads are ignored; otherwise the trimmed text names the effect to remove, and
        // slots refresh on the event thread.
        if (payload != null) {
            SwingUtilities.invokeLater(() -> {
                effects.removeEffect(payload.trim());
                effects.refreshSlots();
            });
        }
    }
}
