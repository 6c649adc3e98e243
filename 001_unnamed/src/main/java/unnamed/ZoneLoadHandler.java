/*
 * Rebuilds the character-selection list from one payload and switches the frame to that screen.
 * The list is cleared and filled on the calling thread. Refreshing the list, installing the panel,
 * sizing the frame and focusing the search field happen on the Swing event thread.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class ZoneLoadHandler implements MessageHandler {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    public final CharacterSelectPanel screen;
    public final JFrame frame;
    private static final Logger log = Logger.getLogger(ZoneLoadHandler.class.getName());
    //</editor-fold>

    public ZoneLoadHandler(JFrame frame, CharacterSelectPanel screen) {
        this.frame = frame;
        this.screen = screen;
    }

    @Override
    public void handle(String payload) {
        // entries are separated by '/', their five fields by '-'
        String[] entries = payload.split("/");
        // The list is cleared before parsing, so a payload that fails partway leaves only the
        // entries added before the failure.
        this.screen.clearList();
        for (String entry : entries) {
            String[] fields = entry.split("-");
            // Entries without exactly five '-' fields are skipped, including any whose name
            // contains '-'. A non-numeric id or level throws.
            if (fields.length == 5) {
                int portraitId = Integer.parseInt(fields[0]);
                String name = fields[1];
                int level = Integer.parseInt(fields[2]);
                String race = fields[3];
                String className = fields[4];
                // Payload order is id-name-level, but MapEntry takes id, level, name:
                // "3-Aldric-1-a-b" gives id 3, level 1, name Aldric.
                this.screen.addCharacter(new MapEntry(portraitId, level, name, race, className));
            }
        }
        SwingUtilities.invokeLater(() -> {
            screen.refreshList();
            this.frame.setContentPane(this.screen);
            this.frame.setSize(this.screen.getPreferredSize());
            this.frame.setLocationRelativeTo(null);
            this.screen.setVisible(true);
            this.screen.getSearchField().requestFocusInWindow();
            this.frame.revalidate();
        });
    }
}
