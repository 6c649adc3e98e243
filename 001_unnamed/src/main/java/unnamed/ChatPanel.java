package unnamed;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The chat: received text above, the input line below, invitations and notifications over the
 * text. Enter sends the line to the hotkey listener, which the client sets; up and down recall
 * the lines sent before.
 */
public class ChatPanel extends JPanel {

    private final ChatPane messages = new ChatPane();
    final InvitePanel invitePanel = new InvitePanel();
    final NotificationPanel notificationPanel = new NotificationPanel();
    private final JTextField inputField = new HotkeyField();
    private final ChatHistory history = new ChatHistory();
    private HotkeyListener listener;
    private int recalled = -1;

    public ChatPanel() {
        setLayout(null);
        setBackground(Theme.DARK_BACKGROUND);
        setBorder(Theme.BORDER);
        add(invitePanel);
        add(notificationPanel);
        add(messages);
        add(inputField);
        inputField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    send();
                } else if (e.getKeyCode() == KeyEvent.VK_UP) {
                    recall(Math.min(recalled + 1, history.getSize() - 1));
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    recall(Math.max(recalled - 1, -1));
                }
            }
        });
    }

    /** The invitations and notifications lie over the text, so children are painted in turn. */
    @Override
    public boolean isOptimizedDrawingEnabled() {
        return false;
    }

    public void setHotkeyListener(HotkeyListener listener) {
        this.listener = listener;
    }

    public ChatHistory getHistory() {
        return history;
    }

    public JTextField getInputField() {
        return inputField;
    }

    public void layoutComponents() {
        notificationPanel.setBounds(8, 4, getWidth() - 270, 80);
        invitePanel.setBounds(getWidth() - 250, 4, 240, 70);
        messages.setBounds(2, 2, getWidth() - 4, getHeight() - 32);
        inputField.setBounds(2, getHeight() - 28, getWidth() - 4, 26);
        revalidate();
    }

    /** Appends a line of text with "{c}RRGGBB" colours, bold when asked. */
    public void appendMessage(String text, boolean bold) {
        boolean first = messages.getTextPane().getDocument().getLength() == 0;
        messages.bold = bold;
        messages.appendText((first ? "" : "\n") + "{c}ffffff" + text);
        messages.bold = false;
    }

    /** "/r text" answers the last player who sent a private message. */
    private void send() {
        String line = inputField.getText().trim();
        inputField.setText("");
        recalled = -1;
        if (line.isEmpty() || listener == null) {
            return;
        }
        history.addMessage(line);
        if (line.startsWith("/r ") && !history.getName().isEmpty()) {
            line = "/w " + history.getName() + " " + line.substring(3);
        }
        listener.hotKeyPressed(line);
    }

    private void recall(int index) {
        recalled = index;
        inputField.setText(index < 0 ? "" : history.getMessage(index));
        inputField.setForeground(Color.WHITE);
    }
}
