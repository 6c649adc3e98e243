package unnamed;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * The grid of the selector's portrait buttons, shown in its popup.
 */
class PortraitPanel extends JPanel {

    PortraitPanel(PortraitSelector owner) {
        super(new GridLayout(0, 6, 2, 2));
        setBackground(Color.black);
        for (Object button : owner.portraitButtons) {
            add((PortraitButton) button);
        }
    }
}
