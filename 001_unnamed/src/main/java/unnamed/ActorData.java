package unnamed;

import java.awt.Color;
import java.util.logging.Logger;

/**
 * Plain holder for an item's display data. Icon id, quantity, title, subtitle and enabled have
 * no setters, so they are fixed once constructed.
 */
public class ActorData {

    private int iconId;
    private int quantity;
    /**
     * Count, level, rank and power start at zero until their setters run.
     */
    private int count = 0;
    private int level = 0;
    private int rank = 0;
    private int power = 0;
    private String title;
    /**
     * Label and tint are not constructor arguments and stay null until set.
     */
    private String label;
    private String subtitle;
    private String description;
    private boolean enabled;
    private Color tint;
    private static final Logger log = Logger.getLogger(ActorData.class.getName());

    /**
     * Argument order differs from field order: description comes before enabled and subtitle, so
     * check positions when calling.
     */
    public ActorData(int iconId, int quantity, String title, String description, boolean enabled, String subtitle) {
        this.iconId = iconId;
        this.quantity = quantity;
        this.title = title;
        this.description = description;
        this.enabled = enabled;
        this.subtitle = subtitle;
    }

    /**
     * @return the tint
     */
    public Color getTint() {
        return tint;
    }

    /**
     * @param tint the tint to set
     */
    public void setTint(Color tint) {
        this.tint = tint;
    }

    /**
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @return the icon id
     */
    public int getIconId() {
        return iconId;
    }

    /**
     * @return the quantity
     */
    public int getQuantity() {
        return quantity;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return the subtitle
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return the level
     */
    public int getLevel() {
        return level;
    }

    /**
     * @param level the level to set
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * @return the rank
     */
    public int getRank() {
        return rank;
    }

    /**
     * @param rank the rank to set
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * @return the power
     */
    public int getPower() {
        return power;
    }

    /**
     * @param power the power to set
     */
    public void setPower(int power) {
        this.power = power;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
