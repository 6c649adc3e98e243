/*
 * Parses one semicolon-separated item description line and shows the result in an item information
 * window. handle splits the line, reads seven fixed fields, then optional requirements, prefixes
 * and tagged sections, and finally picks the item class from the type field: CodedItem for armour
 * and shields, Weapon for weapon types, RankedItem for containers, and Item otherwise. Each parsed
 * list reaches only the classes whose branch sets it. Lines without a semicolon or with fewer than
 * seven fields are ignored.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class ItemLoader implements MessageHandler {
    /**
     * One window is created with the loader and reused for every line it handles.
     */
    private final ItemInfoWindow view;
    
    private static final Logger logger = Logger.getLogger(ItemLoader.class.getName());
    
    public ItemLoader() {
        view = new ItemInfoWindow();
    }

    @Override
    public void handle(String line) {
        // A line without a semicolon, or with fewer than seven fields after splitting, is ignored
        // without any feedback.
        if(line.contains(";")) {
            // String.split drops trailing empty fields, so "1;a;b;c;d;2;3;;" counts as seven
            // fields, not nine.
            String[] parts = line.split(";");
            // Field order: 0 id, 1 name, 2 description, 3 type, 4 code, 5 size, 6
            // rank, 7 requirements, 8 prefixes, 9 onward tagged sections. A non-numeric number
            // field throws NumberFormatException, which is not caught here.
            if(parts.length >= 7) {
                // Id, size and rank must be integers; surrounding spaces are trimmed before
                // parsing.
                int id = Integer.parseInt(parts[0].trim());
                String name = parts[1].trim();
                String description = parts[2].trim();
                String type = parts[3].trim();
                String code = parts[4].trim();
                int size = Integer.parseInt(parts[5].trim());
                int rank = Integer.parseInt(parts[6].trim());
                
                // Stays 0 unless a sock section sets it.
                int socketCount = 0;
                
                ArrayList<Requirement> requirements = new ArrayList<>();
                ArrayList tempPrefix = new ArrayList<>();
                // These four lists stay null unless a matching tagged section appears, and null is
                // then what the setters receive.
                ArrayList suffixes = null;
                ArrayList ingredients = null;
                ArrayList tags = null;
                ArrayList sockets = null;
                
                // Fields 7 and 8 are optional, so a seven-field line yields an item with empty
                // requirement and prefix lists.
                if(parts.length >= 8) {
                    String reqs = parts[7].trim();
                    // Entries are "name:value:flag" separated by "/", e.g. "str:10:true". An empty
                    // field gives none. The flag is false unless it reads "true", ignoring case.
                    if(!reqs.isEmpty()) {
                        String[] entries = reqs.split("/");
                        for(int i = 0; i < entries.length; i++){
                            // An entry with fewer than three colon-separated parts throws
                            // ArrayIndexOutOfBoundsException, which ends the handling of the whole
                            // line.
                            String[] str = entries[i].split(":");
                            String name2 = str[0].trim();
                            String value = str[1].trim();
                            requirements.add(new Requirement(name2, value, Boolean.parseBoolean(str[2].trim())));
                        }
                    }
                }
                
                if(parts.length >= 9) {
                    String prefixes = parts[8].trim();
                    // Same rule as requirements, with "name:value" pairs.
                    if(!prefixes.isEmpty()) {
                        String[] mod = prefixes.split("/");
                        for(int i = 0; i < mod.length; i++) {
                            // Each pair needs both parts; a missing value throws
                            // ArrayIndexOutOfBoundsException.
                            String[] str = mod[i].split(":");
                            String name2 = str[0].trim();
                            String value = str[1].trim();
                            tempPrefix.add(new NameValue(name2, value));
                        }
                    }
                }
                
                if(parts.length >= 10) {
                    // Every field from index 9 on is a tagged section, read as a key before the
                    // first space and a value after it; fields without a space are skipped, and
                    // unknown keys fall through to default.
                    for(int i = 9; i < parts.length; i++) {
                        if(parts[i].contains(" ")) {
                            // Only the first space splits key from value, so the value may itself
                            // hold spaces, e.g. "mod str:5 / dex:2" still yields both pairs after
                            // trimming.
                            String key = parts[i].substring(0, parts[i].indexOf(" ")).trim();
                            String value = parts[i].substring(parts[i].indexOf(" "), parts[i].length()).trim();
                             switch(key) {
                                case "mod":
                                    // A new list replaces any earlier one, so a repeated key keeps
                                    // only its last section.
                                    suffixes = new ArrayList();
                                    // Pairs are read only when the value contains "/": "mod
                                    // str:5/dex:2" gives two suffixes, but a lone "mod str:5"
                                    // leaves the list empty.
                                    if(value.contains("/")) {
                                        String[] mod = value.split("/");
                                        for(int j = 0; j < mod.length; j++) {
                                            String[] str = mod[j].split(":");
                                            String name2 = str[0].trim();
                                            String value2 = str[1].trim();
                                            suffixes.add(new NameValue(name2, value2));
                                        }
                                    }
                                    break;
                                case "proc":
                                    // Parsed like mod, with the pairs going to the ingredients
                                    // list.
                                    ingredients = new ArrayList();
                                    if(value.contains("/")) {
                                        String[] mod = value.split("/");
                                        for(int j = 0; j < mod.length; j++) {
                                            String[] str = mod[j].split(":");
                                            String name2 = str[0].trim();
                                            String value2 = str[1].trim();
                                            ingredients.add(new NameValue(name2, value2));
                                        }
                                    }
                                    break;
                                case "sock":
                                    sockets = new ArrayList();
                                    // The value has the form count:total/name:v1,v2/..., e.g.
                                    // "2:3/ruby:a,b/opal:c" sets socketCount to 2 and adds (ruby,
                                    // a), ("", b) and (opal, c); only the first value of a group
                                    // carries the name.
                                    if(value.contains("/")) {
                                        String count = value.substring(0,value.indexOf("/"));
                                        String[] counts = count.split(":");
                                        int val1 = Integer.parseInt(counts[0]);
                                        int val2 = Integer.parseInt(counts[1]);
                                        String socks = value.substring(value.indexOf("/") + 1, value.length()).trim();
                                        String[] socketList2 = socks.split("/");
                                        // The part before the first "/" is parsed again, this time
                                        // with trimming; both numbers must be integers or the line
                                        // fails with NumberFormatException.
                                        String initValue = value.substring(0,value.indexOf("/"));
                                        String[] socketValueList = initValue.split(":");
                                        socketCount = Integer.parseInt(socketValueList[0].trim());
                                        int total = Integer.parseInt(socketValueList[1].trim());
                                        for(String socketGroup : socketList2) {
                                            String[] temp = socketGroup.split(":");
                                            String name3 = temp[0].trim();
                                            String[] temp2 = temp[1].trim().split(",");
                                            for(int ctr = 0; ctr < temp2.length; ctr++) {
                                                if(ctr == 0) {
                                                    sockets.add(new NameValue(name3, temp2[ctr]));
                                                }
                                                else {
                                                    sockets.add(new NameValue("", temp2[ctr]));
                                                }
                                            }
                                        }
                                    }
                                    
                                    break;
                                case "ilist":
                                    tags = new ArrayList();
                                    // As with mod, a single entry without "/" adds nothing.
                                    if(value.contains("/")) {
                                        String[] itemGrouping = value.split("/");
                                        // Each entry is
                                        // id:name:level:flag:colour:x:y:description.
                                        // The outer item's type is passed to every ActorData.
                                        for(String item : itemGrouping) {
                                            // Each entry needs at least eight colon-separated
                                            // parts, or indexing throws.
                                            String[] tempItem = item.split(":");
                                            int tagId = Integer.parseInt(tempItem[0].trim());
                                            String tagName = tempItem[1].trim();
                                            int tagLevel = Integer.parseInt(tempItem[2].trim());
                                            boolean equipable = Boolean.parseBoolean(tempItem[3].trim());
                                            // The colour field uses "{c}" in place of "#", e.g.
                                            // "{c}FF0000" becomes "#FF0000" before Color.decode
                                            // reads it as red.
                                            Color color = Color.decode(tempItem[4].replace("{c}", "#"));
                                            String symbolColor = tempItem[5];
                                            String armorColor = tempItem[6];
                                            String tagDescription = tempItem[7];
                                            ActorData tag = new ActorData(tagId,tagLevel,tagName,type,equipable,tagDescription);
                                            tag.setTint(color);
                                            tags.add(tag);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                             }
                        }
                    }
                }
                
                // Keeps the first code character as it is and lower-cases the rest, e.g.
                // "IRON" becomes "Iron". An empty code field throws here.
                if(type.equalsIgnoreCase("armour") || type.equalsIgnoreCase("shield")) {
                    String tempMat;
                    tempMat = code.charAt(0) + code.substring(1,code.length()).toLowerCase().trim();
                    CodedItem temp = new CodedItem(id,name,description,tempMat,type,size,rank);
                    
                    temp.setRequirements(requirements);
                    temp.setPrefixes(tempPrefix);
                    // Armour and shields carry every parsed list except the ilist tags.
                    temp.setSuffixes(suffixes);
                    
                    temp.setIngredients(ingredients);
                    temp.setSocketCount(socketCount);   
                    temp.setSockets(sockets);
                    view.showItem(temp);
                    view.refresh();                    
                }
                else if(type.toLowerCase().startsWith("weapon ")) {
                    String weaponType = type.substring(type.indexOf(" "),type.length()).trim();
                    // The material is derived as for armour.
                    String tempMat = code.charAt(0) + code.substring(1,code.length()).toLowerCase().trim();
                    // Capitalises the first letter and lower-cases the rest, e.g. "Weapon SWORD"
                    // gives "SWORD" and then "Sword".
                    String weaponClass = weaponType.substring(0,1).toUpperCase() + weaponType.substring(1, weaponType.length()).toLowerCase();
                    Weapon weapon = new Weapon(id,name,description,tempMat,weaponClass,size,rank,"TEST");
                    
                    // Weapons receive the same lists as armour.
                    weapon.setRequirements(requirements);
                    weapon.setPrefixes(tempPrefix);
                    weapon.setSuffixes(suffixes);
                    
                    weapon.setIngredients(ingredients);
                    weapon.setSocketCount(socketCount);
                    weapon.setSockets(sockets);
                    
                    view.showItem(weapon);
                    view.refresh();
                }
                else {
                    // For containers, the size goes to setSize and the rank to setCapacity. Only the
                    // ilist entries are attached.
                    if(type.equalsIgnoreCase("container")) {
                        RankedItem i = new RankedItem(id,name,description,type);
                        i.setSize(size);
                        i.setCapacity(rank);
                        i.setTags(tags);
                        
                        view.showItem(i);
                        view.refresh();
                    }
                    else {
                        // Other types get only requirements, prefixes and ingredients; suffixes,
                        // sockets and tags are parsed but not attached.
                        Item i = new Item(id,name,description,type);
                        
                        i.setRequirements(requirements);
                        i.setPrefixes(tempPrefix);
                        
                        i.setIngredients(ingredients);
                        
                        view.showItem(i);
                        view.refresh();
                    }
                    
                }   

                // Shown after every line that reaches this point, whatever its type.
                view.setVisible(true);
                SwingUtilities.invokeLater(() -> {
                });
            }
        }
    }
}
