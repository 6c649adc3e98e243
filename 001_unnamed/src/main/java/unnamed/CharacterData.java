package unnamed;

/**
 * The new character that the create screen hands to its listener.
 */
public class CharacterData {

    private final String name;
    private final String gender;
    private final String className;
    private final String raceName;
    private final int[] stats;
    private final int portraitId;

    public CharacterData(String name, String gender, String className, String raceName, int[] stats, int portraitId) {
        this.name = name;
        this.gender = gender;
        this.className = className;
        this.raceName = raceName;
        this.stats = stats;
        this.portraitId = portraitId;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getClassName() {
        return className;
    }

    public String getRaceName() {
        return raceName;
    }

    /** The five stats and their base, as StatAllocationPanel gives them. */
    public int[] getStats() {
        return stats;
    }

    public int getPortraitId() {
        return portraitId;
    }
}
