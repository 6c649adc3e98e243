/*
 * Keeps the name, race, class, level and gold in their own fields and the fourteen packet numbers
 * in one fixed array. Each setter and getter pair is bound to a single slot, so the slot index is
 * the value's place in the packet. Strings start empty and every number starts at zero until set.
 */
package unnamed;

/**
 * The character that StatsPanel draws. Its setters take the fourteen numbers of a stats packet
 * in this order: strength, agility, toughness, armour, wisdom, intelligence, charisma,
 * the six bonuses in that order less armour, then the portrait id.
 */
public class CharacterStats {

    /**
     * The strings start empty rather than null, so their getters return an empty string before the
     * first set.
     */
    private String name = "";
    private String race = "";
    private String className = "";
    /**
     * Level and gold live outside the array and are zero until set.
     */
    private int level;
    private int gold;
    /**
     * Slots 0 to 6 hold the base values, 7 to 12 the six bonuses and 13 the portrait id. There is
     * no slot for an armour bonus.
     */
    private final int[] stats = new int[14];

    public void setStrength(int value) {
        stats[0] = value;
    }

    public void setAgility(int value) {
        stats[1] = value;
    }

    public void setToughness(int value) {
        stats[2] = value;
    }

    public void setArmour(int value) {
        stats[3] = value;
    }

    public void setWisdom(int value) {
        stats[4] = value;
    }

    public void setIntelligence(int value) {
        stats[5] = value;
    }

    public void setCharisma(int value) {
        stats[6] = value;
    }

    /**
     * Bonuses start at slot 7, right after charisma at 6, so the strength bonus is the packet's
     * eighth number.
     */
    public void setStrengthBonus(int value) {
        stats[7] = value;
    }

    public void setAgilityBonus(int value) {
        stats[8] = value;
    }

    public void setToughnessBonus(int value) {
        stats[9] = value;
    }

    public void setWisdomBonus(int value) {
        stats[10] = value;
    }

    public void setIntelligenceBonus(int value) {
        stats[11] = value;
    }

    public void setCharismaBonus(int value) {
        stats[12] = value;
    }

    /**
     * This is the last slot, 13, which takes the packet's fourteenth number.
     */
    public void setPortraitId(int value) {
        stats[13] = value;
    }

    public int getStrength() {
        return stats[0];
    }

    public int getAgility() {
        return stats[1];
    }

    public int getToughness() {
        return stats[2];
    }

    public int getArmour() {
        return stats[3];
    }

    public int getWisdom() {
        return stats[4];
    }

    public int getIntelligence() {
        return stats[5];
    }

    public int getCharisma() {
        return stats[6];
    }

    public int getStrengthBonus() {
        return stats[7];
    }

    public int getAgilityBonus() {
        return stats[8];
    }

    public int getToughnessBonus() {
        return stats[9];
    }

    public int getWisdomBonus() {
        return stats[10];
    }

    public int getIntelligenceBonus() {
        return stats[11];
    }

    public int getCharismaBonus() {
        return stats[12];
    }

    public int getPortraitId() {
        return stats[13];
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
}
