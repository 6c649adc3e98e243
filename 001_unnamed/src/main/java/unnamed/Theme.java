/*
 * Collects shared colour and border constants; the private constructor prevents instances.
 */
package unnamed;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The client's shared colours and border.
 */
public final class Theme {

    public static final Color DARK_BACKGROUND = Color.decode("#0c0f12");
    public static final Color BACKGROUND = Color.decode("#131624");
    public static final Color DEEP_BACKGROUND = new Color(6, 6, 18);
    public static final Color BORDER_COLOR = Color.decode("#171C26");
    /**
     * Must stay declared after BORDER_COLOR, because static fields initialise in textual order.
     */
    public static final Border BORDER = BorderFactory.createLineBorder(BORDER_COLOR);

    private Theme() {
    }
}
