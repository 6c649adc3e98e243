package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Parses an entry list into vault item list 2 and sets the vault gold from the header.
 */
public class ItemListHandler4
  implements MessageHandler
{
  private final BankVaultWindow net;
  
  public ItemListHandler4(BankVaultWindow net)
  {
    this.net = net;
  }
  
  @Override
  public void handle(String text)
  {
    final ArrayList<ActorData> items = parseItems(text.trim(), false);
    
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        ItemListHandler4.this.net.setItems(2, items);
      }
    });
  }
  
  /**
   * The first ';' segment is a header "x,money". Every later segment is one entry of at least
   * seven comma fields. Money goes to player gold when isSolo and to vault gold otherwise;
   * handleMessage always passes false.
   */
  private final ArrayList<ActorData> parseItems(String value, boolean isSolo)
  {
    boolean gotInfo = false;
    boolean flag = false;
    int money = 0;
    ArrayList<ActorData> items = new ArrayList();
    // Text without ';' yields an empty list and leaves the gold unchanged.
    if (value.contains(";"))
    {
      String[] itemStrings = value.split(";");
      for (String itemString : itemStrings)
      {
        if (!gotInfo)
        {
          String[] echoNotClientsString = itemString.split(",");
          Integer.parseInt(echoNotClientsString[0].trim());
          money = Integer.parseInt(echoNotClientsString[1].trim());
          
          gotInfo = true;
        }
        else
        {
          String[] echoNotClientsString = itemString.split(",");
          int uid = Integer.parseInt(echoNotClientsString[0].trim());
          
          Color color = Color.decode(echoNotClientsString[1].replace("{c}", "#"));
          
          String lead = echoNotClientsString[2].trim();
          int cue = Integer.parseInt(echoNotClientsString[3].trim());
          
          boolean reason = Boolean.parseBoolean(echoNotClientsString[4].trim());
          String cost = "";
          
          String type = echoNotClientsString[5].trim();
          String label = echoNotClientsString[6].trim();
          // The eighth field, cost, is optional and defaults to "".
          if (echoNotClientsString.length >= 8) {
            cost = echoNotClientsString[7].trim();
          }
          ActorData pit = new ActorData(uid, cue, lead, type, reason, cost);
          pit.setLabel(label);
          pit.setTint(color);
          // Fields 8 to 11 are read only when all four are present. Quantity, progress,
          // maxProgress and finishTime map to count, level, power and rank.
          if (echoNotClientsString.length >= 12)
          {
            int quantity = Integer.parseInt(echoNotClientsString[8].trim());
            int progress = Integer.parseInt(echoNotClientsString[9].trim());
            int maxProgress = Integer.parseInt(echoNotClientsString[10].trim());
            int finishTime = Integer.parseInt(echoNotClientsString[11].trim());
            pit.setLevel(progress);
            pit.setCount(quantity);
            pit.setPower(maxProgress);
            pit.setRank(finishTime);
          }
          items.add(pit);
        }
      }
      // The gold is set on the parsing thread, before the list update queued on the event dispatch
      // thread.
      if (isSolo) {
        this.net.setInventoryGold(money);
      } else {
        this.net.setVaultGold(money);
      }
    }
    return items;
  }
}
