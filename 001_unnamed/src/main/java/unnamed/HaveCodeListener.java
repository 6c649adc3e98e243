package unnamed;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Simple listener class for the HTML label to show the reset form when
 * clicked.
 */
class HaveCodeListener extends MouseAdapter{

    final RecoveryPanel owner;

    HaveCodeListener(RecoveryPanel panel) {
        owner = panel;
    }

    /**
     * Leaving restores the darker shade that buildUi set. Entering brightens it one step.
     */
    @Override
    public void mouseExited(MouseEvent e) {
        owner.haveCodeLabel.setForeground(Color.CYAN.darker().darker());
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        owner.haveCodeLabel.setForeground(Color.CYAN.darker());
    }
        
    /**
     * Opens the reset form directly, without requesting a new code.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        owner.showResetForm();
    }
    
}
