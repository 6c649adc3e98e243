/*
 * Shows a list of entries in a non-modal dialog through six fixed rows that are reused as the user
 * scrolls. The scroll bar value becomes scrollOffset, and refreshRows maps row c to entry c +
 * scrollOffset, hiding rows past the end. Mouse, remove and close events from the rows and the
 * button go to small listener classes, which read this view's package fields and report to the
 * MessageSink. Callers set entries, then call refreshRows and showPopup; none of these rebuild the
 * rows.
 */
package unnamed;

import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.maingame.components.test.CLButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * A scrolling list of item rows, shown in its own dialog.
 */
public class ItemListView extends JPanel {
  private static final Logger logger = Logger.getLogger(ItemListView.class.getName());

  /**
   * Held by reference from setEntries, not copied; null means there is nothing to show.
   */
  private ArrayList entries;
  private ArrayList rows;
  private JDialog dialog;
  private JScrollBar scrollBar;
  /**
   * Index of the entry shown in the top row; kept equal to the scroll bar value.
   */
  private int scrollOffset;
  private Color accentColor;
  Color normalColor;
  Color hoverColor;
  ActorData selectedEntry;
  int rowIndex;
  MessageSink listener;

  /**
   * Create a new ItemListView.
   * 
   */
  public ItemListView(MessageSink listener) {
    selectedEntry = null;
    scrollOffset = 0;
    normalColor = Color.decode("#14181C");
    hoverColor = Color.decode("#152F3D");
    accentColor = Color.decode("#331a00");
    this.listener = listener;
    BaseFrame parent = new BaseFrame("Container");
    parent.setResizable(false);
    parent.setAlwaysOnTop(true);
    parent.setPreferredSize(new Dimension(200, 250));
    buildLayout();
    parent.pack();

    // Non-modal, so the parent window stays usable; hidden rather than disposed on close, so
    // showPopup can reopen it.
    dialog = new JDialog(parent, "View", false);
    dialog.setPreferredSize(new Dimension(265, 295));
    dialog.pack();
    dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    dialog.setLocationRelativeTo(null);
    dialog.setResizable(false);
    dialog.setVisible(false);
    dialog.setContentPane(this);
  }

  /**
   * Check if there are entries.
   * 
   * @return true if there are entries.
   */
  public boolean hasEntries() {
    return entries != null && entries.size() > 0;
  }

  public void buildLayout() {
    setLayout(new BorderLayout());
    setBackground(Theme.DARK_BACKGROUND);
    setBorder(Theme.BORDER);

    rows = new ArrayList();

    // Scroll Bar
    scrollBar = new JScrollBar();
    scrollBar.setUI(new CustomScrollBar());
    scrollBar.setOpaque(false);
    // Unit and block steps of 1 make every scroll move exactly one row.
    scrollBar.setBlockIncrement(1);
    scrollBar.setUnitIncrement(1);
    scrollBar.setVisibleAmount(1);
    scrollBar.addAdjustmentListener(event ->
    {
      scrollOffset = scrollBar.getValue();
      refreshRows();
    });

    // Setup mouse handler on items.
    ItemMouseHandler handler = new ItemMouseHandler(this);

    // Setup mouse wheel handler for entire container.
    addMouseWheelListener(e ->
    {
      // The bar is disabled when all entries fit, so the wheel does nothing then; setValue clamps
      // to the bar's range, so the offset cannot leave it.
      if (scrollBar.isEnabled()) {
        if (e.getWheelRotation() > 0) {
          scrollBar.setValue(scrollOffset + 1);
        } else {
          scrollBar.setValue(scrollOffset - 1);
        }
      }
    });

    scrollBar.setVisible(true);

    // Holds the item rows and the scroll bar.
    JPanel wrapper = new JPanel(new BorderLayout());
    wrapper.setOpaque(false);
    wrapper.setPreferredSize(new Dimension(275, 244));
    wrapper.setBorder(Theme.BORDER);

    // Item rows, laid out with a flow layout
    JPanel itemPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 1));
    itemPanel.setPreferredSize(new Dimension(265, 245));
    itemPanel.setOpaque(false);
    // Setup initial set of 6 entries.
    for (int c = 0; c < 6; c++) {
      rows.add(new ItemRow());
    }

    ItemRemoveListener remove = new ItemRemoveListener(this);

    for (ItemRow row: (ArrayList<ItemRow>)rows) {
      // Setup mouse listener for entry.
      row.addMouseListener(handler);
      row.addPropertyChangeListener("remove", remove);
      row.setPreferredSize(new Dimension(235, 38));
      itemPanel.add(row);
      // Rows start hidden until refreshRows gives them an entry.
      row.setVisible(false);
    }
    wrapper.add(BorderLayout.WEST, itemPanel);
    wrapper.add(BorderLayout.EAST, scrollBar);
    add(BorderLayout.NORTH, wrapper);

    // Lower button panel
    JButton button = new JButton("Close");
    button.setUI(new CLButton());
    button.setPreferredSize(new Dimension(100, 20));
    button.addActionListener(new CloseButtonListener(this));
    add(BorderLayout.SOUTH, button);
  }

  /**
   * Refresh rows based on the scroll offset.
   */
  public void refreshRows() {
    if (entries != null) {
      if (entries.size() > rows.size()) {
        // With a visible amount of 1, the largest value is entries minus rows; for example, 10
        // entries and 6 rows give maximum 5 and top value 4, which shows entries 4 to 9.
        scrollBar.setMaximum(entries.size() - rows.size() + 1);
        scrollBar.setEnabled(true);
      } else {
        scrollBar.setEnabled(false);
      }
      for (int c = 0; c < rows.size(); c++) {
        int offset = c + scrollOffset;
        // Rows past the last entry are cleared and hidden, so a short list leaves the lower rows
        // empty.
        if (offset < entries.size()) {
          int rowIndex = offset;
          ((ItemRow)rows.get(c)).setIndex(rowIndex);
          ((ItemRow)rows.get(c)).setItem((ActorData)entries.get(rowIndex));
          ((ItemRow)rows.get(c)).setVisible(true);
        } else {
          ((ItemRow)rows.get(c)).setItem(null);
          ((ItemRow)rows.get(c)).setVisible(false);
        }
      }
    } else {
      for (int c = 0; c < rows.size(); c++) {
        ((ItemRow)rows.get(c)).setItem(null);
        ((ItemRow)rows.get(c)).setVisible(false);
      }
    }
    repaint();
  }

  /**
   * Clear the entries in the list.
   */
  public void clearEntries() {
    if (entries != null) {
      // Also empties the caller's list, since setEntries keeps the reference; rows are not
      // refreshed here.
      entries.clear();
      entries = null;
      scrollOffset = 0;
    }
  }

  public void hidePopup() {
    dialog.setVisible(false);
    // The adjustment listener runs only when the value changes, so scrollOffset is reset directly
    // as well.
    scrollBar.setValue(0);
    scrollOffset = 0;
  }

  public void showPopup() {
    dialog.setVisible(true);
    dialog.setLocationRelativeTo(null);
    scrollBar.setValue(0);
    scrollOffset = 0;
  }

  public void setEntries(ArrayList entries) {
    this.entries = entries;
    // Rows are not redrawn here; call refreshRows to show the new entries.
    scrollBar.setValue(0);
    scrollOffset = 0;
  }

  /**
   * Sets the index passed to the listener along with row events.
   * 
   * @param rowIndex
   */
  public void setRowIndex(int rowIndex) {
    this.rowIndex = rowIndex;
  }
}
