package unnamed;

import java.util.logging.Logger;

/**
 * Immutable entry of the map list; all fields are final and set only here.
 */
public class MapEntry {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private final int mapId;
    private final int sortOrder;
    private final String name;
    private final String imageUrl;
    private final String tooltip;
    private static final Logger log = Logger.getLogger(MapEntry.class.getName());
    //</editor-fold>

    /**
     * Creates a new map entry.
     */
    public MapEntry(int mapId, int sortOrder, String name, String imageUrl, String tooltip) {
        // Parameter order differs from the zone payload, where the name comes before the sort
        // order.
        this.mapId = mapId;
        this.sortOrder = sortOrder;
        this.name = name;
        this.imageUrl = imageUrl;
        this.tooltip = tooltip;
    }

    public int getMapId() {
        return this.mapId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTooltip() {
        return tooltip;
    }

}
