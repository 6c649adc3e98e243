package unnamed;

import java.util.ArrayList;

/**
 * A named block of the five stats (strength, agility, durability, wisdom, luck) and their base:
 * a race's, or the character's own when training. A race also lists its traits.
 */
public class Position {

    private final String name;
    private final int[] stats;
    private final ArrayList<String> details = new ArrayList<>();

    public Position(String name, int strength, int agility, int durability, int wisdom, int luck, int base) {
        this.name = name;
        this.stats = new int[] {strength, agility, durability, wisdom, luck, base};
    }

    public String getName() {
        return name;
    }

    /** Strength, agility, durability, wisdom, luck, then the base. */
    public int[] getStats() {
        return stats.clone();
    }

    public void addTrait(String trait) {
        details.add(trait);
    }

    public ArrayList<String> getDetails() {
        return details;
    }
}
