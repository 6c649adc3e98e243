package unnamed;

import java.util.logging.Logger;

/**
 * Adds code, level2 and count. All three are fixed at construction and have no setters.
 */
public class CodedItem extends Item {
  private static final Logger logger = Logger.getLogger(CodedItem.class.getName());

  /**
  * This is the code for the item
  */
  private String code;
  /**
  * This is an extra number for the item
  */
  private int level2;
  /**
  * Number that can be used as a count
  */
  private int count;

  /**
   * Create a new CodedItem.
   */
  public CodedItem(int level, String name, String description, String type, String code, int level2, int count) {
    super(level, name, description, type);
    this.code = code;
    this.level2 = level2;
    this.count = count;
  }

  /**
   * Get the code.
   */
  public String getCode() {
    return code;
  }

  public int getLevel2() {
    return level2;
  }

  /**
   * Get an numeric count for the item.
   */
  public int getCount() {
    return count;
  }
}
