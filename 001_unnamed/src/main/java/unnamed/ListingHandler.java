package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Logger;

public class ListingHandler implements MessageHandler{

    private final InventoryWindow listing;
    private static final Logger LOG = Logger.getLogger(ListingHandler.class.getName());
    
    public ListingHandler(InventoryWindow listing){
        this.listing = listing;
    }
    
    @Override
    public void handle(String packet) {

        /*
        Check whether packet is empty
        */
        
        if(packet.isEmpty() && this.listing.getInventory().isShowing()){
            // An empty packet carries no items. If the inventory is showing, it is only re-sorted;
            // otherwise the packet is ignored.
            listing.getInventory().sortItems();
            return;
        }
        else if(packet.isEmpty()){
            return;
        }
        
        ArrayList<ActorData> items = new ArrayList<>();
        
        if(packet.contains("-")){
            /*
            Split packet into header and content by '-' delimiter
            */
            String[] bundle = packet.split("-");
            // Content is only the text between the first and second '-', so any later '-' cuts it
            // short.
            if(bundle.length < 2) return;
            
            int category = Integer.parseInt(bundle[0].trim());
            String content = bundle[1].trim();
            
            /*
            Check if content contains any item delimiters
            */
            if(content.contains("/")){

                /*
                Split content into each individual item based on '/'
                */
                String[] itemArr = content.split("/");
                for (String item : itemArr) {
                    
                    /*
                    Split each item into its fields based on ':'
                    */
                    
                    String[] itemTemp = item.split(":");
                    
                    // Fields are id:name:color:stacked:rarity:str:tag, with an optional material
                    // at index 7. Fewer than seven fields throws ArrayIndexOutOfBoundsException.
                    int id = Integer.parseInt(itemTemp[0].trim());
                    String name = itemTemp[1].trim();
                    int color = Integer.parseInt(itemTemp[2].trim());
                    boolean isStacked = Boolean.parseBoolean(itemTemp[3].trim());
                    // "{c}" stands in for '#', so "{c}FF8800" decodes as "#FF8800".
                    Color rarity = Color.decode(itemTemp[4].replace("{c}", "#"));
                    String str = itemTemp[5].trim();
                    
                    String tag = itemTemp[6];
                    String material = "";
                    
                    if(itemTemp.length >= 8)
                        material = itemTemp[7].trim();
                    
                    ActorData itemData = new ActorData(id, color, name, str, isStacked, material);
                        
                    itemData.setLabel(tag);
                    itemData.setTint(rarity);
                    
                    // The four slot fields are read only when at least twelve fields are present.
                    if(itemTemp.length >= 12){
                        int pos = Integer.parseInt(itemTemp[8].trim());
                        int level = Integer.parseInt(itemTemp[9].trim());
                        int qnt = Integer.parseInt(itemTemp[10].trim());
                        int invId = Integer.parseInt(itemTemp[11].trim());

                        itemData.setLevel(level);
                        // Field 8 is stored through setCount, field 10 through setPower and field
                        // 11 through setRank.
                        itemData.setCount(pos);
                        itemData.setPower(qnt);
                        itemData.setRank(invId);
                    }
                    
                    items.add(itemData);
                }
                
            listing.getInventory().setItems(items);
            listing.getInventory().clear();
            listing.getInventory().selectTab(category);

            } else {
                listing.getInventory().refreshDisplay();
            }   
        }

        // Runs for every non-empty packet, and shows the inventory only when it is ready and not
        // already showing.
        if(listing.getInventory().isReady() && !listing.getInventory().isShowing())
            listing.getInventory().showInventory();
        
        
    }
    
}
