/*
 * Shows a filterable, scrollable list of map entries through a fixed pool of ten row panels that
 * are reused instead of made per entry. Entries are collected with addItem and clearItems. refresh
 * applies the name-prefix filter, sizes the scroll bar and copies the slice starting at
 * scrollOffset into the rows. The scroll bar, the mouse wheel and row clicks each change
 * scrollOffset or selectedItem and then refresh. The listener hears a row's name with false on a
 * click release and with true on a double click.
 */
package unnamed;

import welrivia.gui.maingame.components.CustomScrollBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class ItemSearchPanel extends JPanel implements AdjustmentListener, MouseListener, MouseWheelListener {
    /**
     * Every entry added, unfiltered, in insertion order.
     */
    private final ArrayList allItems = new ArrayList();
    /**
     * The ten row panels made in buildLayout; their count sets how many entries show at once.
     */
    private final ArrayList visibleRows = new ArrayList(10);
    private final Color rowColor = Theme.BACKGROUND;
    private final Color hoverColor = Color.decode("#9C5A10");
    private final Color selectedColor = Color.GRAY;
    /**
     * The initial maximum of 10 is replaced in refresh. With a visible amount of 1, each scroll
     * bar value is one row of offset.
     */
    private final JScrollBar scrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 0, 0, 10);
    /**
     * Index in the filtered list of the entry shown in the top row.
     */
    private int scrollOffset = 0;
    private MapEntry selectedItem;
    private ItemSelectionListener listener;
    private String filterText;
    /**
     * Name of the first entry matching the filter. It is cleared on each new filter and left
     * unchanged when nothing matches.
     */
    private String matchName;
    private static final Logger logger =  Logger.getLogger(ItemSearchPanel.class.getName());


    public ItemSearchPanel(ItemSelectionListener listener) {
        this.listener = listener;
        setPreferredSize(new Dimension(600, 600));
        buildLayout();
    }


    public String getMatchName() {
        return matchName;

    }

    public void setFilterText(String filterText) {
        matchName = null;
        this.filterText = filterText;
        refresh();
    }

    /**
     * Only empties the list; the rows keep showing old entries until refresh runs.
     */
    public void clearItems() {
        allItems.clear();
    }

    public void refresh() {
        int i = 0;

        List filteredList;

        // Matching is a case-insensitive prefix on the name, so filter "ki" matches "Kite" but not
        // "Skate". Null or empty text shows everything.
        if (filterText != null && !filterText.isEmpty()) {
            filteredList = (List) allItems.stream().
                    filter(s -> ((MapEntry) s).getName().
                            toLowerCase().startsWith(filterText.toLowerCase())).
                    collect(Collectors.toList());

            if (!filteredList.isEmpty()) {
                matchName = ((MapEntry) filteredList.get(0)).getName();
            }

        } else {
            filteredList = allItems;
        }

        // With more entries than rows, the maximum becomes size - 9. With a visible amount of 1,
        // the largest offset is size - 10, so the last page fills all ten rows. For example, 25
        // entries allow offsets 0 to 15.
        if (filteredList.size() > visibleRows.size()) {
            scrollBar.setMaximum(filteredList.size() - 10 + 1);
            scrollBar.setEnabled(true);
        } else {
            // Everything fits, so the offset returns to 0 and the scroll bar is disabled.
            scrollOffset = 0;
            scrollBar.setValue(scrollOffset);
            scrollBar.setEnabled(false);
        }

        Iterator rowIterator = visibleRows.iterator();

        while (rowIterator.hasNext()) {
            ItemRowPanel itemRow = (ItemRowPanel) rowIterator.next();

            // Rows past the end of the filtered list are hidden. Selection is compared by
            // identity, so the selected entry keeps its colour wherever it scrolls to.
            if (i + scrollOffset < filteredList.size()) {
                itemRow.setItem((MapEntry) filteredList.get(i + scrollOffset));
                if (itemRow.getItem() == selectedItem) {
                    itemRow.setBackground(selectedColor);
                } else {
                    itemRow.setBackground(rowColor);
                }

                itemRow.setVisible(true);
                i++;
            } else {
                itemRow.setVisible(false);
            }
        }


        repaint();
    }

    public void addItem(MapEntry item) {
        this.allItems.add(item);
    }




    private void buildLayout() {
        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(585, 520));
        setLayout(null);
        panel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        panel.setBackground(Theme.DARK_BACKGROUND);

        ItemRowPanel itemRow;
        for (int i = 0; i < 10; ++i) {
            itemRow = new ItemRowPanel();
            itemRow.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
            itemRow.setBackground(this.rowColor);
            itemRow.addMouseListener(this);
            itemRow.setVisible(false);
            visibleRows.add(itemRow);
            // Rows are 50 high on a 51-pixel pitch starting at y 5, so row 9 starts at y 464.
            itemRow.setBounds(5, i * 51 + 5, 555, 50);
            add(itemRow);
        }

        scrollBar.setBounds(565, 5, 20, 510);
        scrollBar.setVisible(true);
        scrollBar.setEnabled(false);
        scrollBar.setOpaque(false);
        scrollBar.addAdjustmentListener(this);
        scrollBar.setBlockIncrement(1);
        scrollBar.setUnitIncrement(1);
        scrollBar.setVisibleAmount(1);
        scrollBar.setUI(new CustomScrollBar());
        add(scrollBar);
        this.addMouseWheelListener(this);
    }



    @Override
    public void mouseReleased(MouseEvent event) {

        // The cast holds because this listener is attached only to the row panels.
        ItemRowPanel row = (ItemRowPanel) event.getComponent();
        if (row.getItem() != null) {
            selectedItem = row.getItem();
            listener.onItemSelected(selectedItem.getName(), false);
        }
        // refresh recolours the rows, giving the new selection selectedColor and returning the
        // previous one to rowColor.
        refresh();
    }

    @Override
    public void mousePressed(MouseEvent event) {
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        ItemRowPanel row = (ItemRowPanel) event.getComponent();
        // The selected row keeps its selected colour on hover.
        if (row.getItem() != selectedItem) {
            row.setBackground(hoverColor);
        }
    }

    @Override
    public void mouseExited(MouseEvent event) {
        if (((ItemRowPanel) event.getComponent()).getItem() != selectedItem) {
            event.getComponent().setBackground(rowColor);
        }
    }

    @Override
    public void adjustmentValueChanged(AdjustmentEvent event) {
        // Every scroll bar value change, whether from dragging, the wheel or refresh itself,
        // reloads the rows.
        scrollOffset = scrollBar.getValue();
        refresh();
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent event) {

        // The wheel is ignored while everything fits. Each event moves exactly one row however far
        // the wheel turned, and the scroll bar clamps the value to its range.
        if (scrollBar.isEnabled()) {
        int i = event.getWheelRotation();
            if (i > 0) {
                scrollBar.setValue(scrollOffset + 1);
            } else {
                scrollBar.setValue(scrollOffset - 1);
            }
        }
    }

    @Override
    public void mouseClicked(MouseEvent event) {


        // The releases of a double click reach mouseReleased first, so the listener hears false
        // before this true report.
        if(event.getClickCount() == 2){
            ItemRowPanel row = (ItemRowPanel) event.getComponent();
            if (row.getItem() != null) {
                selectedItem = row.getItem();
                listener.onItemSelected(selectedItem.getName(), true);
            }

        }

    }
}
