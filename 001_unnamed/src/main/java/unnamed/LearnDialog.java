/*
 * Keeps a list of abilities, filled by clearAbilities and addAbility, and rebuilds one row for
 * each ability that passes the filter when applyFilter runs; changing the combo box also triggers
 * applyFilter. A click on a row's name asks for its details, and its button sends the action. Both
 * commands are built from commandPrefix at click time, so setCommandPrefix also affects rows
 * already shown. Adding abilities does not change the rows until applyFilter is called.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import welrivia.gui.maingame.components.CustomScrollBar;

/**
 * A list of skills and spells, a trainer's or the character's own, with the points to spend and
 * the chosen one's details. Its button and a click on a name go to the server through the
 * CommandSender as "prefix;action id" and "prefix;info id".
 */
public class LearnDialog extends BaseFrame {

    private static final Font FONT = new Font("SansSerif", Font.PLAIN, 12);

    /**
     * Used both for the button's caption and as the command word sent.
     */
    private final String action;
    private final CommandSender sender;
    private final List<Ability> abilities = new ArrayList<>();
    private final JPanel rows = new JPanel(new GridLayout(0, 1, 1, 1));
    private final ItemPanel detail = new ItemPanel();
    private final JLabel pointsLabel = new JLabel();
    private final StyledComboBox filter = new StyledComboBox(new String[] {"All", "Skills", "Spells"});
    /**
     * Until setCommandPrefix runs, commands start with a bare ";".
     */
    private String commandPrefix = "";

    /** The action is what the row's button does: learn, or use. */
    public LearnDialog(String title, String action, CommandSender sender) {
        super(title);
        this.action = action;
        this.sender = sender;
        JPanel content = new JPanel(new BorderLayout(2, 2));
        content.setBackground(Theme.DEEP_BACKGROUND);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.setBackground(Theme.DARK_BACKGROUND);
        pointsLabel.setForeground(Color.ORANGE);
        pointsLabel.setFont(FONT);
        filter.setPreferredSize(new Dimension(100, 22));
        filter.addActionListener(e -> applyFilter());
        top.add(pointsLabel);
        top.add(filter);
        JPanel list = new JPanel(new BorderLayout());
        list.setBackground(Theme.DARK_BACKGROUND);
        list.add(rows, BorderLayout.NORTH);
        rows.setOpaque(false);
        JScrollPane scroller = new JScrollPane(list);
        scroller.getVerticalScrollBar().setUI(new CustomScrollBar());
        scroller.setBorder(Theme.BORDER);
        scroller.setPreferredSize(new Dimension(360, 330));
        detail.setPreferredSize(new Dimension(400, 360));
        content.add(top, BorderLayout.NORTH);
        content.add(scroller, BorderLayout.WEST);
        content.add(detail, BorderLayout.CENTER);
        setContentPane(content);
        pack();
        setLocationRelativeTo(null);
    }

    public void setCommandPrefix(String prefix) {
        this.commandPrefix = prefix;
    }

    public void setAbilityPoints(int points) {
        pointsLabel.setText("Points: " + points);
    }

    /** Empties the list and the details. */
    public void reset() {
        // Only the data list is emptied; rows already listed stay on screen until applyFilter
        // rebuilds them.
        clearAbilities();
        detail.setItem(null);
        detail.repaint();
    }

    public void clearAbilities() {
        abilities.clear();
    }

    public void addAbility(Ability ability) {
        abilities.add(ability);
    }

    /** Lists the abilities that the filter lets through. */
    public void applyFilter() {
        rows.removeAll();
        for (Ability ability : abilities) {
            // Index 0 (All) lets everything through; index 1 (Skills) lets through abilities whose
            // isSpell is false, and index 2 (Spells) those whose isSpell is true.
            if (filter.getSelectedIndex() == 0 || ability.isSpell() == (filter.getSelectedIndex() == 2)) {
                rows.add(row(ability));
            }
        }
        refreshRows();
    }

    private JPanel row(Ability ability) {
        JPanel row = new JPanel(new BorderLayout());
        row.setBackground(Theme.BACKGROUND);
        row.setBorder(Theme.BORDER);
        JLabel name = new JLabel(ability.getName() + (ability.isSpell() ? " (spell)" : ""));
        name.setFont(FONT);
        // Abilities whose requirement is met show in green with an enabled button. The others are
        // grey with a disabled button, but a click on their name still works.
        name.setForeground(ability.isMet() ? Color.decode("#55ff55") : Color.GRAY);
        name.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // commandPrefix is read on each click, so with prefix "p" and id 12 this sends
                // "p;info 12".
                sender.sendAction(commandPrefix + ";info " + ability.getId());
            }
        });
        JLabel cost = new JLabel(ability.getCost() + " pt  " + ability.getRequirement() + "  ");
        cost.setFont(FONT);
        cost.setForeground(Color.LIGHT_GRAY);
        // The action must have at least one character, since its first one is upper-cased for the
        // caption: "learn" becomes "Learn".
        JButton button = new JButton(Character.toUpperCase(action.charAt(0)) + action.substring(1));
        button.setUI(new CLButton());
        button.setPreferredSize(new Dimension(56, 20));
        button.setEnabled(ability.isMet());
        // With prefix "p" and action "learn", ability 12 sends "p;learn 12".
        button.addActionListener(e -> sender.sendAction(commandPrefix + ";" + action + " " + ability.getId()));
        JPanel east = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 1));
        east.setOpaque(false);
        east.add(cost);
        east.add(button);
        row.add(name, BorderLayout.CENTER);
        row.add(east, BorderLayout.EAST);
        return row;
    }

    public void refreshRows() {
        // revalidate lays out the rows that were added or removed, and repaint clears what removed
        // rows left behind.
        rows.revalidate();
        rows.repaint();
    }

    public void showDetail(Item item) {
        // Replaces the details shown; reset passes null here.
        detail.setItem(item);
    }

    public void repaintDetail() {
        detail.repaint();
    }
}
