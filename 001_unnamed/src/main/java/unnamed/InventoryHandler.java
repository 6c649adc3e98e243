package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * The message is "localPoints,partnerPoints;item;item...". The first ';' field holds the two point
 * totals, and the rest are items.
 */
public class InventoryHandler implements MessageHandler{
    
    private final TradeWindow gameWindow;
    
    public InventoryHandler(TradeWindow gameWindow){
        this.gameWindow = gameWindow;
    }
    
    @Override
    public void handle(String value){
        String[] entries = null;
        
        boolean valuesSet = false;
    
        int localPoints = 0;
        int partnerPoints = 0;
    
        ArrayList<ActorData> inventory = new ArrayList<>();
        ActorData inventoryItem = null;
        
        int hash = 0;
        Color color = null;
        String name = null;
        int max = 0;
        boolean equipment = false;
        String description = null;
        String target = null;
        String tooltip = null;
        
        int capacity = 0;
        int size = 0;
    
        int value2 = 0;
        int value3 = 0;
    
        String[] temp2 = null;

        // Without a ';', the inventory is replaced with an empty list.
        if(value.contains(";")){
            entries = value.split(";");
            for(String i : entries){
                // Only the first field is read as the point totals.
                if(!valuesSet){
                    temp2 = i.split(",");

                    localPoints = Integer.parseInt(temp2[0].trim());
                    partnerPoints = Integer.parseInt(temp2[1].trim());
                    
                    valuesSet = true;
                }
                else{
                    // Item layout:
                    // "hash,{c}color,name,max,equip,target,tooltip[,description[,capacity,size,v2,v3]]".
                    // At least seven fields are required.
                    temp2 = i.split(",");

                    hash = Integer.parseInt(temp2[0].trim());
                    color = Color.decode(temp2[1].replace("{c}", "#"));
                    name = temp2[2].trim();
                    max = Integer.parseInt(temp2[3].trim());
                    equipment = Boolean.parseBoolean(temp2[4].trim());
                    description = "";
                    target = temp2[5].trim();
                    tooltip = temp2[6].trim();
                    
                    if(temp2.length >= 8){
                        description = temp2[7].trim();
                    }
                    
                    inventoryItem = new ActorData(hash, max, name, target, equipment, description);
                    inventoryItem.setLabel(tooltip);
                    inventoryItem.setTint(color);
                    
                    // All four extra values must be present. Capacity goes to setCount and size
                    // goes to setLevel, the same slots RoomMessageHandler.parseItems fills.
                    if(temp2.length >= 12){
                        capacity = Integer.parseInt(temp2[8].trim());
                        size = Integer.parseInt(temp2[9].trim());
                        value2 = Integer.parseInt(temp2[10].trim());
                        value3 = Integer.parseInt(temp2[11].trim());
                        
                        inventoryItem.setLevel(size);
                        inventoryItem.setCount(capacity);
                        inventoryItem.setPower(value2);
                        inventoryItem.setRank(value3);
                    }
                    
                    inventory.add(inventoryItem);
                }
            }
        }

        // Clearing, setting and refreshing the inventory are queued to the event thread.
        SwingUtilities.invokeLater(() -> {
            gameWindow.clearInventory();
            gameWindow.setInventory(inventory);
            gameWindow.refreshInventory();
        });
    }
}
