/*
 * Reads an "x/y" message and parses both numbers on the calling thread. It then marks that
 * position selected on the board and repaints it on the Swing event thread.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class ProgressHandler implements MessageHandler {
    private final BoardPanel boardPanel;
    private static final Logger logger =  Logger.getLogger(ProgressHandler.class.getName());


    public ProgressHandler(BoardPanel boardPanel){
        this.boardPanel = boardPanel;
    }

    @Override
    public void handle(String data) {
        String[] xyCoords =data.split("/");
        // A missing '/' or a non-integer part throws before anything is queued. For example, "3/7"
        // selects x 3 and y 7.
        int x = Integer.parseInt(xyCoords[0]);
        int y = Integer.parseInt(xyCoords[1]);

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                boardPanel.setSelected(x,y);
                boardPanel.repaint();
            }});

    }
}
