/*
 * Shows the hotkey help popup at the mouse position when the frame's help button is clicked. The
 * popup is built on the first click, kept in the frame's popupMenu field and reused on later
 * clicks.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class HelpMenuListener extends MouseAdapter {

    final HotkeysFrame frame;

    HelpMenuListener(HotkeysFrame frame) {
        super();
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource() instanceof JButton) {
            JButton b = (JButton) e.getSource();

            if (frame.popupMenu == null) {
                frame.popupMenu = frame.createPopupMenu();
            }

            frame.popupMenu.show(b, e.getX(), e.getY());
        }
    }
}
