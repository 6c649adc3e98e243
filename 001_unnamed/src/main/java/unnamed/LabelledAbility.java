package unnamed;

import java.util.logging.Logger;

/**
 * A mob or NPC of the room list, with the key the server knows it by. It always starts with no
 * mana.
 */
public class LabelledAbility extends ItemData{

    private final String key;
    private static final Logger LOGGER = Logger.getLogger(LabelledAbility.class.getName());

    public LabelledAbility(String key, int itemid, String name, boolean player, int health, int nameColour, int aggro, boolean dead){
        super(itemid,name,player,health,0,nameColour,aggro,dead);
        this.key = key;
    }

    public String getKey(){
        return key;
    }
}
