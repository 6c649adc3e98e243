/*
 * Builds the character-creation screen from one server payload. Races, classes and the stat-point
 * total are parsed on the calling thread and added to the panel, then the frame is switched to
 * that panel on the Swing event thread. Every race and class is added before the invokeLater block
 * shows the screen.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class CharacterSelectHandler implements MessageHandler {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private final JFrame frame;
    private final CharacterCreatePanel screen;
    private static final Logger log = Logger.getLogger(CharacterSelectHandler.class.getName());
    //</editor-fold>

    public CharacterSelectHandler(JFrame frame, CharacterCreatePanel screen) {
        this.frame = frame;
        this.screen = screen;
    }

    @Override
    public void handle(String payload) {
        // races, classes and stat points are separated by '_'
        String[] sections = payload.split("_");
        String races = sections[0];
        String classes = sections[1];
        String points = sections[2];
        String[] raceEntries = races.split("/");
        for (String section : raceEntries) {
            // The limit -1 keeps trailing empty fields, so a race ending in ';' still has a
            // fields[8]. A race with fewer than nine fields throws partway, and the races before
            // it stay added.
            String[] fields = section.split(";", -1);
            String name = fields[0];
            String description = fields[1];
            int strength = Integer.parseInt(fields[2]);
            int agility = Integer.parseInt(fields[3]);
            int durability = Integer.parseInt(fields[4]);
            int wisdom = Integer.parseInt(fields[5]);
            int luck = Integer.parseInt(fields[6]);
            int base = Integer.parseInt(fields[7]);
            // Traits are '~'-separated; an empty trait field adds one empty trait.
            String[] traits = fields[8].split("~");
            Position race = new Position(name, strength, agility, durability, wisdom, luck, base);
            for (String trait : traits) {
                race.addTrait(trait);
            }
            this.screen.addRace(race);
        }
        String[] classEntries = classes.split("/");
        for (String listItem : classEntries) {
            String[] fields = listItem.split(";", -1);
            String title = fields[0];
            String description = fields[1];
            // An empty ability field, also at the end, still yields one empty name, because
            // splitting an empty string returns a single element.
            String[] learned = fields[2].split("~");
            CharacterClass characterClass = new CharacterClass(title, description);
            if (learned.length > 0) {
                for (String abilityname : learned) {
                    characterClass.addAbility(abilityname);
                }
            }
            this.screen.addClass(characterClass);
        }
        SwingUtilities.invokeLater(() -> {
            // The point total is parsed only here, on the event thread, so a non-numeric value
            // fails after every race and class has been added.
            this.screen.setStatPoints(Integer.parseInt(points));
            // The size comes from the filled panel, so it follows the lists just added.
            this.frame.setSize(this.screen.getPreferredSize());
            this.frame.setContentPane(this.screen);
            this.screen.enableCreate();
            this.frame.setLocationRelativeTo(null);
            this.screen.setVisible(true);
            this.frame.revalidate();
        });
    }
}
