package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hovering the bar shows the other of value and percent; a click swaps which one stays.
 */
class StaminaHoverListener extends MouseAdapter {

    final SelectableButton bar;
    boolean toggled = false;

    StaminaHoverListener(SelectableButton bar) {
        this.bar = bar;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        bar.showPercent = toggled;
        bar.repaint();
    }

    @Override
    public void mouseExited(MouseEvent e) {
        bar.showPercent = !toggled;
        bar.repaint();
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        toggled = !toggled;
        bar.repaint();
    }
}
