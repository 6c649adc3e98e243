package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Turns "/"-separated lines into list entries. The number of fields decides what kind of entry is
 * built.
 */
public class ObjectLineParser implements MessageHandler{
    protected final EntryListPanel view;
    private ArrayList<ItemData> list = new ArrayList<>();
    
    private static final Logger logger = Logger.getLogger(ObjectLineParser.class.getName());
    
    public ObjectLineParser(EntryListPanel view){
        this.view = view;
    }
    
    @Override
    public void handle(String content) {
        String segments[] = content.split("/");
        
        // With exactly six fields the layout is id/name/level/rank/rest/weight. Flags arrive as
        // integers, and any value above 0 means true.
        if(segments.length == 6){
            final int info = Integer.parseInt(segments[0]);
            final String name = segments[1];
            final int lvl = Integer.parseInt(segments[2]);
            final int rank = Integer.parseInt(segments[3]);
            final boolean hasRest = Integer.parseInt(segments[4]) > 0;
            final int weight = Integer.parseInt(segments[5]);
            
            SwingUtilities.invokeLater(()->{
                ItemData msg = new ItemData(info, name, true, lvl, rank, 0, 0, hasRest);
                msg.setWeight(weight);
                
                view.addEntry(msg);
                view.refreshRows();
            });
        }
        else if(segments.length >= 7){
            // The layout here is dark/name/effects/sub/power/mana/rest/weight, with an optional
            // ninth field. Without the weight it is 0.
            final boolean dark = Integer.parseInt(segments[0].trim()) > 0;
            final String name = segments[1];
            final int effects = Integer.parseInt(segments[2]);
            final String sub = segments[3];
            final int power = Integer.parseInt(segments[4]);
            final int mana = Integer.parseInt(segments[5]);
            final boolean hasRest = Integer.parseInt(segments[6]) > 0;
            final int weight = segments.length > 7 ? Integer.parseInt(segments[7]) : 0;
            
            final ItemData obj;
            // Dark entries become ToggledAbility and never read service flags.
            if(dark){
                obj = new ToggledAbility(name, effects, sub, false, power, mana, 0, hasRest);
            }else{
                obj = new LabelledAbility(name, effects, sub, false, power, mana, 0, hasRest);
                
                // optional ";"-separated list of service flags
                if(segments.length == 9 && segments[8].contains(";")){
                    String stdSlots[] = segments[8].split(";");
                    for(String slot:stdSlots){
                        if(slot.equalsIgnoreCase("train")){
                            obj.setLocked(true);
                        }else if(slot.equalsIgnoreCase("learn")){
                            obj.setConsumed(true);
                        }else if(slot.equalsIgnoreCase("shop")){
                            obj.setFavorite(true);
                        }else if(slot.equalsIgnoreCase("craft")){
                            obj.setMarked(true);
                        }else if(slot.equalsIgnoreCase("vault")){
                            obj.setTradeable(true);
                        }
                    }
                }
            }
            obj.setWeight(weight);
            
            SwingUtilities.invokeLater(()->{

                view.addEntry(obj);
                view.refreshRows();

            });
        }
        
    }

}
