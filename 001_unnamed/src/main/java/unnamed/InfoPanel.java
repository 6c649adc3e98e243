package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the board at the left, the title and text pane to its right, and the area name under the
 * board.
 */
public class InfoPanel extends JPanel {

    /**
     * The BoardPanel shown at the left
     */
    private final BoardPanel board;

    /**
     * The ChatPane used to show info
     */
    private final ChatPane textPanel;
    /**
     * header and footer are appended even when null, in which case the text "null" is shown.
     */
    private String header = null, subtitle = null;
    /**
     * The title text
     */
    private final JLabel titleLabel;
    /**
     * The area name
     */
    private final JLabel areaLabel;
    /**
     * Flavor text
     */
    private String footer = null;

    private ArrayList lines = null;

    /**
     * The note text
     */
    private String note = null;

    private static final Logger LOGGER = Logger.getLogger(InfoPanel.class.getName());
    
    public InfoPanel() {
        setPreferredSize(new Dimension(775, 210));
        setBackground(Theme.DARK_BACKGROUND);
        setBorder(Theme.BORDER);
        board = new BoardPanel();
        textPanel = new ChatPane();
        titleLabel = new JLabel("Title");
        titleLabel.setHorizontalAlignment(JLabel.CENTER);
        titleLabel.setVerticalAlignment(JLabel.CENTER);
        areaLabel = new JLabel("Area", JLabel.CENTER);
        layoutComponents();
    }

    private void layoutComponents() {
        // Null layout, so every child below gets fixed bounds.
        super.setLayout(null);

        //the board panel
        board.setBounds(1, 1, 188, 188);

        //set up the titleLabel and textPanel
        titleLabel.setBounds(185, 2, 562, 18);
        textPanel.setBounds(200, 34, 573, 175);
        titleLabel.setFont(new Font("Monospaced", Font.BOLD, 14));
        titleLabel.setOpaque(false);
        titleLabel.setForeground(Color.orange);
        titleLabel.setBorder(Theme.BORDER);
        areaLabel.setBounds(2, 188, 180, 20);
        areaLabel.setOpaque(false);
        areaLabel.setForeground(Color.orange);

        add(board);
        add(textPanel);
        add(titleLabel);
        add(areaLabel);
    }

    /**
     * Fits the title and text to the current panel width, e.g. a width of 775 gives 584 and 583
     * pixels. Call it once the panel has a size.
     */
    public void resizeComponents(){
        titleLabel.setBounds(189, 2, getSize().width - 191, 16);
        textPanel.setBounds(189, 19, getSize().width - 192, 188);
    }
    
    /**
     * Sets the area, title and text parts, and refreshes the text
     * @param area Area name
     * @param title Page title, area description
     * @param header Page description / Recipe
     * @param footer Page flavor text
     * @param subtitle Page subtitle
     * @param note Note text
     */
    public void setInfo(String area, String title, String header, String footer, String subtitle, String note) {
        // Only this setter refreshes the text. setNote and setSubtitle need a later refreshText
        // call.
        areaLabel.setText(area);
        titleLabel.setText(title);
        this.header = header;
        this.footer = footer;
        this.subtitle = subtitle;
        this.note = note;
        refreshText();
    }

    /**
     * Does not refresh. Call refreshText to show the new note.
     */
    public void setNote(String note){
        this.note = note;
    }

    public void refreshText() {
        // Clearing first makes repeated calls replace the text rather than add to it.
        textPanel.clear();
        StringBuilder str = new StringBuilder();
        str.append(header).append("\n");
        // Subtitle and note are skipped when null or empty, so no blank line appears for them.
        if (subtitle != null && !subtitle.isEmpty()) {
            str.append(subtitle).append("\n");
        }

        if (note != null &&  !note.isEmpty()) {
            str.append(note).append("\n");
        }
        // The footer ends without a newline.
        str.append(footer);
        textPanel.appendText(str.toString());
    }
    
    public void setSubtitle(String text){
        subtitle = text;
    }
   
    public ChatPane getTextPanel() {
        return textPanel;
    }
    
    public BoardPanel getBoard(){
        return board;
    }
}
