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
        // Fewer than three sections throws before anything is added to the screen.
        String races = sections[0];
        String paths = sections[1];
        String points = sections[2];
        String[] list1 = races.split("/");
        for (String section : list1) {
            // Each race needs at least nine ';' fields: name, description, five stats, base value,
            // then '~'-separated traits.
            String[] stats = section.split(";", -1);
            String name = stats[0];
            String description = stats[1];
            int strength = Integer.parseInt(stats[2]);
            int agility = Integer.parseInt(stats[3]);
            int durability = Integer.parseInt(stats[4]);
            int wisdom = Integer.parseInt(stats[5]);
            int luck = Integer.parseInt(stats[6]);
            int base = Integer.parseInt(stats[7]);
            String[] list2 = stats[8].split("~");
            Position person = new Position(name, strength, agility, durability, wisdom, luck, base);
            for (String ability : list2) {
                person.addTrait(ability);
            }
            this.screen.addRace(person);
        }
        String[] list3 = paths.split("/");
        for (String listItem : list3) {
            String[] payloads = listItem.split(";", -1);
            String title = payloads[0];
            String description = payloads[1];
            // An empty ability field, also at the end, still yields one empty name, because
            // splitting an empty string returns a single element.
            String[] learned = payloads[2].split("~");
            CharacterClass characterClass = new CharacterClass(title, description);
            if (learned.length > 0) {
                for (String abilityname : learned) {
                    characterClass.addAbility(abilityname);
                }
            }
            this.screen.addClass(characterClass);
        }
        SwingUtilities.invokeLater(() -> {
            // Points are parsed on the event thread, so a bad number fails there after races and
            // classes were already added.
            int points2 = Integer.parseInt(points);
            this.screen.setStatPoints(points2);
            this.frame.setSize(this.screen.getPreferredSize());
            this.frame.setContentPane(this.screen);
            this.screen.enableCreate();
            this.frame.setLocationRelativeTo(null);
            this.screen.setVisible(true);
            this.frame.revalidate();
        });
    }
}
