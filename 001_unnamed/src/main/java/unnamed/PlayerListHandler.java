/*
 * Rebuilds the shop window from a "shopName;entry;entry…" message. Each entry is split on commas
 * into a ShopItem. The hash constructor, selection and note are used when twelve or more fields
 * are present, and the plain constructor otherwise. The shop is cleared, given its id and refilled
 * on the calling thread, and its refresh is queued on the event thread. The window is reset only
 * when no extended entry arrived, and it is shown if hidden.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class PlayerListHandler implements MessageHandler{
    
    private final ShopFrame window;
    
    public PlayerListHandler(ShopFrame window){
        this.window = window;
    }
    
    @Override
    public void handle(String value){
        String[] entries = null;

        String shopName = null;

        ShopItem shopItem = null;
        ArrayList<ShopItem> shopItems = new ArrayList<>();
        
        String[] fields = null;
        
        String key = null;
        int classification = 0;
        Color color = null;
        int owned = 0;
        int limit = 0;
        int held = 0;
        int capacity = 0;
        String name = null;
        String description = null;
        long price = 0;
        int hash = 0;
        boolean selected = false;
        String note = null;
        
        boolean extended = false;

        // Without ';' the shop name stays null and no entries are read, yet the shop is still
        // cleared, given the null id, reset and shown below.
        if(value.contains(";")){
            // Only the text before the first ';' is the name, so "Smith;" gives the name "Smith"
            // and an empty list.
            shopName = value.substring(0, value.indexOf(";")).trim();

            String listValues = value.substring(value.indexOf(";")+1, value.length());

            if(!listValues.isEmpty()){
                //fields[0] = key, fields[1] = classification, fields[2] = color
                //fields[3] = owned, fields[4] = limit, fields[5] = held
                //fields[6] = capacity, fields[7] = name, fields[8] = description
                //fields[9] = price, fields[10] = hash, fields[11] = selected, fields[12] = note

                entries = listValues.split(";");

                for(String i : entries){
                    // Each entry needs at least ten fields; fewer throws
                    // ArrayIndexOutOfBoundsException. A non-numeric number field throws
                    // NumberFormatException. Both happen before the shop is cleared.
                    fields = i.split(",");

                    key = fields[0].trim();
                    classification = Integer.parseInt(fields[1].trim());

                    // The colour field is not trimmed and has "{c}" swapped for "#", so
                    // "{c}aabbcc" decodes as "#aabbcc".
                    color = Color.decode(fields[2].replace("{c}", "#"));

                    owned = Integer.parseInt(fields[3].trim());
                    limit = Integer.parseInt(fields[4].trim());
                    held = Integer.parseInt(fields[5].trim());
                    capacity = Integer.parseInt(fields[6].trim());
                    name = fields[7].trim();
                    description = fields[8].trim();
                    // The price is parsed as an int and then widened to long, so it must fit the
                    // int range.
                    price = Integer.parseInt(fields[9].trim());
                    
                    // Entries with twelve or more fields use the hash constructor. The selected
                    // flag becomes the selection, and the note is an optional thirteenth field.
                    if(fields.length >= 12){
                        extended = true;
                        
                        hash = Integer.parseInt(fields[10].trim());
                        selected = Boolean.parseBoolean(fields[11].trim());
                        note = "";
                        
                        if(fields.length >= 13){
                            note = fields[12].trim();
                        }
                        
                        shopItem = new ShopItem(key, classification, name, description, price, hash);
                        shopItem.setSelected(selected);
                        shopItem.setNote(note);
                        shopItem.setColor(color);
                        shopItem.setLimit(limit);
                        shopItem.setOwned(owned);
                        shopItem.setHeld(held);
                        shopItem.setCapacity(capacity);
                        shopItems.add(shopItem);
                    }
                    else{
                        // Entries with ten or eleven fields leave the hash, selection and note
                        // unset, and neither branch reads an eleventh field.
                        shopItem = new ShopItem(key, classification, name, description, price);
                        shopItem.setColor(color);
                        shopItem.setCapacity(capacity);
                        shopItem.setOwned(owned);
                        shopItem.setHeld(held);
                        shopItem.setLimit(limit);
                        shopItems.add(shopItem);
                    }
                }
            }
        }

        window.clearShop();

        window.setShopId(shopName);

        for(ShopItem i : shopItems){
            window.addItem(i);
        }
        
        SwingUtilities.invokeLater(() -> {
            window.refreshShop();
        });
        
        // resetShop runs only when no entry had extended entries, which includes an empty list.
        if(!extended){
            window.resetShop();
        }

        // setVisible runs only for a hidden window, so later messages update a shown shop without
        // calling it again.
        if(!window.isVisible()){
            window.setVisible(true);
        }
    }
}
