package unnamed;

import java.util.logging.Logger;

public class Weapon extends Item {
    
    private String material;
    private int damage;
    private long speed;
    private static final Logger LOG = Logger.getLogger(Weapon.class.getName());
    private String tag;
    
    /**
     * The int speed argument is widened into the long field, and the kind argument is stored
     * as the material that getMaterial returns.
     */
    public Weapon(int itemId, String itemName, String description, String code, String kind, int damage, int speed, String tag){
        super(itemId, itemName, description, code);
        this.material = kind;
        this.damage = damage;
        this.speed = speed;
        this.tag = tag;
    }

    public String getMaterial() {
        return material;
    }

    public int getDamage() {
        return damage;
    }

    public long getSpeed() {
        return speed;
    }
    
}
