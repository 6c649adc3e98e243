/*
 * Passes each incoming text unchanged to a chat history as its name, with no parsing. The call
 * runs on whichever thread invokes handle.
 */
package unnamed;

import java.util.logging.Logger;

public class ChatForwarder implements MessageHandler {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private final ChatHistory target;
    private static final Logger log = Logger.getLogger(ChatForwarder.class.getName());
    //</editor-fold>

    public ChatForwarder(ChatHistory target) {
        this.target = target;
    }

    @Override
    public void handle(String text) {
        this.target.setName(text);
    }
}
