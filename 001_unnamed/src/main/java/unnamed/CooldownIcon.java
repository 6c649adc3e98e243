/*
 * Draws one cooldown as a 38-pixel framed image with a small label underneath, using the Cooldown
 * set through setItem. The frame is red for dangerous cooldowns and green otherwise, and the label
 * shows either the short label or whole seconds left depending on setShowSeconds. Tooltips use the
 * dark style built in createToolTip.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;

public class CooldownIcon extends JPanel {
    Cooldown item;
    private int iconSize = 38;
    private JLabel timerLabel;
    String tooltip = "";
    private boolean showSeconds = false; 
    
    private static final Logger logger = Logger.getLogger(CooldownIcon.class.getName());
    
    public CooldownIcon() {
        super.setLayout(null);
        super.setOpaque(false);
        super.addMouseListener(new TooltipHoverListener(this));
        timerLabel = new JLabel();
        timerLabel.setOpaque(false);
        timerLabel.setForeground(Color.GRAY);
        timerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The label sits at y 40, just under the 38-pixel frame, so the panel has to be at least
        // 50 pixels tall to show it.
        timerLabel.setBounds(1, 40, 38, 10);
        add(timerLabel);
        init();
    }
    
    void setTooltip(String tip) {
        super.setToolTipText(tip);
    }
    
    @Override
    public JToolTip createToolTip() {
        JToolTip tip = new JToolTip();
        tip.setBackground(Theme.DEEP_BACKGROUND);
        tip.setForeground(Color.ORANGE);
        tip.setBorder(BorderFactory.createEtchedBorder(Color.white, Theme.BACKGROUND));
        return tip;
    }
    
    private void init() {
        
    }
    
    public void setItem(Cooldown item) {
        this.item = item;
    }
    
    public void setShowSeconds(boolean show) {
        this.showSeconds = show;
    }
    
    @Override
    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        // With no item set, only the default panel painting happens and the label keeps whatever
        // text it had.
        if(item != null) {
            if(item.isDangerous())
                graphics.setColor(Color.RED);
            else
                graphics.setColor(Color.GREEN);
            graphics.drawRect(0, 0, iconSize, iconSize);
            // The image is drawn one pixel inside the frame so the coloured border stays visible.
            graphics.drawImage(ImageCache.getImage(item.getId()), 1, 1, this.iconSize - 1, this.iconSize - 1,this);
            if(showSeconds) {
                this.timerLabel.setForeground(Color.RED);
                // Remaining time is read as milliseconds and truncated, e.g. 4500 shows as 4s.
                this.timerLabel.setText((item.getRemaining() / 1000) + "s");
            }
            else {
                this.timerLabel.setForeground(Color.GRAY);
                this.timerLabel.setText(item.getShortLabel());
            }
        }
    }
}
