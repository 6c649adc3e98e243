/*
 * Paints one row of an entry list: a bordered portrait on the left, then the entry's name, level,
 * class and race at fixed x positions. Until setItem supplies an entry, only the background is
 * painted. setItem only stores the entry; the row shows it on its next paint.
 */
package unnamed;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ItemRowPanel extends JPanel {

    private MapEntry item;
    private static Font font = new Font("Monospaced", Font.BOLD, 14);
    private final JButton deleteButton = new JButton("Delete");
    private static final Logger logger =  Logger.getLogger(ItemRowPanel.class.getName());

    public ItemRowPanel() {
        // These bounds are replaced when FlowLayout lays out the panel. The button starts hidden
        // and sits at the right edge.
        deleteButton.setBounds(420, 25, 120, 25);
        deleteButton.setVisible(false);
        super.setLayout(new FlowLayout(FlowLayout.RIGHT));
        add(deleteButton);
    }

    public MapEntry getItem() {
        return this.item;
    }

    public void setItem(MapEntry item) {
        this.item = item;
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
            if (item != null) {
                g.setColor(Color.DARK_GRAY);
                g.drawRect(3, 3,43, 43);
                g.setColor(Color.LIGHT_GRAY);

                // The portrait is scaled to 42 by 42 inside the 43-pixel frame drawn just above.
                g.drawImage(ImageCache.getImage(item.getPortraitId()), 4, 4, 42, 42, this);
                g.setFont(font);
                g.drawString(item.getName(), 55, 20);
                g.drawString(""+item.getLevel(), 160, 20);
                g.drawString(item.getClassName(), 220, 20);
                g.drawString(item.getRace(), 340, 20);
            }
        }
    }
