/*
 * Ignores the message text and queues clearAll followed by refreshRows on the entry list panel, so
 * the refresh always comes after the clear on the event dispatch thread.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class RefreshHandler2
  implements MessageHandler
{
  private static final Logger LOGGER = Logger.getLogger(RefreshHandler2.class.getName());
  final EntryListPanel owner;
  
  public RefreshHandler2(EntryListPanel owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void handle(String text)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        RefreshHandler2.this.owner.clearAll();
        RefreshHandler2.this.owner.refreshRows();
      }
    });
  }
}
