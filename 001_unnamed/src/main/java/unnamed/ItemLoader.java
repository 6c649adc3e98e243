package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Parses semicolon-separated item lines and shows each result in the one ItemInfoWindow created
 * here.
 */
public class ItemLoader implements MessageHandler {
    private final ItemInfoWindow view;
    
    private static final Logger logger = Logger.getLogger(ItemLoader.class.getName());
    
    public ItemLoader() {
        view = new ItemInfoWindow();
    }

    @Override
    public void handle(String line) {
        if(line.contains(";")) {
            String[] parts = line.split(";");
            // Field order: 0 slot, 1 name, 2 description, 3 nature, 4 materials, 5 classTag, 6
            // rank, 7 requirements, 8 prefixes, 9 onward tagged sections. A non-numeric number
            // field throws NumberFormatException, which is not caught here.
            if(parts.length >= 7) {
                int slot = Integer.parseInt(parts[0].trim());
                String name = parts[1].trim();
                String description = parts[2].trim();
                String nature = parts[3].trim();
                String materials = parts[4].trim();
                int classTag = Integer.parseInt(parts[5].trim());
                int rank = Integer.parseInt(parts[6].trim());
                
                int sockets = 0;
                
                // Requirements and prefixes start empty. The other lists stay null unless their
                // tagged section is present.
                ArrayList<Requirement> testReq = new ArrayList<>();
                ArrayList tempPrefix = new ArrayList<>();
                ArrayList tempMods = null;
                ArrayList tempIngredients = null;
                ArrayList tempItems = null;
                ArrayList tempSockets = null;
                
                if(parts.length >= 8) {
                    String reqs = parts[7].trim();
                    // Entries are "name:value:flag" separated by "/", e.g. "str:10:true". An empty
                    // field gives none. The flag is false unless it reads "true", ignoring case.
                    if(!reqs.isEmpty()) {
                        String[] reqList2 = reqs.split("/");
                        for(int i = 0; i < reqList2.length; i++){
                            String[] str = reqList2[i].split(":");
                            String name2 = str[0].trim();
                            String value = str[1].trim();
                            testReq.add(new Requirement(name2, value, Boolean.parseBoolean(str[2].trim())));
                        }
                    }
                }
                
                if(parts.length >= 9) {
                    String prefixes = parts[8].trim();
                    // Same rule as requirements, with "name:value" pairs.
                    if(!prefixes.isEmpty()) {
                        String[] mod = prefixes.split("/");
                        for(int i = 0; i < mod.length; i++) {
                            String[] str = mod[i].split(":");
                            String name2 = str[0].trim();
                            String value = str[1].trim();
                            tempPrefix.add(new NameValue(name2, value));
                        }
                    }
                }
                
                if(parts.length >= 10) {
                    // Each later field is "tag value", with the tag ending at the first space;
                    // fields without a space are skipped. A repeated tag starts a new list and
                    // replaces the earlier one.
                    for(int i = 9; i < parts.length; i++) {
                        if(parts[i].contains(" ")) {
                            String nature2 = parts[i].substring(0, parts[i].indexOf(" ")).trim();
                            // The value starts at the space, which the trim then removes.
                            String value = parts[i].substring(parts[i].indexOf(" "), parts[i].length()).trim();
                             switch(nature2) {
                                case "mod":
                                    tempMods = new ArrayList();
                                    if(value.contains("/")) {
                                        String[] mod = value.split("/");
                                        for(int j = 0; j < mod.length; j++) {
                                            String[] str = mod[j].split(":");
                                            String name2 = str[0].trim();
                                            String value2 = str[1].trim();
                                            tempMods.add(new NameValue(name2, value2));
                                        }
                                    }
                                    break;
                                case "proc":
                                    tempIngredients = new ArrayList();
                                    if(value.contains("/")) {
                                        String[] mod = value.split("/");
                                        for(int j = 0; j < mod.length; j++) {
                                            String[] str = mod[j].split(":");
                                            String name2 = str[0].trim();
                                            String value2 = str[1].trim();
                                            tempIngredients.add(new NameValue(name2, value2));
                                        }
                                    }
                                    break;
                                // Format "used:total/group:v1,v2/...". Only the first value of
                                // each group carries the group name. E.g. "2:3/Ruby:a,b" gives
                                // sockets 2 and entries (Ruby, a) and ("", b).
                                case "sock":
                                    tempSockets = new ArrayList();
                                    if(value.contains("/")) {
                                        String count = value.substring(0,value.indexOf("/"));
                                        String[] counts = count.split(":");
                                        int val1 = Integer.parseInt(counts[0]);
                                        int val2 = Integer.parseInt(counts[1]);
                                        String socks = value.substring(value.indexOf("/") + 1, value.length()).trim();
                                        String[] socketList2 = socks.split("/");
                                        String initValue = value.substring(0,value.indexOf("/"));
                                        String socketValues = value.substring(value.indexOf("/"));
                                        String[] socketValueList = initValue.split(":");
                                        sockets = Integer.parseInt(socketValueList[0].trim());
                                        int total = Integer.parseInt(socketValueList[1].trim());
                                        String[] allSockets = socketValues.split("/");
                                        for(String socketGroup : socketList2) {
                                            String[] temp = socketGroup.split(":");
                                            String name3 = temp[0].trim();
                                            String[] temp2 = temp[1].trim().split(",");
                                            for(int ctr = 0; ctr < temp2.length; ctr++) {
                                                if(ctr == 0) {
                                                    tempSockets.add(new NameValue(name3, temp2[ctr]));
                                                }
                                                else {
                                                    tempSockets.add(new NameValue("", temp2[ctr]));
                                                }
                                            }
                                        }
                                    }
                                    
                                    break;
                                case "ilist":
                                    tempItems = new ArrayList();
                                    if(value.contains("/")) {
                                        String[] itemGrouping = value.split("/");
                                        // Each entry is
                                        // slot:name:minLevel:female:colour:symbol:armour:weaponSides.
                                        // The outer item's nature is passed to every ActorData.
                                        for(String item : itemGrouping) {
                                            String[] tempItem = item.split(":");
                                            int slot2 = Integer.parseInt(tempItem[0].trim());
                                            String name5 = tempItem[1].trim();
                                            int minLevel = Integer.parseInt(tempItem[2].trim());
                                            boolean female = Boolean.parseBoolean(tempItem[3].trim());
                                            // The colour is written with "{c}" in place of "#",
                                            // e.g. "{c}FF0000" decodes as "#FF0000".
                                            Color color = Color.decode(tempItem[4].replace("{c}", "#"));
                                            String symbolColor = tempItem[5];
                                            String armorColor = tempItem[6];
                                            String weaponSides = tempItem[7];
                                            ActorData character = new ActorData(slot2,minLevel,name5,nature,female,weaponSides);
                                            character.setTint(color);
                                            tempItems.add(character);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                             }
                        }
                    }
                }
                
                // Keeps the first material character as it is and lower-cases the rest, e.g.
                // "IRON" becomes "Iron". An empty materials field throws here.
                if(nature.equalsIgnoreCase("armour") || nature.equalsIgnoreCase("shield")) {
                    String tempMat;
                    tempMat = materials.charAt(0) + materials.substring(1,materials.length()).toLowerCase().trim();
                    CodedItem temp = new CodedItem(slot,name,description,tempMat,nature,classTag,rank);
                    
                    temp.setRequirements(testReq);
                    temp.setPrefixes(tempPrefix);
                    temp.setSuffixes(tempMods);
                    
                    temp.setIngredients(tempIngredients);
                    temp.setSocketCount(sockets);   
                    temp.setSockets(tempSockets);
                    view.showItem(temp);
                    view.refresh();                    
                }
                else if(nature.toLowerCase().startsWith("weapon ")) {
                    String weaponType = nature.substring(nature.indexOf(" "),nature.length()).trim();
                    String tempMat = materials.charAt(0) + materials.substring(1,materials.length()).toLowerCase().trim();
                    String type = weaponType.substring(0,1).toUpperCase() + weaponType.substring(1, weaponType.length()).toLowerCase();
                    Weapon weapon = new Weapon(slot,name,description,tempMat,type,classTag,rank,"TEST");
                    
                    weapon.setRequirements(testReq);
                    weapon.setPrefixes(tempPrefix);
                    weapon.setSuffixes(tempMods);
                    
                    weapon.setIngredients(tempIngredients);
                    weapon.setSocketCount(sockets);
                    weapon.setSockets(tempSockets);
                    
                    view.showItem(weapon);
                    view.refresh();
                }
                else {
                    // For containers, classTag is the size and rank goes to setRank2. Only the
                    // ilist entries are attached.
                    if(nature.equalsIgnoreCase("container")) {
                        RankedItem i = new RankedItem(slot,name,description,nature);
                        i.setSize(classTag);
                        i.setRank2(rank);
                        i.setTags(tempItems);
                        
                        view.showItem(i);
                        view.refresh();
                    }
                    else {
                        // Plain items get requirements, prefixes and ingredients, but no suffixes
                        // or sockets.
                        Item i = new Item(slot,name,description,nature);
                        
                        i.setRequirements(testReq);
                        i.setPrefixes(tempPrefix);
                        
                        i.setIngredients(tempIngredients);
                        
                        view.showItem(i);
                        view.refresh();
                    }
                    
                }   

                // Shown after every line that reaches this point, whatever its nature.
                view.setVisible(true);
                SwingUtilities.invokeLater(() -> {
                });
            }
        }
    }
}
