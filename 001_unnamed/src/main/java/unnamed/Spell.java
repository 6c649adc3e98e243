/*
 * Extends Item with mana, a spell level, a cast time and a cooldown, the times read by ItemPanel
 * as milliseconds, and keeps its requirements in a list of its own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class Spell extends Item{
    private int mana;
    private int spellLevel;
    private long castTime;
    private long cooldown;
    private ArrayList spellRequirements;

    private static final Logger logger = Logger.getLogger(Spell.class.getName());

    /**
     * The first argument becomes the Item id.
     */
    public Spell(int lvl, String name, String desc, String type, int slevel, int m, long cast, long cd){
        super(lvl, name, desc, type);
        spellLevel = slevel;
        mana = m;
        castTime = cast;
        cooldown = cd;
    }

    public int getSpellLevel(){
        return spellLevel;
    }

    public long getCastTime(){
        return castTime;
    }

    public int getMana(){
        return mana;
    }

    public ArrayList getSpellRequirements() {
        return spellRequirements;
    }

    public void setSpellRequirements(ArrayList spellRequirements) {
        this.spellRequirements = spellRequirements;
    }

    public long getCooldown() {
        return cooldown;
    }

    /**
     * Returns spellRequirements, which setSpellRequirements sets.
     */
    @Override
    public List getRequirements(){
        // Item.setRequirements has no effect on what a Spell reports here; until
        // setSpellRequirements runs this returns null and ItemPanel draws an empty Requirements
        // table.
        return getSpellRequirements();
    }
}
