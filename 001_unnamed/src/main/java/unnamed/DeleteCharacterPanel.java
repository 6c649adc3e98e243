/*
 * Collects a character name and password in a modal dialog and, after a second confirmation, asks
 * CharacterActions to delete that character. The panel lays out its labels, fields and two buttons
 * once at construction; show() puts the panel into its own dialog and displays it, and
 * actionPerformed handles both buttons. The dialog closes on Cancel, on the window close button,
 * or after a confirmed delete request.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class DeleteCharacterPanel extends JPanel implements ActionListener {    
    private final CharacterActions callback;
    private final JLabel warningLabel = new JLabel();
    private HotkeyField nameField;
    private JLabel passwordLabel = new JLabel("Enter Password");
    private JLabel nameLabel = new JLabel("Name of Character");
    private JPasswordField passwordField;
    private JButton deleteButton;
    private JButton cancelButton;
    /**
     * The dialog is created once with this panel; show() adds the panel to it, and both buttons
     * dispose it.
     */
    private final JDialog dialog = new JDialog();
    
    public DeleteCharacterPanel(CharacterActions callback) {
        this.callback = callback;
        buildUi();
    }
    
    private void buildUi() {
        this.setPreferredSize(new Dimension(250, 180));
        // With a centred flow layout the preferred widths decide the line breaks: each 240-pixel
        // item takes its own line, while the two 120-pixel buttons plus gaps (246 pixels) share
        // the last line of the 250-pixel panel.
        this.setLayout(new FlowLayout(FlowLayout.CENTER, 2, 2));
        this.setBackground(Theme.DARK_BACKGROUND);
        nameField = new HotkeyField();
        passwordField = new JPasswordField();
        deleteButton = new JButton("Delete");
        cancelButton = new JButton("Cancel");
        warningLabel.setText(String.format("<html><body>%s</body></html>", "<p><b>WARNING</b> - The character and any items or gold stored on it will be deleted <b>PERMANENTLY</b> and <b>CANNOT</b> be restored."));
        warningLabel.setForeground(Color.red);
        warningLabel.setPreferredSize(new Dimension(240, 54));
        nameLabel.setPreferredSize(new Dimension(240, 18));
        nameField.setPreferredSize(new Dimension(240, 25));
        passwordLabel.setPreferredSize(new Dimension(240, 18));
        passwordField.setPreferredSize(new Dimension(240, 25));
        deleteButton.setPreferredSize(new Dimension(120, 25));
        cancelButton.setPreferredSize(new Dimension(120, 25));
        nameLabel.setForeground(Color.LIGHT_GRAY);
        passwordLabel.setForeground(Color.LIGHT_GRAY);
        passwordField.setBackground(Theme.DEEP_BACKGROUND);
        passwordField.setBorder(Theme.BORDER);
        passwordField.setCaretColor(Color.LIGHT_GRAY);
        passwordField.setForeground(Color.LIGHT_GRAY);
        nameField.setCaretColor(Color.LIGHT_GRAY);
        deleteButton.setUI(new CLButton());
        cancelButton.setUI(new CLButton());
        deleteButton.addActionListener(this);
        cancelButton.addActionListener(this);
        add(warningLabel);
        add(nameLabel);
        add(nameField);
        add(passwordLabel);
        add(passwordField);
        add(deleteButton);
        add(cancelButton);
    }    
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == deleteButton) {
            // A name shorter than three characters or a password shorter than eight shows an error
            // and leaves the dialog open; no request is sent.
            if((nameField.getText().length() >= 3) && (passwordField.getPassword().length >= 8)) {
                // Choosing No closes only the confirmation box; the delete dialog stays open with
                // its fields filled.
                if(JOptionPane.showConfirmDialog(this, "Are you sure you want to\r\n" + "DELETE " + nameField.getText().toUpperCase() + "?", "Are you sure?", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    // The name is sent as typed; its upper- and lower-case forms are used only in
                    // the messages.
                    callback.deleteCharacter(passwordField.getPassword(), nameField.getText());
                    dialog.dispose();
                    JOptionPane.showMessageDialog(null, "A request has been made to delete your character " + nameField.getText().toLowerCase(), "Character Deletion", JOptionPane.INFORMATION_MESSAGE);
                }
            }
            else
                JOptionPane.showMessageDialog(null, "Invalid password/character name entered.", "Error", JOptionPane.ERROR_MESSAGE);
        }
        else if(e.getSource() == cancelButton) {
            dialog.dispose();
        }     
    }

    @Override
    public void show() {
        dialog.setTitle("Delete Character");
        dialog.add(this);
        // The window icon is read from the classpath resource /resources/icon.png.
        URL url = this.getClass().getResource("/resources/icon.png");
        ImageIcon icon = new ImageIcon(url);
        dialog.setIconImage(icon.getImage());
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setResizable(false);
        dialog.setModal(true);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        // Because the dialog is modal, this call blocks the caller of show() until the dialog is
        // disposed.
        dialog.setVisible(true);
    }
}
