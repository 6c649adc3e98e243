package unnamed;

import java.util.ArrayList;

/**
 * Capacity and size default to 0, and tags stay null until setTags is called.
 */
public class RankedItem extends Item {
  private int capacity;
  private int size;
  /**
   * The list of tags for this item.
   */
  private ArrayList tags;

  /**
   * Create a new container.
   * 
   * @param id the id of the item.
   * @param name the name of the item.
   * @param description the description of the item.
   * @param type the type of the item.
   */
  public RankedItem(int id, String name, String description, String type) {
    super(id, name, description, type);
  }

  /**
  * Get the item's capacity.
  */
  public int getCapacity() {
    return capacity;
  }

  /**
   * Set the item's capacity.
   */
  public void setCapacity(int capacity) {
    this.capacity = capacity;
  }

  /**
   * Get the item's size value.
   */
  public int getSize() {
    return size;
  }
  
  /**
   * Set the item's size value.
   * 
   * @param size the new size. 
   */
  public void setSize(int size) {
    this.size = size;
  }
  
  public ArrayList getTags() {
    // Returns the stored list itself, so the caller's edits change this item.
    return tags;
  }
  
  /**
   * Set the list of tags associated with this item.
   * 
   * @param tags the list of tags.
   */
  public void setTags(ArrayList tags) {
    this.tags = tags;
  }
}
