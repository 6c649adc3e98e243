/*
 * Holds the inventory panel, a list of worn equipment and an item details panel, and takes server
 * data in batches. startItems and addItem build the item list, startEquipment and addEntry build
 * the worn items, and showContents pushes both to the screen at once. Nothing that is added shows
 * until showContents runs.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The inventory window: the item slots, the equipment worn, and the details of an item.
 */
public class InventoryWindow extends BaseFrame {

    final InventoryPanel inventory = new InventoryPanel(this);
    private final ItemPanel details = new ItemPanel();
    private final JPanel equipmentPanel = new JPanel();
    /**
     * The LinkedHashMap keeps slots in the order they were added; adding a slot again replaces its
     * item but keeps its first place.
     */
    private final Map<String, ActorData> equipment = new LinkedHashMap<>();
    private List<ActorData> items = new ArrayList<>();
    private int capacity;

    public InventoryWindow() {
        super("Inventory");
        JPanel content = new JPanel(new BorderLayout(2, 2));
        content.setBackground(Theme.DEEP_BACKGROUND);
        equipmentPanel.setLayout(new BoxLayout(equipmentPanel, BoxLayout.Y_AXIS));
        equipmentPanel.setBackground(Theme.DARK_BACKGROUND);
        equipmentPanel.setBorder(Theme.BORDER);
        equipmentPanel.setPreferredSize(new Dimension(336, 110));
        JPanel left = new JPanel(new BorderLayout(2, 2));
        left.setOpaque(false);
        left.add(inventory, BorderLayout.CENTER);
        left.add(equipmentPanel, BorderLayout.SOUTH);
        details.setPreferredSize(new Dimension(400, 390));
        content.add(left, BorderLayout.WEST);
        content.add(details, BorderLayout.CENTER);
        setContentPane(content);
        addWindowListener(new WindowCloseListener(this));
        pack();
        setLocationRelativeTo(null);
    }

    public InventoryPanel getInventory() {
        return inventory;
    }

    /** Starts a new list of items; addItem fills it and showContents shows it. */
    public void startItems() {
        items = new ArrayList<>();
    }

    public void addItem(ActorData item) {
        items.add(item);
    }

    /** The number of slots the inventory has. */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    /** Forgets the equipment listed; addEntry fills it and showContents shows it. */
    public void startEquipment() {
        equipment.clear();
    }

    public void addEntry(String slot, ActorData item) {
        equipment.put(slot, item);
    }

    /** Shows the items and the equipment received since. */
    public void showContents() {
        // For example, 12 items with capacity 20 give "Inventory (12/20)"; the capacity stays 0
        // until setCapacity is called.
        setTitle("Inventory (" + items.size() + "/" + capacity + ")");
        // setItems only copies the list. Tab 0 makes item actions address the inventory rather
        // than a container, and clear resets the selection and scroll and redraws the slots.
        inventory.setItems(items);
        inventory.selectTab(0);
        inventory.clear();
        // The panel is rebuilt each time, so only equipment added since startEquipment appears.
        // The revalidate and repaint below are needed for Swing to lay out and draw the new
        // labels.
        equipmentPanel.removeAll();
        JLabel heading = new JLabel("Equipment");
        heading.setForeground(Color.ORANGE);
        equipmentPanel.add(heading);
        for (Map.Entry<String, ActorData> worn : equipment.entrySet()) {
            // Each line reads slot and title, such as "Head: Iron helm", coloured by the item's
            // tint; entries must not be null, since their title is read.
            JLabel line = new JLabel(worn.getKey() + ": " + worn.getValue().getTitle());
            line.setForeground(worn.getValue().getTint());
            line.setToolTipText(worn.getValue().getDescription());
            equipmentPanel.add(line);
        }
        equipmentPanel.revalidate();
        equipmentPanel.repaint();
    }

    /** The item whose details show. */
    public void showDetails(Item item) {
        details.setItem(item);
    }

    /**
     * Redraws only the details panel; the slots and the equipment list are redrawn by
     * showContents.
     */
    public void reload() {
        details.repaint();
    }
}
