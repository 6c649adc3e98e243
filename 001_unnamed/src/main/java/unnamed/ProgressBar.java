/*
 * Draws a horizontal bar that fills in proportion to value over maximum, with a centred text label
 * showing either the two numbers or a percentage. Colours come from hex strings decoded in the
 * constructor; setValues stores new numbers and repaints, and paintBar draws the frame and fill
 * and rewrites the label text on every paint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DecimalFormat;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ProgressBar extends JPanel{
    protected final Color BACKGROUND_COLOR;
    protected final Color BAR_COLOR;

    protected int value;
    protected int maximum;

    protected final String label;

    protected JLabel textLabel;

    protected final Color BORDER_COLOR;
    protected final Color PROGRESS_COLOR;

    protected boolean showPercent = false;
    protected boolean showDecimals = false;

    private DecimalFormat percentFormat = new DecimalFormat("#.000");
    
    private static final Logger logger = Logger.getLogger(ProgressBar.class.getName());
    
    public ProgressBar(String label, String background, String color, String progress) {
        this.label = label;
        textLabel = new JLabel(this.label);
        textLabel.setHorizontalAlignment(SwingConstants.CENTER);
        textLabel.setVerticalAlignment(JLabel.CENTER);
        this.value = 0;
        this.maximum = 0;
        super.setLayout(null);
        this.textLabel.setFont(new Font("Serif", Font.PLAIN, 11));
        this.textLabel.setForeground(Color.white);
        this.BORDER_COLOR = Color.darkGray;
        Color c = Color.decode(background);
        BAR_COLOR = Color.decode(color);
        // The background keeps the decoded colour but with alpha 170 of 255, so whatever lies
        // behind the panel shows through.
        BACKGROUND_COLOR = new Color(c.getRed(), c.getGreen(), c.getBlue(), 170);
        PROGRESS_COLOR = Color.decode(progress);
        super.setOpaque(false);
        
    }
    
    public void setShowDecimals(boolean show) {
        this.showDecimals = show;
    }
    
    public void setShowPercent(boolean show) {
        this.showPercent = show;
    }
    
    public void setTextLabel(JLabel label) {
        this.textLabel = label;
    }
    
    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // The label is added and sized only here, so it appears once the bar gets bounds, and a
        // label passed to setTextLabel is attached only at the next setBounds.
        this.textLabel.setBounds(0,0,getWidth(),getHeight() - 2);
        this.textLabel.setOpaque(false);
        this.textLabel.setForeground(Color.white);
        super.add(this.textLabel);
    }
    
    public void setValues(int value, int maximum) {
        this.value = value;
        this.maximum = maximum;
        super.repaint();
    }
    
    @Override
    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        paintBar(graphics);
    }
    
    public void paintBar(Graphics graphics) {
        Graphics2D g = (Graphics2D)graphics;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // A maximum of 0 makes this infinite or NaN; positive infinity clamps to 100 and negative
        // to 0, while NaN passes both checks and becomes 0 when cast to int.
        float progress = ((float)value / (float)maximum) * 100f;
        // the bar is drawn with the clamped value, the text uses the raw one
        float clamped = progress;
        if(clamped > 100)
            clamped = 100;
        else if(clamped < 0)
            clamped = 0;
        g.setColor(Color.darkGray);
        g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        g.setColor(BACKGROUND_COLOR);
        g.fillRect(1, 1, getWidth() - 2, getHeight() - 2);
        // The clamped percentage is truncated before multiplying, e.g. width 105 at 49.9% gives
        // 100 * 49 / 100 = 49 pixels.
        int progressWidth = ((getWidth() - 5) * (int)clamped / 100) ;
        g.setColor(PROGRESS_COLOR);
        g.drawRect(2,2, progressWidth, getHeight() - 5);
        g.setColor(BAR_COLOR);
        // The fill sits one pixel inside the outline; at a width of 0 its width is -1 and nothing
        // is filled.
        g.fillRect(3, 3, progressWidth - 1, getHeight() - 6);
        
        if(showPercent == true) {
            // Without showDecimals a non-zero percentage uses three decimals, e.g. 1 of 3 shows
            // 33.333%; with it, or at exactly 0, the percentage is truncated to a whole number.
            if(showDecimals == false && progress != 0)
                textLabel.setText(label + percentFormat.format(progress ) + "%");
            else 
                textLabel.setText(label + (int)progress + "%");
        }
        else
            textLabel.setText(label + value + " / " + maximum);
    }
}
