/*
 * Keeps the portrait borders in step with the selection. Hovering swaps between the highlight and
 * normal borders, except on the selected button. Releasing the mouse moves the selected border to
 * the released button, records its id, closes the popup and refreshes the selector.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Highlights the portrait under the mouse and selects the one clicked.
 */
class PortraitMouseHandler extends MouseAdapter {

    final PortraitSelector owner;

    PortraitMouseHandler(PortraitSelector owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (e.getComponent() != owner.selected) {
            ((PortraitButton) e.getComponent()).setBorder(owner.highlightBorder);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (e.getComponent() != owner.selected) {
            ((PortraitButton) e.getComponent()).setBorder(owner.normalBorder);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        PortraitButton button = (PortraitButton) e.getComponent();
        // owner.selected must already be set, since its border is reset before the new button
        // takes its place.
        owner.selected.setBorder(owner.normalBorder);
        owner.selected = button;
        owner.portraitIndex = button.portraitId;
        button.setBorder(owner.selectedBorder);
        if (owner.menu != null) {
            owner.menu.setVisible(false);
        }
        owner.refresh();
    }
}
