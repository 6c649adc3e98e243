/*
 * Holds one entry's data for display: an id, name, description, type and optional slot, plus raw
 * lists of requirements, prefixes, suffixes, ingredients, craft requirements and sockets that stay
 * null until their setters run. Skill and Spell extend it, and ItemPanel reads it through the
 * getters, picking a layout from the runtime class and from whether slot is null.
 */
package unnamed;

import java.util.List;

public class Item{
    private int id;
    private String name;
    private String description;
    private String type;
    private String slot;
    private int socketCount = 0;
    private int rank = 0;
    /**
     * Raw lists: ItemPanel casts requirement and craft requirement entries to Requirement and
     * prefix, suffix and socket entries to NameValue, so entries of another type throw
     * ClassCastException when drawn.
     */
    private List requirements;
    private List prefixes;
    private List suffixes;
    private List ingredients;
    private List craftRequirements;
    private List sockets;

    /**
     * Leaves slot null, which ItemPanel takes as the cue to draw a plain Item with the basic
     * layout instead of the equipment one.
     */
    public Item(int id, String name, String desc, String type){
        this.id = id;
        this.name = name;
        description = desc;
        this.type = type;
    }

    public Item(int id, String name, String desc, String type, String slot){
        this.id = id;
        this.name = name;
        description = desc;
        this.type = type;
        this.slot = slot;
    }

    public int getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public String getDescription(){
        return description;
    }

    public String getType(){
        return type;
    }

    public List getPrefixes(){
        return prefixes;
    }

    public List getSuffixes(){
        return suffixes;
    }

    public List getRequirements() {
        return requirements;
    }

    public void setRequirements(List requirements) {
        this.requirements = requirements;
    }

    public void setPrefixes(List prefixes){
        this.prefixes = prefixes;
    }

    public void setSuffixes(List suffixes){
        this.suffixes = suffixes;
    }

    public void setIngredients(List ingredients) {
        this.ingredients = ingredients;
    }

    public int getSocketCount() {
        return socketCount;
    }

    public void setSocketCount(int socketCount) {
        this.socketCount = socketCount;
    }

    public List getCraftRequirements() {
        return craftRequirements;
    }

    public void setCraftRequirements(List craftRequirements) {
        this.craftRequirements = craftRequirements;
    }

    public void setRank(int rank){
        this.rank = rank;
    }

    public List getSockets() {
        return sockets;
    }

    public void setSockets(List sockets) {
        this.sockets = sockets;
    }

    public String getSlot() {
        return slot;
    }
}
