package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * The message is "name;mana". A message without ';' is ignored. A non-numeric id throws before
 * anything is queued.
 */
public final class TargetMoveHandler implements MessageHandler{
    
    protected final EntryListPanel entries;
    
    private static final Logger logger = Logger.getLogger(TargetMoveHandler.class.getName());
    
    public TargetMoveHandler(EntryListPanel entries){
        this.entries = entries;
    }
    
    @Override
    public void handle(String value){
        
        if(value.contains(";")){
            String[] values = value.split(";");

            String name = values[0];
            int mana = Integer.parseInt(values[1]);

            SwingUtilities.invokeLater(() -> {
                entries.setMana(name, mana);
                entries.refreshRows();
            });
        }
    }
}
