package unnamed;

import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class ZoneLoadHandler implements MessageHandler {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    public final CharacterSelectPanel mapView;
    public final JFrame frame;
    private static final Logger log = Logger.getLogger(ZoneLoadHandler.class.getName());
    //</editor-fold>

    public ZoneLoadHandler(JFrame frame, CharacterSelectPanel mapView) {
        this.frame = frame;
        this.mapView = mapView;
    }

    @Override
    public void handle(String payload) {
        // entries are separated by '/', their five fields by '-'
        String[] row = payload.split("/");
        this.mapView.clearList();
        for (String pick : row) {
            String[] level = pick.split("-");
            // Entries without exactly five fields are skipped. A non-numeric id throws and stops
            // the rest, after the list was already cleared.
            if (level.length == 5) {
                int mapId = Integer.parseInt(level[0]);
                String continentName = level[1];
                int continentId = Integer.parseInt(level[2]);
                String area1 = level[3];
                String area2 = level[4];
                // Payload order is id-name-order, but MapEntry takes id, order, name:
                // "3-North-1-a-b" gives id 3, sort order 1, name North.
                this.mapView.setCharacters(new MapEntry(mapId, continentId, continentName, area1, area2));
            }
        }
        // The screen swap runs on the event thread after the list is filled.
        SwingUtilities.invokeLater(() -> {
            mapView.refreshList();
            this.frame.setContentPane(this.mapView);
            this.frame.setSize(this.mapView.getPreferredSize());
            this.frame.setLocationRelativeTo(null);
            this.mapView.setVisible(true);
            this.mapView.getSearchField().requestFocusInWindow();
            this.frame.revalidate();
        });
    }
}
