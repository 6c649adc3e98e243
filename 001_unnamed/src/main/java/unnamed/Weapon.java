package unnamed;

import java.util.logging.Logger;

public class Weapon extends Item {
    
    private String material;
    private int level3;
    private long timestamp;
    private static final Logger LOG = Logger.getLogger(Weapon.class.getName());
    private String tag;
    
    /**
     * The int timestamp argument is widened into the long field, and the kind argument is stored
     * as the material that getMaterial returns.
     */
    public Weapon(int itemId, String itemName, String light, String rarity, String kind, int level3, int timestamp, String tag){
        super(itemId, itemName, light, rarity);
        this.material = kind;
        this.level3 = level3;
        this.timestamp = timestamp;
        this.tag = tag;
    }

    public String getMaterial() {
        return material;
    }

    public int getLevel3() {
        return level3;
    }

    public long getTimestamp() {
        return timestamp;
    }
    
}
