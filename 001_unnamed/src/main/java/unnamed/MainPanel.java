/*
 * Top-level panel that puts a 254-wide StackedPanel sidebar and a ContentPanel side by side inside
 * a null-layout inner panel. onResize sets absolute bounds for both from the given size. It then
 * sizes the sidebar's detail panel to the height left after header and footer, places the footer
 * below it and finally relayouts the content.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.border.Border;

public class MainPanel extends JPanel {

    public static final Color DEFAULT_DARK_BACKGROUND = Theme.DARK_BACKGROUND;
    public static final Color DEFAULT_BACKGROUND = Theme.BACKGROUND;
    public static final Color DEEP_BACKGROUND = Theme.DEEP_BACKGROUND;
    public static final Border DEFAULT_BORDER = Theme.BORDER;
    
    public static final Color DEFAULT_BORDER_COLOR = Theme.BORDER_COLOR;
    private StackedPanel sidebar;
    private ContentPanel content;
    private static final Logger LOG = Logger.getLogger(MainPanel.class.getName());

    public MainPanel() {
        // buildLayout runs before setSize, while this panel is still 0 by 0, so the bounds it
        // computes come out negative until onResize replaces them.
        this.setPreferredSize(new Dimension(1067, 940));
        buildLayout();
        this.setSize(new Dimension(1066, 700));
        this.setBackground(DEEP_BACKGROUND);

    }

    private void buildLayout() {
        setLayout(new BorderLayout(1, 1));

        this.sidebar = new StackedPanel();
        this.content = new ContentPanel();
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(null);
        mainPanel.setBackground(DEEP_BACKGROUND);

        this.sidebar.setBounds(5, 5, 250, super.getSize().height - 50);
        this.content.setSize(this.getSize().width - 350, this.getSize().height - 50);
        this.content.setBounds(270, 5, this.getSize().width - 290, this.getSize().height - 50);
        
        mainPanel.add(this.sidebar);
        mainPanel.add(this.content);
        add(mainPanel);

    }

    public void onResize(int width, int height) {
        super.setSize(width, height);
        // The same 43 pixels are taken off the height for both the sidebar and the content area.
        int offset = 43;
        this.sidebar.setSize(new Dimension(254, height - offset));
        this.sidebar.setBounds(2, 2, 254, height - offset);
        
        // For a 1066 by 700 size, the content sits at x 258 with width 790 and height 657, right
        // of the sidebar starting at x 2.
        this.content.setSize(this.getSize().width - 276, super.getSize().height - offset);
        this.content.setBounds(258, 2, this.getSize().width - 276, super.getSize().height - offset);
        
        // For example, a header of 100 and a footer of 80 give 186, so a 657-high sidebar leaves a
        // 471-high detail panel.
        int reserved = sidebar.getFooterPanel().getSize().height + sidebar.getHeaderPanel().getSize().height + 6;
        
        this.sidebar.getDetailPanel().setSize(new Dimension(sidebar.getSize().width - 4, sidebar.getSize().height - reserved));
        this.sidebar.getDetailPanel().setPreferredSize(new Dimension(sidebar.getSize().width - 4, sidebar.getSize().height - reserved));
        // The detail panel must be sized before the footer is placed, because the footer's y is
        // header plus detail height plus 4, which is 575 in the example above.
        this.sidebar.getDetailPanel().layoutRows();
        
        StaminaPanel staminaPnl = this.sidebar.getFooterPanel();
        staminaPnl.setBounds(2, this.sidebar.getHeaderPanel().getSize().height + this.sidebar.getDetailPanel().getSize().height + 4, staminaPnl.getPreferredSize().width, staminaPnl.getPreferredSize().height);
        
        // The content relayouts last, after its own new bounds are set, since refreshLayout reads
        // its size.
        this.content.refreshLayout();

    }

    public StackedPanel getSidebar() {
        return sidebar;
    }

    public ContentPanel getContent() {
        return content;
    }

}
