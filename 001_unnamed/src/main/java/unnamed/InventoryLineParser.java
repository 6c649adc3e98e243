/*
 * Turns one inventory message into ActorData items and pushes them to the inventory, trade and
 * bank vault windows. The inventory contents and both capacities are updated on the calling
 * thread. The trade window, the vault item list and the inventory redraw run later on the Swing
 * event thread, all with the same list object.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Parses an inventory line: first "id,capacity", then one comma-separated item per ";" segment.
 */
public class InventoryLineParser implements MessageHandler{
    private final InventoryWindow inventory;
    private final TradeWindow trade;
    private final BankVaultWindow vault;
    
    private static final Logger logger = Logger.getLogger(InventoryLineParser.class.getName());
    
    public InventoryLineParser(InventoryWindow inventory, TradeWindow trade, BankVaultWindow vault){
        this.inventory = inventory;
        this.trade = trade;
        this.vault = vault;
    }
    
    @Override
    public void handle(String content) {
        String title, type, description, label;
        int power, count, rank, level;
        int id, quantity;
         
        int capacity = 0;
        
        ArrayList<ActorData> list = new ArrayList<>();
        
        if(content.contains(";")){
            String[] segments = content.split(";");
            for(int s = 0; s < segments.length; s++){
                // For a header "5,20" the capacity becomes 20. After the loop only the capacity is
                // used; id is reassigned by each item.
                if(s == 0){
                    //id,capacity
                    String inventorySegments[] = segments[s].split(",");

                    id = Integer.parseInt(inventorySegments[0].trim());
                    capacity = Integer.parseInt(inventorySegments[1].trim());
                } else{
                    // Item fields are: 0 id, 1 tint, 2 title, 3 quantity, 4 flag, 5 type, 6
                    // label, then an optional 7 description and an optional 8 to 11. At least
                    // seven fields are required.
                    String itemSegments[] = segments[s].split(",");
                    
                    id = Integer.parseInt(itemSegments[0].trim());
                    
                    title = itemSegments[2].trim();
                    quantity = Integer.parseInt(itemSegments[3].trim());
                    boolean flag = Boolean.parseBoolean(itemSegments[4].trim());
                    type = itemSegments[5].trim();
                    // The label is kept untrimmed, unlike the other text fields.
                    label = itemSegments[6];
                    description = "";

                    if(itemSegments.length >= 8)description = itemSegments[7].trim();
                    ActorData item = new ActorData(id, quantity, title, type, flag, description);
                    item.setLabel(label);
                    // A tint sent as "{c}" followed by hex digits becomes "#" plus those digits
                    // before Color.decode. Text that Color.decode cannot read throws
                    // NumberFormatException to the caller.
                    item.setTint(Color.decode(itemSegments[1].replace("{c}","#")));
                    // The four numeric fields are read only when all of them are present. An item
                    // with 8 to 11 fields sets none of them.
                    if(itemSegments.length >= 12){
                        count = Integer.parseInt(itemSegments[8].trim());
                        level = Integer.parseInt(itemSegments[9].trim());
                        power = Integer.parseInt(itemSegments[10].trim());
                        rank = Integer.parseInt(itemSegments[11].trim());

                        item.setLevel(level);
                        item.setCount(count);
                        item.setPower(power);
                        item.setRank(rank);
                    }
                    
                    list.add(item);
                }
            }
        }
        
        // This runs even when the line has no ";", in which case the list is empty and capacity is 0.
        inventory.startItems();
        for(ActorData item:list)inventory.addItem(item);
        inventory.setCapacity(capacity);
        vault.setInventoryCapacity(capacity);
        
        // The trade window and vault.setItems receive the same list object that was filled on the
        // calling thread.
        SwingUtilities.invokeLater(() -> {
            trade.setInventory(list);
            
            vault.setItems(1, list);
            inventory.showContents();
            trade.refreshInventory();
            
            if(!inventory.isVisible()){
            }
            
        });       
        
    }

}
