/*
 * Lays out 20 item slots in a five-column grid beside a scroll bar and fills them from a copy of
 * the item list. Slot i shows item i + scrollOffset, and each scroll step moves one row of five.
 * setItems only stores the list, so refreshDisplay or clear must follow before it shows. The list,
 * selection, tab and popup fields are package-visible for the helpers this panel is passed to;
 * ItemChatForwarder reads tab and inventoryItems to address items.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

import welrivia.gui.maingame.components.CustomScrollBar;

/**
 * The inventory's item slots. A click on a slot opens the item's menu, whose actions go to the
 * action listener; pressing a slot asks for the item's details.
 */
public class InventoryPanel extends JPanel {

    private static final int COLUMNS = 5;
    private static final int SLOTS = 20;

    final InventoryWindow window;
    final ItemContextMenu popupMenuBuilder;
    ItemActionListener actionListener;
    List<ActorData> inventoryItems = new ArrayList<>();
    ActorData selectedItem;
    /**
     * -1 means no item is selected; clear sets it back to -1.
     */
    int selectedIndex = -1;
    int scrollOffset;
    /** 0 while the inventory shows, else the tab of the opened container shown. */
    int tab;
    int dragX;
    int dragY;
    int popupX;
    int popupY;
    JPopupMenu contextMenu;
    JPopupMenu popupMenu;
    private final JLabel title = new JLabel("Inventory", SwingConstants.CENTER);
    private final List<JButton> slots = new ArrayList<>();
    private final JScrollBar scrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 1, 0, 1);

    public InventoryPanel(InventoryWindow window) {
        this.window = window;
        this.popupMenuBuilder = new ItemContextMenu(this, this);
        setLayout(null);
        setBackground(Theme.DARK_BACKGROUND);
        setBorder(Theme.BORDER);
        title.setForeground(Color.ORANGE);
        title.setBounds(2, 2, 330, 20);
        add(title);
        JPanel grid = new JPanel(new GridLayout(0, COLUMNS, 2, 2));
        grid.setOpaque(false);
        grid.setBounds(4, 24, 310, 250);
        ActionButtonClickListener clicks = new ActionButtonClickListener(this);
        MouseAdapter presses = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Slot names are their positions 0 to 19, set in the constructor. With the list
                // scrolled two rows (offset 10), pressing slot 3 examines item 13. A press past
                // the list's end, or before a listener is set, does nothing.
                int index = Integer.parseInt(e.getComponent().getName()) + scrollOffset;
                if (actionListener != null && index < inventoryItems.size()) {
                    actionListener.examine(index);
                }
            }
        };
        for (int i = 0; i < SLOTS; i++) {
            JButton slot = new JButton();
            slot.setName(String.valueOf(i));
            slot.setBackground(Theme.DEEP_BACKGROUND);
            slot.setForeground(Color.LIGHT_GRAY);
            slot.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
            slot.setFont(slot.getFont().deriveFont(10f));
            slot.setVerticalTextPosition(SwingConstants.BOTTOM);
            slot.setHorizontalTextPosition(SwingConstants.CENTER);
            slot.addMouseListener(clicks);
            slot.addMouseListener(presses);
            slots.add(slot);
            grid.add(slot);
        }
        add(grid);
        scrollBar.setUI(new CustomScrollBar());
        scrollBar.setOpaque(false);
        scrollBar.setBounds(316, 24, 16, 250);
        scrollBar.addAdjustmentListener(e -> {
            // Each scroll step is one row, so value 3 starts the slots at item 15.
            scrollOffset = scrollBar.getValue() * COLUMNS;
            refreshDisplay();
        });
        add(scrollBar);
        setPreferredSize(new Dimension(336, 280));
    }

    public void setItems(List<ActorData> items) {
        inventoryItems = new ArrayList<>(items);
    }

    /** Sorts the items by name. */
    public void sortItems() {
        inventoryItems.sort(Comparator.comparing(ActorData::getTitle));
        refreshDisplay();
    }

    /** Forgets the selection and shows the items from the top. */
    public void clear() {
        selectedItem = null;
        selectedIndex = -1;
        // Setting the bar to 0 fires its listener when the value changes. scrollOffset is zeroed
        // here as well, so the refresh below starts from item 0 in either case.
        scrollBar.setValue(0);
        scrollOffset = 0;
        refreshDisplay();
    }

    /** 0 is the inventory itself, any other tab an opened container. */
    public void selectTab(int tab) {
        this.tab = tab;
        title.setText(tab == 0 ? "Inventory" : "Container");
    }

    public void refreshDisplay() {
        // The maximum gives one scroll step for each row beyond the four visible. 27 items give
        // (27 - 20 + 4) / 5 + 1 = 3, so with extent 1 the value runs 0 to 2, and offset 10 shows
        // items 10 to 26. With 20 or fewer items the result is at most 1, so the bar cannot move.
        scrollBar.setMaximum(Math.max(1, (inventoryItems.size() - SLOTS + COLUMNS - 1) / COLUMNS + 1));
        for (int i = 0; i < slots.size(); i++) {
            JButton slot = slots.get(i);
            int index = i + scrollOffset;
            ActorData item = index < inventoryItems.size() ? inventoryItems.get(index) : null;
            slot.setEnabled(item != null);
            // The count is added only when it is above 1, so a stack of 15 reads "label 15" and a
            // single item shows just its label. The HTML wrapper centres the text under the icon.
            slot.setText(item == null ? "" : "<html><center>" + item.getLabel() + (item.getCount() > 1 ? " " + item.getCount() : "") + "</center></html>");
            slot.setToolTipText(item == null ? null : item.getTitle() + " (" + item.getLabel() + ")");
            java.awt.Image icon = item == null ? null : ImageCache.getImage(item.getIconId());
            // Icons are scaled to 40 by 40; when ImageCache gives no image, the slot shows its
            // text alone.
            slot.setIcon(icon == null ? null : new ImageIcon(icon.getScaledInstance(40, 40, java.awt.Image.SCALE_DEFAULT)));
            slot.setForeground(item == null ? Color.LIGHT_GRAY : item.getTint());
        }
        repaint();
    }

    public boolean isReady() {
        return actionListener != null;
    }

    public void showInventory() {
        window.setVisible(true);
    }

    /** Hides the item menu and any of its dialogs. */
    public void close() {
        // Either menu may not have been created yet, so nulls are skipped.
        for (JPopupMenu menu : new JPopupMenu[] {contextMenu, popupMenu}) {
            if (menu != null) {
                menu.setVisible(false);
            }
        }
    }

    /** A popup holding one of the item menu's dialogs, at the clicked slot. */
    JPopupMenu createPopup(JPanel content) {
        popupMenu = new JPopupMenu();
        popupMenu.add(content);
        popupX = dragX;
        popupY = dragY;
        return popupMenu;
    }
}
