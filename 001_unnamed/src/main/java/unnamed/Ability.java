package unnamed;

/**
 * A skill or spell in a LearnDialog's list: what it costs, what it asks for, and whether the
 * character meets that.
 */
public class Ability {

    private final int id;
    private final boolean spell;
    private final String name;
    private final String cost;
    private final String requirement;
    private final boolean met;
    private final String image;

    public Ability(int id, boolean spell, String name, String cost, String requirement, boolean met, String image) {
        this.id = id;
        this.spell = spell;
        this.name = name;
        this.cost = cost;
        this.requirement = requirement;
        this.met = met;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public boolean isSpell() {
        return spell;
    }

    public String getName() {
        return name;
    }

    public String getCost() {
        return cost;
    }

    public String getRequirement() {
        return requirement;
    }

    public boolean isMet() {
        return met;
    }

    public String getImage() {
        return image;
    }
}
