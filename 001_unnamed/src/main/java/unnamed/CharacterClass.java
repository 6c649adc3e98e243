/*
 * Holds a creatable class's title and description plus an ordered list of ability names, appended
 * one at a time through addAbility.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A class a new character can take, with the abilities it starts with.
 */
public class CharacterClass {

    private final String title;
    private final String description;
    private final ArrayList<String> abilities = new ArrayList<>();

    public CharacterClass(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void addAbility(String ability) {
        abilities.add(ability);
    }

    /**
     * Returns the list field itself, not a copy, so a caller that changes it changes this class's
     * abilities.
     */
    public ArrayList<String> getAbilities() {
        return abilities;
    }
}
