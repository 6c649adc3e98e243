/*
 * Rebuilds the tooltip of a SlotPanel2 each time the mouse enters it, showing the slot's name,
 * description and time left as HTML.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;

class CooldownTooltipListener extends MouseAdapter{
    final SlotPanel2 icon;
    
    CooldownTooltipListener(SlotPanel2 icon) {
        super();
        this.icon = icon;
    }
    
    @Override
    public void mouseEntered(MouseEvent e) {
        long timeLeft;
        // getRemaining() is read here as an end time in epoch milliseconds; the difference is
        // wrapped in a Date only so timeFormat can format it.
        timeLeft = icon.slot.getRemaining() - System.currentTimeMillis();
        String timeString = SlotPanel2.timeFormat.format(new Date(timeLeft));
        String tooltip = "<html><center><b><u><font color = 'ffffff'>" + icon.slot.getName() +
                          "</font></b></u></center><p><font color = 'ffffff'>" + icon.slot.getDescription() +
                          "</font><p>Time left: " + timeString + "</html>";
        icon.setTooltip(tooltip);
    }
}
