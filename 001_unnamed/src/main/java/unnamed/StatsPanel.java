package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class StatsPanel extends JPanel
{
  /**
   * Created empty in the constructor and exposed by getStats; paintStats reads it on every paint,
   * so changes made to it show on the next repaint.
   */
  private CharacterStats stats;
  /**
   * The portrait is drawn 48 by 48 at (4,4), and its frame at (3,3) with size 49 puts the lines at
   * 3 and 52, right around image pixels 4 to 51.
   */
  private int portraitSize = 48;
  private final Font labelFont = new Font("IBM Plex Sans Condensed", Font.PLAIN, 12);
  private final Color accentColor = Color.decode("#29759E");
  final ProgressBar healthBar;
  private final ProgressBar experienceBar;
  final ProgressBar manaBar;
  private final InviteListPanel effectsPanel;
  /**
   * Switches the portrait frame from grey to green; setHighlighted does not repaint by itself.
   */
  private boolean highlighted = false;
  /**
   * Groups thousands, so a gold value of 1234567 is drawn as 1,234,567.
   */
  private DecimalFormat goldFormat = new DecimalFormat("#,###");
  private static final Logger log = Logger.getLogger(StatsPanel.class.getName());

  public StatsPanel()
  {
    this.effectsPanel = new InviteListPanel();
    this.healthBar = new ProgressBar("Health: ", "#360A05", "#61130B", "#800e0e");
    this.experienceBar = new SelectableButton("Experience: ", "#302603", "#5f4907", "#8f6e0a");
    this.manaBar = new ProgressBar("Mana: ", "#0A294D", "#144770", "#245988");
    this.healthBar.showDecimals = true;
    this.manaBar.showDecimals = true;

    ToggleMouseListener toggleListener = new ToggleMouseListener(this);
    this.healthBar.addMouseListener(toggleListener);
    this.manaBar.addMouseListener(toggleListener);
    this.stats = new CharacterStats();

    // Null layout: every child is placed by setBounds below, and the preferred size fixes the 250
    // by 210 area those coordinates assume.
    super.setPreferredSize(new Dimension(250, 210));
    super.setBackground(Theme.DARK_BACKGROUND);
    super.setBorder(Theme.BORDER);
    super.setLayout(null);

    // The experience bar sits to the right of the portrait. Health at y 110, mana at 130 and
    // effects at 150 stack below the attribute text, whose last baseline is 103.
    this.experienceBar.setBounds(54, 37, 194, 16);
    this.healthBar.setBounds(2, 110, 246, 19);
    this.manaBar.setBounds(2, 130, 246, 19);
    this.effectsPanel.setBounds(2, 150, 246, 58);
    this.effectsPanel.setBorder(Theme.BORDER);
    this.effectsPanel.setBackground(Theme.DARK_BACKGROUND);
    super.add(this.healthBar);
    super.add(this.experienceBar);
    super.add(this.manaBar);
    super.add(this.effectsPanel);
    this.effectsPanel.refreshSlots();
  }

  public InviteListPanel getEffectsPanel()
  {
    return this.effectsPanel;
  }

  public CharacterStats getStats()
  {
    return this.stats;
  }

  public void updateMana(int value, int maximum)
  {
    // Value and maximum go to the bar unchanged; this panel does no checks of its own.
    this.manaBar.setValues(value, maximum);
  }

  public void updateHealth(int value, int maximum)
  {
    this.healthBar.setValues(value, maximum);
  }

  public void updateExperience(int value, int maximum)
  {
    this.experienceBar.setValues(value, maximum);
  }

  @Override
  public void paintComponent(Graphics graphics)
  {
    super.paintComponent(graphics);
    // Painting the stats after super fills the background keeps the fill from covering the text.
    this.paintStats(graphics);

  }

  private void paintStats(Graphics graphics)
  {

    // Swing paints components with a Graphics2D, and the cast is needed to turn on antialiasing.
    Graphics2D g2 = (Graphics2D) graphics;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setFont(this.labelFont);
    if (this.highlighted)
      g2.setColor(Color.GREEN);
    else
      g2.setColor(Color.gray);
    g2.drawRect(3, 3, this.portraitSize + 1, this.portraitSize + 1);
    // Passing this panel as the image observer lets a portrait that is still loading trigger a
    // repaint when it arrives.
    g2.drawImage(ImageCache.getImage(this.stats.getPortraitId()), 4, 4, this.portraitSize, this.portraitSize, this);
    // Draw the various labels
    g2.setColor(this.accentColor);
    // Labels start at x 56 and 155 in the header and at x 8 and 125 for attributes, with rows 12
    // pixels apart from baseline 67 to 103.
    g2.drawString("Name", 56, 17);
    g2.drawString("Race", 155, 17);
    g2.drawString("Class", 155, 32);
    g2.drawString("Level", 56, 32);
    g2.drawString("Strength", 8, 67);
    g2.drawString("Agility", 8, 79);
    g2.drawString("Toughness", 8, 91);
    g2.drawString("Armour", 8, 103);
    g2.drawString("Wisdom", 125, 67);
    g2.drawString("Intelligence", 125, 79);
    g2.drawString("Charisma", 125, 91);
    g2.drawString("Gold", 125, 103);
    // Draw the stats
    g2.setColor(Color.LIGHT_GRAY);
    // drawString rejects null, so the name, race and class from the stats must not be null.
    g2.drawString(this.stats.getName(), 88, 17);
    g2.drawString(this.stats.getRace(), 185, 17);
    g2.drawString(this.stats.getClassName(), 185, 32);
    g2.drawString(this.stats.getLevel() + "", 88, 32);
    // Attribute values sit at x 70 on the left and x 189 on the right, and appending "" turns each
    // int into text.
    g2.drawString(this.stats.getStrength() + "", 70, 67);
    g2.drawString(this.stats.getAgility() + "", 70, 79);
    g2.drawString(this.stats.getToughness() + "", 70, 91);
    g2.drawString(this.stats.getArmour() + "", 70, 103);
    g2.drawString(this.stats.getWisdom() + "", 189, 67);
    g2.drawString(this.stats.getIntelligence() + "", 189, 79);
    g2.drawString(this.stats.getCharisma() + "", 189, 91);
    g2.setColor(new Color(153, 153, 0));
    g2.drawString(this.goldFormat.format(this.stats.getGold()), 189, 103);
    // If the character has a bonus attach it to the end of the number
    // Draw the Strength bonus indicator
    if (this.stats.getStrengthBonus() > 0)
    {
      // A positive bonus gets an explicit plus in green, a negative one already carries its minus
      // sign and is red, and zero draws nothing. For example, a strength bonus of -2 draws "-2" in
      // red at x 93.
      g2.setColor(Color.GREEN);
      g2.drawString("+" + this.stats.getStrengthBonus(), 93, 67);
    }
    else if (this.stats.getStrengthBonus() < 0)
    {
      g2.setColor(Color.RED);
      g2.drawString("" + this.stats.getStrengthBonus(), 93, 67);
    }
    // Draw the Agility bonus indicator
    if (this.stats.getAgilityBonus() > 0)
    {
      g2.setColor(Color.GREEN);
      g2.drawString("+" + this.stats.getAgilityBonus(), 93, 79);
    }
    else if (this.stats.getAgilityBonus() < 0)
    {
      g2.setColor(Color.RED);
      g2.drawString("" + this.stats.getAgilityBonus(), 93, 79);
    }
    // Draw the toughness bonus indicator
    if (this.stats.getToughnessBonus() > 0)
    {
      g2.setColor(Color.GREEN);
      g2.drawString("+" + this.stats.getToughnessBonus(), 93, 91);
    }
    else if (this.stats.getToughnessBonus() < 0)
    {
      g2.setColor(Color.RED);
      g2.drawString("" + this.stats.getToughnessBonus(), 93, 91);
    }
    // Draw the Wisdom bonus indicator
    if (this.stats.getWisdomBonus() > 0)
    {
      // Right-column bonuses sit at x 211, after the values drawn at 189.
      g2.setColor(Color.GREEN);
      g2.drawString("+" + this.stats.getWisdomBonus(), 211, 67);
    }
    else if (this.stats.getWisdomBonus() < 0)
    {
      g2.setColor(Color.RED);
      g2.drawString("" + this.stats.getWisdomBonus(), 211, 67);
    }
    // Draw the Intelligence bonus indicator
    if (this.stats.getIntelligenceBonus() > 0)
    {
      g2.setColor(Color.GREEN);
      g2.drawString("+" + this.stats.getIntelligenceBonus(), 211, 79);
    }
    else if (this.stats.getIntelligenceBonus() < 0)
    {
      g2.setColor(Color.RED);
      g2.drawString("" + this.stats.getIntelligenceBonus(), 211, 79);
    }
    // Draw the Charisma bonus indicator
    if (this.stats.getCharismaBonus() > 0)
    {
      g2.setColor(Color.GREEN);
      g2.drawString("+" + this.stats.getCharismaBonus(), 211, 91);
    }
    else if (this.stats.getCharismaBonus() < 0)
    {
      g2.setColor(Color.RED);
      g2.drawString("" + this.stats.getCharismaBonus(), 211, 91);
    }
  }


  /**
   * Only stores the flag; the frame colour changes on the next paint.
   */
  public void setHighlighted(boolean highlighted)
  {
    this.highlighted = highlighted;
  }

}
