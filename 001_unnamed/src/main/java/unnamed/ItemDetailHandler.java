/*
 * Parses one item detail message into an Item subclass chosen by the type field, hands it to the
 * shop window, and then queues a repaint on the event thread. The fixed fields are read first,
 * then the requirement and prefix lists, then any keyed sections; these fill locals that the
 * chosen branch copies onto the item. A message with no ';' passes null to the window, and one
 * with fewer than seven fields changes nothing but still repaints. Parsing and setItems run on the
 * calling thread; only the repaint is queued.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Builds one Item from a ';'-separated detail message. Fields are id, name, description, type,
 * code, size, rank, requirements and prefixes, then keyed sections "mod", "proc",
 * "sock" and "ilist".
 */
public class ItemDetailHandler implements MessageHandler{
    
    private final ShopFrame window;
    
    public ItemDetailHandler(ShopFrame window){
        this.window = window;
    }
    
    @Override
    public void handle(String value){

        if(value.contains(";")){
            String[] values = null;
                
            int id = 0;
            String name = null;
            String description = null;
            String type = null;
            String code = null;
            int size = 0;
            int rank = 0;

            // Requirements and prefixes start as empty lists. The keyed-section lists stay null
            // unless their section appears, so the item receives null for an absent mod, proc,
            // sock or ilist section.
            ArrayList<Requirement> reqs = new ArrayList<>();
            ArrayList<NameValue> prefixes = new ArrayList<>();
            ArrayList<NameValue> suffixes = null;
            ArrayList<NameValue> ingredients = null;
            ArrayList<NameValue> sockets = null;
            ArrayList<ActorData> tags = null;
            
            // Socket count and growth stay 0 unless a "sock" section containing a '/' supplies
            // them.
            int socketCount = 0;
            int growth = 0;

            String tag = null;
            String hand = null;
            
            String[] temp = null;
            String key = null;
            String val = null;
            
            // Splitting on ';' drops trailing empty fields, so a message that ends in empty
            // requirement and prefix fields has fewer values and simply skips those lists.
            values = value.split(";");

            // A non-numeric id, size or rank throws NumberFormatException.
            if(values.length >= 7){
                id = Integer.parseInt(values[0].trim());
                name = values[1].trim();
                description = values[2].trim();
                type = values[3].trim();
                code = values[4].trim();
                size = Integer.parseInt(values[5].trim());
                rank = Integer.parseInt(values[6].trim());

                // Requirements are "name:value:bool" entries joined by '/'. An empty field gives
                // none. The list stays empty rather than null.
                if(values.length >= 8){
                    // For "Str:10:true/Dex:5:false" this adds two Requirements, the second marked
                    // false. An entry with fewer than three ':' parts throws
                    // ArrayIndexOutOfBoundsException.
                    String tempData = values[7].trim();

                    if(!tempData.isEmpty()){
                        temp = tempData.split("/");
                        
                        for(String i : temp){
                            String[] defs = i.split(":");
                            String name2 = defs[0].trim();
                            String val2 = defs[1].trim();
                            boolean can = Boolean.parseBoolean(defs[2].trim());
                            Requirement req = new Requirement(name2, val2, can);
                            
                            reqs.add(req);
                        }
                    }
                }

                if(values.length >= 9){
                    // Prefixes use the same '/'-joined layout without the boolean: "Fire:2/Ice:1"
                    // gives two NameValue pairs, and each entry needs both parts.
                    String tempData = values[8].trim();

                    if(!tempData.isEmpty()){
                        temp = tempData.split("/");
                        for(String i : temp){
                            String[] defs = i.split(":");
                            String name2 = defs[0].trim();
                            String val2 = defs[1].trim();
                            NameValue nv = new NameValue(name2, val2);
                
                            prefixes.add(nv);
                        }
                    }
                }

                    // Each remaining field is a section "key value", split at the first space. A
                    // field with no space is skipped and an unknown key is ignored. A repeated key
                    // replaces the earlier list, because each case starts a new one.
                    for(int i = 9; i < values.length; i++){
                        if(values[i].contains(" ")){
                            key = values[i].substring(0, values[i].indexOf(" ")).trim();
                            // For "mod Fire:2/Ice:1" the key is "mod" and, once trimmed, the value
                            // is "Fire:2/Ice:1".
                            val = values[i].substring(values[i].indexOf(" "), values[i].length()).trim();
                            
                            switch(key){
                                // The value is parsed only when it contains a '/'. A lone "a:1"
                                // leaves an empty, non-null list, while "a:1/b:2" adds two suffix
                                // pairs.
                                case "mod" -> {
                                    suffixes = new ArrayList<>();
                                    if(val.contains("/")){
                                        temp = val.split("/");
                                        for(String s : temp){
                                            String[] defs = s.split(":");
                                            String name2 = defs[0].trim();
                                            String val2 = defs[1].trim();
                                            NameValue nv = new NameValue(name2, val2);

                                            suffixes.add(nv);
                                        }
                                    }
                                }
                                // Ingredients follow the same rule as "mod": pairs are read only
                                // when a '/' appears, otherwise the list stays empty.
                                case "proc" -> {
                                    ingredients = new ArrayList<>();
                                    if(val.contains("/")){
                                        temp = val.split("/");
                                        for(String s : temp){
                                            String[] defs = s.split(":");
                                            String name2 = defs[0].trim();
                                            String val2 = defs[1].trim();
                                            NameValue nv = new NameValue(name2, val2);
                                            
                                            ingredients.add(nv);
                                        }
                                    }
                                }
                                case "sock" -> {
                                    sockets = new ArrayList<>();
                                    if(val.contains("/")){
                                        String[] defs2 = null;
                                        String name2 = null;
                                        String[] defs3 = null;
                                        String val2 = null;
                                        
                                        // The text before the first '/' is "count:growth", and the
                                        // rest holds one socket group per '/'.
                                        String tempData1 = val.substring(0, val.indexOf("/"));
                                        String tempData2 = val.substring(val.indexOf("/")+1, val.length()).trim();
                                        temp = tempData2.split("/");
                                        
                                        tempData1 = val.substring(0, val.indexOf("/"));
                                        defs2 = tempData1.split("/");
                                        
                                        tempData2 = val.substring(val.indexOf("/"), val.length());
                                        defs3 = tempData2.split("/");
                                    
                                        defs2 = tempData1.split(":");
                                        // For "2:1/Red:a,b/Blue:c" this gives socketCount 2 and
                                        // growth 1.
                                        socketCount = Integer.parseInt(defs2[0].trim());
                                        growth = Integer.parseInt(defs2[1].trim());
                                    
                                        defs3 = tempData2.split("/");
                                        
                                        // Each group "name:v1,v2" becomes one NameValue per value,
                                        // and only the first carries the name. So "Red:a,b" adds
                                        // (Red, a) and then ("", b), and "Blue:c" adds (Blue, c).
                                        for(String i2 : temp){
                                            defs2 = i2.split(":");
                                            name2 = defs2[0].trim();
                                            defs3 = defs2[1].trim().split(",");
                                            
                                            for(int p = 0; p < defs3.length; p++){
                                                if(p == 0){
                                                    NameValue nv = new NameValue(name2, defs3[p]);
                                                    sockets.add(nv);
                                                }
                                                else{
                                                    NameValue nv = new NameValue("", defs3[p]);
                                                    sockets.add(nv);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Tags are built for any type, but in this method only the
                                // container branch uses them. As with the other sections, a value
                                // without '/' leaves an empty list.
                                case "ilist" -> {
                                    tags = new ArrayList<>();
                                    if(val.contains("/")){
                                        temp = val.split("/");
                                        
                                        int id2 = 0;
                                        String name2 = null;
                                        int level2 = 0;
                                        boolean equipment2 = false;
                                        Color color = null;
                                        String target = null;
                                        String string = null;
                                        String description2 = null;
                                        String[] defs2 = null;
                                        // Each entry needs eight ':' parts: id, name, level,
                                        // equipment flag, colour, then three text parts, the last
                                        // being the description. Fewer parts throw
                                        // ArrayIndexOutOfBoundsException.
                                        for(String s : temp){
                                            defs2 = s.split(":");
                                            id2 = Integer.parseInt(defs2[0].trim());
                                            name2 = defs2[1].trim();
                                            level2 = Integer.parseInt(defs2[2].trim());
                                            equipment2 = Boolean.parseBoolean(defs2[3].trim());
                                            color = Color.decode(defs2[4].replace("{c}", "#"));
                                            target = defs2[5];
                                            string = defs2[6];
                                            description2 = defs2[7];
                                            // The level fills the second constructor argument,
                                            // where the other parsers pass a quantity. The
                                            // enclosing item's type is reused for every entry, and
                                            // the colour is decoded after "{c}" is replaced with
                                            // "#".
                                            ActorData actorData = new ActorData(id2, level2, name2, type, equipment2, description2);
                                            actorData.setTint(color);
                                            
                                            tags.add(actorData);
                                        }
                                    }
                                }
                            }
                        }
                    }

                // The code is recased to a leading capital: "HEAVY" becomes "Heavy". An empty
                // code field throws here.
                if(type.equalsIgnoreCase("armour") || type.equalsIgnoreCase("shield")){
                    // The first character is kept unchanged and only the rest is lowercased, so
                    // "heavy" stays "heavy".
                    code = code.charAt(0) + code.substring(1, code.length()).toLowerCase().trim();

                    // The rank from the fixed fields goes to the constructor, and setRank then
                    // receives the sock growth, which is 0 without a sock section.
                    Item i = new CodedItem(id, name, description, code, type, size, rank);
                    i.setRequirements(reqs);
                    i.setPrefixes(prefixes);
                    i.setSuffixes(suffixes);
                    i.setIngredients(ingredients);
                    i.setSocketCount(socketCount);
                    i.setRank(growth);
                    i.setSockets(sockets);

                    window.setItems(i);
                }
                else{
                    // Only types starting with "weapon" followed by a space qualify. The rest
                    // becomes the tag with its first letter raised, so "WEAPON two-HANDED" gives
                    // "Two-handed".
                    if(type.toLowerCase().startsWith("weapon ")){
                        hand = type.substring(type.indexOf(" "), type.length()).trim();

                        tag = hand.substring(0, 1).toUpperCase()+hand.substring(1, hand.length()).toLowerCase();

                        code = code.charAt(0)+code.substring(1, code.length()).toLowerCase().trim();

                        Item i = new Weapon(id, name, description, code, tag, size, rank, "TEST");
                        i.setRequirements(reqs);
                        i.setPrefixes(prefixes);
                        i.setSuffixes(suffixes);
                        i.setIngredients(ingredients);
                        i.setSocketCount(socketCount);
                        i.setSockets(sockets);
                        i.setRank(growth);

                        window.setItems(i);
                    }
                    else if(type.equalsIgnoreCase("container")){
                        // For containers, the size goes to setSize and the rank to setCapacity. Only the
                        // tags are carried over; requirements, prefixes and sockets are not
                        // applied.
                        Item i = new RankedItem(id, name, description, type);

                        ((RankedItem)i).setSize(size);
                        ((RankedItem)i).setCapacity(rank);
                        ((RankedItem)i).setTags(tags);

                        window.setItems(i);
                    }
                    else{
                        // A plain Item gets no size or fixed rank. It receives the lists, the
                        // socket count and the sockets, and setRank receives the sock growth.
                        Item i = new Item(id, name, description, type);
                        i.setRequirements(reqs);
                        i.setPrefixes(prefixes);
                        i.setSuffixes(suffixes);
                        i.setIngredients(ingredients);
                        i.setSocketCount(socketCount);
                        i.setSockets(sockets);
                        i.setRank(growth);

                        window.setItems(i);
                    }
                }
            }
        }
        else{
            window.setItems((Item)null);
        }
        
        // The repaint is queued in every case, including a short message that set nothing, so the
        // window redraws whatever setItems last gave it.
        SwingUtilities.invokeLater(() -> {
            window.repaintItems();
        });
    }
}
