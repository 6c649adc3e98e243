/*
 * On each resize of the frame, passes the new width and height to the main panel. It then sets the
 * window title to a fixed prefix plus the character name, and repaints and revalidates the frame.
 * The frame and panel are reached through the owning handler's fields.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TitleUpdateListener extends ComponentAdapter {

    final String title;
    final GameScreenHandler owner;

    TitleUpdateListener(GameScreenHandler owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        final Dimension d = e.getComponent().getSize();
        this.owner.mainPanel.onResize(d.width, d.height);
        this.owner.frame.setTitle("Cursed Lands - " + this.title);
        this.owner.frame.repaint();
        this.owner.frame.revalidate();
    }

}
