/*
 * Lets the player pick a portrait. It paints a title, the selected portrait's image and a frame,
 * next to an arrow button whose popup handler opens the portrait menu built by createMenu. The
 * portrait buttons share one mouse handler, and both handlers and PortraitPanel receive this
 * selector. selected and portraitButtons are package-visible state, and refresh repaints after a
 * change.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicArrowButton;

public class PortraitSelector extends JPanel {

    PortraitButton selected;
    private JButton arrowButton;
    int portraitIndex = 1;
    ArrayList portraitButtons = new ArrayList();
    private int buttonSize = 42;

    Border normalBorder = BorderFactory.createLineBorder(Color.DARK_GRAY);
    Border highlightBorder = BorderFactory.createLineBorder(Color.orange);
    Border selectedBorder = BorderFactory.createLineBorder(Color.green, 2);

    JPopupMenu menu;

    public PortraitSelector() {
        arrowButton = new BasicArrowButton(BasicArrowButton.SOUTH, new Color(32, 40, 60),
                new Color(60, 60, 60),
                new Color(181, 181, 181),
                new Color(32, 34, 41));
        arrowButton.setBorder(BorderFactory.createLineBorder(Color.darkGray));
        layoutComponents();
        // A null layout means children are placed only by their setBounds values, such as the
        // arrow at x 205, just right of the preview frame at x 160.
        super.setLayout(null);
    }

    public int getPortraitIndex() {
        return portraitIndex;
    }

    private void layoutComponents() {
        setBackground(Color.black);
        setBorder(Theme.BORDER);

        arrowButton.setBounds(205, 3, 20, 44);
        add(arrowButton);

        createPortraitButtons();
    }

    private void createPortraitButtons() {
        PortraitMouseHandler mouseHandler = new PortraitMouseHandler(this);
        PortraitPopupHandler popupHandler = new PortraitPopupHandler(this);
        arrowButton.addMouseListener(popupHandler);

        PortraitButton button = null;

        // Create the portrait icons 1 to 10, skipping 8:
        for (int i = 1; i <= 10; i++) {
            if (i == 8) {
                continue;
            }
            // The first loop yields ids 1 to 7, 9 and 10, which is nine buttons.
            button = new PortraitButton(this, i, buttonSize);
            button.setName(i + "");
            button.addMouseListener(mouseHandler);
            button.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
            portraitButtons.add(button);
        }

        // Create the portrait icons 657 to 677:
        for (int i = 657; i <= 677; i++) {
            // Ids 657 to 677 inclusive add 21 more buttons, bringing the list to 30.
            button = new PortraitButton(this, i, buttonSize);
            button.setName(i + "");
            button.addMouseListener(mouseHandler);
            button.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
            portraitButtons.add(button);
        }

        // The first button, portrait 1, starts selected with the thicker green border, matching
        // the initial portraitIndex of 1.
        selected = (PortraitButton) portraitButtons.get(0);
        selected.setBorder(selectedBorder);
    }

    JPopupMenu createMenu() {
        // A new popup and PortraitPanel are built on every call; nothing is reused between
        // openings.
        JPopupMenu menu = new JPopupMenu();
        menu.setOpaque(true);
        menu.setBorder(Theme.BORDER);
        
        PortraitPanel portraits = new PortraitPanel(this);
        menu.add(portraits);

        return menu;
    }

    public void refresh() {
        repaint();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        
        g.setColor(Color.decode("#29759E"));
        g.setFont(CharacterCreatePanel.headerFont);
        g.drawString("Select a portrait", 12, 25);
        
        if (selected != null) {
            // The image comes from ImageCache, so it can be the placeholder until the real icon is
            // cached, and a later refresh repaints it.
            g.drawImage(ImageCache.getImage(selected.portraitId), 160, 3, 42, 42, this);
        }

        // Draw Border.
        g.setColor(Color.darkGray);
        // drawRect covers width plus one pixel, so a 43 square at the same corner frames the
        // 42-pixel image.
        g.drawRect(160, 3, 43, 43);
    }
}
