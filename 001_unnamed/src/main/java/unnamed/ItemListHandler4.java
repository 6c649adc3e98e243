package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Parses an entry list into vault item list 2 and sets the vault capacity from the header.
 */
public class ItemListHandler4
  implements MessageHandler
{
  private final BankVaultWindow window;
  
  public ItemListHandler4(BankVaultWindow window)
  {
    this.window = window;
  }
  
  @Override
  public void handle(String text)
  {
    final ArrayList<ActorData> items = parseItems(text.trim(), false);
    
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        ItemListHandler4.this.window.setItems(2, items);
      }
    });
  }
  
  /**
   * The first ';' segment is a header "x,capacity". Every later segment is one entry of at least
   * seven comma fields. The capacity goes to the inventory when forInventory and to the vault otherwise;
   * handleMessage always passes false.
   */
  private final ArrayList<ActorData> parseItems(String value, boolean forInventory)
  {
    boolean gotInfo = false;
    int capacity = 0;
    ArrayList<ActorData> items = new ArrayList();
    // Text without ';' yields an empty list and leaves the capacity unchanged.
    if (value.contains(";"))
    {
      String[] itemStrings = value.split(";");
      for (String itemString : itemStrings)
      {
        if (!gotInfo)
        {
          String[] fields = itemString.split(",");
          Integer.parseInt(fields[0].trim());
          capacity = Integer.parseInt(fields[1].trim());
          
          gotInfo = true;
        }
        else
        {
          String[] fields = itemString.split(",");
          int uid = Integer.parseInt(fields[0].trim());
          
          Color color = Color.decode(fields[1].replace("{c}", "#"));
          
          String name = fields[2].trim();
          int count = Integer.parseInt(fields[3].trim());
          
          boolean equipable = Boolean.parseBoolean(fields[4].trim());
          String effect = "";
          
          String type = fields[5].trim();
          String label = fields[6].trim();
          // The eighth field, effect, is optional and defaults to "".
          if (fields.length >= 8) {
            effect = fields[7].trim();
          }
          ActorData item = new ActorData(uid, count, name, type, equipable, effect);
          item.setLabel(label);
          item.setTint(color);
          // Fields 8 to 11 are read only when all four are present. Quantity, progress,
          // maxProgress and finishTime map to count, level, power and rank.
          if (fields.length >= 12)
          {
            int quantity = Integer.parseInt(fields[8].trim());
            int progress = Integer.parseInt(fields[9].trim());
            int maxProgress = Integer.parseInt(fields[10].trim());
            int finishTime = Integer.parseInt(fields[11].trim());
            item.setLevel(progress);
            item.setCount(quantity);
            item.setPower(maxProgress);
            item.setRank(finishTime);
          }
          items.add(item);
        }
      }
      // The capacity is set on the parsing thread, before the list update queued on the event dispatch
      // thread.
      if (forInventory) {
        this.window.setInventoryCapacity(capacity);
      } else {
        this.window.setVaultCapacity(capacity);
      }
    }
    return items;
  }
}
