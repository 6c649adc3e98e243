/*
 * Parses a room message into display strings and a loot list. Corpses and exits are joined into
 * readable sentences with colour codes, and the ground field is split into a note and items. The
 * items are parsed by the static parseItems, which GroundMessageHandler also calls. The loot view
 * is updated on the calling thread, while the panel text is set on the event thread. A message
 * with fewer than three fields changes nothing.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Turns a ';'-separated room message into the info panel's text and the ground loot list. Fields
 * in order: name, type, exits, description, then an optional corpses field and an optional ground
 * field. A missing description is empty.
 */
public class RoomMessageHandler implements MessageHandler{
    
    private final InfoPanel panel;
    private final ItemListView lootPanel;

    /**
     * Each "{c}" marker is followed by six hex digits, the form the parsers turn into a Color by
     * replacing "{c}" with "#". Here the markers stay in the text handed to the panel.
     */
    private final String exitsPrefix = "{c}5E7585Exits: ";
    private final String groundPrefix = "{c}5E7585Ground: ";

    private final String andSeparator = "{c}5E7585 and ";
    private final String commaSeparator = "{c}5E7585, ";

    private final String whiteColor = "{c}ffffff";
    
    private final String northLabel = "North";
    private final String southLabel = "South";
    private final String eastLabel = "East";
    private final String westLabel = "West";
    private final String upLabel = "Up";
    private final String downLabel = "Down";
    private final String periodSuffix = "{c}5E7585.";
    
    private final String corpsesPrefix = "{c}5E7585Corpses: ";
    
    public RoomMessageHandler(InfoPanel panel, ItemListView lootPanel){
        this.panel = panel;
        this.lootPanel = lootPanel;
    }
    
    @Override
    public void handle(String value){
        String name = null;
        String type = null;
        String description = null;
        String exits = null;
        String corpses = null;
        String ground = null;
        
        ArrayList<ActorData> loot = null;
        
        String[] values = value.split(";");
        
        if(values.length >= 3){
            name = values[0];
            type = values[1];
            exits = values[2];
            // A three-field message gets an empty description, which still receives the white
            // colour prefix later.
            description = values.length > 3 ? values[3] : "";

            if(values.length >= 5){
                ////parse corpses
                if(!values[4].isEmpty()){
                    // Corpse names are joined as a list: "Rat,Bat,Wolf" becomes "Corpses: Rat, Bat
                    // and Wolf." Each name has its own colour code and the separators use the
                    // prefix colour. A single name gets no separator.
                    String[] corpsesValues = values[4].split(",");
                
                    StringBuilder temp = new StringBuilder();
                
                    temp.append(corpsesPrefix);
                
                    for(int i = 0; i < corpsesValues.length; i++){
                        if(i > 0){
                            // The last name takes " and " instead of a comma, so two names read
                            // "Rat and Bat".
                            if(i == corpsesValues.length - 1){
                                temp.append(andSeparator);
                            }
                            else{
                                temp.append(commaSeparator);
                            }
                        }
                    
                        temp.append("{c}b35900");
                        temp.append(corpsesValues[i]);
                    }
                
                    temp.append(periodSuffix);
                    corpses = temp.toString();
                }
            }

            if(values.length >= 6){
                // The ground field is "text~items". Without a '~', both ground and loot stay null,
                // and so does the loot when no items follow the '~'.
                if(values[5].contains("~")){
                    // The -1 limit keeps a trailing empty part, so "Bare floor~" yields two parts,
                    // and parseItems receives "" and returns null.
                    String[] groundValues = values[5].split("~", -1);
                    ground = groundPrefix + groundValues[0];
                    
                    ////parse loot
                    loot = parseItems(groundValues[1]);
                }
            }
            
            // Exits are one-letter codes joined by '/', so "n/E/u" gives "Exits: North, East and
            // Up." after lowercasing. An unknown code adds its separator and the white colour code
            // but no label.
            String[] exitValues = exits.split("/");

            StringBuilder temp = new StringBuilder();
            
            temp.append(exitsPrefix);

            for(int i = 0; i < exitValues.length; i++){
                if(i > 0){
                    if(i == exitValues.length - 1){
                        temp.append(andSeparator);
                    }
                    else{
                        temp.append(commaSeparator);
                    }
                }
                
                temp.append(whiteColor);
                
                String direction = exitValues[i].toLowerCase();

                switch(direction){
                    case "n" -> temp.append(northLabel);
                    case "s" -> temp.append(southLabel);
                    case "e" -> temp.append(eastLabel);
                    case "w" -> temp.append(westLabel);
                    case "u" -> temp.append(upLabel);
                    case "d" -> temp.append(downLabel);
                }
            }
            
            temp.append(periodSuffix);
            exits = temp.toString();
            
            // setEntries receives null whenever no ground items were parsed. These two calls run
            // on the calling thread, not in the queued task.
            lootPanel.setEntries(loot);
            lootPanel.refreshRows();
            
            // The lambda can capture only effectively final locals, so copies are taken of the
            // reassigned ones. Corpses and ground may still be null here.
            final String fName = name;
            final String fType = type;
            final String fDescription = whiteColor + description;
            final String fExits = exits;
            final String fCorpses = corpses;
            final String fGround = ground;
            
            SwingUtilities.invokeLater(() -> {
                panel.setInfo(fName, fType, fDescription, fExits, fCorpses, fGround);
            });
        }
    }
    
    /**
     * Returns a raw ArrayList of ActorData built from '/'-separated item entries. An empty value
     * returns null, and so does a value without any '/', so a single item is read only when a '/'
     * follows it.
     */
    public static ArrayList parseItems(String value){
        if(value.isEmpty()){
            return null;
        }
        
        String[] entries = null;
        
        String[] fields = null;
                
        int id = 0;
        String name = null;
        int quantity = 0;
        boolean flag = false;
        Color color = null;
        String type = null;
        String description = null;
        String label = null;
        
        int count = 0;
        int level = 0;
        int power = 0;
        int rank = 0;
        ActorData actorData = null;
        ArrayList<ActorData> items = null;

        if(value.contains("/")){
            items = new ArrayList<>();
            
            entries = value.split("/");
            for(String i : entries){
                // An item with fewer than seven fields throws ArrayIndexOutOfBoundsException, and
                // a non-numeric id or quantity throws NumberFormatException.
                fields = i.split(":");

                //id:name:quantity:flag:color:type:label[:description[:count:level:power:rank]]

                id = Integer.parseInt(fields[0].trim());
                name = fields[1].trim();
                quantity = Integer.parseInt(fields[2].trim());
                flag = Boolean.parseBoolean(fields[3].trim());
                // A colour field of "{c}00ff00" becomes "#00ff00" for Color.decode. The field is
                // not trimmed.
                color = Color.decode(fields[4].replace("{c}", "#"));
                type = fields[5].trim();
                label = fields[6];
                
                description = "";
                if(fields.length >= 8){
                    description = fields[7].trim();
                }
                
                actorData = new ActorData(id, quantity, name, type, flag, description);
                actorData.setLabel(label);
                actorData.setTint(color);
                
                // The four extra values are read only when twelve fields are present; with eight
                // to eleven, only the description is added.
                if(fields.length >= 12){
                    count = Integer.parseInt(fields[8].trim());
                    level = Integer.parseInt(fields[9].trim());
                    power = Integer.parseInt(fields[10].trim());
                    rank = Integer.parseInt(fields[11].trim());
                    
                    actorData.setLevel(level);
                    actorData.setCount(count);
                    actorData.setPower(power);
                    actorData.setRank(rank);
                }
                
                items.add(actorData);
            }
        }
        
        return items;
    }
}
