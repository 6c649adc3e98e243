/*
 * Shows a scrolling list of trade items (ActorData) through a fixed set of ItemSlotPanel cells,
 * with a title bar on top, a gold line at the bottom and a scroll bar on the right. setOffers
 * stores the list and refreshOffers maps it onto the cells starting at scrollOffset; scroll-bar
 * moves and wheel turns change the offset and refresh again. Each constructor sets the preferred
 * size before initLayout, since buildContent sizes its parts from getPreferredSize. One mouse
 * listener and one "clicked" property listener serve all cells.
 */
package unnamed;

import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.test.CLButton2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseWheelEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class TradeOfferPanel extends JPanel {

    private String title = "You Offer";

    private String goldPrefix = "Gold:";

    /**
     * Raw list of ActorData held by reference, so caller changes appear at the next refreshOffers;
     * null means nothing to show.
     */
    private ArrayList offers;
    /**
     * The slotCount cells, created once in buildContent and reused for whatever window of offers
     * is shown.
     */
    private ArrayList offerSlots;

    private int slotCount = 6;

    private JLabel titleLabel;
    private JLabel goldLabel;

    private JScrollBar scrollBar;

    /**
     * Index in offers of the item shown in the first cell; kept equal to the scroll bar value by
     * its adjustment listener.
     */
    private int scrollOffset = 0;

    Color darkBackground = Color.decode("#14181C");
    Color panelBackground = Color.decode("#152F3D");

    private Color orangeColor = Color.decode("#c46013");
    private Color cyanColor = Color.decode("#13a1c4");
    private Color purpleColor = Color.decode("#8313c4");
    private Color brownColor = Color.decode("#331a00");

    TradeListener listener;

    ActorData tradeItem;
    private int slotHeight = 32;

    private static Font smallFont = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
    private static Font boldFont = new Font(Font.SANS_SERIF, Font.BOLD, 12);

    /**
     * Limit shown in the title as count/max, turning it red when exceeded; read only when
     * showCount is set.
     */
    private int maxOffers = 0;

    private boolean showCount = false;
    
    int slotType = 0;

    private Color panelColor = Color.decode("#2a2f38");

    public void setListener(TradeListener listener) {
        this.listener = listener;
    }

    /**
     * Also changes the base text that refreshOffers extends with the count when showCount is on.
     */
    public void setTitle(String value) {
        this.title = value;
        this.titleLabel.setText(value);
    }

    public void setMaxOffers(int val) {
        this.maxOffers = val;
    }

    public void setShowCount(boolean val) {
        this.showCount = val;
    }

    /**
     * Takes effect at the next setGoldAmount, which rebuilds the label text.
     */
    public void setGoldPrefix(String value) {
        this.goldPrefix = value;
    }

    public void setHighlighted(boolean value) {
        if (value) {
            Color bgColor = Color.decode("#104722");
            this.goldLabel.setBackground(bgColor);
            this.titleLabel.setBackground(bgColor);
        } else {
            this.goldLabel.setBackground(this.panelColor);
            this.titleLabel.setBackground(this.panelColor);
        }
    }

    public TradeOfferPanel(Dimension d) {
        super.setBackground(Theme.DEEP_BACKGROUND);
        super.setBorder(BorderFactory.createLineBorder(Color.darkGray));

        super.setPreferredSize(d);

        initLayout(d);
    }

    public TradeOfferPanel(Dimension d, int slots, int type) {
        super.setBackground(Theme.DEEP_BACKGROUND);
        super.setBorder(BorderFactory.createLineBorder(Color.darkGray));

        super.setPreferredSize(d);

        this.slotCount = slots;
        this.slotType = type;
        
        initLayout(d);
    }

    public TradeOfferPanel(Dimension d, int slots, String title, int height, int type) {
        super.setBackground(Theme.DEEP_BACKGROUND);
        super.setBorder(BorderFactory.createLineBorder(Color.darkGray));

        super.setPreferredSize(d);

        this.slotCount = slots;
        this.title = title;
        this.slotHeight = height;
        this.slotType = type;

        initLayout(d);
    }

    private final void initLayout(Dimension d) {
        this.titleLabel = new JLabel(this.title);
        this.titleLabel.setHorizontalAlignment(JLabel.CENTER);

        setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));
        
        this.add(this.buildContent());

        
        // buildContent creates goldLabel and a new titleLabel, so fonts can only be set after it
        // returns.
        this.titleLabel.setFont(boldFont);
        this.goldLabel.setFont(boldFont);
    }

    public void setGoldAmount(int gold) {
        // Groups thousands with commas, e.g. 1234567 becomes "1,234,567", shown in gold-coloured
        // bold HTML after the prefix.
        DecimalFormat df = new DecimalFormat("#,###");
        goldLabel.setText("<html><b>"+ goldPrefix + " <font color=\"#9ea01c\">" + df.format(gold) + "</font></b></html>");
    }

    private JPanel buildContent() {
        JPanel panel = new JPanel(new BorderLayout(0, 0));
        panel.setOpaque(false);

        // Model starts at value 0, extent 0, range 0 to 10 and is hidden; refreshOffers replaces
        // the maximum and visibility once offers are known.
        scrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 0, 0, 10);
        scrollBar.setUI(new CustomScrollBar());
        scrollBar.setOpaque(false);
        scrollBar.setBlockIncrement(1);
        scrollBar.setUnitIncrement(1);
        scrollBar.setVisibleAmount(1);

        scrollBar.setVisible(false);

        // Every value change, from dragging, the wheel or setValue in refreshOffers, copies the
        // value to scrollOffset and redraws the cells.
        scrollBar.addAdjustmentListener((AdjustmentEvent e) -> {
            scrollOffset = scrollBar.getValue();
            refreshOffers();
        });

        panel.setPreferredSize(new Dimension(super.getPreferredSize().width - 4, super.getPreferredSize().height - 4));

        titleLabel = new JLabel(this.title);
        titleLabel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        titleLabel.setPreferredSize(new Dimension(panel.getPreferredSize().width - 8, 20));
        titleLabel.setHorizontalAlignment(JLabel.CENTER);
        titleLabel.setOpaque(true);
        titleLabel.setForeground(Color.lightGray);
        titleLabel.setBackground(panelColor);
        panel.add(titleLabel, BorderLayout.NORTH);

        offerSlots = new ArrayList();

        JPanel playerOfferPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 1));
        playerOfferPanel.setOpaque(false);

        CellMouseListener ml = new CellMouseListener(this);
        CellPropertyListener pl = new CellPropertyListener(this);

        for (int i = 0; i < this.slotCount; i++) {
            ItemSlotPanel cell = new ItemSlotPanel(this.slotType);

            cell.addMouseListener(ml);

            cell.addPropertyChangeListener("clicked", pl);

            offerSlots.add(cell);

            cell.setVisible(false);

            playerOfferPanel.add(cell);
        }

        panel.add(playerOfferPanel, BorderLayout.CENTER);

        goldLabel = new JLabel("");
        goldLabel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        goldLabel.setOpaque(true);
        goldLabel.setForeground(Color.lightGray);
        goldLabel.setHorizontalAlignment(JLabel.CENTER);
        goldLabel.setBackground(panelColor);
        goldLabel.setPreferredSize(new Dimension(super.getPreferredSize().width - 4, 20));

        // Slot type 2 gets a Rem button embedded at the right of the gold label, handled by
        // CellActionListener.
        if (this.slotType == 2) {
            JButton removeButton = new JButton("Rem");
            removeButton.setUI(new CLButton2());
            removeButton.addActionListener(new CellActionListener(this));

            goldLabel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            goldLabel.add(removeButton);
        }

        panel.add(BorderLayout.SOUTH, goldLabel);
        panel.add(BorderLayout.EAST, scrollBar);

        // Each wheel notch moves one row; setValue keeps the value within the model's range, so
        // the wheel cannot scroll past either end, and it is ignored while the bar is disabled.
        addMouseWheelListener((MouseWheelEvent e) -> {
            if (scrollBar.isEnabled()) {
                if (e.getWheelRotation() > 0) {
                    scrollBar.setValue(scrollOffset + 1);
                } else {
                    scrollBar.setValue(scrollOffset - 1);
                }
            }
        });

        return panel;
    }

    /**
     * Only stores the list and fixes the offset; nothing on screen changes until refreshOffers. A
     * null list or an offset past its size resets the offset to 0.
     */
    public void setOffers(ArrayList trades) {
        this.offers = trades;

        if (trades == null) {
            this.scrollOffset = 0;

            return;
        }

        if (this.scrollOffset > trades.size()) {
            this.scrollOffset = 0;
        }
    }

    public void refreshOffers() {
        // Example: 7 offers with maxOffers 6 titles the panel "You Offer (7/6)" in red.
        if (this.showCount && this.offers != null) {
            if (this.offers.size() > this.maxOffers) {
                this.titleLabel.setForeground(Color.RED);
            } else {
                this.titleLabel.setForeground(Color.LIGHT_GRAY);
            }

            this.titleLabel.setText(this.title + " (" + this.offers.size() + "/" + this.maxOffers + ")");
        }

        if (this.offers != null) {
            if (this.offers.size() > this.offerSlots.size()) {
                // Visible amount is 1, so the top value is maximum minus one. With 10 offers and 6
                // cells the maximum is 5, values run 0 to 4, and offset 4 shows offers 4 to 9, the
                // last full window.
                this.scrollBar.setMaximum(this.offers.size() - this.offerSlots.size() + 1);
                this.scrollBar.setEnabled(true);
                this.scrollBar.setVisible(true);
            } else {
                // Resetting to 0 fires the adjustment listener when the value was not already 0,
                // which re-enters refreshOffers with offset 0 before this call carries on.
                this.scrollBar.setValue(0);
                this.scrollBar.setEnabled(false);
                this.scrollBar.setVisible(false);
            }

            for (int i = 0; i < offerSlots.size(); i++) {
                if (i + scrollOffset < offers.size()) {
                    int ofs = i + scrollOffset;

                    ItemSlotPanel itemPanel = (ItemSlotPanel) offerSlots.get(i);

                    // Cells are 22 px narrower than the panel when the scroll bar is shown,
                    // leaving room for it, and 4 px narrower otherwise.
                    if (scrollBar.isVisible()) {
                        itemPanel.setPreferredSize(new Dimension(super.getPreferredSize().width - 22, this.slotHeight));
                    } else {
                        itemPanel.setPreferredSize(new Dimension(super.getPreferredSize().width - 4, this.slotHeight));
                    }

                    // The cell gets the item's index in the whole list, not its cell position.
                    itemPanel.setIndex(ofs);
                    itemPanel.setItem((ActorData) offers.get(ofs));
                    itemPanel.setVisible(true);
                } else {
                    ((ItemSlotPanel) offerSlots.get(i)).setItem(null);
                    ((ItemSlotPanel) offerSlots.get(i)).setVisible(false);
                }
            }
        } else {
            for (Object o : offerSlots) {
                ItemSlotPanel cell = (ItemSlotPanel) o;

                cell.setItem(null);
                cell.setVisible(false);
            }
        }

        repaint();
    }
}
