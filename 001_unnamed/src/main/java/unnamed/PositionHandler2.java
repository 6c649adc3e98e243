/*
 * Updates the mana display of the stats panel from a "mana-max" message. The text is parsed on the
 * calling thread, and the pair is applied on the event dispatch thread.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class PositionHandler2
  implements MessageHandler
{
  private static final Logger LOGGER = Logger.getLogger(PositionHandler2.class.getName());
  private final StatsPanel stats;
  
  public PositionHandler2(StatsPanel stats)
  {
    this.stats = stats;
  }
  
  @Override
  public void handle(String text)
  {
    // Expects "mana-max", e.g. "40-100". A negative number adds another '-', fails the length
    // check and drops the message.
    String[] parts = text.split("-");
    if (parts.length == 2)
    {
      // A non-numeric part throws NumberFormatException, and nothing is queued.
      final int mana = Integer.parseInt(parts[0]);
      final int maxMana = Integer.parseInt(parts[1]);
      
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          PositionHandler2.this.stats.updateMana(mana, maxMana);
        }
      });
    }
  }
}
