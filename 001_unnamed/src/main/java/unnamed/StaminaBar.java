/*
 * Runs a cooldown display: startCooldown sets the maximum to the duration and restarts a 50 ms
 * Swing timer. Each tick sets the value to the elapsed wall-clock time until it reaches the
 * maximum, and then the bar reverts to the stamina element and its own label.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * The stamina bar: it fills as a recharge or an effect runs out, in that element's colour.
 */
public class StaminaBar extends ProgressBar implements ActionListener {

    private final Timer timer = new Timer(50, this);
    private Element element = Element.STAMINA;
    private boolean effect;
    private long started;

    public StaminaBar(String label, String background, String color, String progress) {
        super(label, background, color, progress);
        setValues(1, 1);
    }

    public void setElement(Element element) {
        this.element = element;
        repaint();
    }

    /** Runs the bar from empty to full over the given time. */
    public void startCooldown(int milliseconds, boolean isEffect) {
        effect = isEffect;
        started = System.currentTimeMillis();
        // Clamped to at least 1, so a zero or negative duration ends on the first tick.
        setValues(0, Math.max(milliseconds, 1));
        timer.restart();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int elapsed = (int) (System.currentTimeMillis() - started);
        // With 1500 ms, about the thirtieth tick passes 1500; elapsed is capped there so the bar
        // ends exactly full.
        if (elapsed >= maximum) {
            timer.stop();
            effect = false;
            element = Element.STAMINA;
            elapsed = maximum;
        }
        setValues(elapsed, maximum);
    }

    @Override
    public void paintBar(Graphics graphics) {
        super.paintBar(graphics);
        // For example, a width of 205 at 750 of 1500 gives 200 * 750 / 1500 = 100 pixels filled.
        int width = (getWidth() - 5) * Math.min(value, maximum) / Math.max(maximum, 1);
        graphics.setColor(element.getColour());
        graphics.fillRect(3, 3, width - 1, getHeight() - 6);
        textLabel.setText(effect ? element.getLabel() : label);
    }
}
