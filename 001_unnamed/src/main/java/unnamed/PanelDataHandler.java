/*
 * Loads the ability list of the learn dialog from a '~'-separated message. The first segment is a
 * header "prefix points"; each later segment is one ability with exactly seven ';' fields, and
 * segments of any other length are skipped. Prefix and points are set on the calling thread. Then,
 * on the event dispatch thread, the list is rebuilt (reset if the dialog is hidden, otherwise
 * clearAbilities), refilled, filtered and shown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class PanelDataHandler
  implements MessageHandler
{
  private static final Logger LOGGER = Logger.getLogger(PanelDataHandler.class.getName());
  
  private final LearnDialog owner;
  
  public PanelDataHandler(LearnDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void handle(String text)
  {
    String[] segments = text.split("~");
    boolean readHeader = false;
    final ArrayList<Ability> entries = new ArrayList();
    String prefix = null;
    int abilityPoints = 0;
    for (String s : segments) {
      if (!readHeader)
      {
        readHeader = true;
        String[] segmentComponents = s.split(" ");
        prefix = segmentComponents[0].trim();
        // A header without a space throws ArrayIndexOutOfBoundsException, and non-numeric points
        // throw NumberFormatException, before the dialog is touched.
        abilityPoints = Integer.parseInt(segmentComponents[1]);
      }
      else
      {
        String[] segmentComponents = s.split(";");
        if (segmentComponents.length == 7)
        {
          int id = Integer.parseInt(segmentComponents[0].trim());
          boolean isSpell = Boolean.parseBoolean(segmentComponents[1]);
          String name = segmentComponents[2];
          int cost = Integer.parseInt(segmentComponents[3]);
          String requirement = segmentComponents[4].trim();
          String image = segmentComponents[5].trim();
          // Only "1" counts as met, so "true" gives false.
          boolean met = segmentComponents[6].trim().equalsIgnoreCase("1");
          
          // The cost goes on as text, e.g. 25 becomes "25".
          entries.add(new Ability(id, isSpell, name, "" + cost, requirement, met, image));
        }
      }
    }
    this.owner.setCommandPrefix(prefix);
    this.owner.setAbilityPoints(abilityPoints);
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        if (!PanelDataHandler.this.owner.isVisible()) {
          PanelDataHandler.this.owner.reset();
        } else
          PanelDataHandler.this.owner.clearAbilities();
        for (Ability ability : entries)
        {
          PanelDataHandler.this.owner.addAbility(ability);
        }
        PanelDataHandler.this.owner.applyFilter();
        PanelDataHandler.this.owner.setVisible(true);
      }
    });
  }
}
