package unnamed;

import java.util.logging.Logger;

/**
 * Mutable state for one entry of the room list: a player, a mob or NPC, or a pet. Only id, name and
 * the player flag are fixed. Every other field can change through a setter, and no setter checks
 * ranges.
 */
public class ItemData
{
    private final int id;
    private final String name;
    private final boolean player; // a player rather than a mob, NPC or pet
    private boolean pet = false;
    private boolean hidden = false;
    private int health = 0; // in percent
    private int mana = 0; // in percent
    /**
     * Set only by the constructor. There is no setter, so it stays fixed for the object's life.
     */
    private int nameColour;
    private int aggro;
    private boolean dead = false;
    private int level = 100;
    private boolean highlighted = false;
    private boolean shopkeeper = false;
    private boolean banker = false;
    private boolean trainer = false;
    private boolean dirty = false;
    private boolean teacher = false;
    private boolean crafter = false;
    
    private final static Logger log = Logger.getLogger(ItemData.class.getName());
    
    /**
     * Flags not passed here start false and level starts at 100. Health and mana from the
     * arguments replace their field defaults of 0.
     */
    public ItemData(final int id, final String name, final boolean isPlayer, final int health, final int mana, final int nameColour, final int aggro, final boolean dead)
    {
        this.id = id;
        this.name = name;
        this.player = isPlayer;
        this.health = health;
        this.mana = mana;
        this.nameColour = nameColour;
        this.aggro = aggro;
        this.dead = dead;
    }
    
    public int getId()
    {
        return this.id;
    }
    
    public String getName() {
        return this.name;
    }
    
    public boolean isPlayer()
    {
        return this.player;
    }
    
    public int getMana()
    {
        return this.mana;
    }
    
    public void setMana(final int mana) {
        this.mana = mana;
    }
    
    public int getHealth() {
        return this.health;
    }
    
    public void setHealth(final int health) {
        this.health = health;
    }
    
    public int getNameColour() {
        return this.nameColour;
    }
    
    public int getAggro()
    {
    	return this.aggro;
    }

    public void setAggro(final int aggro)
    {
    	this.aggro = aggro;
    }
    
    public boolean isShopkeeper()
    {
    	return this.shopkeeper;
    }
    
    public void setShopkeeper(final boolean shopkeeper)
    {
    	this.shopkeeper = shopkeeper;
    }
    
    public boolean isBanker()
    {
    	return this.banker;
    }
    
    public void setBanker(final boolean isBanker)
    {
    	this.banker = isBanker;
    }

    public boolean isTrainer()
    {
    	return this.trainer;
    }
    
    public void setTrainer(final boolean trainer)
    {
    	this.trainer = trainer;
    }
    
    public boolean isTeacher()
    {
    	return this.teacher;
    }
    
    public void setTeacher(final boolean isTeacher)
    {
    	this.teacher = isTeacher;
    }
    
    public boolean isDead()
    {
    	return this.dead;
    }
    
    public void setDead(final boolean isDead)
    {
    	this.dead = isDead;
    }
    
    public boolean isCrafter()
    {
    	return this.crafter;
    }
    
    public void setCrafter(final boolean isCrafter)
    {
    	this.crafter = isCrafter;
    }
    
    public int getLevel() {
        return this.level;
    }
    
    public void setLevel(final int level) {
        this.level = level;
    }
    
    public boolean isPet() {
        return this.pet;
    }
    
    public void setPet(final boolean pet) {
        this.pet = pet;
    }
    
    public boolean isHighlighted() {
        return this.highlighted;
    }
    
    public void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }
    
}
