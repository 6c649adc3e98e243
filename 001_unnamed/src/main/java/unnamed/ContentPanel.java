/*
 * Shows an InfoPanel above a ChatPanel inside a null-layout panel, placing both by absolute bounds
 * worked out from this panel's own size. The constructor lays the children out once, and
 * refreshLayout recomputes their sizes and bounds and then asks each child to lay out its own
 * components. A mouse listener on the info text pane gets this panel.
 */
package unnamed;

import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class ContentPanel extends JPanel {

    final InfoPanel topPanel;
    final ChatPanel bottomPanel;
    /** The ground's items, which a click on the room text shows. */
    ItemListView lootView;

    private static final Logger LOG = Logger.getLogger(ContentPanel.class.getName());

    public ContentPanel() {
        this.setBackground(Theme.BACKGROUND);
        this.setBorder(Theme.BORDER);
        this.topPanel = new InfoPanel();
        this.bottomPanel = new ChatPanel();
        // The constructor runs while this panel is still 0 by 0, so these first bounds come out
        // negative until refreshLayout recomputes them from the real size.
        layoutChildren();
        this.topPanel.getTextPanel().getTextPane().addMouseListener(new InfoTextMouseListener(this));

    }

    private void layoutChildren() {
        // With no layout manager, the children keep only the bounds set here and in refreshLayout.
        super.setLayout(null);
        this.topPanel.setSize(new Dimension(this.getWidth() - 2, this.topPanel.getPreferredSize().height));
        this.bottomPanel.setSize(new Dimension(this.getWidth() - 2, this.getHeight() - 300));
        this.topPanel.setBounds(2, 5, this.getWidth() - 2, this.getHeight() - 300);
        
        this.bottomPanel.setBounds(2, 221, bottomPanel.getSize().width, bottomPanel.getSize().height);
        
        add(this.topPanel);
        add(this.bottomPanel);

    }

    public InfoPanel getTopPanel() {
        return topPanel;
    }

    public ChatPanel getBottomPanel() {
        return bottomPanel;
    }

    public void refreshLayout() {
        this.topPanel.setSize(new Dimension(this.getWidth() - 2, this.topPanel.getPreferredSize().height));
        this.bottomPanel.setSize(new Dimension(this.getWidth() - 2, this.getHeight() - 300));
        
        this.topPanel.setBounds(2, 2, this.topPanel.getSize().width - 2, this.topPanel.getSize().height);
        // The chat panel starts at y 213 and takes the height left below the info panel, less 5: a
        // 700-high panel with a 200-high info panel gives 495.
        this.bottomPanel.setBounds(2, 213, this.topPanel.getSize().width, this.getSize().height - this.topPanel.getSize().height - 5);
        this.topPanel.resizeComponents();
        this.bottomPanel.layoutComponents();
    }

}
