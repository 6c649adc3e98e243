/*
 * Holds one shop or crafting entry as plain data: six values fixed by the constructor and seven
 * mutable fields that callers read and overwrite through getters and setters. No method checks,
 * derives or links any of these values, so any rule between price, counts and selection must be
 * kept by the callers.
 */
package unnamed;

import java.awt.Color;

/**
 * An entry of a shop or crafting window: an key for sale, or a recipe.
 */
public class ShopItem {

    private final String key;
    private final int classification;
    private final String name;
    private final String description;
    private final long price;
    /**
     * Stays 0 when the five-argument constructor is used.
     */
    private final int hash;
    private boolean selected;
    /**
     * Starts as an empty string, so a fresh item never returns null here; setNote stores whatever
     * it is given, null included.
     */
    private String note = "";
    private Color color = Color.WHITE;
    /**
     * These four counts start at 0 and are stored exactly as set, with no range check and no
     * relation enforced between them.
     */
    private int limit;
    private int owned;
    private int held;
    private int capacity;

    public ShopItem(String key, int classification, String name, String description, long price, int hash) {
        this.key = key;
        this.classification = classification;
        this.name = name;
        this.description = description;
        this.price = price;
        this.hash = hash;
    }

    public ShopItem(String key, int classification, String name, String description, long price) {
        // Delegates with a hash of 0, so both constructors set every final field.
        this(key, classification, name, description, price, 0);
    }

    public String getKey() {
        return key;
    }

    public int getClassification() {
        return classification;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public long getPrice() {
        return price;
    }

    public int getHash() {
        return hash;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getNote() {
        return note;
    }

    public Color getColor() {
        return color;
    }

    public int getLimit() {
        return limit;
    }

    public int getOwned() {
        return owned;
    }

    public int getHeld() {
        return held;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public void setHeld(int held) {
        this.held = held;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
