/*
 * Reads ';'-separated effect records of the form "id/name/desc/graphic/time/hasDuration" into
 * Cooldowns. It then replaces the InviteListPanel's effects with them on the Swing event thread.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class ItemListHandler implements MessageHandler{

    private final InviteListPanel panel;
    
    public ItemListHandler(InviteListPanel panel){
        this.panel = panel;
    }
    
    @Override
    public void handle(String payload) {

        // Without any ';' the payload is ignored, even if it holds one valid record, and the panel
        // keeps its current effects.
        if(payload.contains(";")){
            ArrayList<Cooldown> effects = new ArrayList<>();

            String[] items = payload.split(";");
            
            for (String item : items) {

                if(item.contains("/")){
                    String[] itemDetails = item.split("/");
                    
                    // Records without exactly six parts are skipped. hasDuration is true only for
                    // "true" in any letter case.
                    if(itemDetails.length == 6){
                        
                        int id = Integer.parseInt(itemDetails[0]);
                        String name = itemDetails[1];
                        String desc = itemDetails[2];
                        String graphic = itemDetails[3];
                        long time = Long.parseLong(itemDetails[4]);
                        boolean hasDuration = itemDetails[5].equalsIgnoreCase("true");
                        effects.add(new Cooldown(id, name, desc, graphic, time, hasDuration));
                    }
                    
                }
            }
            
            // The whole list is parsed first, so clearing, refilling and refreshing happen
            // together in one event-thread task.
            SwingUtilities.invokeLater(() -> {
                panel.clearEffects();
                for (Cooldown effect : effects) {
                    panel.addEffect(effect);
                }   
                panel.refreshSlots();
            });
        }
        
        
    }
    
}
