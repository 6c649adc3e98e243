package unnamed;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * A scroll bar arrow button that takes no room and draws nothing.
 */
public class EmptyScrollButton extends JButton {

    public EmptyScrollButton() {
        Dimension none = new Dimension(0, 0);
        setPreferredSize(none);
        setMinimumSize(none);
        setMaximumSize(none);
        setVisible(false);
    }
}
