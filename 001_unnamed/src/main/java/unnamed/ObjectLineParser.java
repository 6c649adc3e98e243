/*
 * Parses one slash-separated message describing a player or another object and adds it as an entry
 * to the list panel. A six-field message becomes a plain ItemData player. Seven or more fields
 * become a ToggledAbility for pets or a LabelledAbility otherwise, and the latter can carry
 * service flags. Numbers are parsed on the calling thread, while the entry is added and the rows
 * refreshed on the Swing event thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class ObjectLineParser implements MessageHandler{
    protected final EntryListPanel view;
    private ArrayList<ItemData> list = new ArrayList<>();
    
    private static final Logger logger = Logger.getLogger(ObjectLineParser.class.getName());
    
    public ObjectLineParser(EntryListPanel view){
        this.view = view;
    }
    
    @Override
    public void handle(String content) {
        // A message with five fields or fewer matches neither branch and is ignored.
        String segments[] = content.split("/");
        
        // With exactly six fields it is a player: icon/name/health/mana/dead/level. Flags arrive as
        // integers, and any value above 0 means true.
        if(segments.length == 6){
            // A non-numeric field throws NumberFormatException here, before anything is queued.
            final int iconId = Integer.parseInt(segments[0]);
            final String name = segments[1];
            final int health = Integer.parseInt(segments[2]);
            final int mana = Integer.parseInt(segments[3]);
            final boolean dead = Integer.parseInt(segments[4]) > 0;
            final int level = Integer.parseInt(segments[5]);
            
            SwingUtilities.invokeLater(()->{
                ItemData player = new ItemData(iconId, name, true, health, mana, 0, 0, dead);
                player.setLevel(level);
                
                view.addEntry(player);
                view.refreshRows();
            });
        }
        else if(segments.length >= 7){
            // The layout here is pet/key/icon/name/health/nameColour/dead/level, with an optional
            // ninth field. Without the level it is 0.
            final boolean pet = Integer.parseInt(segments[0].trim()) > 0;
            final String key = segments[1];
            final int iconId = Integer.parseInt(segments[2]);
            final String name = segments[3];
            final int health = Integer.parseInt(segments[4]);
            final int nameColour = Integer.parseInt(segments[5]);
            final boolean dead = Integer.parseInt(segments[6]) > 0;
            final int level = segments.length > 7 ? Integer.parseInt(segments[7]) : 0;
            
            final ItemData obj;
            // Pets become ToggledAbility and never read service flags.
            if(pet){
                obj = new ToggledAbility(key, iconId, name, false, health, nameColour, 0, dead);
            }else{
                obj = new LabelledAbility(key, iconId, name, false, health, nameColour, 0, dead);
                
                // optional ";"-separated list of service flags
                if(segments.length == 9 && segments[8].contains(";")){
                    String services[] = segments[8].split(";");
                    for(String service:services){
                        if(service.equalsIgnoreCase("train")){
                            obj.setTrainer(true);
                        }else if(service.equalsIgnoreCase("learn")){
                            obj.setTeacher(true);
                        }else if(service.equalsIgnoreCase("shop")){
                            obj.setShopkeeper(true);
                        }else if(service.equalsIgnoreCase("craft")){
                            obj.setCrafter(true);
                        }else if(service.equalsIgnoreCase("vault")){
                            obj.setBanker(true);
                        }
                    }
                }
            }
            // The level is set on either kind of object before the entry is queued.
            obj.setLevel(level);
            
            SwingUtilities.invokeLater(()->{

                view.addEntry(obj);
                view.refreshRows();

            });
        }
        
    }

}
