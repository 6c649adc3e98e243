package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the room text hands the focus back to the chat input.
 */
class InfoTextMouseListener extends MouseAdapter {

    final ContentPanel owner;

    InfoTextMouseListener(ContentPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.getBottomPanel().getInputField().requestFocusInWindow();
    }
}
