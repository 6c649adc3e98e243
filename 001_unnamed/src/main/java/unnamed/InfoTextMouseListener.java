package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the room text shows the ground's items, if there are any, and hands the focus back
 * to the chat input.
 */
class InfoTextMouseListener extends MouseAdapter {

    final ContentPanel owner;

    InfoTextMouseListener(ContentPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (owner.lootView != null && owner.lootView.hasEntries()) {
            owner.lootView.showPopup();
        }
        owner.getBottomPanel().getInputField().requestFocusInWindow();
    }
}
