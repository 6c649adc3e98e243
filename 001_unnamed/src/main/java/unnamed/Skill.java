/*
 * Extends Item with a skill level, a recovery time and a cooldown, which ItemPanel reads as
 * milliseconds, and keeps its requirements in a list of its own.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class Skill extends Item{
    private int skillLevel;
    private long recoveryTime, cooldown;
    private ArrayList skillRequirements;
    private static final Logger logger = Logger.getLogger(Skill.class.getName());

    /**
     * The first argument becomes the Item id.
     */
    public Skill(int lvl, String name, String desc, String type, int slevel, long recoverytime, long cd){
        super(lvl, name, desc, type);
        skillLevel = slevel;
        recoveryTime = recoverytime;
        cooldown = cd;
    }

    public ArrayList getSkillRequirements(){
        return skillRequirements;
    }
    public void setSkillRequirements(ArrayList s){
        skillRequirements = s;
    }

    public int getSkillLevel(){
        return skillLevel;
    }

    public long getRecoveryTime(){
        return recoveryTime;
    }

    public long getCooldown(){return cooldown; }

    /**
     * Returns skillRequirements, which setSkillRequirements sets.
     */
    @Override
    public List getRequirements(){
        // With this override a list passed to Item.setRequirements is never what a Skill reports;
        // until setSkillRequirements runs this is null and ItemPanel draws an empty Requirements
        // table.
        return getSkillRequirements();
    }
}
