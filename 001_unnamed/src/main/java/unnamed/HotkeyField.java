/*
 * Text field with the theme's deep background, white text and caret, a 14-point monospaced font
 * and the theme border. HotkeysFrame uses one for each display name and one for each command.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.JTextField;

public class HotkeyField extends JTextField {

    private static final Color DEFAULT_BACKGROUND = Theme.DEEP_BACKGROUND;
    private static final Color FOREGROUND = Color.white;

    /**
     * A single Font instance is shared by every field.
     */
    private static Font font = new Font("Monospaced", Font.PLAIN, 14);

    private static final Logger LOGGER = Logger.getLogger(HotkeyField.class.getName());

    public HotkeyField(){
        super();
        applyStyle();
    }

    private void applyStyle(){
        setBackground(DEFAULT_BACKGROUND);
        setForeground(FOREGROUND);
        setFont(font);
        setBorder(Theme.BORDER);
        setCaretColor(Color.white);

    }

}
