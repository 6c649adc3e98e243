package unnamed;

import java.util.logging.Logger;

/**
 * Adds code, armour and speed. All three are fixed at construction and have no setters.
 */
public class CodedItem extends Item {
  private static final Logger logger = Logger.getLogger(CodedItem.class.getName());

  /**
  * This is the code for the item
  */
  private String code;
  /**
  * The armour it gives
  */
  private int armour;
  /**
  * Its speed, in milliseconds
  */
  private int speed;

  /**
   * Create a new CodedItem.
   */
  public CodedItem(int id, String name, String description, String type, String code, int armour, int speed) {
    super(id, name, description, type);
    this.code = code;
    this.armour = armour;
    this.speed = speed;
  }

  /**
   * Get the code.
   */
  public String getCode() {
    return code;
  }

  public int getArmour() {
    return armour;
  }

  /**
   * Get the item's speed, in milliseconds.
   */
  public int getSpeed() {
    return speed;
  }
}
