package unnamed;

import java.util.logging.Logger;

/**
 * Immutable entry of the character list; all fields are final and set only here.
 */
public class MapEntry {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private final int portraitId;
    private final int level;
    private final String name;
    private final String race;
    private final String className;
    private static final Logger log = Logger.getLogger(MapEntry.class.getName());
    //</editor-fold>

    /**
     * Creates a new character entry.
     */
    public MapEntry(int portraitId, int level, String name, String race, String className) {
        // Parameter order differs from the payload, where the name comes before the level.
        this.portraitId = portraitId;
        this.level = level;
        this.name = name;
        this.race = race;
        this.className = className;
    }

    public int getPortraitId() {
        return this.portraitId;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getRace() {
        return race;
    }

    public String getClassName() {
        return className;
    }

}
