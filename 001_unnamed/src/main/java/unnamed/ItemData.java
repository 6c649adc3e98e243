package unnamed;

import java.util.logging.Logger;

/**
 * Mutable state for one item. Only id, name and stackability are fixed. Every other field can
 * change through a setter, and no setter checks ranges, so a count above maxCount or a negative
 * durability is stored as given.
 */
public class ItemData
{
    private final int id;
    private final String name;
    private final boolean stackable; // bool indicating if the item is stackable
    private boolean equipped = false; // bool indicating if the item is equipped
    private boolean hidden = false;
    private int count = 0; // the item count
    private int level = 0; // the item level
    /**
     * Set only by the constructor. There is no setter, so it stays fixed for the object's life.
     */
    private int maxCount;
    private int durability;
    private boolean bound = false;
    private int weight = 100; // the item weight
    private boolean visible = false;
    private boolean favorite = false;
    private boolean tradeable = false;
    private boolean locked = false;
    private boolean dirty = false;
    private boolean consumed = false;
    private boolean marked = false;
    
    private final static Logger log = Logger.getLogger(ItemData.class.getName());
    
    /**
     * Flags not passed here start false and weight starts at 100. Count and level from the
     * arguments replace their field defaults of 0.
     */
    public ItemData(final int id, final String name, final boolean isStackable, final int count, final int level, final int maxCount, final int durability, final boolean bound)
    {
        this.id = id;
        this.name = name;
        this.stackable = isStackable;
        this.count = count;
        this.level = level;
        this.maxCount = maxCount;
        this.durability = durability;
        this.bound = bound;
    }
    
    public int getId()
    {
        return this.id;
    }
    
    public String getName() {
        return this.name;
    }
    
    public boolean isStackable()
    {
        return this.stackable;
    }
    
    public int getLevel()
    {
        return this.level;
    }
    
    public void setLevel(final int level) {
        this.level = level;
    }
    
    public int getCount() {
        return this.count;
    }
    
    public void setCount(final int cnt) {
        this.count = cnt;
    }
    
    public int getMaxCount() {
        return this.maxCount;
    }
    
    public int getDurability()
    {
    	return this.durability;
    }

    public void setDurability(final int durability)
    {
    	this.durability = durability;
    }
    
    public boolean isFavorite()
    {
    	return this.favorite;
    }
    
    public void setFavorite(final boolean favorite)
    {
    	this.favorite = favorite;
    }
    
    public boolean isTradeable()
    {
    	return this.tradeable;
    }
    
    public void setTradeable(final boolean isTradeable)
    {
    	this.tradeable = isTradeable;
    }

    public boolean isLocked()
    {
    	return this.locked;
    }
    
    public void setLocked(final boolean locked)
    {
    	this.locked = locked;
    }
    
    public boolean isConsumed()
    {
    	return this.consumed;
    }
    
    public void setConsumed(final boolean isConsumed)
    {
    	this.consumed = isConsumed;
    }
    
    public boolean isBound()
    {
    	return this.bound;
    }
    
    public void setBound(final boolean isBound)
    {
    	this.bound = isBound;
    }
    
    public boolean isMarked()
    {
    	return this.marked;
    }
    
    public void setMarked(final boolean isMarked)
    {
    	this.marked = isMarked;
    }
    
    public int getWeight() {
        return this.weight;
    }
    
    public void setWeight(final int weight) {
        this.weight = weight;
    }
    
    public boolean isEquipped() {
        return this.equipped;
    }
    
    public void setEquipped(final boolean eq) {
        this.equipped = eq;
    }
    
    public boolean isVisible() {
        return this.visible;
    }
    
    public void setVisible(final boolean v) {
        this.visible = v;
    }
    
}
