/*
 * Paints a detail card for the current Item on a panel with absolute positioning: a header band,
 * then a layout chosen by the item's runtime class, with fields drawn as text, the description in
 * one reused HTML JLabel, and striped tables of requirements, modifiers, craft requirements,
 * sockets or contained entries. Each table helper but one returns the y of its last row, so a
 * layout can start the next table under the taller of two side-by-side columns. Helpers note in
 * pendingHeight a bottom that runs past the panel's height, paintComponent then enlarges the
 * preferred size, and setItem shrinks it back to 225.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ItemPanel extends JPanel{
    private Item item;
    private Font titleFont = new Font("Serif", Font.BOLD, 15);
    private Font labelFont = new Font("SansSerif", Font.PLAIN, 12);
    private Font bodyFont = new Font("SansSerif", Font.PLAIN,12);
    /**
     * Used for the panel and description borders and as the fill of every table header band.
     */
    private Color borderColor = Theme.BACKGROUND;
    private Color headerColor = Color.decode("#29759E");
    private Color accentColor = Color.decode("#c46013");
    private Color textColor = Color.decode("#334040");
    private Color satisfiedColor = Color.decode("#15630B");
    private Color unsatisfiedColor = Color.decode("#990F0F");
    private Color socketColor = Color.decode("#1B6180");

    /**
     * Read only while painting: it enlarges the description box of the container, weapon, armour,
     * equipment and basic layouts and pushes their tables down; the skill and spell layouts ignore
     * it, and setExpanded shows no change until the next repaint.
     */
    private boolean expanded = false;
    /**
     * The one label every layout reuses; each layout sets its bounds, text and visibility on every
     * paint, because the panel has no layout manager to place it.
     */
    private JLabel descriptionLabel = new JLabel();
    /**
     * Row stripes: each table starts its row counter at 2, so its first row takes the even colour
     * and colours alternate from there.
     */
    Color rowColorEven = Color.decode("#0D1F36");
    Color rowColorOdd = Color.decode("#121921");

    private Item previousItem = null;
    /**
     * Set by table helpers to a table bottom plus 10 when that bottom passes the panel height, and
     * reset to 0 by paintComponent once it has enlarged the panel.
     */
    private int pendingHeight = 0;

    private static final Logger logger = Logger.getLogger(ItemPanel.class.getName());

    public ItemPanel(){
        initLayout();
    }

    public void setExpanded(boolean state){
        expanded = state;
    }

    private void initLayout(){
        // No layout manager: descriptionLabel sits wherever setBounds puts it, and the preferred
        // size is managed by hand in paintComponent and setItem.
        setLayout(null);
        setBackground(Theme.DARK_BACKGROUND);
        setBorder(BorderFactory.createLineBorder(borderColor));

        descriptionLabel.setPreferredSize(new Dimension(100, 30));
        descriptionLabel.setBackground(Theme.BACKGROUND);
        descriptionLabel.setOpaque(false);
        descriptionLabel.setBorder(BorderFactory.createLineBorder(borderColor));
        descriptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
        descriptionLabel.setVerticalTextPosition(javax.swing.JLabel.TOP);
        descriptionLabel.setVerticalAlignment(javax.swing.JLabel.TOP);
        add(descriptionLabel);
        descriptionLabel.setAutoscrolls(true);
        // These later calls override the earlier background and opacity, so the label ends up
        // opaque on the dark background with gray text.
        descriptionLabel.setBackground(Theme.DARK_BACKGROUND);
        descriptionLabel.setOpaque(true);
        descriptionLabel.setForeground(Color.gray);
        descriptionLabel.setFont(labelFont);
    }

    /**
     * Redraws the whole card on each call: the header first, then, when an item is set, the layout
     * for its type, and last any growth the tables asked for.
     */
    @Override
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        drawHeader(g2d);
        if((item != null && !item.equals(previousItem))){
            g2d.setFont(titleFont);
            // Hidden before dispatch; each layout positions it and makes it visible again.
            descriptionLabel.setVisible(false);
            // Checked in this order and the first match wins, so a class passing more than one
            // test gets the earlier layout; a plain Item falls through to the slot test.
            if(item instanceof CodedItem){
                drawArmour((CodedItem) item, g2d);
            } else if(item instanceof Weapon){
                drawWeapon((Weapon) item, g2d);
            } else if(item instanceof Skill){
                drawSkill((Skill) item, g2d);
            } else if(item instanceof Spell){
                drawSpell((Spell) item, g2d);
            } else if(item instanceof RankedItem){
                drawContainer((RankedItem) item, g2d);
            } else if(item.getSlot() == null){
                drawBasic(item, g2d);
            }
            else{
                drawEquipment(item, g2d);
            }
            // Growth happens only when a table overflowed; revalidate asks the parent to lay the
            // panel out again with the new preferred size, and the reset keeps the old request
            // from being applied twice.
            if(pendingHeight > this.getHeight()){
                setPreferredSize(new Dimension(getWidth(), pendingHeight));
                revalidate();
                pendingHeight = 0;
            }
        }
    }

    /**
     * Container layout: name and size over capacity on one line, the description below, and a
     * table of the contained entries under the description.
     */
    private final void drawContainer(RankedItem container, Graphics g2d){
        g2d.setColor(textColor);
        g2d.setFont(labelFont);
        g2d.drawString("Name", 10, 40);
        g2d.drawString("Capacity", 220, 40);

        g2d.setColor(Color.gray);

        g2d.drawString(container.getName(), 50, 40);
        // Capacity reads as size over capacity, for example 3/10.
        g2d.drawString(container.getSize()+"/"+container.getCapacity(), 273, 40);

        // Collapsed, the description box spans y 48 to 100 and the item list starts at y 102;
        // expanded, it spans 48 to 161 and the list starts at 163.
        int descHeight = 52;
        if(expanded){
            descHeight = 113;
        }

        // Wrapping the text in html lets the JLabel break long descriptions across lines within
        // its bounds.
        descriptionLabel.setText("<html>"+container.getDescription()+"</html>");
        descriptionLabel.setBounds(10, 48, 365, descHeight);
        descriptionLabel.setVisible(true);

        drawItemList(g2d, 80, 50+descHeight, container.getTags());
    }

    /**
     * Draws a 220-wide table headed Items, one row per entry cast to ActorData, numbered from 0
     * and drawn in the entry's own tint; unlike the other table helpers it returns nothing.
     */
    private void drawItemList(Graphics g2d, int x, int y, List tags){
        //Draw Header
        g2d.setColor(borderColor);
        int width = 220;
        g2d.fillRect(x, y, width, 15);

        g2d.setColor(Color.lightGray);

        g2d.setFont(labelFont);
        g2d.drawString("Items", x+92, y+12);

        int row_y = y + 12;
        int tag_no = 0;

        // The header is drawn even for a null or empty list, and no growth is requested then.
        if (tags == null || tags.isEmpty()){
            return;
        }

        g2d.setFont(bodyFont);
        int row_index = 2;

        // Rows are 17 apart: with y at 102 the first row's stripe fills y 118 to 134 and its text
        // baseline sits at 131, the next row 17 lower.
        for(Object entry : tags){
            ActorData actor = (ActorData) entry;

            if (row_index % 2 == 0) {
                g2d.setColor(rowColorEven);
            } else {
                g2d.setColor(rowColorOdd);
            }

            g2d.fillRect(x, row_y + 4, width, 16);
            g2d.setColor(actor.getTint());

            // A quantity above 1 is appended in parentheses, e.g. "2. title (3)".
            if(actor.getQuantity() > 1){
                g2d.drawString(tag_no+". "+actor.getTitle() + " ("+actor.getQuantity()+")", x+5, row_y + 17);
            }
            else{
                g2d.drawString(tag_no+". "+actor.getTitle(), x+5, row_y + 17);
            }
            row_y += 17;
            row_index++;
            tag_no++;
        }

        // row_y now equals the last row's text baseline; if that passes the panel height, the
        // panel asks for 10 pixels more than it.
        if(row_y > this.getHeight()){
            pendingHeight = row_y + 10;
        }
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds, dropping the milliseconds:
     * 125000 gives 2 minutes and 125 - 120 = 5 seconds, so "02 min 05 sec".
     */
    private String formatDuration(long cd){
        return String.format("%02d min %02d sec",
                TimeUnit.MILLISECONDS.toMinutes(cd),
                TimeUnit.MILLISECONDS.toSeconds(cd) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(cd))
        );
    }

    /**
     * Fills a 20-high band inset 4 pixels from the top and sides and writes the Information title
     * in it; painted on every call, with or without an item.
     */
    private final void drawHeader(Graphics g2d){
        g2d.setColor(borderColor);
        g2d.fillRect(4, 4, super.getWidth() - 8, 20);

        g2d.setColor(headerColor);
        g2d.setFont(titleFont);
        g2d.drawString("Information", 10, 19);
    }

    /**
     * Skill layout: three rows of fields, a fixed 130-high description box, then requirements at x
     * 10 and modifiers at x 200, both from y 230.
     */
    private final void drawSkill(Skill skill, Graphics g2d){
        g2d.setColor(textColor);
        g2d.setFont(labelFont);
        g2d.drawString("Name", 10, 40);
        g2d.drawString("Type", 180, 40);
        g2d.drawString("Type2", 260, 40);
        g2d.drawString("Recovery Time", 10, 58);
        g2d.drawString("Cooldown", 180, 58);
        g2d.drawString("Level", 10, 76);

        descriptionLabel.setBounds(10, 86, 363, 130);

        g2d.setColor(Color.gray);
        g2d.drawString(skill.getName(), 50, 40);
        g2d.drawString("Skill", 218, 40);
        g2d.drawString(skill.getType(), 300, 40);
        // Milliseconds to seconds, rounded to two decimals, then shown with at most one: 2340
        // becomes 2.34 and prints as 2.3s, while 2000 prints as 2s.
        g2d.drawString(new DecimalFormat("#.#").format(round2((double) skill.getRecoveryTime() / 1000))+"s", 105, 58);

        // Cooldowns over a minute switch to the minutes format; exactly 60000 still prints as 60s.
        if(skill.getCooldown() > 60000){
            g2d.drawString(formatDuration(skill.getCooldown()), 245, 58);
        } else{
            g2d.drawString(new DecimalFormat("#.#").format(round2((double) skill.getCooldown() / 1000))+"s", 245, 58);
        }

        g2d.drawString(skill.getSkillLevel()+"", 50, 76);

        descriptionLabel.setText("<html>"+skill.getDescription()+"</html>");
        descriptionLabel.setVisible(true);

        int padding_left = 10;
        int padding_top = 230;
        int w_width = 190;

        drawRequirements(g2d, padding_left, padding_top, skill.getSkillRequirements());
        drawModifiers(g2d, padding_left+w_width, padding_top, skill.getPrefixes(), skill.getSuffixes());

    }


    /**
     * Spell layout: the same frame as the skill one, with mana and cast time in place of recovery
     * time and the cooldown moved to the third row.
     */
    private final void drawSpell(Spell spell, Graphics g2d){
        g2d.setColor(textColor);
        g2d.setFont(labelFont);
        g2d.drawString("Name", 10, 40);
        g2d.drawString("Type", 180, 40);
        g2d.drawString("Type2", 260, 40);
        g2d.drawString("Mana", 10, 58);
        g2d.drawString("Cast Time", 180, 58);
        g2d.drawString("Level", 10, 76);
        g2d.drawString("Cooldown", 180, 76);

        descriptionLabel.setBounds(10, 86, 363, 130);
        descriptionLabel.setVisible(true);

        g2d.setColor(Color.gray);
        g2d.drawString(spell.getName(), 50, 40);
        g2d.drawString("Spell", 218, 40);
        g2d.drawString(spell.getType(), 300, 40);
        g2d.drawString(spell.getMana()+"", 50, 58);

        g2d.drawString(new DecimalFormat("#.#").format(round2((double) spell.getCastTime() / 1000))+"s", 245, 58);

        g2d.drawString(spell.getSpellLevel()+"", 50, 76);

        if(spell.getCooldown() > 60000){
            g2d.drawString(formatDuration(spell.getCooldown()), 245, 76);
        } else{
            g2d.drawString(new DecimalFormat("#.#").format(round2((double) spell.getCooldown() / 1000))+"s", 245, 76);
        }

        descriptionLabel.setText("<html>"+spell.getDescription()+"</html>");

        int padding_left = 10;
        int padding_top = 230;
        int w_width = 190;
        drawRequirements(g2d, padding_left, padding_top, spell.getSpellRequirements());
        drawModifiers(g2d, padding_left+w_width, padding_top, spell.getPrefixes(), spell.getSuffixes());
    }

    /**
     * Draws a 365-wide sockets table, pads it with Empty rows up to socketCount, and returns the y
     * of the last row drawn, or the header's y plus 12 if there are none.
     */
    private final int drawSockets(Graphics g2d, int x, int y, List sockets, int socketCount){
        int width = 365;

        g2d.setColor(borderColor);
        g2d.fillRect(x, y, width, 15);

        g2d.setColor(Color.lightGray);

        g2d.setFont(labelFont);
        g2d.drawString("Sockets", x+160, y+12);

        int row_y = y+12;
        // Counts named sockets from 1, so after the loop it is the number the first Empty row
        // takes.
        int socket_no = 1;
        int row_index = 2;
        if (sockets != null && !sockets.isEmpty()){
            g2d.setFont(bodyFont);
            NameValue socket;
            for(Object entry : sockets){
                socket = (NameValue) entry;

                if (row_index % 2 == 0) {
                    g2d.setColor(rowColorEven);
                } else {
                    g2d.setColor(rowColorOdd);
                }

                g2d.fillRect(x, row_y + 4, width, 16);

                g2d.setColor(socketColor);
                // An entry with an empty name gets no number and leaves socket_no unchanged, but
                // still gets a striped row with its label and value.
                if(!socket.getName().isEmpty()){
                    g2d.drawString(socket_no+". "+socket.getName(), x+8, row_y + 17);
                    socket_no++;
                }

                // the value is the last word of the text, the rest is its label
                String socket_prefix = socket.getValue().substring(0, socket.getValue().lastIndexOf(" "));
                // Example: Fire Damage 12.5% splits into the label Fire Damage and the value
                // 12.5%. A text without a space makes lastIndexOf return -1, and the substring
                // above then throws StringIndexOutOfBoundsException.
                String socket_value = socket.getValue().substring(socket_prefix.length(), socket.getValue().length()).trim();

                // A percentage is parsed and rounded to two decimals before drawing; both branches
                // then place label and value at the same columns.
                if(socket_value.endsWith("%")){
                    socket_value = round2(Double.parseDouble(socket_value.substring(0, socket_value.indexOf("%")).trim())) + "%";
                    g2d.drawString(socket_prefix, x+198, row_y + 17);
                    g2d.drawString(socket_value, x+320, row_y + 17);
                } else {
                    g2d.drawString(socket_prefix, x + 198, row_y + 17);
                    g2d.drawString(socket_value, x + 320, row_y + 17);
                }
                row_y += 17;
                row_index++;
            }

            if(row_y > this.getHeight() && row_y > pendingHeight){
                pendingHeight = row_y + 10;
            }
        }

        // With 1 named socket and socketCount 3, socket_no is 2 after the loop, so rows 2. Empty
        // and 3. Empty follow, striping on from row_index; when named sockets reach socketCount
        // nothing is added.
        if (socket_no <= socketCount){
            for(int s = socket_no; s <= socketCount; s++){
                if (row_index % 2 == 0) {
                    g2d.setColor(rowColorEven);
                } else {
                    g2d.setColor(rowColorOdd);
                }
                g2d.fillRect(x, row_y + 4, width, 16);
                g2d.setColor(socketColor);
                g2d.drawString(s +". Empty", x+8, row_y + 17);
                row_y += 17;
                row_index++;
            }
            if(row_y > this.getHeight() && row_y > pendingHeight){
                pendingHeight = row_y + 10;
            }
        }

        return row_y;
    }

    /**
     * Same table as drawRequirements but 200 wide, headed in orange, with the value column 30
     * pixels from the right edge instead of 45.
     */
    private final int drawCraftRequirements(Graphics g2d, int x, int y, List reqs){
        int width = 200;

        g2d.setColor(borderColor);
        g2d.fillRect(x, y, width, 15);
        g2d.setColor(Color.orange);
        g2d.setFont(labelFont);
        g2d.drawString("Craft Requirements", x+46, y+12);

        int row_y = y+12;
        // Null or empty: only the header is drawn and y plus 12 is returned, so a caller still
        // stacks below the header.
        if (reqs == null ||reqs.isEmpty()){
            return row_y;
        }
        g2d.setFont(bodyFont);
        int row_index = 2;
        for(Object entry : reqs){
            Requirement req = (Requirement) entry;

            if (row_index % 2 == 0) {
                g2d.setColor(rowColorEven);
            } else{
                g2d.setColor(rowColorOdd);
            }

            g2d.fillRect(x, row_y+4, width, 16);
            if(req.isSatisfied()){
                g2d.setColor(satisfiedColor);
            } else{
                g2d.setColor(unsatisfiedColor);
            }

            g2d.drawString(req.getName(), x+8, row_y+17);
            // Text before the % must parse as a double, or Double.parseDouble throws
            // NumberFormatException.
            if(req.getValue().endsWith("%")){
                String len_str = req.getValue().substring(0, req.getValue().indexOf("%")).trim();
                g2d.drawString(round2(Double.parseDouble(len_str))+"%", (x+width)-30, row_y+17);
            } else{
                g2d.drawString(req.getValue(), (x+width)-30, row_y+17);
            }
            row_y += 17;
            row_index++;
        }

        if(row_y > this.getHeight() && row_y > pendingHeight){
            pendingHeight = row_y + 10;
        }

        return row_y;
    }

    /**
     * Draws a 175-wide table, one Requirement per row with the name at the left and the value 45
     * pixels from the right edge, and returns the last row's text baseline.
     */
    private final int drawRequirements(Graphics g2d, int x, int y, List reqs){
        int width = 175;

        g2d.setColor(borderColor);
        g2d.fillRect(x, y, width, 15);

        g2d.setColor(Color.lightGray);

        g2d.setFont(labelFont);
        g2d.drawString("Requirements", x+46, y+12);

        int row_y = y+12;
        if (reqs == null ||reqs.isEmpty()){
            return row_y;
        }
        g2d.setFont(bodyFont);
        int row_index = 2;
        for(Object entry : reqs){
            Requirement req = (Requirement) entry;

            if (row_index % 2 == 0) {
                g2d.setColor(rowColorEven);
            } else{
                g2d.setColor(rowColorOdd);
            }

            g2d.fillRect(x, row_y+4, width, 16);
            // Green for met and red for unmet, taken from the requirement's own flag; nothing here
            // compares the value.
            if(req.isSatisfied()){
                g2d.setColor(satisfiedColor);
            } else{
                g2d.setColor(unsatisfiedColor);
            }

            g2d.drawString(req.getName(), x+8, row_y+17);
            if(req.getValue().endsWith("%")){
                String len_str = req.getValue().substring(0, req.getValue().indexOf("%")).trim();
                g2d.drawString(round2(Double.parseDouble(len_str))+"%", (x+width)-45, row_y+17);
            } else{
                g2d.drawString(req.getValue(), (x+width)-45, row_y+17);
            }
            row_y += 17;
            row_index++;
        }

        if(row_y > this.getHeight() && row_y > pendingHeight){
            pendingHeight = row_y + 10;
        }

        return row_y;
    }

    /**
     * Draws prefixes then suffixes as one 175-wide table and returns the last baseline; row_index
     * is shared, so stripes run on unbroken from the prefixes into the suffixes.
     */
    private int drawModifiers(Graphics g2d, int x, int y, List prefixes, List suffixes){

        int width = 175;

        g2d.setColor(borderColor);
        g2d.fillRect(x, y, width, 15);
        g2d.setColor(Color.lightGray);
        g2d.setFont(labelFont);

        g2d.drawString("Modifiers", x+60, y+12);
        int row_y = y+12;

        int row_index = 2;
        if (prefixes != null && !prefixes.isEmpty()){
            g2d.setFont(bodyFont);

            NameValue modifier;
            for(Object entry : prefixes){
                modifier = (NameValue) entry;

                if (row_index % 2 == 0) {
                    g2d.setColor(rowColorEven);
                } else{
                    g2d.setColor(rowColorOdd);
                }

                g2d.fillRect(x, row_y+4, width, 16);
                // Prefixes use socketColor and suffixes accentColor, the only visual difference
                // between the two groups.
                g2d.setColor(socketColor);
                g2d.drawString(modifier.getName(), x+8, row_y+17);

                if(modifier.getValue().endsWith("%")){
                    String prefix_value = round2(Double.parseDouble(modifier.getValue().substring(0, modifier.getValue().indexOf("%")).trim())) + "%";
                    g2d.drawString(prefix_value, (x+width)-45, row_y+17);
                } else {
                    g2d.drawString(modifier.getValue(), (x + width) - 45, row_y + 17);
                }
                row_y += 17;
                row_index++;
            }
        }

        if (suffixes != null && !suffixes.isEmpty()){
            g2d.setFont(bodyFont);

            NameValue modifier;
            for(Object entry : suffixes){
                modifier = (NameValue) entry;

                if (row_index % 2 == 0) {
                    g2d.setColor(rowColorEven);
                } else{
                    g2d.setColor(rowColorOdd);
                }

                g2d.fillRect(x, row_y+4, width, 16);
                g2d.setColor(accentColor);
                g2d.drawString(modifier.getName(), x+8, row_y+17);

                if(modifier.getValue().endsWith("%")){
                    String prefix_value = round2(Double.parseDouble(modifier.getValue().substring(0, modifier.getValue().indexOf("%")).trim()))+"%";
                    g2d.drawString(prefix_value, (x+width)-45, row_y+17);
                } else{
                    g2d.drawString(modifier.getValue(), (x + width) - 45, row_y + 17);
                }
                row_y += 17;
                row_index++;
            }
        }

        // Unlike the other helpers this also fires when the last row lies within 4 pixels above
        // the bottom edge.
        if(row_y >= this.getHeight()-4 && row_y > pendingHeight){
            pendingHeight = row_y + 10;
        }

        return row_y;
    }

    /**
     * Weapon layout: name, material and type on the first line, damage, speed and socket count on
     * the second, then the description, side-by-side requirements and modifiers, craft
     * requirements and sockets.
     */
    private void drawWeapon(final Weapon weapon, Graphics g2d){
        if(weapon == null){
            return;
        }

        g2d.setColor(textColor);
        g2d.setFont(labelFont);
        g2d.drawString("Name", 10, 40);
        g2d.drawString("Type", 195, 40);
        g2d.drawString("Slot", 285, 40);

        g2d.drawString("Sockets", 285, 58);
        g2d.drawString("Damage", 10, 58);
        g2d.drawString("Speed", 195, 58);

        // Collapsed, the description spans y 61 to 103 and the tables start at 107; expanded, it
        // ends at 161 and they start at 165.
        int descHeight = 42;
        if(expanded){
            descHeight = 100;
        }

        descriptionLabel.setBounds(10, 61, 365, descHeight);
        descriptionLabel.setVisible(true);

        // Requirements and modifiers sit side by side. The larger of their returned y values marks
        // the bottom of the taller column, and the tables below start from it, the sockets below
        // the craft requirements.
        int right_edge_rq = Math.max(drawRequirements(g2d, 10, 65+descHeight, weapon.getRequirements()),
                drawModifiers(g2d, 200, 65+descHeight, weapon.getPrefixes(), weapon.getSuffixes()));
        // Skipped only for a null list; an empty list still draws its header at x 100, 25 below
        // the taller column.
        if(weapon.getCraftRequirements() != null){
            right_edge_rq = drawCraftRequirements(g2d, 100, right_edge_rq+25, weapon.getCraftRequirements());
        }

        descriptionLabel.setText("<html>"+weapon.getDescription()+"</html>");

        g2d.setColor(Color.gray);
        g2d.drawString(weapon.getName(), 50, 40);
        g2d.drawString(weapon.getMaterial(), 225, 40);
        g2d.drawString(weapon.getType(), 310, 40);

        g2d.drawString(weapon.getSocketCount()+"", 332, 58);
        g2d.drawString(weapon.getDamage()+"", 63, 58);
        g2d.drawString(
                new DecimalFormat("#.#").format(round2((double) weapon.getSpeed() / 1000))+"s",
                235, 58);

        // Sockets go 20 below the last table drawn, and only when the list is set; a socketCount
        // with a null list shows no sockets table.
        if(weapon.getSockets() != null){
            drawSockets(g2d, 10, right_edge_rq+20, weapon.getSockets(), weapon.getSocketCount());
        }
    }

    /**
     * Armour layout: like the weapon one, with the armour count in place of damage and the item's
     * code on the first line.
     */
    private final void drawArmour(final CodedItem armour, Graphics g2d){
        g2d.setColor(textColor);
        g2d.setFont(labelFont);
        g2d.drawString("Name", 10, 40);
        g2d.drawString("Type", 195, 40);
        g2d.drawString("Slot", 285, 40);

        g2d.drawString("Sockets", 285, 58);
        g2d.drawString("Armour Count", 10, 58);
        g2d.drawString("Speed", 195, 58);

        int descHeight = 42;
        if(expanded){
            descHeight = 100;
        }

        descriptionLabel.setBounds(10, 61, 365, descHeight);
        descriptionLabel.setVisible(true);


        int right_edge_rq = drawRequirements(g2d, 10, 65+descHeight, armour.getRequirements());
        int right_edge_mods = drawModifiers(g2d, 200, 65+descHeight, armour.getPrefixes(), armour.getSuffixes());

        g2d.setColor(Color.gray);
        g2d.drawString(armour.getName(), 50, 40);
        g2d.drawString(armour.getCode(), 225, 40);
        g2d.drawString(armour.getType(), 310, 40);

        g2d.drawString(armour.getArmour()+"", 91, 58);
        g2d.drawString(armour.getSocketCount()+"", 332, 58);
        g2d.drawString(
                new DecimalFormat("#.#").format(round2((double) armour.getSpeed() / 1000))+"s",
                235, 58);

        descriptionLabel.setText("<html>"+armour.getDescription()+"</html>");
        // Later tables start below whichever column ended lower, the sockets below the craft
        // requirements.
        int prev_right_edge = Math.max(right_edge_rq, right_edge_mods);

        if(armour.getCraftRequirements() != null){
            prev_right_edge = drawCraftRequirements(g2d, 100, prev_right_edge+25, armour.getCraftRequirements());
        }
        if(armour.getSockets() != null){
            drawSockets(g2d, 10, prev_right_edge+20, armour.getSockets(), armour.getSocketCount());
        }
    }

    /**
     * Rounds to two decimals by scaling by 100: 3.14159 becomes 314.159, Math.round gives 314, and
     * dividing gives 3.14; Math.round takes halves upward, so -0.125 gives -0.12.
     */
    private static double round2(double value) {
        long factor = (long) Math.pow(10, 2);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Layout for a plain Item with a slot: name and slot, the description, side-by-side
     * requirements and modifiers, and craft requirements; no sockets table is drawn.
     */
    private void drawEquipment(final Item equipment, Graphics g2d){
        if(equipment == null){
            return;
        }
        g2d.setColor(textColor);
        g2d.setFont(labelFont);
        g2d.drawString("Name", 10, 40);
        g2d.drawString("Slot", 225, 40);

        int descHeight = 52;
        if(expanded){
            descHeight = 113;
        }
        descriptionLabel.setBounds(10, 47, 365, descHeight);
        descriptionLabel.setVisible(true);
        // Tables begin 5 below the description box: y 104 collapsed, 165 expanded.
        int yFirst = 47+5+descHeight;

        g2d.setColor(Color.gray);
        g2d.drawString(equipment.getName(), 50, 40);
        g2d.drawString(equipment.getSlot(), 261, 40);
        descriptionLabel.setText("<html>"+equipment.getDescription()+"</html>");
        int right_edge_rq = Math.max(drawRequirements(g2d, 10, yFirst, equipment.getRequirements()),
                drawModifiers(g2d, 200, yFirst, equipment.getPrefixes(), equipment.getSuffixes()));

        if(equipment.getCraftRequirements() != null){
            drawCraftRequirements(g2d, 100, right_edge_rq+25, equipment.getCraftRequirements());
        }
    }

    /**
     * Layout for a plain Item without a slot; the same as drawEquipment but showing the type where
     * that one shows the slot.
     */
    private void drawBasic(final Item basicItem, Graphics g2d){
        if(basicItem == null){
            return;
        }
        g2d.setColor(textColor);
        g2d.setFont(labelFont);
        g2d.drawString("Name", 10, 40);
        g2d.drawString("Type", 225, 40);

        int descHeight = 52;
        if(expanded){
            descHeight = 113;
        }
        descriptionLabel.setBounds(10, 47, 365, descHeight);
        descriptionLabel.setVisible(true);
        int yFirst = 47+5+descHeight;

        g2d.setColor(Color.gray);
        g2d.drawString(basicItem.getName(), 50, 40);
        g2d.drawString(basicItem.getType(), 261, 40);
        descriptionLabel.setText("<html>"+basicItem.getDescription()+"</html>");
        int right_edge_rq = Math.max(drawRequirements(g2d, 10, yFirst, basicItem.getRequirements()),
                drawModifiers(g2d, 200, yFirst, basicItem.getPrefixes(), basicItem.getSuffixes()));

        if(basicItem.getCraftRequirements() != null){
            drawCraftRequirements(g2d, 100, right_edge_rq+25, basicItem.getCraftRequirements());
        }
    }

    /**
     * Replaces the shown item and clears the old description; a panel grown taller than 225 is
     * shrunk back so the next item starts from the base height. The new item shows on the next
     * repaint.
     */
    public void setItem(Item i){
        item = i;
        descriptionLabel.setText("");
        if(getHeight() > 225) {
            setPreferredSize(new Dimension(getWidth(), 225));
            this.revalidate();
        }
    }

    /** The item shown, or null. */
    public Item getItem() {
        return item;
    }
}
