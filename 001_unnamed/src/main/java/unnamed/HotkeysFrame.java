/*
 * Window for editing a profile's three F1 to F9 hotkey sets and the five right-click mouse actions
 * of the room list. HotkeysMouseListener handles clicks on the tab labels and the Save label. A
 * tab click sets hotkeySet and calls loadSet, which fills the nine rows, and Save calls saveSet,
 * which writes the rows back and stores everything through ConfigFiles. A null hotkeySet puts
 * loadSet and saveSet into mouse mode, so hotkeySet must be assigned before either is called; the
 * listeners also read and write selectedLabel and selectedSet directly.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class HotkeysFrame extends JFrame implements ActionListener {

    /**
     * Set whose f1 to f9 bindings the rows edit; null means the rows edit the mouse actions
     * instead.
     */
    HotkeySet hotkeySet;

    /**
     * Supplies sets 1 to 3 and the profile name when saving, and is refreshed after its active
     * page is saved.
     */
    final HotkeyBar profile;

    /**
     * Built in the field initializer, so it exists when createPanel positions it and when the
     * listener compares event sources against it.
     */
    final JLabel saveLabel = createLabel("Save");

    /**
     * Parallel lists of nine entries each, filled by createPanel: index i holds the key label, the
     * name field and the command field of row i.
     */
    private ArrayList nameFields, commandFields, fKeyLabels;

    private JLabel statusLabel;

    /**
     * These labels act as tabs; the shared listener tells them apart by identity.
     */
    final JLabel mouseLabel, set1Label, set2Label, set3Label;

    private final JLabel displayNameHeader, commandHeader,
            warningLabel = new JLabel("Save before switching sets or changes will be lost.");

    /**
     * Tab drawn as selected, null until the first loadSet. resetSelection restores its colors but
     * keeps the reference for the caller to replace.
     */
    JLabel selectedLabel = null;

    /**
     * -1 for mouse actions, 1 to 3 for a hotkey set and 0 before any tab is picked; saveSet
     * receives this value.
     */
    int selectedSet = 0;

    private JButton helpButton = new JButton("?");
    private Color helpColor = Color.decode("#29759E");
    Color selectedColor = Color.decode("#1d2159"), 
            savedColor = Color.decode("#134214");

    /**
     * Created on the first help click by HelpMenuListener and reused afterwards.
     */
    JPopupMenu popupMenu = null;

    public HotkeysFrame(HotkeySet hotkeySet, HotkeyBar profile) {
        super("Hotkeys");

        URL url = getClass().getResource("/resources/icon.png");
        Image img = new ImageIcon(url).getImage();
        super.setIconImage(img);
        this.hotkeySet = null;
        this.profile = profile;

        mouseLabel = createLabel("Mouse");
        set1Label = createLabel("Set 1");
        set2Label = createLabel("Set 2");
        set3Label = createLabel("Set 3");

        displayNameHeader = new JLabel("Display Name");
        commandHeader = new JLabel("Command");
        displayNameHeader.setForeground(Color.decode("#29759E"));
        commandHeader.setForeground(Color.decode("#29759E"));
        warningLabel.setForeground(Color.decode("#6d0d0d"));
        // The labels above must exist before this call, because createPanel positions them and
        // attaches the listener.
        add(createPanel());
        super.setBackground(Color.yellow);
        setAlwaysOnTop(true);
        setPreferredSize(new Dimension(490, 410));
        setResizable(false);
        statusLabel = new JLabel();
        statusLabel.setForeground(Color.orange);
        statusLabel.setOpaque(true);
        // pack sizes the window to the 490 by 410 preferred size set above.
        super.pack();
        super.setLocationRelativeTo(null);
    }

    /**
     * Walks nameFields by index and uses the same index in commandFields, relying on both lists
     * having nine entries.
     */
    public void clearFields() {
        for (int i = 0; i < nameFields.size(); i++) {
            ((HotkeyField) nameFields.get(i)).setText("");
            ((HotkeyField) commandFields.get(i)).setText("");
        }
    }

    /**
     * The gray text and dark background set here are the unselected tab look that resetSelection
     * and mouseExited restore.
     */
    private JLabel createLabel(String label) {
        JLabel label2 = new JLabel(label);
        label2.setOpaque(true);
        label2.setForeground(Color.lightGray);
        label2.setBackground(Color.decode("#141a26"));
        label2.setHorizontalAlignment(JLabel.CENTER);
        label2.setBorder(BorderFactory.createLineBorder(Color.decode("#12213D"), 1));
        return label2;
    }

    private JPanel createPanel() {

        super.setBackground(Theme.DARK_BACKGROUND);
        // Rows are 25 pixels high. The name column starts at x 26, and the command column starts
        // at 145 + 28 = 173 and ends at 173 + 285 = 458.
        int fieldWidth = 145, wideFieldWidth = 285, fieldHeight = 25;
        displayNameHeader.setBounds(26, 40, fieldWidth, 20);
        commandHeader.setBounds(fieldWidth + 28, 40, fieldWidth, 20);
        JPanel panel = new JPanel();
        panel.setLayout(null);
        panel.setBackground(Theme.DARK_BACKGROUND);
        nameFields = new ArrayList();
        commandFields = new ArrayList();
        mouseLabel.setBounds(10, 10, 110, 25);
        set1Label.setBounds(125, 10, 110, 25);
        set2Label.setBounds(240, 10, 110, 25);
        set3Label.setBounds(355, 10, 110, 25);

        // One listener serves all five labels and branches on the event source.
        HotkeysMouseListener listener = new HotkeysMouseListener(this);
        mouseLabel.addMouseListener(listener);
        set1Label.addMouseListener(listener);
        set2Label.addMouseListener(listener);
        set3Label.addMouseListener(listener);
        saveLabel.addMouseListener(listener);

        fKeyLabels = new ArrayList();

        // Creates nine rows, labelled F1 to F9 until loadSet relabels them.
        for (int i = 0; i < 9; i++) {
            nameFields.add(new HotkeyField());
            commandFields.add(new HotkeyField());
            JLabel label = new JLabel("F" + (i + 1));
            label.setForeground(Color.decode("#29759E"));
            fKeyLabels.add(label);
        }

        for (int i = 0; i < 9; i++) {
            JLabel f = ((JLabel) fKeyLabels.get(i));
            // A row's y is i * 25 + 25 + 35, so row 0 is at y 60 and row 8 at y 260, below the
            // column headers at y 40.
            f.setBounds(5, i * fieldHeight + fieldHeight + 35, 20, fieldHeight);
            ((HotkeyField) nameFields.get(i)).setBounds(26, i * fieldHeight + fieldHeight + 35, fieldWidth, fieldHeight);
            ((HotkeyField) commandFields.get(i)).setBounds(fieldWidth + 28, i * fieldHeight + fieldHeight + 35, wideFieldWidth, fieldHeight);
            panel.add((Component) nameFields.get(i));
            panel.add((Component) commandFields.get(i));
            panel.add(f);
        }

        saveLabel.setForeground(Color.white);
        saveLabel.setBackground(Color.decode("#0C293B"));
        // The warning, Save and help controls sit below the last row, which ends at y 285.
        warningLabel.setBounds(120, 300, 320, 20);
        saveLabel.setBounds(180, 340, 120, 20);
        helpButton.setBounds(310, 340, 20, 20);
        helpButton.setUI(new CLButton2());
        helpButton.addMouseListener(new HelpMenuListener(this));
        helpButton.setFont(CharacterCreatePanel.bodyFont);

        panel.add(mouseLabel);
        panel.add(set1Label);
        panel.add(set2Label);
        panel.add(set3Label);
        panel.add(saveLabel);
        panel.add(displayNameHeader);
        panel.add(commandHeader);
        panel.add(warningLabel);
        panel.add(helpButton);
        return panel;
    }

    /**
     * Called by HelpMenuListener only when the frame has no popup yet.
     */
    JPopupMenu createPopupMenu() {
        JPopupMenu menu = new JPopupMenu();
        menu.setOpaque(true);
        menu.setBorder(Theme.BORDER);
        menu.add(createHelpPanel());

        return menu;
    }

    private JPanel createHelpPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel title = new JLabel("Hotkey Help");
        title.setForeground(helpColor);
        title.setBackground(Theme.BACKGROUND);
        title.setOpaque(true);
        title.setFont(new Font("Monospaced", Font.BOLD, 14));
        ChatPane info = new ChatPane();
        info.setAutoScroll(false);
        String help = "{c}667788Hotkeys allow you to use the keys F1-F9 on the keyboard to do an action like attacking or casting a spell."
                + "\n\n\rThere are 3 custom sets that you can switch between on the main client. You can either click the circles at the bottom left to switch between them, or hold shift + right/left arrowkey. "
                + "\n\n\rMouse allows you to set custom actions when right clicking a target in the room list."
                + "\n\n\rDisplay name is the name that will appear on the button or target menu. "
                + "Command is the action you wish to do."
                + "\n\n\rExamples below. Where it says target, you can use either a name or part of a name like 'br' for 'brawler', or you can use their position in the room list. "
                + "0 is the first person in the room.\n\n\r";
        info.appendText(help);
        // Each row string is the previous one plus a new line, so row5 holds the header and all
        // five command lines and is the only one appended. Columns are left-justified and padded
        // to 20, 24 and 20 characters.
        String row0 = "{c}aabbcc" + String.format("%-20s %-24s %-20s", "Command", "Description", "Example"),
                row1 = row0 + "\n\r{c}ccbbaa" + String.format("%-20s %-24s %-20s", "/a", "Begin attacking", ""),
                row2 = row1 + "\n\r{c}bbccaa" + String.format("%-20s %-24s %-20s", "/stop", "Stop attacking", ""),
                row3 = row2 + "\n\r{c}ccbbaa" + String.format("%-20s %-24s %-20s", "/a target", "Attack target", "/a brawler"),
                row4 = row3 + "\n\r{c}bbccaa" + String.format("%-20s %-24s %-20s", "/s ability", "Use ability", "/s kick"),
                row5 = row4 + "\n\r{c}ccbbaa" + String.format("%-20s %-24s %-20s", "/s ability, target", "Use ability on target", "/s fireball, 0");
        info.appendText("{c}995588" + row5);
        info.appendText("\n\r\n{c}995588The {c}888888','"
                + "{c}995588 is important. "
                + "It separates the ability and target. "
                + "Pressing the tab key will select yourself, or you can click on your portrait.");
        info.setPreferredSize(new Dimension(520, 280));
        panel.add(title, BorderLayout.NORTH);
        panel.add(info, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Gives the current tab back the unselected colors from createLabel; does nothing before the
     * first selection.
     */
    void resetSelection() {
        if (selectedLabel != null) {
            selectedLabel.setForeground(Color.lightGray);
            selectedLabel.setBackground(Color.decode("#141a26"));
        }
    }

    /**
     * Only stores the set; the rows show it after the next loadSet.
     */
    public void setHotkeySet(HotkeySet hotkeySet) {
        this.hotkeySet = hotkeySet;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        Object source = ae.getSource();

        // Saves the tab being edited, identified by selectedSet.
        if (source == saveLabel) {
            saveSet(selectedSet);
        }
    }

    /**
     * Empties all rows and un-highlights the old tab before filling, so no values from the
     * previous tab remain. The source of the rows depends on hotkeySet, not on setIndex; setIndex
     * only picks the tab to highlight.
     */
    public void loadSet(int setIndex) {
        clearFields();
        resetSelection();
        selectedSet = setIndex;

        if (hotkeySet == null) { //mouse actions

            for (int i = 0; i < 9; i++) {
                if (i < 5) {
                    // Mouse options are numbered from 1, so row 0 shows option 1. Only five
                    // options exist, so rows 0 to 4 are relabelled M1 to M5 and rows 5 to 8 are
                    // hidden.
                    HotkeyAction action = EntryListPanel.getPopupMenu().getOption(i + 1);
                    ((HotkeyField) nameFields.get(i)).setText(action.getLabel());
                    ((HotkeyField) commandFields.get(i)).setText(action.getCommand());
                    ((JLabel) fKeyLabels.get(i)).setText("M" + (i + 1));
                    ((JLabel) fKeyLabels.get(i)).setVisible(true);
                    ((HotkeyField) nameFields.get(i)).setVisible(true);
                    ((HotkeyField) commandFields.get(i)).setVisible(true);
                } else {
                    ((JLabel) fKeyLabels.get(i)).setVisible(false);
                    ((HotkeyField) nameFields.get(i)).setVisible(false);
                    ((HotkeyField) commandFields.get(i)).setVisible(false);
                }
            }
        } else {
            for (int i = 0; i < 9; i++) {
                // Row i edits binding "f" + (i + 1), so row 0 edits f1. All nine rows are shown
                // again in case mouse mode hid some.
                HotkeyAction action = hotkeySet.getBinding("f" + (i + 1));
                ((JLabel) fKeyLabels.get(i)).setText("F" + (i + 1));
                ((HotkeyField) nameFields.get(i)).setVisible(true);
                ((HotkeyField) commandFields.get(i)).setVisible(true);
                ((JLabel) fKeyLabels.get(i)).setVisible(true);
                // Keys with no binding keep the empty text left by clearFields.
                if (action != null) {
                    ((HotkeyField) nameFields.get(i)).setText(action.getLabel());
                    ((HotkeyField) commandFields.get(i)).setText(action.getCommand());
                }
            }
        }
        // Values other than -1, 1, 2 and 3 leave selectedLabel as it was.
        switch (setIndex) {
            case -1:
                selectedLabel = mouseLabel;
                break;
            case 1:
                selectedLabel = set1Label;
                break;
            case 2:
                selectedLabel = set2Label;
                break;
            case 3:
                selectedLabel = set3Label;
                break;
        }
        selectedLabel.setBackground(selectedColor);
    }

    /**
     * Writes the visible rows back, then stores the mouse actions and all three of the profile's
     * sets on every call, whichever tab is open.
     */
    void saveSet(int setIndex) {

        if (hotkeySet == null) { //mouse actions

            // Rows 0 to 4 become mouse options 1 to 5, and each option is replaced with a new
            // action.
            EntryListPanel.getPopupMenu().setOption(1, new HotkeyAction(((HotkeyField) nameFields.get(0)).getText(),
                    ((HotkeyField) commandFields.get(0)).getText()));

            EntryListPanel.getPopupMenu().setOption(2, new HotkeyAction(((HotkeyField) nameFields.get(1)).getText(),
                    ((HotkeyField) commandFields.get(1)).getText()));

            EntryListPanel.getPopupMenu().setOption(3, new HotkeyAction(((HotkeyField) nameFields.get(2)).getText(),
                    ((HotkeyField) commandFields.get(2)).getText()));

            EntryListPanel.getPopupMenu().setOption(4, new HotkeyAction(((HotkeyField) nameFields.get(3)).getText(),
                    ((HotkeyField) commandFields.get(3)).getText()));

            EntryListPanel.getPopupMenu().setOption(5, new HotkeyAction(((HotkeyField) nameFields.get(4)).getText(),
                    ((HotkeyField) commandFields.get(4)).getText()));
        } else {

            //save hotkeys, iterate through save values
            for (int i = 0; i < 9; i++) {
                // An existing binding is updated in place. A key with no binding gets a new one,
                // even when both of its fields are empty.
                HotkeyAction action = hotkeySet.getBinding("f" + (i + 1));
                if (action != null) {
                    action.setCommand(((HotkeyField) commandFields.get(i)).getText());
                    action.setLabel(((HotkeyField) nameFields.get(i)).getText());
                } else {
                    hotkeySet.bind("f" + (i + 1), new HotkeyAction(((HotkeyField) nameFields.get(i)).getText(),
                            ((HotkeyField) commandFields.get(i)).getText()));
                }
            }
        }

        //save the mouse actions and hotkey sets
        HotkeyAction[] mouseFile = new HotkeyAction[5];

        // The five options are read back after any mouse edits above, so the saved file includes
        // those edits.
        mouseFile[0] = EntryListPanel.getPopupMenu().getOption(1);
        mouseFile[1] = EntryListPanel.getPopupMenu().getOption(2);
        mouseFile[2] = EntryListPanel.getPopupMenu().getOption(3);
        mouseFile[3] = EntryListPanel.getPopupMenu().getOption(4);
        mouseFile[4] = EntryListPanel.getPopupMenu().getOption(5);

        ConfigFiles.saveConfig(profile.getName(),
                mouseFile,
                profile.getHotkeySet(1),
                profile.getHotkeySet(2),
                profile.getHotkeySet(3));

        // The hotkey bar is refreshed only when the saved set is the page currently shown; mouse
        // mode (-1) and 0 never refresh. Example: saving set 2 while page 2 is active calls
        // selectPage(2).
        if (setIndex > 0 && setIndex == profile.getActivePage()) {
            //refresh
            profile.selectPage(setIndex);
        }
    }

}
