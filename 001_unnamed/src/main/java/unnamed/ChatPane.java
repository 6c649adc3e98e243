package unnamed;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * A read-only, scrolling text pane for coloured text: "{c}RRGGBB" sets the colour of the text
 * that follows it.
 */
public class ChatPane extends JScrollPane {

    private final JTextPane textPane = new JTextPane();
    private boolean autoScroll = true;
    private Color colour = Color.WHITE;
    /** Whether the text appended now is bold. */
    boolean bold;

    public ChatPane() {
        textPane.setEditorKit(new ChatEditorKit(this));
        textPane.setEditable(false);
        setViewportView(textPane);
        setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        setBorder(Theme.BORDER);
        setPaneBackground(Theme.DEEP_BACKGROUND);
    }

    public JTextPane getTextPane() {
        return textPane;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setPaneBackground(Color background) {
        textPane.setBackground(background);
        getViewport().setBackground(background);
    }

    /** Off the event thread the pane is cleared later, in turn with the text appended after. */
    public void clear() {
        if (SwingUtilities.isEventDispatchThread()) {
            textPane.setText("");
        } else {
            SwingUtilities.invokeLater(this::clear);
        }
    }

    /**
     * Off the event thread the text is appended later, on it. Text with colour codes is split
     * into its runs by SplitBracesTask, which hands each run back here.
     */
    public void appendText(String text) {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new SplitBracesTask(this, text));
            return;
        }
        if (text.indexOf('{') >= 0) {
            new SplitBracesTask(this, text).run();
            return;
        }
        if (text.startsWith("c}") && text.length() >= 8) {
            colour = Color.decode("#" + text.substring(2, 8));
            text = text.substring(8);
        }
        SimpleAttributeSet style = new SimpleAttributeSet();
        StyleConstants.setForeground(style, colour);
        StyleConstants.setBold(style, bold);
        StyledDocument document = textPane.getStyledDocument();
        try {
            document.insertString(document.getLength(), text.replace("\r", ""), style);
        } catch (BadLocationException e) {
            // the end of the document is always a valid place
        }
        if (autoScroll) {
            textPane.setCaretPosition(document.getLength());
        }
    }
}
