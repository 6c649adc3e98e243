/*
 * Reads a shop payload of the form "shopId;entry;entry...", with each entry comma-separated, into
 * ShopItems. It then empties the ShopFrame, sets its id and adds the items on the calling thread.
 * Only the refresh and the showing of the frame are queued to the Swing event thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class CraftingUpdateHandler implements MessageHandler{

    private final ShopFrame crafting;
    private static final Logger LOG = Logger.getLogger(CraftingUpdateHandler.class.getName());

    public CraftingUpdateHandler(ShopFrame crafting){
        this.crafting = crafting;
    }
    
    @Override
    public void handle(String payload) {
        ArrayList<ShopItem> items = new ArrayList<>();
        // With no ';' the id stays null and no items are built, so the frame is still cleared and
        // given a null id.
        String shopId = null;
        
        boolean showCount = false;
        
        if(payload.contains(";")){
            shopId = payload.substring(0, payload.indexOf(";")).trim();
            
            String records = payload.substring(shopId.length() + 1, payload.length());
            
            if(!records.isEmpty()){
                
                String[] entries = records.split(";");

                for (String entry : entries) {
                    String[] fields = entry.split(",");
                    
                    // Each entry needs category, id, name and price. An entry with fewer than four
                    // fields throws, and so does a non-numeric category or price, before the frame
                    // is touched.
                    int categoryId = Integer.parseInt(fields[0].trim());
                    String id = fields[1].trim();
                    String name = fields[2].trim();
                    // The price is parsed as an int and then widened, so a value beyond int range
                    // throws NumberFormatException.
                    long price = Integer.parseInt(fields[3].trim());
                    
                    ShopItem item = new ShopItem(id, categoryId, name, "", price);
                    
                    // Six or more fields add a held count, a selected flag and an optional note at
                    // index 6. One such entry is enough to set showCount for the whole payload.
                    if(fields.length >= 6){
                        
                        showCount = true;

                        int count = Integer.parseInt(fields[4].trim());
                        boolean selectable = Boolean.parseBoolean(fields[5].trim());
                        
                        String desc = "";
                        
                        if(fields.length >= 7){
                            desc = fields[6].trim();
                        }
                            
                        item.setHeld(count);
                        item.setSelected(selectable);
                        item.setNote(desc);
                        
                        items.add(item);
                        
                    } else {

                        // A five-field entry carries only the selected flag. Four fields leave it
                        // unset.
                        if(fields.length >= 5){
                            item.setSelected(Boolean.parseBoolean(fields[4].trim()));
                        }
                        
                        items.add(item);
                    }
                    
                }
                   
            }
            
        }
        
        crafting.clearShop();
        crafting.setShopId(shopId);
        
        for (ShopItem item : items) {
            crafting.addItem(item);
        }
        items.clear();
        
        // resetShop runs only when no entry carried a count.
        if(!showCount){
            crafting.resetShop();
        }

        // Refreshing and showing go to the event thread, and an already visible frame is not shown
        // again.
        SwingUtilities.invokeLater(() -> {
            
            crafting.refreshShop();
            
            if(!crafting.isVisible())
                crafting.setVisible(true);
            
        });
        
    }
    
}
