/*
 * Stacks a stats header, an entry list and a stamina footer vertically inside a bordered panel
 * with no layout manager. Each child is placed at its preferred size, and the y positions come
 * from the heights above it.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.JPanel;

public class StackedPanel extends JPanel {
    private EntryListPanel detailPanel;
    private StatsPanel headerPanel;
    private StaminaPanel footerPanel;
    
    private static final Logger log = Logger.getLogger(StackedPanel.class.getName());

    public StackedPanel() {
        // create panel with no layout; setBounds() controls size
        super.setLayout(null);

        this.setBorder(Theme.BORDER);
        this.setBackground(Theme.BACKGROUND);

        this.detailPanel = new EntryListPanel();
        this.headerPanel = new StatsPanel();
        this.footerPanel = new StaminaPanel();

        // x, y, w, h
        this.headerPanel.setBounds(2, 2,
            this.headerPanel.getPreferredSize().width,
            this.headerPanel.getPreferredSize().height
        );

        // Example: a header 40 high puts the detail panel at y = 43, leaving a 1-pixel gap below
        // the header, which starts at y = 2.
        this.detailPanel.setBounds(2, this.headerPanel.getPreferredSize().height + 3,
            this.detailPanel.getPreferredSize().width,
            this.detailPanel.getPreferredSize().height
        );

        // Continuing the example, a detail panel 100 high puts the footer at y = 40 + 100 + 3 =
        // 143, directly under the detail panel, which ends at 43 + 100.
        int y = this.headerPanel.getPreferredSize().height
                + this.detailPanel.getPreferredSize().height + 3;

        this.footerPanel.setBounds(2, y,
            this.footerPanel.getPreferredSize().width,
            this.footerPanel.getPreferredSize().height
        );
        
        this.add(this.headerPanel);
        this.add(this.detailPanel);
        this.add(this.footerPanel);
    }

    /**
     * Returns the same instances built in the constructor, so callers update the contents in place
     * rather than replacing the panels.
     */
    public EntryListPanel getDetailPanel() {
        return this.detailPanel;
    }

    public StatsPanel getHeaderPanel() {
        return this.headerPanel;
    }

    public StaminaPanel getFooterPanel() {
        return this.footerPanel;
    }

    /** Shows the active hotkey page again, with any set loaded since. */
    public void refreshHotkeys() {
        this.footerPanel.selectPage(this.footerPanel.getHotkeyBar().getActivePage());
    }

}
