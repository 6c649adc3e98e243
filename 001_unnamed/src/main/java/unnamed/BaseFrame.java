package unnamed;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * A window of the client's own: its title and the client's icon.
 */
public class BaseFrame extends JFrame {

    public BaseFrame(String title) {
        super(title);
        setIconImage(new ImageIcon(BaseFrame.class.getResource("/resources/icon.png")).getImage());
    }
}
