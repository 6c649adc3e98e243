/*
 * Updates the ground note and loot list from a "text~items" message. The items are parsed by
 * RoomMessageHandler.parseItems, then the note and both views refresh on the event thread. Any
 * other shape clears the note and the loot and hides the loot popup.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class GroundMessageHandler implements MessageHandler{
    
    private final InfoPanel panel;
    private final String groundPrefix = "{c}5E7585Ground: ";
    private final ItemListView lootPanel;
     
    public GroundMessageHandler(InfoPanel panel, ItemListView lootPanel){
        this.panel = panel;
        this.lootPanel = lootPanel;
    }
    
    @Override
    public void handle(String value){
        String[] groundValues = value.split("~");
        // The default split drops a trailing empty part, so "Mud~" yields one part and takes the
        // clearing branch, while "Mud~1:Axe:..." yields two.
        if(groundValues.length == 2){
            ////parse loot
            ArrayList<ActorData> loot = RoomMessageHandler.parseItems(groundValues[1]);
            
            lootPanel.setEntries(loot);
            
            SwingUtilities.invokeLater(() -> {
                panel.setNote(groundPrefix + groundValues[0]);
                lootPanel.refreshRows();
                panel.refreshText();
            });
        }
        else{
            SwingUtilities.invokeLater(() -> {
                panel.setNote(null);
                lootPanel.setEntries(null);
                lootPanel.refreshRows();
                panel.refreshText();
                
                lootPanel.hidePopup();
            });
        }
    }
}
