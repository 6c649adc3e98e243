/*
 * Reads fourteen ':'-separated integers into the StatsPanel's stats: the seven base values, six
 * bonuses and a portrait id. Any other field count is silently ignored. A non-numeric field throws
 * before anything is queued, so the panel keeps its old values.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class StatsHandler implements MessageHandler{

    private final StatsPanel stats;
    private static final Logger LOG = Logger.getLogger(StatsHandler.class.getName());
    
    public StatsHandler(StatsPanel stats){
        this.stats = stats;
    }
    
    @Override
    public void handle(String payload) {
        
        String[] statArr = payload.split(":");

        // A trailing ':' still gives fourteen fields, since split drops the trailing empty string,
        // while thirteen or fifteen values are dropped.
        if(statArr.length == 14){
        
            // The fields are not trimmed, so " 5" throws NumberFormatException.
            int strength = Integer.parseInt(statArr[0]);
            int agility = Integer.parseInt(statArr[1]);
            int toughness = Integer.parseInt(statArr[2]);
            int armour = Integer.parseInt(statArr[3]);
            int wisdom = Integer.parseInt(statArr[4]);
            int intelligence = Integer.parseInt(statArr[5]);
            int charisma = Integer.parseInt(statArr[6]);
            // The bonuses at indexes 7 to 12 follow the base order but skip armour, which has no
            // bonus, so index 7 is strength and index 12 is charisma.
            int strengthBonus = Integer.parseInt(statArr[7]);
            int agilityBonus = Integer.parseInt(statArr[8]);
            int toughnessBonus = Integer.parseInt(statArr[9]);
            int wisdomBonus = Integer.parseInt(statArr[10]);
            int intelligenceBonus = Integer.parseInt(statArr[11]);
            int charismaBonus = Integer.parseInt(statArr[12]);
            // The last field, index 13, is the portrait id.
            int portraitId = Integer.parseInt(statArr[13]);
            
            // All values are parsed first and then applied in one event-thread task, and the panel
            // repaints once after all fourteen.
            SwingUtilities.invokeLater(() -> {
                this.stats.getStats().setStrength(strength);
                this.stats.getStats().setAgility(agility);
                this.stats.getStats().setArmour(armour);
                this.stats.getStats().setIntelligence(intelligence);
                this.stats.getStats().setStrengthBonus(strengthBonus);
                this.stats.getStats().setToughnessBonus(toughnessBonus);
                this.stats.getStats().setIntelligenceBonus(intelligenceBonus);

                this.stats.getStats().setToughness(toughness);
                this.stats.getStats().setWisdom(wisdom);
                this.stats.getStats().setCharisma(charisma);
                this.stats.getStats().setAgilityBonus(agilityBonus);
                this.stats.getStats().setWisdomBonus(wisdomBonus);
                this.stats.getStats().setCharismaBonus(charismaBonus);
                this.stats.getStats().setPortraitId(portraitId);

                stats.repaint();
            });

        }
        
        
    }
    
}
