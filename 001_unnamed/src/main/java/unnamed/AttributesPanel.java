/*
 * Shows race and class details in three read-only text panes: race attributes on the west, class
 * attributes on the east and the class description across the bottom, each under a coloured title.
 * The constructor builds the whole layout once. setRaceInfo and setClassInfo then clear and refill
 * their panes whenever a new race or class is chosen, so they can be called repeatedly without
 * text piling up.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AttributesPanel extends JPanel {

    private ChatPane raceAttributes;
    private ChatPane classAttributes;
    private ChatPane classDescription;

    private JLabel raceTitle = new JLabel("Race Attributes");
    private JLabel classTitle = new JLabel("Class Attributes");
    private JLabel descriptionTitle = new JLabel("Class Description");

    private Font titleFont = new Font("SansSerif", Font.BOLD, 12);
    private Color titleColor = Color.decode("#29759E");

    public AttributesPanel() {
        buildLayout();
        setBackground(Color.BLACK);
        setBorder(Theme.BORDER);
    }

    private void buildLayout() {
        setLayout(new BorderLayout());

        raceTitle.setFont(titleFont);
        raceTitle.setForeground(titleColor);
        classTitle.setFont(titleFont);
        classTitle.setForeground(titleColor);
        descriptionTitle.setFont(titleFont);
        descriptionTitle.setForeground(titleColor);

        // A JLabel paints no background unless it is opaque, so each title is made opaque for the
        // Theme.BACKGROUND fill to show.
        descriptionTitle.setOpaque(true);
        descriptionTitle.setBackground(Theme.BACKGROUND);
        raceTitle.setBackground(Theme.BACKGROUND);
        raceTitle.setOpaque(true);
        classTitle.setBackground(Theme.BACKGROUND);
        classTitle.setOpaque(true);

        raceAttributes = new ChatPane();
        classAttributes = new ChatPane();
        classDescription = new ChatPane();

        raceAttributes.setAutoScroll(false);
        classAttributes.setAutoScroll(false);
        classDescription.setAutoScroll(false);
        
        raceAttributes.setPaneBackground(Color.BLACK);
        classAttributes.setPaneBackground(Color.BLACK);
        classDescription.setPaneBackground(Color.BLACK);

        JPanel raceSection = new JPanel(new BorderLayout());
        raceSection.add(raceTitle, BorderLayout.NORTH);
        raceSection.add(raceAttributes, BorderLayout.CENTER);
        JPanel classSection = new JPanel(new BorderLayout());
        classSection.add(classTitle, BorderLayout.NORTH);
        classSection.add(classAttributes, BorderLayout.CENTER);

        // The two side sections are 180 wide each, which adds up to the 360 width of the
        // description section below, so the three line up when packed. The BorderLayout center is
        // left empty.
        raceSection.setPreferredSize(new Dimension(180, 100));
        classSection.setPreferredSize(new Dimension(180, 100));

        JPanel descriptionSection = new JPanel(new BorderLayout());
        descriptionSection.setPreferredSize(new Dimension(360, 80));
        descriptionSection.add(descriptionTitle, BorderLayout.NORTH);
        descriptionSection.add(classDescription, BorderLayout.CENTER);

        raceSection.setBorder(Theme.BORDER);
        classSection.setBorder(Theme.BORDER);
        descriptionSection.setBorder(Theme.BORDER);

        add(raceSection, BorderLayout.WEST);
        add(classSection, BorderLayout.EAST);
        add(descriptionSection, BorderLayout.SOUTH);
    }

    public void setRaceInfo(Position newRaceInfo) {
        // Clearing first makes each call replace the previous race text rather than add to it.
        raceAttributes.clear();
        for (String line : newRaceInfo.getDetails()) {
            // Every line gets the same {c}ffffff prefix and a "\n\r" ending, so each detail starts
            // on its own line. A Position with no details leaves the pane empty.
            raceAttributes.appendText("{c}ffffff" + line + "\n\r");
        }
    }

    /**
     * Same as setRaceInfo, for the class abilities list; the class's description goes below.
     */
    public void setClassInfo(CharacterClass newClassInfo) {
        // The description is cleared and written as one block with no line ending, and only then
        // is the abilities pane refilled line by line.
        classDescription.clear();
        classDescription.appendText("{c}ffffff" + newClassInfo.getDescription());
        classAttributes.clear();
        for (String line : newClassInfo.getAbilities()) {
            classAttributes.appendText("{c}ffffff" + line + "\n\r");
        }
    }
}
