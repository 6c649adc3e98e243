package unnamed;

/**
 * A pet of the room list, with the key the server knows it by.
 */
public class ToggledAbility extends ItemData {

    private String key;

    public ToggledAbility(String key, int itemid, String name, boolean player, int health, int nameColour, int aggro, boolean dead){
        super(itemid,name,player,health,0,nameColour,aggro,dead);
        this.key = key;
        // Set after super(...) so every instance is a pet.
        setPet(true);
    }

    public String getKey(){
        return key;
    }
}
