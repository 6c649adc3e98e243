package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Messages from the server, each shown in its level's colour until its time runs out.
 */
public class NotificationPanel extends JPanel {

    private static final Color[] LEVEL_COLOURS = {Color.WHITE, Color.decode("#55ff55"), Color.ORANGE, Color.decode("#ff5555")};
    private static final Font FONT = new Font("SansSerif", Font.BOLD, 12);

    public NotificationPanel() {
        super(new GridLayout(0, 1));
        setOpaque(false);
    }

    /** Shows the message for the time given in milliseconds; levels 0 to 3 go from plain to alarming. */
    public void addMessage(int level, String message, long time) {
        JLabel line = new JLabel(message);
        line.setFont(FONT);
        line.setForeground(LEVEL_COLOURS[Math.max(0, Math.min(level, LEVEL_COLOURS.length - 1))]);
        line.setOpaque(true);
        line.setBackground(Theme.BACKGROUND);
        add(line);
        revalidate();
        Timer expiry = new Timer((int) Math.min(time, Integer.MAX_VALUE), e -> {
            remove(line);
            revalidate();
            repaint();
        });
        expiry.setRepeats(false);
        expiry.start();
    }
}
