/*
 * Shows the details of a skill or spell in the learn dialog. handle passes the text to parseLine,
 * which splits the shared fields and parses '-'-separated requirements and '¬'-separated
 * modifiers. parseLine then hands the remaining fields to showSkill or showSpell. Both build their
 * object and go through showItem, which on the event dispatch thread shows it, refreshes the rows
 * and repaints the detail area.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class SkillSpellHandler2
  implements MessageHandler
{
  private static final Logger LOGGER = Logger.getLogger(SkillSpellHandler2.class.getName());
  private final LearnDialog owner;
  
  public SkillSpellHandler2(LearnDialog owner)
  {
    this.owner = owner;
  }
  
  /**
   * Segments are requirements;modifiers;image;level;name;type, then type-specific fields. Fewer than
   * seven segments clears the detail view. A type other than skill or spell shows nothing.
   */
  private void parseLine(String line)
  {
    String[] segments = line.split(";");
    if (segments.length >= 7)
    {
      ArrayList<Requirement> requirements = parseRequirements(segments[0].trim());
      ArrayList<NameValue> modifiers = parseModifiers(segments[1].trim());
      String image = segments[2].trim();
      // A non-numeric level throws NumberFormatException, and nothing is queued.
      int level = Integer.parseInt(segments[3].trim());
      String name = segments[4].trim();
      String type = segments[5].trim();
      // typeSegments starts at the seventh field, so it holds at least one element.
      String[] typeSegments = Arrays.copyOfRange(segments, 6, segments.length);
      if (type.toLowerCase().equals("skill")) {
        showSkill(image, level, name, typeSegments, requirements, modifiers);
      } else if (type.toLowerCase().equals("spell")) {
        showSpell(image, level, name, typeSegments, requirements, modifiers);
      }
    }
    else
    {
      // A short line still queues showDetail with null, followed by the row refresh and repaint.
      showItem(null);
    }
  }
  
  private void showItem(final Item item)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        SkillSpellHandler2.this.owner.showDetail(item);
        SkillSpellHandler2.this.owner.refreshRows();
        SkillSpellHandler2.this.owner.repaintDetail();
      }
    });
  }
  
  private ArrayList<Requirement> parseRequirements(String value)
  {
    ArrayList<Requirement> requirements = new ArrayList();
    // Text without '-' gives an empty list, so a lone requirement is not read.
    // "Str:10:true-Int:5:false" gives two requirements.
    if (value.contains("-"))
    {
      String[] attributeStrings = value.split("-");
      for (String attributeString : attributeStrings)
      {
        String[] attributes = attributeString.split(":");
        String attributeName = attributes[0].trim();
        String attributeValue = attributes[1].trim();
        
        boolean met = Boolean.parseBoolean(attributes[2].trim());
        Requirement requirement = new Requirement(attributeName, attributeValue, met);
        requirements.add(requirement);
      }
    }
    return requirements;
  }
  
  private ArrayList<NameValue> parseModifiers(String value)
  {
    ArrayList<NameValue> mods = new ArrayList();
    // The same rule as for requirements applies: text without '¬' yields no modifiers.
    if (value.contains("¬"))
    {
      String[] modifierStrings = value.split("¬");
      for (String modifierString : modifierStrings)
      {
        String[] details = modifierString.split(":");
        String attributeName = details[0].trim();
        String attributeValue = details[1].trim();
        NameValue suffix = new NameValue(attributeName, attributeValue);
        mods.add(suffix);
      }
    }
    return mods;
  }
  
  private void showSkill(String image, int level, String head, String[] elements, ArrayList<Requirement> requirements, ArrayList<NameValue> modifiers)
  {
    String name = elements[0].trim().toLowerCase();
    // The name is lowercased and its first letter capitalised, so "FIRE" becomes "Fire"; an empty
    // name throws StringIndexOutOfBoundsException.
    name = name.substring(0, 1).toUpperCase() + name.substring(1, name.length());
    
    long cooldown = 0L;long actionTime = 0L;
    // Action time and cooldown are read only when there are at least three elements; otherwise
    // both stay 0.
    if (elements.length > 2)
    {
      actionTime = Long.parseLong(elements[1].trim());
      cooldown = Long.parseLong(elements[2].trim());
    }
    // The id passed is always 0.
    Skill skill = new Skill(0, image, head, name, level, actionTime, cooldown);
    skill.setSkillRequirements(requirements);
    skill.setPrefixes(modifiers);
    showItem(skill);
  }
  
  private void showSpell(String image, int level, String head, String[] elements, ArrayList<Requirement> requirements, ArrayList<NameValue> modifiers)
  {
    String name = elements[0].trim().toLowerCase();
    name = name.substring(0, 1).toUpperCase() + name.substring(1, name.length());
    // The mana field is required: a spell with only a name throws ArrayIndexOutOfBoundsException.
    int mana = Integer.parseInt(elements[1].trim());
    long castTime = 0L;long cooldown = 0L;
    // Cast time and cooldown need at least four elements; otherwise both stay 0.
    if (elements.length > 3)
    {
      castTime = Long.parseLong(elements[2].trim());
      cooldown = Long.parseLong(elements[3].trim());
    }
    Spell spell = new Spell(0, image, head, name, level, mana, castTime, cooldown);
    spell.setSpellRequirements(requirements);
    spell.setPrefixes(modifiers);
    showItem(spell);
  }
  
  @Override
  public void handle(String text)
  {
    parseLine(text);
  }
}
