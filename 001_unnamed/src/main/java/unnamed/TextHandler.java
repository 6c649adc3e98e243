/*
 * Sends a chat line to the ContentPanel's bottom ChatPanel on the Swing event thread. The
 * payload's first character is a flag, and the rest is the text, so an empty payload is ignored.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class TextHandler implements MessageHandler{

    private final ContentPanel panel;
    private static final Logger LOG = Logger.getLogger(TextHandler.class.getName());
    
    public TextHandler(ContentPanel panel){
        this.panel = panel;
    }
    
    @Override
    public void handle(String payload) {

        if(!payload.isEmpty()){      
            
            // Only a leading '1' sets boldStart. For example "1Hello" appends "Hello" with true,
            // "0Hello" appends it with false, and a one-character payload appends empty text.
            final boolean boldStart = payload.startsWith("1");
            SwingUtilities.invokeLater(() -> 
                panel.getBottomPanel().appendMessage(payload.substring(1, payload.length()), boldStart));
        }
      
    }
    
}
