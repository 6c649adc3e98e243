package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class PositionHandler2
  implements MessageHandler
{
  private static final Logger LOGGER = Logger.getLogger(PositionHandler2.class.getName());
  private final StatsPanel ui;
  
  public PositionHandler2(StatsPanel ui)
  {
    this.ui = ui;
  }
  
  @Override
  public void handle(String text)
  {
    // Expects "fatigue-max", e.g. "40-100". A negative number adds another '-', fails the length
    // check and drops the message.
    String[] echoNotClientsString = text.split("-");
    if (echoNotClientsString.length == 2)
    {
      final int fatigue = Integer.parseInt(echoNotClientsString[0]);
      final int maxFatigue = Integer.parseInt(echoNotClientsString[1]);
      
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          PositionHandler2.this.ui.updateMana(fatigue, maxFatigue);
        }
      });
    }
  }
}
