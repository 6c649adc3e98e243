/*
 * Turns a ';'-separated item record into an Item, Weapon or CodedItem, fills in its requirement,
 * effect, mod, proc and craft lists, and passes it to the ShopFrame through setItems. Parsing and
 * setItems run on the calling thread, and only repaintItems goes to the Swing event thread, at the
 * end of every path that returns normally. A malformed number or short entry throws out of handle
 * before the repaint is queued, and the frame keeps its previous item.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class ItemUpdateHandler implements MessageHandler{

    private final ShopFrame window;
    
    public ItemUpdateHandler(ShopFrame window){
        this.window = window;
    }
    
    @Override
    public void handle(String payload) {

        // A payload with no separator at all, such as "5", takes the else branch and clears the
        // item.
        if(payload.contains(";")){
            
            String[] attributes = payload.split(";");

            // Fields 0 to 6 are id;name;description;type;code;size;rank. Requirements are at 7,
            // effects at 8, and tagged sections from 9 onward. With fewer than seven fields, no
            // item is set, but the repaint is still queued.
            if(attributes.length >= 7){

                // id, size and rank must be plain integers after trimming. A NumberFormatException
                // here leaves the frame untouched.
                int id = Integer.parseInt(attributes[0].trim());
                String name = attributes[1].trim();
                String description = attributes[2].trim();
                String type = attributes[3].trim();
                String itemCode = attributes[4].trim();
                int size = Integer.parseInt(attributes[5].trim());
                int rank = Integer.parseInt(attributes[6].trim());
                
                // These two lists start empty, so every item built gets non-null requirements and
                // prefixes, even when fields 7 and 8 are absent or blank.
                ArrayList<Requirement> requirements = new ArrayList<>();
                ArrayList<NameValue> effects = new ArrayList<>();
                
                ArrayList<NameValue> mods = null;
                ArrayList<NameValue> procs = null;
                ArrayList<Requirement> craftReqs = null;
                
                if(attributes.length >= 8){
                    
                    String req = attributes[7].trim();
                    
                    // Requirements are '/'-separated name:value:flag entries. An empty field gives
                    // none, and an entry with fewer than three parts throws.
                    if(!req.isEmpty()){
                        // For example "str:10:true/dex:5:false" gives two requirements: str with
                        // value 10 and flag true, then dex with value 5 and flag false.
                        String[] reqArr = req.split("/");
                
                        for (String r : reqArr) {
                            String[] parts = r.split(":");
                            String attributeName = parts[0].trim();
                            String attributeValue = parts[1].trim();
                            // Boolean.parseBoolean gives true only for "true" in any letter case,
                            // and any other flag text gives false rather than throwing.
                            Requirement requirement = new Requirement(attributeName, attributeValue, Boolean.parseBoolean(parts[2].trim()));
                            requirements.add(requirement);
                        }
                        
                    } 
                    
                }
                
                if(attributes.length >= 9){
                    
                    String eff = attributes[8].trim();
                    
                    // Effects are '/'-separated name:value pairs. An empty field gives none.
                    if(!eff.isEmpty()){
                        String[] reqArr = eff.split("/");

                        for (String r : reqArr) {
                            // An entry with no ':', such as "fire", has no index 1 and throws
                            // ArrayIndexOutOfBoundsException, which ends the whole update.
                            String[] parts = r.split(":");
                            String attributeName = parts[0].trim();
                            String attributeValue = parts[1].trim();

                            effects.add(new NameValue(attributeName, attributeValue));
                        }
                        
                    } 
                    
                }
                
                if(attributes.length >= 10){
                    
                    for (int i = 9; i < attributes.length; i++) {
                        
                        // Each later field is "key body", split at the first space. Fields
                        // without a space are skipped.
                        if(!attributes[i].contains(" ")) continue;
                        
                        String key = attributes[i].substring(0, attributes[i].indexOf(" ")).trim();
                        // The body starts at the first space and is trimmed, so "mod fire:3/ice:2"
                        // gives key "mod" and body "fire:3/ice:2". Keys match case-sensitively, so
                        // "Mod" is ignored.
                        String body = attributes[i].substring(attributes[i].indexOf(" "), attributes[i].length()).trim();
                        
                        // Unknown keys are ignored, and "sock" content is read but discarded. A
                        // repeated key replaces the earlier list. The mod, proc and craft lists
                        // stay null when their key is absent and are passed on as null.
                        switch(key){
                            case "mod":
                                mods = new ArrayList<>();
                                
                                // The body is split only when it contains '/'. A lone pair such as
                                // "fire:3" leaves the list empty but non-null, while "fire:3/"
                                // gives one entry because split drops the trailing empty string.
                                // Proc and craft bodies work the same way.
                                if(body.contains("/")){
                                    String[] modArr = body.split("/");

                                    for (String r : modArr) {
                                        String[] parts = r.split(":");
                                        String attributeName = parts[0].trim();
                                        String attributeValue = parts[1].trim();

                                        mods.add(new NameValue(attributeName, attributeValue));
                                    }

                                } 
                                
                            break;
                            case "proc":
                                procs = new ArrayList<>();
                                
                                if(body.contains("/")){
                                    String[] procArr = body.split("/");

                                    for (String r : procArr) {
                                        String[] parts = r.split(":");
                                        String attributeName = parts[0].trim();
                                        String attributeValue = parts[1].trim();

                                        procs.add(new NameValue(attributeName, attributeValue));
                                    }

                                } 
                                
                            break;
                            case "sock":
                            break;
                            case "craft":
                                craftReqs = new ArrayList<>();
                                
                                if(body.contains("/")){
                                    String[] cReqArr = body.split("/");
                                    for (String r : cReqArr) {
                                        String[] parts = r.split(":");
                                        String attributeName = parts[0].trim();
                                        String attributeValue = parts[1].trim();
                                        // Craft entries have the requirement shape name:value:flag
                                        // and need all three parts.
                                        craftReqs.add(new Requirement(attributeName, attributeValue, Boolean.parseBoolean(parts[2].trim())));
                                    }
                                } 
                            break;
                        }
                        
                    }
                    
                }
                 
                
                Item item;
                
                // Armour and shield become CodedItem. A type starting with "weapon " becomes a
                // Weapon. Anything else becomes a plain Item.
                if(!type.equalsIgnoreCase("armour") && !type.equalsIgnoreCase("shield")){
                    
                    // The type is lowercased only for this test, so "Weapon Sword" matches, while
                    // a bare "weapon" with no space becomes a plain Item.
                    if(type.toLowerCase().startsWith("weapon ")){
                        // A type of just "weapon " leaves an empty weapon class, and substring(0,
                        // 1) then throws.
                        String weaponClass = type.substring(type.indexOf(" "), type.length()).trim();
                        // Capitalizes the weapon class, for example "weapon SWORD" gives "Sword".
                        weaponClass = weaponClass.substring(0, 1).toUpperCase() + weaponClass.substring(1, weaponClass.length()).toLowerCase();
                        // The code keeps its first character as given and lowercases the rest, so
                        // "AXE" gives "Axe". An empty code throws StringIndexOutOfBoundsException
                        // at charAt(0).
                        String code = itemCode.charAt(0) + itemCode.substring(1, itemCode.length()).toLowerCase().trim();
                        // The weapon class goes to Weapon's kind, the size to its damage and the
                        // rank to its speed.
                        item  = new Weapon(id, name, description, code, weaponClass, size, rank, "TEST");
                        item.setRequirements(requirements);
                        item.setPrefixes(effects);
                        
                        // Mods go to the suffixes and procs to the ingredients, and either may be
                        // null here.
                        item.setSuffixes(mods);
                        item.setIngredients(procs);
                        item.setCraftRequirements(craftReqs);
                        
                        this.window.setItems(item);

                        
                    } else {
                        // A plain Item gets the raw type string in the constructor position where
                        // Weapon passes the code to its superclass.
                        item  = new Item(id, name, description, type);
                        item.setRequirements(requirements);
                        item.setPrefixes(effects);
                        
                        
                        item.setSuffixes(mods);
                        item.setIngredients(procs);
                        item.setCraftRequirements(craftReqs);
                        
                        
                        this.window.setItems(item);
                    }
                    
                } else {
                    
                    String code = itemCode.charAt(0) + itemCode.substring(1, itemCode.length()).toLowerCase().trim();
                    
                    // Armour and shield keep their type as given and also take the normalised
                    // code, size and rank.
                    item = new CodedItem(
                            id, name, description, code, type, size, rank);
                    item.setRequirements(requirements);
                    item.setPrefixes(effects);
                    
                    
                    item.setSuffixes(mods);
                    item.setIngredients(procs);
                    item.setCraftRequirements(craftReqs);
                    
                    
                    this.window.setItems(item);
                }
                
            }
            
        } else {
            // Handing over null leaves the frame with no item.
            this.window.setItems((Item) null);
        }
        
        // Queued even for records with fewer than seven fields, where no item was set.
        SwingUtilities.invokeLater(() -> {
            this.window.repaintItems();
        });
        
        
    }
    
}
