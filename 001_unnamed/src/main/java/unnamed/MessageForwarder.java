/*
 * Passes each incoming message unchanged to the board panel's applyColors on the Swing event
 * thread, whatever thread calls handle.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class MessageForwarder implements MessageHandler {

    private final BoardPanel boardPanel;

    public MessageForwarder(BoardPanel boardPanel){
        this.boardPanel = boardPanel;
    }

    @Override
    public void handle(String data) {
        SwingUtilities.invokeLater (new Runnable() {
            public void run() {
                boardPanel.applyColors(data);
            }});

    }
}
