/*
 * Collects races and classes as they arrive, with a later entry replacing an earlier one of the
 * same name. enableCreate then fills the race and class boxes from those lists and turns on
 * Create. Picking a race shows its info and loads its stats into the allocation panel, and picking
 * a class shows its info. Each box lists its items in the same order as its list, and showRace and
 * showClass rely on that to look entries up by index. Create builds a CharacterData from the form
 * and passes it to the listener, and Back only calls onBack.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The character creation screen: name, gender, race, class and portrait, with the race's stats
 * to spend points on. Create and Back go to the CharacterCreateListener.
 */
public class CharacterCreatePanel extends JPanel implements ActionListener {

    public static Font headerFont = CharacterListHeader.headerFont;
    public static Font bodyFont = CharacterSelectPanel.buttonFont;

    private final CharacterCreateListener listener;
    /**
     * Items in these lists keep the order of the combo box items built from them, so an index read
     * from a box picks the matching entry here.
     */
    private final List<Position> races = new CopyOnWriteArrayList<>();
    private final List<CharacterClass> classes = new CopyOnWriteArrayList<>();

    final HotkeyField nameField = new HotkeyField();
    final StyledComboBox genderBox = new StyledComboBox(new String[] {"Male", "Female"});
    final StyledComboBox raceBox = new StyledComboBox();
    final StyledComboBox classBox = new StyledComboBox();
    final PortraitSelector portraitSelector = new PortraitSelector();
    final AttributesPanel attributes = new AttributesPanel();
    final StatAllocationPanel statsPanel = new StatAllocationPanel();
    private final JButton createButton = new JButton("Create");
    private final JButton backButton = new JButton("Back");

    public CharacterCreatePanel(CharacterCreateListener listener) {
        this.listener = listener;
        setPreferredSize(new Dimension(610, 655));
        // There is no layout manager, so every child is placed by the absolute bounds set below,
        // inside the 610 by 655 preferred size.
        setLayout(null);
        setBackground(Theme.DEEP_BACKGROUND);

        JLabel title = new JLabel("Create a Character", JLabel.CENTER);
        title.setFont(headerFont);
        title.setForeground(Color.LIGHT_GRAY);
        title.setOpaque(true);
        title.setBackground(Theme.BORDER_COLOR);
        title.setBounds(5, 5, 585, 25);
        add(title);

        addRow("Name", nameField, 40);
        addRow("Gender", genderBox, 75);
        addRow("Race", raceBox, 110);
        addRow("Class", classBox, 145);
        portraitSelector.setBounds(330, 40, 260, 50);
        add(portraitSelector);
        attributes.setBounds(5, 185, 585, 190);
        add(attributes);
        statsPanel.setBounds(5, 385, 300, 200);
        add(statsPanel);

        backButton.setUI(new CLButton());
        createButton.setUI(new CLButton());
        backButton.setBounds(285, 595, 150, 25);
        createButton.setBounds(440, 595, 150, 25);
        for (JButton button : new JButton[] {backButton, createButton}) {
            button.setFont(bodyFont);
            button.setBackground(Color.decode("#141a26"));
            button.setForeground(Color.lightGray);
            button.addActionListener(this);
            add(button);
        }
        // Create stays off until enableCreate has filled the race and class boxes.
        createButton.setEnabled(false);
        raceBox.addActionListener(this);
        classBox.addActionListener(this);
    }

    /**
     * Puts the label at x 10 and its field at x 90, both 25 high at the given y. The rows sit 35
     * apart, for example Name at 40 and Gender at 75.
     */
    private void addRow(String text, javax.swing.JComponent field, int y) {
        JLabel label = new JLabel(text);
        label.setFont(bodyFont);
        label.setForeground(Color.decode("#29759E"));
        label.setBounds(10, y, 80, 25);
        field.setBounds(90, y, 200, 25);
        add(label);
        add(field);
    }

    /** A race of the same name replaces the one listed before. */
    public void addRace(Position race) {
        // Adding a race named Elf twice leaves one Elf entry, now at the end of the list, so it
        // moves to the last place in the box once enableCreate runs.
        races.removeIf(r -> r.getName().equals(race.getName()));
        races.add(race);
    }

    /** A class of the same title replaces the one listed before. */
    public void addClass(CharacterClass characterClass) {
        classes.removeIf(c -> c.getTitle().equals(characterClass.getTitle()));
        classes.add(characterClass);
    }

    public void setStatPoints(int points) {
        statsPanel.setPoints(points);
    }

    /** Lists the races and classes received, the first of each chosen, and enables Create. */
    public void enableCreate() {
        // The item at index i is the name of races.get(i), and that is the correspondence showRace
        // depends on.
        raceBox.setModel(new DefaultComboBoxModel(races.stream().map(Position::getName).toArray()));
        classBox.setModel(new DefaultComboBoxModel(classes.stream().map(CharacterClass::getTitle).toArray()));
        // Both panels are filled from the new models' current selection straight away, so they
        // match the boxes before the user picks anything.
        showRace();
        showClass();
        createButton.setEnabled(true);
    }

    private void showRace() {
        int index = raceBox.getSelectedIndex();
        // The index is -1 when the box is empty, and then neither panel is touched.
        if (index >= 0) {
            attributes.setRaceInfo(races.get(index));
            statsPanel.setStats(races.get(index));
        }
    }

    private void showClass() {
        int index = classBox.getSelectedIndex();
        if (index >= 0) {
            attributes.setClassInfo(classes.get(index));
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == raceBox) {
            showRace();
        } else if (e.getSource() == classBox) {
            showClass();
        } else if (e.getSource() == backButton) {
            listener.onBack();
        } else if (e.getSource() == createButton && raceBox.getSelectedItem() != null
                && classBox.getSelectedItem() != null) {
            // This branch is reached only when both a race and a class are selected. The name is
            // trimmed of surrounding spaces, and the stats are taken from
            // statsPanel.getStats(true).
            listener.onCreate(new CharacterData(nameField.getText().trim(), (String) genderBox.getSelectedItem(),
                    (String) classBox.getSelectedItem(), (String) raceBox.getSelectedItem(),
                    statsPanel.getStats(true), portraitSelector.getPortraitIndex()));
        }
    }
}
