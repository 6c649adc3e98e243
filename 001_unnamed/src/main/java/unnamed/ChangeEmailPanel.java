/*
 * A modal Swing dialog that collects a new email address and the account password, checks both
 * locally, and passes them to a CharacterActions callback. The constructor puts the current email
 * into a label and builds the layout. show() places the panel in its own JDialog and blocks until
 * that dialog closes. actionPerformed handles both buttons: Confirm runs the checks, then disposes
 * the dialog, calls changeEmail and shows an info message; Cancel only disposes the dialog.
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
import javax.swing.WindowConstants;

public class ChangeEmailPanel extends JPanel implements ActionListener{
    
    private final HotkeyField emailField = new HotkeyField();
    private final JPasswordField passwordField = new JPasswordField();
    private final JLabel passwordLabel = new JLabel("Enter Password");
    private final JLabel currentEmailLabel = new JLabel("Current Email:"), newEmailLabel = new JLabel("Enter New Email Address");
    /**
     * The constructor overwrites this placeholder text with the email passed to it.
     */
    private final JLabel currentEmailValue = new JLabel("u***r@***");
    /**
     * The panel owns this dialog. show() adds the panel to it, and both button paths in
     * actionPerformed close it with dispose().
     */
    private final JDialog dialog = new JDialog();
    private final JButton confirmButton = new JButton("Confirm"), cancelButton = new JButton("Cancel");
    /**
     * changeEmail is called on this only after the password length check and the email format
     * check both pass.
     */
    private final CharacterActions callback;
    
    public ChangeEmailPanel(CharacterActions callback, String email) {
        this.callback = callback;
        this.currentEmailValue.setText(email);
        layoutComponents();
    }

    private void layoutComponents() {
        setPreferredSize(new Dimension(250,150));
        // FlowLayout leaves 250 - 2*2 = 246 px per row. Label and value share the first row (70 +
        // 2 + 151 = 223), each 240-wide component takes a row of its own, and the two buttons
        // share the last row (120 + 2 + 120 = 242). The heights are 18+18+25+18+25+25 = 129, plus
        // 7 vertical gaps of 3 px, giving 150, which matches the preferred height.
        setLayout(new FlowLayout(FlowLayout.CENTER, 2, 3));
        setBackground(Theme.DARK_BACKGROUND);
        currentEmailLabel.setPreferredSize(new Dimension(70,18));
        currentEmailValue.setPreferredSize(new Dimension(151,18));
        newEmailLabel.setPreferredSize(new Dimension(240,18));
        emailField.setPreferredSize(new Dimension(240,25));
        passwordLabel.setPreferredSize(new Dimension(240,18));
        passwordField.setPreferredSize(new Dimension(240,25));
        confirmButton.setPreferredSize(new Dimension(120,25));
        cancelButton.setPreferredSize(new Dimension(120,25));
        // Both buttons share this listener, and actionPerformed tells them apart by the event
        // source.
        confirmButton.addActionListener(this);
        cancelButton.addActionListener(this);
        emailField.setForeground(Color.LIGHT_GRAY);
        emailField.setCaretColor(Color.LIGHT_GRAY);
        passwordField.setBackground(Theme.DEEP_BACKGROUND);
        passwordField.setBorder(Theme.BORDER);
        passwordField.setCaretColor(Color.DARK_GRAY);
        passwordField.setForeground(Color.LIGHT_GRAY);
        confirmButton.setUI(new CLButton());
        cancelButton.setUI(new CLButton());
        currentEmailValue.setForeground(Color.ORANGE);
        currentEmailLabel.setForeground(Color.LIGHT_GRAY);
        passwordLabel.setForeground(Color.LIGHT_GRAY);
        newEmailLabel.setForeground(Color.LIGHT_GRAY);
        add(currentEmailLabel);
        add(currentEmailValue);
        add(newEmailLabel);
        add(emailField);
        add(passwordLabel);
        add(passwordField);
        add(confirmButton);
        add(cancelButton);
    }

    /**
     * This overrides Component.show() so that showing the panel builds and opens its dialog.
     * Because the dialog is modal, this call returns only after the dialog is disposed or closed.
     */
    @Override
    public void show() {
        dialog.setTitle("Change Email");
        dialog.add(this);
        URL url = getClass().getResource("/resources/icon.png");
        ImageIcon icon = new ImageIcon(url);
        dialog.setIconImage(icon.getImage());
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.setResizable(false);
        dialog.setModal(true);
        // pack() sizes the dialog to the panel's 250x150 preferred size plus the window
        // decorations.
        dialog.pack();
        // Passing null centres the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if(ae.getSource() == cancelButton) {
            dialog.dispose();
        } else if(ae.getSource() == confirmButton) {
            // Only the length is checked here, inclusive from 8 to 24: 7 or 25 characters fail and
            // 8 passes. Whether the password is correct is left to the callback.
            if(passwordField.getPassword().length < 8 || passwordField.getPassword().length > 24) {
                JOptionPane.showMessageDialog(null, "Invalid password entered.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            String email = emailField.getText();
            // The address must contain an @ and no space. For example, "a@b" passes, "a b@c"
            // fails, and an empty string already fails the @ test.
            if(email.contains(" ") || !email.contains("@") || email.isEmpty()){
                JOptionPane.showMessageDialog(null, "Please enter a valid email address.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The modal dialog is disposed before the callback runs. The info message appears
            // after changeEmail returns and is centred on the screen because its parent is null.
            dialog.dispose();
            callback.changeEmail(passwordField.getPassword(), email);
            JOptionPane.showMessageDialog(null, "A request has been made to update your email.", "Info", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
