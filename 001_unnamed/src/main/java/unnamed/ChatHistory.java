/*
 * Keeps a bounded list of chat messages, with the newest readable at index zero, plus a name that
 * reads as an empty string until set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

public class ChatHistory {
    private String name;
    private final ArrayList history = new ArrayList();
    
    private static final Logger logger = Logger.getLogger(ChatHistory.class.getName());
    
    public ChatHistory() {
        
    }
    
    public void addMessage(String string) {
        // While the list holds at most 100 entries, a message equal to the latest one is dropped;
        // once it reaches 101, each add removes the oldest and skips that check, so the size stays
        // at 101.
        if(history.size() <= 100) {
            if(history.size() > 0 && ((String)history.get(history.size() -1)).equals(string)) {
                return;
            }
            
            history.add(string);
        }
        else {
            history.remove(0);
            history.add(string);
        }
    }
    public int getSize() {
        return history.size();
    }
    
    public String getMessage(int index) {
        // Index 0 maps to the last stored message; an index outside the list gives an empty
        // string.
        if(index >= 0 && index < history.size())
            return (String)history.get(history.size() - index - 1);
        return new String();
    }
    
    public String getName() {
        if(this.name == null)
            return new String();
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
