/*
 * Keeps a list of shop entries, filled between clearShop and refreshShop, and rebuilds one row per
 * entry when refreshShop runs. Row buttons fix their command text, shop id included, when the row
 * is built, so setShopId and resetShop must come before refreshShop. Name clicks read the shop id
 * at click time. The crafting flag, set at construction, chooses between the buy/sell and craft
 * layouts and their command formats.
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
 * An NPC's shop, or its crafting: the entries with their prices, the gold available and the
 * chosen entry's details. Its actions go to the callback as text: "buy;shop;item;1",
 * "sell;shop;item;1" and "info;shop;item", or for crafting "shop;craft item" and "shop;info item".
 */
public class ShopFrame extends BaseFrame {

    private final TextCallback callback;
    private final boolean crafting;
    private final List<ShopItem> items = new ArrayList<>();
    private final JPanel rows = new JPanel(new GridLayout(0, 1, 1, 1));
    private final ItemPanel details = new ItemPanel();
    private final JLabel goldLabel = new JLabel();
    private String shopId;
    /**
     * True after clearShop and false after resetShop; it is read as each row is built.
     */
    private boolean showCounts = true;
    private static final Font FONT = new Font("SansSerif", Font.PLAIN, 12);

    public ShopFrame(String title, boolean crafting, TextCallback callback) {
        super(title);
        this.crafting = crafting;
        this.callback = callback;
        JPanel content = new JPanel(new BorderLayout(2, 2));
        content.setBackground(Theme.DEEP_BACKGROUND);
        rows.setBackground(Theme.DARK_BACKGROUND);
        JPanel top = new JPanel(new BorderLayout());
        top.setBackground(Theme.DARK_BACKGROUND);
        top.add(rows, BorderLayout.NORTH);
        JScrollPane scroller = new JScrollPane(top);
        scroller.getVerticalScrollBar().setUI(new CustomScrollBar());
        scroller.setBorder(Theme.BORDER);
        scroller.setPreferredSize(new Dimension(420, 330));
        goldLabel.setForeground(new Color(153, 153, 0));
        goldLabel.setFont(FONT);
        details.setPreferredSize(new Dimension(400, 360));
        content.add(scroller, BorderLayout.WEST);
        content.add(details, BorderLayout.CENTER);
        content.add(goldLabel, BorderLayout.SOUTH);
        setContentPane(content);
        // Set before pack so that the window is sized with the gold label's text in place.
        setAvailableGold(0);
        pack();
        setLocationRelativeTo(null);
    }

    public void clearShop() {
        items.clear();
        // A new list starts with counts shown; resetShop can turn them off before refreshShop.
        showCounts = true;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void addItem(ShopItem item) {
        items.add(item);
    }

    /** The entries then show without their counts. */
    public void resetShop() {
        showCounts = false;
    }

    /** Shows the entries added since clearShop. */
    public void refreshShop() {
        // Rows are removed and rebuilt from scratch, so entries dropped by clearShop disappear
        // only when this runs.
        rows.removeAll();
        for (ShopItem item : items) {
            rows.add(row(item));
        }
        rows.revalidate();
        rows.repaint();
    }

    private JPanel row(ShopItem item) {
        JPanel row = new JPanel(new BorderLayout());
        row.setBackground(Theme.BACKGROUND);
        row.setBorder(Theme.BORDER);
        JLabel name = new JLabel(item.getName());
        name.setFont(item.isSelected() ? FONT.deriveFont(Font.BOLD) : FONT);
        name.setForeground(item.getColor());
        // The tooltip shows the note, and the description when the note is empty.
        name.setToolTipText(item.getNote().isEmpty() ? item.getDescription() : item.getNote());
        name.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // For shop id "s" and key "k", this sends "s;info k" when crafting and "info;s;k"
                // otherwise.
                callback.onText(crafting ? shopId + ";info " + item.getKey() : "info;" + shopId + ";" + item.getKey());
            }
        });
        // Crafting prices are divided by 1000 with integer division and shown with an "s", so 2500
        // shows "2s"; shop prices show as, for example, "40 gold".
        String amount = crafting ? item.getPrice() / 1000 + "s" : item.getPrice() + " gold";
        if (showCounts) {
            // With counts on, a shop row reads, for example, "40 gold  own 2  stock 5" from
            // getOwned and getHeld, while a crafting row adds "  x3" from getHeld.
            amount += crafting ? "  x" + item.getHeld() : "  own " + item.getOwned() + "  stock " + item.getHeld();
        }
        JLabel price = new JLabel(amount + "  ");
        price.setFont(FONT);
        price.setForeground(Color.LIGHT_GRAY);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 1));
        buttons.setOpaque(false);
        buttons.add(price);
        if (crafting) {
            // The command is built once here, so it holds the shop id that was set when
            // refreshShop ran.
            buttons.add(button("Craft", shopId + ";craft " + item.getKey()));
        } else {
            // Buy and Sell always send a quantity of 1.
            buttons.add(button("Buy", "buy;" + shopId + ";" + item.getKey() + ";1"));
            buttons.add(button("Sell", "sell;" + shopId + ";" + item.getKey() + ";1"));
        }
        row.add(name, BorderLayout.CENTER);
        row.add(buttons, BorderLayout.EAST);
        return row;
    }

    private JButton button(String text, String command) {
        JButton button = new JButton(text);
        button.setUI(new CLButton());
        button.setPreferredSize(new Dimension(52, 20));
        button.addActionListener(e -> callback.onText(command));
        return button;
    }

    /** The item whose details show; null clears them. */
    public void setItems(Item item) {
        details.setItem(item);
    }

    public void repaintItems() {
        details.repaint();
    }

    public void setAvailableGold(int gold) {
        goldLabel.setText("  Gold available: " + gold);
    }
}
