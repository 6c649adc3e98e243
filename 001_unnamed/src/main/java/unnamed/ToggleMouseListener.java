/*
 * Lets the health and mana bars of a StatsPanel switch between showing a percentage and not.
 * Clicking a bar flips its flag, firstToggled for healthBar and secondToggled for manaBar;
 * entering shows the opposite of the flag and exiting restores the flag's mode, each followed by a
 * repaint of the whole panel. Events from other sources change no flags and only repaint.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ToggleMouseListener extends MouseAdapter 
{
    /**
     * true means the bar shows its percentage while the pointer is away.
     */
    boolean firstToggled = false;
    boolean secondToggled = false;

    final StatsPanel statsPanel;

    ToggleMouseListener(StatsPanel panel)
    {
        super();
        this.statsPanel = panel;
    }

    // While hovering, a bar shows the opposite of its toggled display mode
    @Override
    public void mouseEntered(MouseEvent paramMouseEvent) 
    {
        if (paramMouseEvent.getSource() == statsPanel.healthBar) 
        {
            if (this.firstToggled) 
            {
                statsPanel.healthBar.showPercent = false;
            } 
            else 
            {
                statsPanel.healthBar.showPercent = true;
            }
        } 
        else if (paramMouseEvent.getSource() == statsPanel.manaBar) 
        {
            if (this.secondToggled) 
            {
                statsPanel.manaBar.showPercent = false;
            } 
            else 
            {
                statsPanel.manaBar.showPercent = true;
            }
        }
        
        statsPanel.repaint();
    }

    @Override
    public void mouseExited(MouseEvent paramMouseEvent) 
    {
        if (paramMouseEvent.getSource() == statsPanel.healthBar) 
        {
            if (this.firstToggled) 
            {
                statsPanel.healthBar.showPercent = true;
            } 
            else
            {
                statsPanel.healthBar.showPercent = false;
            }
        } 
        
        else if (paramMouseEvent.getSource() == statsPanel.manaBar) {
            if (this.secondToggled) {
                statsPanel.manaBar.showPercent = true;
            } else {
                statsPanel.manaBar.showPercent = false;
            }
        }
        
        statsPanel.repaint();
    }

    @Override
    public void mouseClicked(MouseEvent paramMouseEvent) 
    {
        if (paramMouseEvent.getSource() == statsPanel.healthBar) 
        {
            // showPercent is untouched here, so the new mode appears at exit: untoggled, enter
            // shows the percent, click sets the flag, exit keeps the percent shown, and
            // re-entering hides it.
            this.firstToggled = !this.firstToggled;
        }
        else if (paramMouseEvent.getSource() == statsPanel.manaBar) 
        {
            this.secondToggled = !this.secondToggled;
        }
        
        statsPanel.repaint();
    }
}
