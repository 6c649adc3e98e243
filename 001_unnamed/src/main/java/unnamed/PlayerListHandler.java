package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Fills the shop window from "shopName;entry;entry...", where each entry is a comma-separated list
 * of the fields shown below.
 */
public class PlayerListHandler implements MessageHandler{
    
    private final ShopFrame window;
    
    public PlayerListHandler(ShopFrame window){
        this.window = window;
    }
    
    @Override
    public void handle(String value){
        String[] fields = null;

        String shopName = null;

        ShopItem shopItem = null;
        ArrayList<ShopItem> shopItems = new ArrayList<>();
        
        String[] temp = null;
        
        String item = null;
        int classification = 0;
        Color color = null;
        int points = 0;
        int limit = 0;
        int quantity = 0;
        int capacity = 0;
        String name = null;
        String description = null;
        long price = 0;
        int hash = 0;
        boolean equipment = false;
        String tooltip = null;
        
        boolean extended = false;

        // Without a ';', shopName stays null and no items are added. The window is still cleared,
        // refreshed and shown.
        if(value.contains(";")){
            shopName = value.substring(0, value.indexOf(";")).trim();

            String listValues = value.substring(value.indexOf(";")+1, value.length());

            if(!listValues.isEmpty()){
                //temp[0] = item, temp[1] = classification, temp[2] = color
                //temp[3] = points, temp[4] = limit, temp[5] = quantity
                //temp[6] = capacity, temp[7] = name, temp[8] = description
                //temp[9] = price, temp[10] = hash, temp[11] = equipment, temp[12] = tooltip

                fields = listValues.split(";");

                // Each entry needs at least ten fields. Price is parsed as an int before widening
                // to long, so a value beyond int range throws.
                for(String i : fields){
                    temp = i.split(",");

                    item = temp[0].trim();
                    classification = Integer.parseInt(temp[1].trim());

                    color = Color.decode(temp[2].replace("{c}", "#"));

                    points = Integer.parseInt(temp[3].trim());
                    limit = Integer.parseInt(temp[4].trim());
                    quantity = Integer.parseInt(temp[5].trim());
                    capacity = Integer.parseInt(temp[6].trim());
                    name = temp[7].trim();
                    description = temp[8].trim();
                    price = Integer.parseInt(temp[9].trim());
                    
                    // Entries with twelve or more fields use the hash constructor. The equipment
                    // flag becomes the selection, and the tooltip is an optional thirteenth field.
                    if(temp.length >= 12){
                        // A single extended entry is enough to skip resetShop for the whole list.
                        extended = true;
                        
                        hash = Integer.parseInt(temp[10].trim());
                        equipment = Boolean.parseBoolean(temp[11].trim());
                        tooltip = "";
                        
                        if(temp.length >= 13){
                            tooltip = temp[12].trim();
                        }
                        
                        shopItem = new ShopItem(item, classification, name, description, price, hash);
                        shopItem.setSelected(equipment);
                        shopItem.setNote(tooltip);
                        shopItem.setColor(color);
                        shopItem.setLimit(limit);
                        shopItem.setOwned(points);
                        shopItem.setHeld(quantity);
                        shopItem.setCapacity(capacity);
                        shopItems.add(shopItem);
                    }
                    else{
                        shopItem = new ShopItem(item, classification, name, description, price);
                        shopItem.setColor(color);
                        shopItem.setCapacity(capacity);
                        shopItem.setOwned(points);
                        shopItem.setHeld(quantity);
                        shopItem.setLimit(limit);
                        shopItems.add(shopItem);
                    }
                }
            }
        }

        // Clearing, the id and the items are applied on the calling thread. Only the refresh is
        // queued to the event thread.
        window.clearShop();

        window.setShopId(shopName);

        for(ShopItem i : shopItems){
            window.addItem(i);
        }
        
        SwingUtilities.invokeLater(() -> {
            window.refreshShop();
        });
        
        // resetShop runs only when no entry had extended fields, which includes an empty list.
        if(!extended){
            window.resetShop();
        }

        if(!window.isVisible()){
            window.setVisible(true);
        }
    }
}
