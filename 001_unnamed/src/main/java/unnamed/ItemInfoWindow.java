/*
 * A BaseFrame window that shows one item: an icon strip above an expanded ItemPanel, both inside a
 * panel that scrolls vertically. showItem passes the item to both children, and refresh() repaints
 * them. setIconId does not repaint by itself, so the icon changes on screen only at the next
 * repaint. The window is created hidden, at a fixed size and centred.
 */
package unnamed;

import welrivia.gui.maingame.components.CustomScrollBar;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Separate frame that shows the info of an item.
 */
public class ItemInfoWindow extends BaseFrame {
 
    private ItemPanel itemList;
    
    private final int borderSize = 5;
    private ItemIconPanel iconPanel = new ItemIconPanel(this);
    
    private static final Logger logger3 = Logger.getLogger(ItemInfoWindow.class.getName());
    
    public ItemInfoWindow() {
        super("Item Info");
        super.setSize(new Dimension(400,451));
        // The 45 px strip holds the icon frame from y=5 to y=41 (5 + 36), leaving 4 px below it.
        iconPanel.setPreferredSize(new Dimension(200,45));
        iconPanel.setOpaque(false);
        super.setResizable(false);
        super.setVisible(false);
        // This runs after setSize, so the window is centred using its 400x451 size.
        super.setLocationRelativeTo(null);
        // itemList must exist before buildLayout, because buildLayout reads its background colour.
        itemList = new ItemPanel();  
        itemList.setExpanded(true);
        buildLayout();
    }

    private void buildLayout() {
        // The icon strip goes NORTH and the item list goes CENTER. The container copies the list's
        // background so the area around the icon matches it.
        JPanel glassPanel = new JPanel(new BorderLayout());
        glassPanel.setOpaque(true);
        glassPanel.setBackground(itemList.getBackground());
        itemList.setBorder(BorderFactory.createEmptyBorder());
        glassPanel.add(iconPanel, BorderLayout.NORTH);
        glassPanel.add(itemList,BorderLayout.CENTER);
        // Horizontal scrolling is turned off, so the content is fitted to the viewport width and
        // only vertical scrolling remains.
        JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.getVerticalScrollBar().setUI(new CustomScrollBar());
        scrollPane.getViewport().add(glassPanel);
        scrollPane.setBackground(Theme.BACKGROUND);       
        scrollPane.getVerticalScrollBar().setOpaque(false);
        // Each arrow click or wheel step scrolls by 5 px.
        scrollPane.getVerticalScrollBar().setUnitIncrement(5);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        add(scrollPane);
    }
    
    public void refresh() {
        itemList.repaint();
        iconPanel.repaint();
    }

    /**
     * The icon id is the item's id. A negative id leaves only the empty frame drawn.
     */
    public void showItem(Item item) {
        itemList.setItem(item);
        iconPanel.setIconId(item.getId());
    }

}
