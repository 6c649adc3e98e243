package unnamed;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

public class ItemUpdateHandler implements MessageHandler{

    private final ShopFrame inventory;
    
    public ItemUpdateHandler(ShopFrame inventory){
        this.inventory = inventory;
    }
    
    @Override
    public void handle(String payload) {

        if(payload.contains(";")){
            
            String[] attributes = payload.split(";");

            // Fields 0 to 6 are id;cls;name;category;lbj;level;rarity. Requirements are at 7,
            // effects at 8, and tagged sections from 9 onward. With fewer than seven fields, no
            // item is set, but the repaint is still queued.
            if(attributes.length >= 7){

                int id = Integer.parseInt(attributes[0].trim());
                String cls = attributes[1].trim();
                String name = attributes[2].trim();
                String category = attributes[3].trim();
                String lbj = attributes[4].trim();
                int level = Integer.parseInt(attributes[5].trim());
                int rarityLevel = Integer.parseInt(attributes[6].trim());
                
                ArrayList<Requirement> requirements = new ArrayList<>();
                ArrayList<NameValue> effects = new ArrayList<>();
                
                ArrayList<NameValue> mods = null;
                ArrayList<NameValue> prcs = null;
                ArrayList<Requirement> craftReqs = null;
                
                if(attributes.length >= 8){
                    
                    String req = attributes[7].trim();
                    
                    // Requirements are '/'-separated op:desc:flag entries. An empty field gives
                    // none, and an entry with fewer than three parts throws.
                    if(!req.isEmpty()){
                        String[] reqArr = req.split("/");
                
                        for (String r : reqArr) {
                            String[] rSpearated = r.split(":");
                            String op = rSpearated[0].trim();
                            String desc2 = rSpearated[1].trim();
                            Requirement requirement = new Requirement(op, desc2, Boolean.parseBoolean(rSpearated[2].trim()));
                            requirements.add(requirement);
                        }
                        
                    } 
                    
                }
                
                if(attributes.length >= 9){
                    
                    String eff = attributes[8].trim();
                    
                    // Effects are '/'-separated op:desc pairs. An empty field gives none.
                    if(!eff.isEmpty()){
                        String[] reqArr = eff.split("/");

                        for (String r : reqArr) {
                            String[] rSpearated = r.split(":");
                            String op = rSpearated[0].trim();
                            String desc2 = rSpearated[1].trim();

                            effects.add(new NameValue(op, desc2));
                        }
                        
                    } 
                    
                }
                
                if(attributes.length >= 10){
                    
                    for (int i = 9; i < attributes.length; i++) {
                        
                        // Each later field is "type content", split at the first space. Fields
                        // without a space are skipped.
                        if(!attributes[i].contains(" ")) continue;
                        
                        String attrType = attributes[i].substring(0, attributes[i].indexOf(" ")).trim();
                        String attrContnet = attributes[i].substring(attributes[i].indexOf(" "), attributes[i].length()).trim();
                        
                        // Unknown types are ignored, and "sock" content is read but discarded. A
                        // repeated type replaces the earlier list. The mod, proc and craft lists
                        // stay null when their type is absent and are passed on as null.
                        switch(attrType){
                            case "mod":
                                mods = new ArrayList<>();
                                
                                if(attrContnet.contains("/")){
                                    String[] modArr = attrContnet.split("/");

                                    for (String r : modArr) {
                                        String[] rSpearated = r.split(":");
                                        String op = rSpearated[0].trim();
                                        String desc2 = rSpearated[1].trim();

                                        mods.add(new NameValue(op, desc2));
                                    }

                                } 
                                
                            break;
                            case "proc":
                                prcs = new ArrayList<>();
                                
                                if(attrContnet.contains("/")){
                                    String[] prcArr = attrContnet.split("/");

                                    for (String r : prcArr) {
                                        String[] rSpearated = r.split(":");
                                        String op = rSpearated[0].trim();
                                        String desc2 = rSpearated[1].trim();

                                        prcs.add(new NameValue(op, desc2));
                                    }

                                } 
                                
                            break;
                            case "sock":
                            break;
                            case "craft":
                                craftReqs = new ArrayList<>();
                                
                                if(attrContnet.contains("/")){
                                    String[] cReqArr = attrContnet.split("/");
                                    for (String r : cReqArr) {
                                        String[] rSpearated = r.split(":");
                                        String op = rSpearated[0].trim();
                                        String desc2 = rSpearated[1].trim();
                                        craftReqs.add(new Requirement(op, desc2, Boolean.parseBoolean(rSpearated[2].trim())));
                                    }
                                } 
                            break;
                        }
                        
                    }
                    
                }
                 
                
                Item item;
                
                // Armour and shield become CodedItem. A category starting with "weapon " becomes a
                // Weapon. Anything else becomes a plain Item.
                if(!category.equalsIgnoreCase("armour") && !category.equalsIgnoreCase("shield")){
                    
                    if(category.toLowerCase().startsWith("weapon ")){
                        // A category of just "weapon " leaves an empty subtype, and substring(0,
                        // 1) then throws.
                        String subType = category.substring(category.indexOf(" "), category.length()).trim();
                        // Capitalizes the subtype, for example "weapon SWORD" gives "Sword".
                        subType = subType.substring(0, 1).toUpperCase() + subType.substring(1, subType.length()).toLowerCase();
                        // Keeps the first character as is and lowercases the rest, so "RARE" gives
                        // "Rare".
                        String type = lbj.charAt(0) + lbj.substring(1, lbj.length()).toLowerCase().trim();
                        // Maps onto Weapon's parameters as itemName=cls, light=name, rarity=type,
                        // kind=subType, level3=level and timestamp=rarityLevel.
                        item  = new Weapon(id, cls, name, type, subType, level, rarityLevel, "TEST");
                        item.setRequirements(requirements);
                        item.setPrefixes(effects);
                        
                        item.setSuffixes(mods);
                        item.setIngredients(prcs);
                        item.setCraftRequirements(craftReqs);
                        
                        this.inventory.setItems(item);

                        
                    } else {
                        item  = new Item(id, cls, name, category);
                        item.setRequirements(requirements);
                        item.setPrefixes(effects);
                        
                        
                        item.setSuffixes(mods);
                        item.setIngredients(prcs);
                        item.setCraftRequirements(craftReqs);
                        
                        
                        this.inventory.setItems(item);
                    }
                    
                } else {
                    
                    String type = lbj.charAt(0) + lbj.substring(1, lbj.length()).toLowerCase().trim();
                    
                    item = new CodedItem(
                            id, cls, name, type, category, level, rarityLevel);
                    item.setRequirements(requirements);
                    item.setPrefixes(effects);
                    
                    
                    item.setSuffixes(mods);
                    item.setIngredients(prcs);
                    item.setCraftRequirements(craftReqs);
                    
                    
                    this.inventory.setItems(item);
                }
                
            }
            
        } else {
            // A payload without ';' clears the shown item.
            this.inventory.setItems((Item) null);
        }
        
        // The repaint is queued in every case; the item itself is set on the calling thread.
        SwingUtilities.invokeLater(() -> {
            this.inventory.repaintItems();
        });
        
        
    }
    
}
