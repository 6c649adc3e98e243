/*
 * Builds an HTML tooltip when the mouse enters a CooldownIcon, using its item's name and
 * description. A time-left line is added unless the remaining time is -1. The text is rebuilt on
 * every entry, stored in the icon's tooltip field and passed to setTooltip.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.TimeUnit;

class TooltipHoverListener extends MouseAdapter{
    final CooldownIcon icon;
    TooltipHoverListener(CooldownIcon icon) {
        this.icon = icon;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // A remaining time of -1 gives the name and description only.
        if (this.icon.item.getRemaining() == -1) this.icon.tooltip = "<html><center><b><u><font color = 'ffffff'>" + this.icon.item.getName() + "</font></b></u></center><p><font color = 'ffffff'>" + this.icon.item.getDescription() + "</html>";
        else {
            // Whole minutes, then the leftover seconds: 125000 ms gives toMinutes 2 and 125 minus
            // 120 seconds, so "2 min, 5 sec".
            String time = String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(this.icon.item.getRemaining()), TimeUnit.MILLISECONDS.toSeconds(this.icon.item.getRemaining()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this.icon.item.getRemaining())));
            this.icon.tooltip = "<html><center><b><u><font color = 'ffffff'>" + this.icon.item.getName() + "</font></b></u></center><p><font color = 'ffffff'>" + this.icon.item.getDescription() + "</font>" + "<p>Time left: " + time + "</html>";
        }
        this.icon.setTooltip(this.icon.tooltip);
    }
}
