/*
 * Rebuilds the trade window's inventory from a ';'-separated message. The first entry holds two
 * comma-separated integers. Every later entry is parsed into an ActorData with its label, its tint
 * and, when present, the four extra values, and the entries are collected in order. The finished
 * list replaces the window's inventory on the event thread. A message without ';' still clears the
 * window and sets an empty list.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class InventoryHandler implements MessageHandler{
    
    private final TradeWindow window;
    
    public InventoryHandler(TradeWindow window){
        this.window = window;
    }
    
    @Override
    public void handle(String value){
        String[] entries = null;
        
        boolean valuesSet = false;
    
        int localPoints = 0;
        int partnerPoints = 0;
    
        ArrayList<ActorData> inventory = new ArrayList<>();
        ActorData inventoryItem = null;
        
        int id = 0;
        Color color = null;
        String name = null;
        int quantity = 0;
        boolean flag = false;
        String description = null;
        String type = null;
        String label = null;
        
        int count = 0;
        int level = 0;
    
        int power = 0;
        int rank = 0;
    
        String[] fields = null;

        // A lone "5,3" has no ';' and is treated as no inventory at all. For "5,3;", String.split
        // drops the trailing empty string, so only the point pair is read and no items follow.
        if(value.contains(";")){
            entries = value.split(";");
            for(String i : entries){
                if(!valuesSet){
                    fields = i.split(",");

                    // A non-numeric value, or a first entry with no comma, throws here before
                    // anything is queued, so the window keeps its old inventory.
                    localPoints = Integer.parseInt(fields[0].trim());
                    partnerPoints = Integer.parseInt(fields[1].trim());
                    
                    valuesSet = true;
                }
                else{
                    // Item layout:
                    // "id,{c}color,name,quantity,flag,type,label[,description[,count,level,power,rank]]".
                    // At least seven fields are required.
                    fields = i.split(",");

                    id = Integer.parseInt(fields[0].trim());
                    // The "{c}" marker becomes "#", so "{c}ff0000" decodes as "#ff0000". The field
                    // is not trimmed, so surrounding spaces make Color.decode throw
                    // NumberFormatException.
                    color = Color.decode(fields[1].replace("{c}", "#"));
                    name = fields[2].trim();
                    quantity = Integer.parseInt(fields[3].trim());
                    flag = Boolean.parseBoolean(fields[4].trim());
                    description = "";
                    type = fields[5].trim();
                    label = fields[6].trim();
                    
                    // An item with exactly seven fields keeps the empty description.
                    if(fields.length >= 8){
                        description = fields[7].trim();
                    }
                    
                    inventoryItem = new ActorData(id, quantity, name, type, flag, description);
                    inventoryItem.setLabel(label);
                    inventoryItem.setTint(color);
                    
                    // All four extra values must be present. They fill the same slots that
                    // RoomMessageHandler.parseItems fills.
                    if(fields.length >= 12){
                        count = Integer.parseInt(fields[8].trim());
                        level = Integer.parseInt(fields[9].trim());
                        power = Integer.parseInt(fields[10].trim());
                        rank = Integer.parseInt(fields[11].trim());
                        
                        inventoryItem.setLevel(level);
                        inventoryItem.setCount(count);
                        inventoryItem.setPower(power);
                        inventoryItem.setRank(rank);
                    }
                    
                    inventory.add(inventoryItem);
                }
            }
        }

        // Clearing, setting and refreshing the inventory are queued to the event thread.
        SwingUtilities.invokeLater(() -> {
            window.clearInventory();
            window.setInventory(inventory);
            window.refreshInventory();
        });
    }
}
