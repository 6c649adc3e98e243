/*
 * Draws one creature row on a null layout: a 42-pixel portrait, a numbered name line, a level
 * badge, health and mana bars, and a row of service buttons, all placed by absolute bounds.
 * setCreature stores the data and sets the bar values. paintComponent lays out the bars from the
 * current width and draws the rest on each repaint. Clicks on a service button come back through
 * onSelect, which sends the button text with the creature's key to the chat listener.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The card acts as the label callback for its own button panel, so that panel's selections reach
 * onSelect.
 */
public class CreatureCard extends JPanel implements LabelCallback {

    private ItemData creature;
    private int index = 0;
    private JLabel nameLabel;
    private JLabel levelLabel;
    private ProgressBar hpBar;
    private ProgressBar mpBar;
    private static Font nameFont = new Font("Serif", Font.PLAIN, 12);
    private static Font smallFont = new Font("Monospaced", Font.PLAIN, 11);
    private static Font tinyFont = new Font("SansSerif", Font.PLAIN, 10);
    private static Font boldFont = new Font("Monospaced", Font.BOLD, 10);
    private ActionButtonPanel skillPanel;
    private ChatCallback listener;
    private SlotPanel itemPanel;
    /**
     * These suffixes go between the index and the name; for example, index 2 and a mob named Wolf
     * draws "2. (Mob) Wolf".
     */
    private final String mobSuffix = ". (Mob) ";
    private final String playerSuffix = ". (Player) ";
    private final String petSuffix = ". (Pet) ";
    /**
     * Both bars are set against this maximum, so the health and mana values act as percents of
     * 100.
     */
    private final int barMax = 100;
    /**
     * Painting is skipped while this is true. setCreature resets it to false.
     */
    private boolean dirty = false;

    public CreatureCard(ChatCallback listener) {
        super();
        // The bar widths worked out in paintComponent assume this default width of 220.
        this.setPreferredSize(new Dimension(220, 40));
        this.listener = listener;
        this.itemPanel = new SlotPanel();
        this.nameLabel = new JLabel("", JLabel.RIGHT);
        this.nameLabel.setFont(smallFont);
        this.levelLabel = new JLabel("", JLabel.RIGHT);
        this.levelLabel.setFont(smallFont);
        this.hpBar = new ProgressBar("", "#400808", "#800606", "#A80808");
        this.hpBar.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        this.hpBar.setShowPercent(true);
        this.hpBar.setShowDecimals(true);
        this.hpBar.setTextLabel(this.nameLabel);
        this.mpBar = new ProgressBar("", "#0A294D", "#175c77", "#5a8ee2");
        this.mpBar.setTextLabel(this.levelLabel);
        this.mpBar.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        this.mpBar.setShowPercent(true);
        this.mpBar.setShowDecimals(true);
        // With a null layout every child needs explicit bounds. The bar bounds set here are
        // replaced on the first paint that has a creature.
        this.setLayout(null);
        this.hpBar.setBounds(46, 35, 150, 10);
        this.mpBar.setBounds(197, 35, 47, 10);
        // Mana shows 50 of 100 until a creature with mana above zero is set.
        this.mpBar.setValues(50, 100);
        this.itemPanel.setBounds(46, 13, 200, 21);
        this.skillPanel = new ActionButtonPanel(this);
        this.skillPanel.setBounds(45, 17, 198, 15);
        this.add(this.itemPanel);
        this.add(this.skillPanel);
        this.add(this.hpBar);
        this.add(this.mpBar);
    }

    public void setItems(ArrayList items) {
        this.itemPanel.setCooldowns(items);
    }

    /**
     * @return the creature
     */
    public ItemData getCreature() {
        return creature;
    }

    /**
     * @param mob the creature to set
     */
    public void setCreature(ItemData mob) {
        this.creature = mob;
        // A reused card drops the last occupant's service labels; painting shows this one's.
        this.skillPanel.clearButtons();
        // Health is a percent, against a fixed maximum of 100. The second bar only changes for mana
        // above zero; otherwise it keeps its previous value.
        this.hpBar.setValues(mob.getHealth(), this.barMax);
        if (mob.getMana() > 0) {
            this.mpBar.setValues(mob.getMana(), this.barMax);
        }
        // Clearing the flag lets the next paint draw the new creature.
        this.dirty = false;
    }

    public void refresh() {
        // Empties the service labels so that the next paint of a mob rebuilds them from the
        // current creature.
        this.skillPanel.clearButtons();
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Until a creature is set, or while dirty is true, only the plain panel background is
        // drawn.
        if (this.creature != null && !this.dirty) {
            Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (this.creature.getMana() > 0) {
                // With a width of 220, the second bar sits at x 186, 32 wide, and health shrinks
                // to 139; without mana, health takes 172.
                this.mpBar.setBounds(super.getBounds().width - 34, 35, 32, 10);
                this.hpBar.setBounds(46, 35, (super.getBounds().width - 48) - 33, 10);
                this.mpBar.setVisible(true);
            } else {
                this.hpBar.setBounds(46, 35, super.getBounds().width - 48, 10);
                this.mpBar.setVisible(false);
            }
            // The skill panel runs from x 45 to 2 pixels short of the right edge; at width 220 it
            // is 173 wide.
            this.skillPanel.setBounds(45, 17, super.getBounds().width - 47, 17);
            g2d.setFont(nameFont);
            if (this.creature.isDead()) {
                // A dead creature is drawn at 25% opacity. The composite stays set for the rest of
                // this method, so the portrait, name, frame and level badge are all faded.
                g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f));
            }
            // The portrait is scaled to 42 by 42 at (3,3), just inside the frame drawn at (2,2).
            g2d.drawImage(ImageCache.getImage(this.creature.getId()), 3, 3, 42, 42, this);
            // Name colours 0, 1 and 2 pick the name color, darker when dead; other values keep the
            // current color.
            switch (this.creature.getNameColour()) {
                case 0:
                    if (this.creature.isDead()) {
                        g2d.setColor(Color.decode("#A9AAB0").darker());
                    } else {
                        g2d.setColor(Color.decode("#A9AAB0"));
                    }
                    break;
                case 1:
                    if (this.creature.isDead()) {
                        g2d.setColor(Color.decode("#4DBA09").darker());
                    } else {
                        g2d.setColor(Color.decode("#4DBA09"));
                    }
                    break;
                case 2:
                    if (this.creature.isDead()) {
                        g2d.setColor(Color.decode("#BD0404").darker());
                    } else {
                        g2d.setColor(Color.decode("#BD0404"));
                    }
                    break;
            }
            // Highlighting overrides the name colour chosen above.
            if (this.creature.isHighlighted()) {
                g2d.setColor(Color.ORANGE);
            }
            // Only mobs and NPCs refresh the service buttons.
            if (this.creature.isPlayer()) {
                g2d.drawString(this.index + this.playerSuffix + this.creature.getName(), 50, 15);
            } else if (this.creature.isPet()) {
                g2d.drawString(this.index + this.petSuffix + this.creature.getName(), 50, 15);
            } else {
                g2d.drawString(this.index + this.mobSuffix + this.creature.getName(), 50, 15);
                // Mob service buttons are rebuilt on every paint. Players and pets keep the empty
                // panel left by setCreature or refresh.
                this.skillPanel.updateServices(this.creature);
            }
            if (this.creature.isDead()) {
                g2d.setColor(Color.darkGray.darker());
            } else {
                g2d.setColor(Color.darkGray);
            }
            g2d.drawRect(2, 2, 42, 42);
            // A semi-transparent black strip across the portrait's bottom 10 pixels sits behind
            // the level text.
            g2d.setColor(new Color(0, 0, 0, 120));
            g2d.fillRect(3, 34, 41, 10);
            g2d.setFont(boldFont);
            g2d.setColor(new Color(255, 255, 255, 180));
            g2d.drawString("Lv." + this.creature.getLevel(), 4, 43);
            // Aggro 1 to 3 selects a colored border; anything else restores the normal one.
            switch (this.creature.getAggro()) {
                case 1:
                    this.setBorder(EntryListPanel.redBorder);
                    break;
                case 2:
                    this.setBorder(EntryListPanel.orangeBorder);
                    break;
                case 3:
                    this.setBorder(EntryListPanel.purpleBorder);
                    break;
                default:
                    this.setBorder(EntryListPanel.normalBorder);
                    break;
            }
        }
    }

    @Override
    public void onSelect(LabelPanel label) {
        // A message is sent only when the creature is also a LabelledAbility and the button text
        // is non-empty. The creature's key is passed first and the button text second.
        if (this.creature != null && this.creature instanceof LabelledAbility && !label.getText().isEmpty()) {
            LabelledAbility entry = (LabelledAbility) this.creature;
            this.listener.onMessage(entry.getKey(), label.getText());
        }
    }

}
