/*
 * Account registration form. Pressing Register checks the account name length, the password length
 * and the password match in that order, and stops at the first failure with a message dialog and
 * red borders. When all checks pass, it opens the modal terms dialog with a RegisterFormListener.
 * Accepting the terms switches this panel to its creating state and sends the details to the
 * listener given at construction, while Back calls that listener's cancel. resetForm returns the
 * form to its empty starting state.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class RegisterPanel extends JPanel implements ActionListener {
    
    /**
     * Receives the finished account details and the cancel request. It is package-visible, like
     * the account, password and email fields, because RegisterFormListener reads them.
     */
    RegistrationListener listener;

    private JLabel accountLabel;
    private JLabel passwordLabel;
    private JLabel verifyLabel;
    private JLabel emailLabel;
    private JLabel optionalLabel;
    private JLabel creatingLabel;

    JTextField accountField;
    JTextField emailField;
    JPasswordField passwordField;
    private JPasswordField verifyField;
    private JButton registerButton;
    private JButton backButton;
    
    private static Font labelFont = new Font("Monospaced", Font.PLAIN, 14);

    private static Color accentColor = Color.decode("#29759E");
    
    private Image backgroundImage;
    private Border errorBorder = BorderFactory.createLineBorder(Color.red);
    
    public RegisterPanel(RegistrationListener listener) {
        this.listener = listener;
        try {
            // An IOException while reading the banner is swallowed, which leaves backgroundImage
            // null so the rest of the form still builds.
            backgroundImage = ImageIO.read(getClass().getResource("/resources/cl2.png"));
        } catch (IOException ex) {}
        createComponents();
        layoutComponents();
    }
    
    private void createComponents() {
        accountLabel = new JLabel("Enter Account");
        passwordLabel = new JLabel("Enter Password");
        verifyLabel = new JLabel("Verify Password");
        emailLabel = new JLabel("Enter Email");
        optionalLabel = new JLabel("(Optional)");
        accountField = new JTextField();
        passwordField = new JPasswordField();
        verifyField = new JPasswordField();
        emailField = new JTextField();
        registerButton = new JButton("Register Account");
        backButton = new JButton("Back");
        
        creatingLabel = new JLabel("Creating Account...");
        
        registerButton.addActionListener(this);
        backButton.addActionListener(this);
        registerButton.setUI(new CLButton());
        registerButton.setBackground(Theme.BACKGROUND);
        
        // Back gets its own CLButton with the darker normal background, while Register keeps a
        // default CLButton on Theme.BACKGROUND.
        CLButton backBtnUI = new CLButton();
        backBtnUI.setNormalBackground(Theme.DARK_BACKGROUND);
        
        backButton.setUI(backBtnUI);
        
        accountField.requestFocusInWindow();
    }
    
    private void layoutComponents() {
        
        setBackground(Theme.DARK_BACKGROUND);
        setBorder(Theme.BORDER);
        setPreferredSize(new Dimension(500, 350));
        // The 100-pixel vertical gap pushes the form below the 100-pixel-high banner that
        // paintComponent draws across the top.
        setLayout(new FlowLayout(FlowLayout.CENTER, 1, 100));
        
        JPanel registerPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 2));
        // Inside the 320 width with a 1-pixel gap, FlowLayout wraps rows by width. The 314 title
        // fills one row, and the 200 strut takes the next row alone. Each 270-wide label or field
        // takes a row of its own. The password and verify pairs (135 each) and the email and
        // optional labels (185 plus 85) fit side by side at 271 wide.
        registerPanel.setPreferredSize(new Dimension(320, 225));
        registerPanel.setBackground(Theme.DARK_BACKGROUND);
        registerPanel.setBorder(Theme.BORDER);
        
        JLabel registerTitle = new JLabel("Register New Account");
        registerTitle.setPreferredSize(new Dimension(314, 20));
        registerTitle.setForeground(Color.LIGHT_GRAY);
        registerTitle.setBackground(Theme.BORDER_COLOR);
        registerTitle.setOpaque(true);
        registerTitle.setFont(labelFont.deriveFont(14f).deriveFont(Font.BOLD));
        registerTitle.setHorizontalAlignment(JLabel.CENTER);
        
        Dimension labelSize = new Dimension(270, 18);
        Dimension fieldSize = new Dimension(270, 25);
        
        accountLabel.setPreferredSize(labelSize);
        accountField.setPreferredSize(fieldSize);
        passwordLabel.setPreferredSize(new Dimension(135, 18));
        verifyLabel.setPreferredSize(new Dimension(135, 18));
        passwordField.setPreferredSize(new Dimension(135, 25));
        verifyField.setPreferredSize(new Dimension(135, 25));
        emailLabel.setPreferredSize(new Dimension(185, 18));
        optionalLabel.setPreferredSize(new Dimension(85, 18));
        emailField.setPreferredSize(fieldSize);
        registerButton.setPreferredSize(fieldSize);
        backButton.setPreferredSize(fieldSize);
        creatingLabel.setPreferredSize(new Dimension(180, 160));
        creatingLabel.setHorizontalAlignment(JLabel.CENTER);
        
        registerPanel.add(registerTitle);
        registerPanel.add(Box.createHorizontalStrut(200));
        registerPanel.add(accountLabel);
        registerPanel.add(accountField);
        registerPanel.add(passwordLabel);
        registerPanel.add(verifyLabel);
        registerPanel.add(passwordField);
        registerPanel.add(verifyField);
        registerPanel.add(emailLabel);
        registerPanel.add(optionalLabel);
        registerPanel.add(emailField);
        registerPanel.add(registerButton);
        registerPanel.add(creatingLabel);
        registerPanel.add(backButton);
        
        accountLabel.setForeground(accentColor);
        accountLabel.setFont(labelFont);
        
        passwordLabel.setForeground(accentColor);
        passwordLabel.setFont(labelFont);
        
        verifyLabel.setForeground(accentColor);
        verifyLabel.setFont(labelFont);
        
        emailLabel.setForeground(accentColor);
        optionalLabel.setForeground(Color.darkGray);
        emailLabel.setFont(labelFont);
        optionalLabel.setFont(labelFont);
        
        // FlowLayout skips invisible components, so this 180 by 160 label takes no room until
        // showCreatingState shows it.
        creatingLabel.setVisible(false);
        
        accountField.setBackground(Theme.DEEP_BACKGROUND);
        accountField.setForeground(Color.white);
        accountField.setCaretColor(Color.LIGHT_GRAY);
        accountField.setBorder(Theme.BORDER);
        accountField.setFont(labelFont);
        
        passwordField.setBackground(Theme.DEEP_BACKGROUND);
        passwordField.setForeground(Color.white);
        passwordField.setCaretColor(Color.LIGHT_GRAY);
        passwordField.setFont(labelFont.deriveFont(12f));
        passwordField.setBorder(Theme.BORDER);        
        
        verifyField.setBackground(Theme.DEEP_BACKGROUND);
        verifyField.setForeground(Color.white);
        verifyField.setCaretColor(Color.LIGHT_GRAY);
        verifyField.setFont(labelFont.deriveFont(12f));
        verifyField.setBorder(Theme.BORDER);
        
        emailField.setBackground(Theme.DEEP_BACKGROUND);
        emailField.setCaretColor(Color.LIGHT_GRAY);
        emailField.setForeground(Color.white);
        emailField.setBorder(Theme.BORDER);
        emailField.setFont(labelFont);
        
        creatingLabel.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
        creatingLabel.setForeground(accentColor);
        
        registerButton.setFont(labelFont);
        backButton.setFont(labelFont);
        
        add(registerPanel);
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == registerButton) {
            
            // Verify the length of the new account name entered:
            if (accountField.getText().length() < 4 || accountField.getText().length() > 20) {
                JOptionPane.showMessageDialog(null, "Invalid Account name entered. Please choose a name that is between 4 and 20 characters long.");
                accountField.setBorder(errorBorder);
                return;
            }
            // Reached only for names of 4 to 20 characters; "abc" fails and "hero" passes. The
            // name border is cleared here, before the password checks run.
            accountField.setBorder(Theme.BORDER);
            
            // Verify the length of the password entered:
            if (passwordField.getPassword().length < 8 || passwordField.getPassword().length > 24) {
                // A password outside 8 to 24 characters flags both password fields and returns
                // before the match check.
                JOptionPane.showMessageDialog(null, "Invalid Password. Please choose a password that is between 8 and 24 characters long.");
                passwordField.setBorder(errorBorder);
                verifyField.setBorder(errorBorder);
                return;
            }
            
            // Verify that both password entries match:
            if (!Arrays.equals(passwordField.getPassword(), verifyField.getPassword())) {
                // Set the borders to red if they don't match:
                passwordField.setBorder(errorBorder);
                verifyField.setBorder(errorBorder);
                JOptionPane.showMessageDialog(null, "Passwords entered do not match. Please check.");
                return;
            } else {
                // The password borders go back to normal only here, once both entries match, so an
                // earlier length error stays red until this point is reached.
                passwordField.setBorder(Theme.BORDER);
                verifyField.setBorder(Theme.BORDER);
            }
            
            // The terms dialog is modal, so show() blocks until it is disposed. Its accept path
            // reaches RegisterFormListener.submit, which reads these fields, so they still hold
            // the entered values at that point. The email is not checked anywhere, as it is
            // optional.
            TermsDialogPanel terms = new TermsDialogPanel(new RegisterFormListener(this));
            terms.show();
        } else if (e.getSource() == backButton) {
            // Back only notifies the listener; the form is not cleared here, which is what
            // resetForm does.
            listener.cancel();
        }
    }
    
    public void resetForm() {
        // Undoes showCreatingState, and also empties the four text fields and restores the normal
        // borders on the account and both password fields.
        accountLabel.setVisible(true);
        passwordLabel.setVisible(true);
        verifyLabel.setVisible(true);
        emailLabel.setVisible(true);
        accountField.setVisible(true);
        creatingLabel.setVisible(false);
        
        accountField.setText("");
        
        passwordField.setVisible(true);
        passwordField.setText("");
        
        verifyField.setVisible(true);
        verifyField.setText("");
        
        emailField.setVisible(true);
        emailField.setText("");
        optionalLabel.setVisible(true);
        
        registerButton.setVisible(true);
        backButton.setVisible(true);
        
        accountField.setBorder(Theme.BORDER);
        passwordField.setBorder(Theme.BORDER);
        verifyField.setBorder(Theme.BORDER);
    }

    void showCreatingState() {
        // Every input and the Register button are hidden, but Back stays visible, so FlowLayout
        // collapses the form to the creating label and the Back button.
        accountLabel.setVisible(false);
        passwordLabel.setVisible(false);
        verifyLabel.setVisible(false);
        emailLabel.setVisible(false);
        accountField.setVisible(false);
        passwordField.setVisible(false);
        verifyField.setVisible(false);
        emailField.setVisible(false);
        registerButton.setVisible(false);
        optionalLabel.setVisible(false);
        creatingLabel.setVisible(true);
    }
    
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The banner is stretched to the panel's current width but kept 100 pixels high, within
        // the top gap left by the layout.
        g.drawImage(backgroundImage, 0, 0, getWidth(), 100, null);
    }

}
