/*
 * Lets the player spend a pool of points on five stats. setStats and setPoints both reset the
 * working values to the starting ones, and each click on a "+" or "-" label reaches onSelect
 * through the LabelCallback interface. Free points are not stored; freePoints recomputes them from
 * current minus start, so the label and the raise check use the same figure.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Spends free points over a Position's five stats: "+" raises a stat while points are left, "-"
 * gives a point back, down to the stat's starting value.
 */
public class StatAllocationPanel extends JPanel implements LabelCallback {

    private static final String[] NAMES = {"Strength", "Agility", "Durability", "Wisdom", "Luck"};

    private int[] start = new int[6];
    /**
     * Has six slots, but only the first five have rows and buttons; the sixth is copied from start
     * and returned by getStats unchanged.
     */
    private final int[] current = new int[6];
    private int points;
    private final JLabel[] values = new JLabel[NAMES.length];
    private final LabelPanel[] lower = new LabelPanel[NAMES.length];
    private final LabelPanel[] raise = new LabelPanel[NAMES.length];
    private final JLabel pointsLabel = new JLabel();

    public StatAllocationPanel() {
        setLayout(null);
        setPreferredSize(new Dimension(300, 200));
        setBackground(Theme.DARK_BACKGROUND);
        setBorder(Theme.BORDER);
        for (int i = 0; i < NAMES.length; i++) {
            JLabel name = new JLabel(NAMES[i]);
            name.setForeground(Color.decode("#29759E"));
            name.setFont(CharacterCreatePanel.bodyFont);
            // Rows are 30 pixels apart (y = 10 + 30i), so the last row sits at 130 and the points
            // line at 165 clears it.
            name.setBounds(20, 10 + i * 30, 110, 22);
            values[i] = new JLabel("", JLabel.CENTER);
            values[i].setForeground(Color.WHITE);
            values[i].setBounds(165, 10 + i * 30, 40, 22);
            lower[i] = new LabelPanel(this);
            lower[i].setText("-");
            lower[i].setBounds(135, 11 + i * 30, 25, 20);
            raise[i] = new LabelPanel(this);
            raise[i].setText("+");
            raise[i].setBounds(210, 11 + i * 30, 25, 20);
            add(name);
            add(lower[i]);
            add(values[i]);
            add(raise[i]);
        }
        pointsLabel.setForeground(Color.ORANGE);
        pointsLabel.setFont(CharacterCreatePanel.bodyFont);
        pointsLabel.setBounds(20, 165, 260, 22);
        add(pointsLabel);
        refresh();
    }

    public void setStats(Position position) {
        // Keeps the array that getStats returns and needs at least six entries, since reset copies
        // six.
        start = position.getStats();
        reset();
    }

    /** The free points to spend. */
    public void setPoints(int points) {
        this.points = points;
        // Resetting here drops any points already spent, so a caller setting both stats and points
        // may do so in either order.
        reset();
    }

    public void reset() {
        System.arraycopy(start, 0, current, 0, current.length);
        refresh();
    }

    /**
     * The five stats and the base: their totals, or only the points spent on each.
     */
    public int[] getStats(boolean totals) {
        int[] stats = new int[current.length];
        for (int i = 0; i < stats.length; i++) {
            stats[i] = totals ? current[i] : current[i] - start[i];
        }
        return stats;
    }

    private int freePoints() {
        int spent = 0;
        for (int i = 0; i < NAMES.length; i++) {
            // Only the five shown stats count, and because a stat never drops below its start,
            // spent is never negative.
            spent += current[i] - start[i];
        }
        return points - spent;
    }

    @Override
    public void onSelect(LabelPanel label) {
        for (int i = 0; i < NAMES.length; i++) {
            // With 3 points, four "+" clicks raise the stat three times; the fourth finds
            // freePoints at 0 and does nothing.
            if (label == raise[i] && freePoints() > 0) {
                current[i]++;
            } else if (label == lower[i] && current[i] > start[i]) {
                current[i]--;
            }
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < NAMES.length; i++) {
            values[i].setText(String.valueOf(current[i]));
        }
        pointsLabel.setText("Points left: " + freePoints());
    }
}
