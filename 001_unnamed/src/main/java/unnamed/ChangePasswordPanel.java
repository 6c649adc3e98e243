/*
 * A modal dialog that asks for the current password, a new password and a repeat of it, then
 * passes the current and new passwords to CharacterActions.changePassword. Its structure matches
 * the email dialog: the constructor builds the layout, show() opens a modal JDialog, and
 * actionPerformed routes each event by its source. When a check fails, the affected fields get a
 * red border and the method returns without closing the dialog, so the user can correct the input
 * and confirm again.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

/**
 * A simple dialog for asking for changing password info
 */
public class ChangePasswordPanel extends JPanel implements ActionListener{

    private CharacterActions callback;
    /**
     * The panel owns this dialog. show() fills it, and the Cancel path and the successful Confirm
     * path dispose it.
     */
    private JDialog dialog = new JDialog();
    
    private JButton confirmButton = new JButton("Confirm"),
                    cancelButton = new JButton("Cancel");
    private JLabel currentPasswordLabel = new JLabel("Enter Current Password"),
                    newPasswordLabel = new JLabel("Enter New Password"),
                    verifyPasswordLabel = new JLabel("Verify New Password");
    
    /**
     * Each field initializer calls createPasswordField, so all three fields share the same colours
     * and border before layoutComponents sets their sizes.
     */
    private JPasswordField currentPasswordField=createPasswordField(),
                            newPasswordField=createPasswordField(),
                            verifyPasswordField=createPasswordField();
    
    private JButton okButton = new JButton("Okay");
    private JLabel infoLabel = new JLabel("It will take a few moments to update.");
    /**
     * One shared red border instance. It replaces a field's Theme.BORDER whenever that field fails
     * a check.
     */
    private Border errorBorder = BorderFactory.createLineBorder(Color.red);  
    
    public ChangePasswordPanel(CharacterActions callback) {
        this.callback = callback;
        layoutComponents();
    }
    
    /**
     * Builds a password field in the dark theme. The three password fields use it so they look the
     * same.
     */
    private static JPasswordField createPasswordField() {
        JPasswordField field = new JPasswordField();
        field.setBackground(Theme.DEEP_BACKGROUND);
        field.setBorder(Theme.BORDER);
        field.setCaretColor(Color.LIGHT_GRAY);
        field.setForeground(Color.LIGHT_GRAY);
        return field;
    }
    
    private void layoutComponents() {
        // Every label and field is 240 wide, so each takes a row of its own in the 246 px left by
        // the 2 px side gaps, and the two 120 px buttons share the last row. The heights are 3*16
        // + 3*25 + 25 = 148, plus 8 vertical gaps of 3 px, giving the 172 px preferred height.
        Dimension d = new Dimension(240,25); Dimension d2 = new Dimension(240,16);
        currentPasswordLabel.setForeground(Color.LIGHT_GRAY);
        newPasswordLabel.setForeground(Color.LIGHT_GRAY);
        verifyPasswordLabel.setForeground(Color.LIGHT_GRAY);
        currentPasswordLabel.setPreferredSize(d2); currentPasswordField.setPreferredSize(d);
        newPasswordLabel.setPreferredSize(d2); newPasswordField.setPreferredSize(d);
        verifyPasswordLabel.setPreferredSize(d2); verifyPasswordField.setPreferredSize(d);  
        confirmButton.setPreferredSize(new Dimension(120,25));
        cancelButton.setPreferredSize(new Dimension(120,25));
        confirmButton.setUI(new CLButton());
        cancelButton.setUI(new CLButton());
        cancelButton.addActionListener(this);
        confirmButton.addActionListener(this);
        this.setBackground(Theme.DARK_BACKGROUND);
        this.setLayout(new FlowLayout(FlowLayout.CENTER,2,3));
        this.setPreferredSize(new Dimension(250,172));
        this.add(currentPasswordLabel); this.add(currentPasswordField);
        this.add(newPasswordLabel); this.add(newPasswordField);
        this.add(verifyPasswordLabel); this.add(verifyPasswordField);
        this.add(confirmButton);
        this.add(cancelButton);
    }
    
    @Override
    public void show() {
        dialog.setTitle("Change Password");
        dialog.add(this);
        URL url = getClass().getResource("/resources/icon.png");
        ImageIcon icon = new ImageIcon(url);
        dialog.setIconImage(icon.getImage());
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.setResizable(false);
        dialog.setModal(true);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if(ae.getSource() == cancelButton) {
            dialog.dispose();
            return;
        } else if(ae.getSource() == confirmButton) {
            // The current password is checked only for length, from 8 to 24. A failure marks the
            // field with the red border but shows no message.
            if(currentPasswordField.getPassword().length < 8 || currentPasswordField.getPassword().length > 24) {
                currentPasswordField.setBorder(errorBorder);
                return;
            }
            // Arrays.equals compares the two char arrays element by element. For example,
            // "abcdefgh" and "abcdefgi" differ, so the dialog reports a mismatch and marks both
            // new-password fields.
            if(!Arrays.equals(newPasswordField.getPassword(), verifyPasswordField.getPassword())){
            JOptionPane.showMessageDialog(null, "Invalid Password. Your new passwords do not match.");
            newPasswordField.setBorder(errorBorder);
            verifyPasswordField.setBorder(errorBorder);
        } else {
                // This length check runs only after the two entries are known to be equal, so
                // checking one field covers both.
                if(newPasswordField.getPassword().length < 8 || newPasswordField.getPassword().length > 24) {
                    JOptionPane.showMessageDialog(null, "Invalid Password. Please choose a password that is"
                                                + " between 8 and 24 characters long.");
                    this.newPasswordField.setBorder(errorBorder);
                    this.verifyPasswordField.setBorder(errorBorder);
                    return;
                }
                // The dialog is closed before the request is handed to the callback. The info
                // message follows once changePassword returns.
                dialog.dispose();
                callback.changePassword(currentPasswordField.getPassword(), newPasswordField.getPassword());
                JOptionPane.showMessageDialog(null, "A request has been made to update your password.", "Info", JOptionPane.INFORMATION_MESSAGE);
            }
        } else if(ae.getSource() == okButton) {
            dialog.dispose();
            return;
        } 
    }
}
