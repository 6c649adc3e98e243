package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Parses an inventory line: first "actorId,tab", then one comma-separated item per ";" segment.
 */
public class InventoryLineParser implements MessageHandler{
    private final InventoryWindow view;
    private final TradeWindow window;
    private final BankVaultWindow status;
    
    private static final Logger logger = Logger.getLogger(InventoryLineParser.class.getName());
    
    public InventoryLineParser(InventoryWindow view, TradeWindow window, BankVaultWindow status){
        this.view = view;
        this.window = window;
        this.status = status;
    }
    
    @Override
    public void handle(String content) {
        String title, type, description, label;
        int power, level, itemWidth, slotLevel;
        int actorId, itemLevel;
         
        int tab = 0;
        
        ArrayList<ActorData> list = new ArrayList<>();
        
        if(content.contains(";")){
            String[] segments = content.split(";");
            for(int s = 0; s < segments.length; s++){
                if(s == 0){
                    //id,tab
                    String inventorySegments[] = segments[s].split(",");

                    actorId = Integer.parseInt(inventorySegments[0].trim());
                    tab = Integer.parseInt(inventorySegments[1].trim());
                } else{
                    // Item fields are: 0 id, 1 tint, 2 title, 3 level, 4 stackable, 5 type, 6
                    // label, then an optional 7 description and an optional 8 to 11. At least
                    // seven fields are required.
                    String itemSegments[] = segments[s].split(",");
                    
                    actorId = Integer.parseInt(itemSegments[0].trim());
                    
                    title = itemSegments[2].trim();
                    itemLevel = Integer.parseInt(itemSegments[3].trim());
                    boolean canStack = Boolean.parseBoolean(itemSegments[4].trim());
                    type = itemSegments[5].trim();
                    label = itemSegments[6];
                    description = "";

                    if(itemSegments.length >= 8)description = itemSegments[7].trim();
                    ActorData item = new ActorData(actorId, itemLevel, title, type, canStack, description);
                    item.setLabel(label);
                    // "{c}" stands in for "#" here, so "{c}00FF00" decodes as "#00FF00".
                    item.setTint(Color.decode(itemSegments[1].replace("{c}","#")));
                    // Fields 8 to 11 apply only when all four are present. Field 8 sets the count,
                    // 9 the level and 11 the rank.
                    if(itemSegments.length >= 12){
                        level = Integer.parseInt(itemSegments[8].trim());
                        slotLevel = Integer.parseInt(itemSegments[9].trim());
                        power = Integer.parseInt(itemSegments[10].trim());
                        itemWidth = Integer.parseInt(itemSegments[11].trim());

                        item.setLevel(slotLevel);
                        item.setCount(level);
                        item.setPower(power);
                        item.setRank(itemWidth);
                    }
                    
                    list.add(item);
                }
            }
        }
        
        // This runs even when the line has no ";", in which case the list is empty and tab is 0.
        view.sortItems();
        for(ActorData n:list)view.addItem(n);
        view.selectTab(tab);
        status.setInventoryCapacity(tab);
        
        SwingUtilities.invokeLater(() -> {
            window.setInventory(list);
            
            status.setItems(1, list);
            view.clear();
            window.refreshInventory();
            
            if(!view.isVisible()){
            }
            
        });       
        
    }

}
