package unnamed;

import javax.swing.SwingUtilities;

public class SelectionHandler implements MessageHandler {

    private final CharacterSelectPanel target;

    public SelectionHandler(CharacterSelectPanel target) {
        this.target = target;
    }
    
    @Override
    public void handle(String msg) {
        // Only an exactly empty message gets the default label. A whitespace-only message still
        // trims to an empty email.
        if (msg.isEmpty()) msg = "None (Recommended)";
        final String email = msg.trim();
        // Apply the received email on the Swing event thread.
        SwingUtilities.invokeLater(() -> target.setEmail(email));
    }
    
}
