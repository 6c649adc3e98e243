/*
 * Draws an 11 by 11 board of colored squares with a marker on one selected square. The constructor
 * builds the Cell list once, and applyColors resets every cell to the default color, recolors the
 * cells from a string and repaints. paintComponent draws the grid lines first and the cell fills
 * over them. setSelected only stores coordinates, so the marker moves at the next paint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class BoardPanel extends JPanel {

    /**
     * Holds the 121 cells in creation order, x-major: the cell at x, y sits at index x * 11 + y,
     * which is also the order applyColors reads its entries in.
     */
    private final List cells = new ArrayList();

    private final int SIZE = 11; //total size 11 x 11 squares

    private final int CELL_SIZE = 17; //cell sizes
    /**
     * The selection starts at 0, 0, so the top-left square is marked until setSelected is called.
     */
    private int selectedX;
    private int selectedY;
    private final Color fillColor = Color.decode("#452206");
    private final Color borderColor = Color.decode("#735015");
    private Color defaultColor;

    private static final Logger LOGGER = Logger.getLogger(BoardPanel.class.getName());

    public BoardPanel() {
        super();
        selectedX = 0;
        selectedY = 0;
        // Cells start out in Theme.BACKGROUND. Clearing and short entries switch them to this
        // color instead.
        defaultColor = Theme.DEEP_BACKGROUND;

        createCells();
    }

    @Override
    public void paintComponent(Graphics g) {

        super.paintComponent(g);

        drawGrid(g);
        drawCells(g);
    }

    public void setSelected(int x, int y) {
        selectedX = x;
        selectedY = y;
    }

    private void clearColors() {
        for (Object cell : cells) {
            ((Cell) cell).setColor(defaultColor);
        }
    }

    /**
     * Colors the cells from a '#'-separated list of "r,g,b" entries; shorter entries reset the cell.
     */
    public void applyColors(String colors) {
        clearColors();

        // Entry i colors the cell at index i, so entry 13 colors the cell at x 1, y 2, and at most
        // 121 entries fit. split drops trailing empty entries, so cells after the last entry keep
        // the default color set by clearColors.
        String[] entries = colors.split("#");
        for (int i = 0; i < entries.length; i++) {
            // Entries of length 0 or 1 mean no color. Longer entries must be three comma-separated
            // integers from 0 to 255, or parseInt or the Color constructor throws. Example:
            // "255,0,0##0,0,255" gives cell 0 the color (255,0,0), cell 1 the default color and
            // cell 2 the color (0,0,255).
            if (entries[i].length() > 1) {
                String[] rgb = entries[i].split(",");
                int r = Integer.parseInt(rgb[0]),
                        g = Integer.parseInt(rgb[1]),
                        bb = Integer.parseInt(rgb[2]);

                ((Cell) cells.get(i)).setColor(new Color(r, g, bb));
            } else {
                ((Cell) cells.get(i)).setColor(defaultColor);
            }
        }
        repaint();
    }

    private void drawGrid(Graphics g) {
        // The board spans 17 * 11 = 187 pixels, and SIZE + 1 = 12 lines run each way at 0, 17,
        // ..., 187, so every square is framed.
        int blockSize = CELL_SIZE * SIZE;
        g.setColor(Theme.BACKGROUND);

        for (int i = 0; i <= SIZE; i++) {
            g.drawLine(CELL_SIZE * i, 0, CELL_SIZE * i, blockSize);
            g.drawLine(0, CELL_SIZE * i, blockSize, CELL_SIZE * i);
        }
    }

    private void drawCells(Graphics g) {

        for (Object cell : cells) {
            g.setColor(((Cell) cell).getColor());
            // The fill starts one pixel in and is 16 pixels wide, so it covers the inside of a
            // square and leaves the grid lines visible.
            g.fillRect(((Cell) cell).getX() * CELL_SIZE + 1,
                    ((Cell) cell).getY() * CELL_SIZE + 1,
                    CELL_SIZE - 1,
                    CELL_SIZE - 1);
            // The marker is a 15-pixel circle, filled and then outlined, drawn over the selected
            // square's fill.
            if (((Cell) cell).getX() == selectedX && ((Cell) cell).getY() == selectedY) {
                g.setColor(fillColor);
                g.fillOval(((Cell) cell).getX() * CELL_SIZE + 1,
                        ((Cell) cell).getY() * CELL_SIZE + 1,
                        CELL_SIZE - 2,
                        CELL_SIZE - 2);
                g.setColor(borderColor);
                g.drawOval(((Cell) cell).getX() * CELL_SIZE + 1,
                        ((Cell) cell).getY() * CELL_SIZE + 1,
                        CELL_SIZE - 2,
                        CELL_SIZE - 2);
            }
        }
    }

    private void createCells() {
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                Cell cell = new Cell(i, j, Theme.BACKGROUND);
                cells.add(cell);
            }
        }
    }

}
