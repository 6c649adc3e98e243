/*
 * Each time the window is activated, returns keyboard focus to the main panel's chat input field,
 * reached through the owning handler.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowActivateListener extends WindowAdapter {

    final GameScreenHandler owner;

    WindowActivateListener(GameScreenHandler owner) {
        this.owner = owner;
    }

    @Override
    public void windowActivated(WindowEvent e) {
        super.windowActivated(e);
        this.owner.mainPanel.getContent().getBottomPanel().getInputField().requestFocusInWindow();
    }
}
