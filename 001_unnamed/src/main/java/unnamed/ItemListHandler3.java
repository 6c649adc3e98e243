/*
 * Fills the learn dialog from one payload. The payload is a header carrying a command prefix and
 * ability points, followed by '~'-separated abilities of seven ';' fields each. The abilities are
 * collected off the event thread. Then, on the event thread, the dialog is reset or cleared,
 * refilled, filtered and shown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class ItemListHandler3 implements MessageHandler {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private final LearnDialog view;
    private static final Logger log = Logger.getLogger(ItemListHandler3.class.getName());
    //</editor-fold>

    public ItemListHandler3(LearnDialog learnDialog) {
        this.view = learnDialog;
    }


    @Override
    public void handle(String payload) {
        // the first '~' part is "<prefix> <points>", every further part a ';'-separated ability
        String[] parts = payload.split("~");
        ArrayList<Ability> items = new ArrayList<>();
        String prefix = null;
        int points = 0;
        // The flag turns true after the header is read, so only the first part is parsed as the
        // header and every later part as an ability.
        boolean first = false;
        for (String part : parts) {
            if (first) {
                String[] segment = part.split(";");
                // Parts with any other field count are skipped silently. For example,
                // "12;true;Fire;3;req;fire;1" gives id 12, isSpell true, cost "3" and the
                // requirement met.
                if (segment.length == 7) {
                    int id = Integer.parseInt(segment[0].trim());
                    boolean isSpell = Boolean.parseBoolean(segment[1]);
                    String name = segment[2];
                    int cost = Integer.parseInt(segment[3]);
                    String requirement = segment[4].trim();
                    String image = segment[5].trim();
                    // Only "1" (ignoring case and surrounding spaces) marks the requirement as
                    // met.
                    boolean met = segment[6].trim().equalsIgnoreCase("1");
                    Ability ability = new Ability(id, isSpell, name, cost + "", requirement, met, image);
                    items.add(ability);
                }
            } else {
                first = true;
                // A header without a space throws on segment[1], and a non-numeric points value
                // throws on parsing.
                String[] segment = part.split(" ");
                prefix = segment[0].trim();
                points = Integer.parseInt(segment[1]);
            }
        }
        this.view.setCommandPrefix(prefix);
        this.view.setAbilityPoints(points);
        SwingUtilities.invokeLater(() -> {
            // A hidden dialog is fully reset; an open one only has its abilities cleared before
            // refilling.
            if (!this.view.isVisible()) {
                this.view.reset();
            } else {
                this.view.clearAbilities();
            }
            for (Ability item : items) {
                this.view.addAbility(item);
            }
            this.view.applyFilter();
            this.view.setVisible(true);
        });
    }
}
