/*
 * Holds one board square's fixed x, y grid position and its changeable color, which BoardPanel
 * sets through setColor and reads when painting.
 */
package unnamed;

import java.awt.Color;
import java.util.logging.Logger;

public class Cell {

    private final int x;
    private final int y;
    private Color color;

    private static final Logger LOGGER = Logger.getLogger(Cell.class.getName());

    public Cell(int x, int y, Color color) {

        this.x = x;
        this.y = y;
        this.color = color;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
