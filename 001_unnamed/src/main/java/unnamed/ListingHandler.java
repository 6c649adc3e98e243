/*
 * Loads one inventory tab from a packet of the form "tab-item/item/...", with each item
 * ':'-separated, into ActorData objects for the InventoryWindow's inventory. It then shows the
 * inventory once it is ready and not yet showing. An empty packet only re-sorts a visible
 * inventory. All of it runs on the calling thread.
 */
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
            // An empty packet never reaches the show check at the end, so it cannot open a hidden
            // inventory.
            listing.getInventory().sortItems();
            return;
        }
        else if(packet.isEmpty()){
            return;
        }
        
        ArrayList<ActorData> items = new ArrayList<>();
        
        // A non-empty packet without '-' builds nothing but still falls through to the show check.
        if(packet.contains("-")){
            /*
            Split packet into header and content by '-' delimiter
            */
            String[] parts = packet.split("-");
            // split("-") cuts at every '-', so only the text between the first and second '-' is
            // read. "3-" splits into one part, since trailing empties are dropped, and returns
            // before the show check.
            if(parts.length < 2) return;
            
            int tab = Integer.parseInt(parts[0].trim());
            String content = parts[1].trim();
            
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
                    
                    String[] fields = item.split(":");
                    
                    // Fields are id:name:quantity:flag:colour:type:label, with an optional description
                    // at index 7. Fewer than seven fields throws ArrayIndexOutOfBoundsException.
                    int id = Integer.parseInt(fields[0].trim());
                    String name = fields[1].trim();
                    int quantity = Integer.parseInt(fields[2].trim());
                    boolean flag = Boolean.parseBoolean(fields[3].trim());
                    // "{c}FF0000" becomes "#FF0000" for Color.decode. The field is not trimmed, so
                    // surrounding spaces throw NumberFormatException.
                    Color tint = Color.decode(fields[4].replace("{c}", "#"));
                    String type = fields[5].trim();
                    
                    String label = fields[6];
                    String description = "";
                    
                    if(fields.length >= 8)
                        description = fields[7].trim();
                    
                    ActorData itemData = new ActorData(id, quantity, name, type, flag, description);
                        
                    itemData.setLabel(label);
                    itemData.setTint(tint);
                    
                    // Count, level, power and rank at indexes 8 to 11 are set only when all four
                    // are present. With 8 to 11 fields they are not set.
                    if(fields.length >= 12){
                        int count = Integer.parseInt(fields[8].trim());
                        int level = Integer.parseInt(fields[9].trim());
                        int power = Integer.parseInt(fields[10].trim());
                        int rank = Integer.parseInt(fields[11].trim());

                        itemData.setLevel(level);
                        itemData.setCount(count);
                        itemData.setPower(power);
                        itemData.setRank(rank);
                    }
                    
                    items.add(itemData);
                }
                
            // The new list is set before clear and selectTab run for the parsed tab.
            listing.getInventory().setItems(items);
            listing.getInventory().clear();
            listing.getInventory().selectTab(tab);

            } else {
                // Content with no '/' is not parsed, even if it holds one item, and the inventory
                // only refreshes its display.
                listing.getInventory().refreshDisplay();
            }   
        }

        if(listing.getInventory().isReady() && !listing.getInventory().isShowing())
            listing.getInventory().showInventory();
        
        
    }
    
}
