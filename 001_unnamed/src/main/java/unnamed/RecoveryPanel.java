/*
 * A password-recovery screen in three stages shown one at a time. The request form asks for an
 * email address and an account and sends a request-code command. The reset form reuses those
 * fields and adds new password, verify and code fields; it is reached after a request or by
 * clicking "Have a Code?". Submitting it swaps in a "Validating" view and sends a validate
 * command. The current stage is always the panel's only child, at index 0, and each switch removes
 * it and adds a new panel. The shared components move into the new panel, because a Swing
 * component has only one parent. Each command string is a PacketType prefix followed by fields
 * separated by semicolons.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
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
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Authentication panel for requesting password changes.
 */
public class RecoveryPanel extends JPanel implements ActionListener{
    
    private RecoveryCallback callback;
    /**
     * These are created in buildUi, and the same instances are moved between stage panels.
     */
    private JLabel emailLabel, accountLabel,newPasswordLabel, verifyPasswordLabel, resetCodeLabel;
    /**
     * The HTML text wraps within the label's preferred width of 272 px, which is set in buildUi.
     */
    private JLabel instructionsLabel = new JLabel("<html>" 
                        + "Enter your account information below. If valid details are provided,"
                        + " a password reset code will be sent via email."
                        + "<font color='red'> Please remember to check spam/junk emails.</html>");
    private JTextField emailField, accountField, codeField;
    private JPasswordField newPasswordField, verifyPasswordField;
    private JButton requestCodeButton, backButton, resetButton;
    /**
     * One static font shared by the buttons, labels and fields. The 12 pt variants are derived
     * from it.
     */
    private static Font buttonFont = new Font("Monospaced", Font.PLAIN, 14);
    private static Color labelColor = Color.decode("#29759E");
    /**
     * This is package-private because HaveCodeListener changes its colour on hover and calls
     * showResetForm when it is clicked.
     */
    JLabel haveCodeLabel = new JLabel("<HTML>Have a Code?</HTML>");
    /**
     * This stays null if reading the logo fails. Graphics.drawImage does nothing when the image is
     * null, so paintComponent then shows only the gradient.
     */
    private Image logoImage;
    private JLabel titleLabel;
    private Border errorBorder = BorderFactory.createLineBorder(Color.red);  
    
    public RecoveryPanel(RecoveryCallback callback) {
        this.callback = callback;
        // If an IOException occurs, it is caught and ignored, and the panel is built without a
        // logo.
        try {
        logoImage = ImageIO.read(getClass().getResource("/resources/cl2.png"));
        } catch(IOException e) {
        }
        buildUi();
    }
    
    private void buildUi() {
        setBackground(Theme.DARK_BACKGROUND);
        setBorder(Theme.BORDER);
        setPreferredSize(new Dimension(500,350));
        // The 100 px vertical gap pushes the stage panel below the 100 px logo that paintComponent
        // draws at the top. 100 + 238 = 338 fits within the 350 px height.
        setLayout(new FlowLayout(FlowLayout.CENTER, 1,100));
        newPasswordLabel = new JLabel("New Password");
        verifyPasswordLabel = new JLabel("Verify Password");
        resetCodeLabel = new JLabel("Reset Code");
        resetButton = new JButton("Reset Password");
        newPasswordField = new JPasswordField();
        verifyPasswordField = new JPasswordField();
        codeField = new JTextField();
        emailLabel = new JLabel("Enter Email");
        accountLabel = new JLabel("Enter Account");
        emailField = new JTextField();
        accountField = new JTextField();
        requestCodeButton = new JButton("Request Code");
        backButton = new JButton("Back to Login");
        requestCodeButton.setFont(buttonFont);
        backButton.setFont(buttonFont);
        resetButton.setFont(buttonFont);
        resetButton.setUI(new CLButton());
        requestCodeButton.setUI(new CLButton());
        requestCodeButton.setBackground(Theme.BACKGROUND);
        // The back button gets its own CLButton instance with a dark normal background, so it
        // looks different from the request and reset buttons.
        CLButton ui = new CLButton();
        ui.setNormalBackground(Theme.DARK_BACKGROUND);
        backButton.setUI(ui);
        emailLabel.setFont(buttonFont);
        accountLabel.setFont(buttonFont);
        haveCodeLabel.setFont(buttonFont);
        newPasswordLabel.setFont(buttonFont);
        verifyPasswordLabel.setFont(buttonFont);
        resetCodeLabel.setFont(buttonFont);
        emailLabel.setForeground(labelColor);
        accountLabel.setForeground(labelColor);
        newPasswordLabel.setForeground(labelColor);
        verifyPasswordLabel.setForeground(labelColor);
        resetCodeLabel.setForeground(labelColor);
        haveCodeLabel.setForeground(Color.CYAN.darker().darker());
        // The listener changes the label's colour on hover and switches to the reset form on
        // click.
        haveCodeLabel.addMouseListener(new HaveCodeListener(this));
        emailField.setBackground(Theme.DEEP_BACKGROUND);
        emailField.setForeground(Color.white);
        emailField.setCaretColor(Color.LIGHT_GRAY);
        emailField.setBorder(Theme.BORDER);
        emailField.setFont(buttonFont);
        accountField.setBackground(Theme.DEEP_BACKGROUND);
        accountField.setForeground(Color.white);
        accountField.setCaretColor(Color.LIGHT_GRAY);
        accountField.setBorder(Theme.BORDER);
        accountField.setFont(buttonFont);
        newPasswordField.setBackground(Theme.DEEP_BACKGROUND);
        newPasswordField.setForeground(Color.white);
        newPasswordField.setCaretColor(Color.LIGHT_GRAY);
        newPasswordField.setBorder(Theme.BORDER);
        newPasswordField.setFont(buttonFont.deriveFont(12f));
        verifyPasswordField.setBackground(Theme.DEEP_BACKGROUND);
        verifyPasswordField.setForeground(Color.white);
        verifyPasswordField.setCaretColor(Color.LIGHT_GRAY);
        verifyPasswordField.setBorder(Theme.BORDER);
        verifyPasswordField.setFont(buttonFont.deriveFont(12f));
        codeField.setBackground(Theme.DEEP_BACKGROUND);
        codeField.setForeground(Color.white);
        codeField.setCaretColor(Color.LIGHT_GRAY);
        codeField.setBorder(Theme.BORDER);
        codeField.setFont(buttonFont);
        // The request stage: a bordered 320x238 panel whose rows wrap with 1 px horizontal and 2
        // px vertical gaps.
        JPanel requestPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1,2));
        requestPanel.setPreferredSize(new Dimension(320,238));
        requestPanel.setBackground(Theme.DARK_BACKGROUND);
        requestPanel.setBorder(Theme.BORDER);
        titleLabel = new JLabel("Reset Password");
        // At 314 px the title fills its row, so the next component starts a new row.
        titleLabel.setPreferredSize(new Dimension(314,20));
        titleLabel.setForeground(Color.LIGHT_GRAY);
        titleLabel.setBackground(Theme.BORDER_COLOR);
        titleLabel.setOpaque(true);
        titleLabel.setFont(buttonFont.deriveFont(14f).deriveFont(Font.BOLD));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        Dimension labelDimension = new Dimension(270,18);
        Dimension fieldDimension = new Dimension(270,25);
        instructionsLabel.setForeground(Color.LIGHT_GRAY);
        instructionsLabel.setPreferredSize(new Dimension(272,42));
        emailLabel.setPreferredSize(labelDimension);
        emailField.setPreferredSize(fieldDimension);
        accountLabel.setPreferredSize(labelDimension);
        accountField.setPreferredSize(fieldDimension);
        requestCodeButton.setPreferredSize(fieldDimension);
        backButton.setPreferredSize(fieldDimension);
        resetButton.setPreferredSize(fieldDimension);
        haveCodeLabel.setPreferredSize(new Dimension(100,18));
        haveCodeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        haveCodeLabel.setForeground(Color.cyan.darker().darker());
        haveCodeLabel.setFont(buttonFont.deriveFont(12f));
        // At 135 px, two labels or two fields share one row (135 + 1 + 135 = 271), which places
        // New and Verify side by side.
        newPasswordLabel.setPreferredSize(new Dimension(135,18));
        verifyPasswordLabel.setPreferredSize(new Dimension(135,18));
        newPasswordField.setPreferredSize(new Dimension(135,25));
        verifyPasswordField.setPreferredSize(new Dimension(135,25));
        resetCodeLabel.setPreferredSize(new Dimension(135,25));
        codeField.setPreferredSize(new Dimension(135,25));
        requestCodeButton.addActionListener(this);
        backButton.addActionListener(this);
        resetButton.addActionListener(this);
        requestPanel.add(titleLabel);
        // The strut does not fit beside the 314 px title, so it takes a row of zero height. This
        // adds a small vertical gap below the title.
        requestPanel.add(Box.createHorizontalStrut(200));           
        requestPanel.add(instructionsLabel);
        requestPanel.add(emailLabel); requestPanel.add(emailField);
        requestPanel.add(accountLabel); requestPanel.add(accountField);
        requestPanel.add(requestCodeButton);
        // The 164 px strut and the 100 px label fit on one row (164 + 1 + 100 = 265), which pushes
        // "Have a Code?" to the right under the back button.
        requestPanel.add(backButton); requestPanel.add(Box.createHorizontalStrut(164));
        requestPanel.add(haveCodeLabel); 
        emailField.requestFocusInWindow();
        add(requestPanel);
    }
    
    /**
     * Builds the reset stage. Adding the title, fields and back button here moves them out of the
     * request panel. The instructions, the request button and "Have a Code?" are not added, so
     * they are discarded with the old panel.
     */
    private JPanel createResetPanel(){
        JPanel requestPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1,1));
        requestPanel.setPreferredSize(new Dimension(320,240));
        requestPanel.setBackground(Theme.DARK_BACKGROUND);
        requestPanel.setBorder(Theme.BORDER);
        requestPanel.add(titleLabel);
        requestPanel.add(Box.createHorizontalStrut(200));       
        requestPanel.add(emailLabel); requestPanel.add(emailField);
        requestPanel.add(accountLabel); requestPanel.add(accountField);
        requestPanel.add(newPasswordLabel); requestPanel.add(verifyPasswordLabel);
        requestPanel.add(newPasswordField); requestPanel.add(verifyPasswordField);
        requestPanel.add(resetCodeLabel); requestPanel.add(codeField);
        requestPanel.add(resetButton);
        requestPanel.add(backButton);
        return requestPanel;
    }
    
    /**
     * super paints the plain background. A vertical gradient then covers the whole panel, from
     * twice darker at the top to twice brighter at the bottom. Finally the logo is drawn stretched
     * to the full width and 100 px high, which matches the layout's top gap.
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setPaint(new GradientPaint(0,0,getBackground().darker().darker(),0,getHeight(),getBackground().brighter().brighter()));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(logoImage, 0, 0, getWidth(),100, null);
    }
    
    /**
     * Replaces the current stage with a waiting message and the back button. The back button is
     * the same instance, so Back to Login still works during validation.
     */
    private void showValidating(){
        JPanel requestPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1,1));
        requestPanel.setPreferredSize(new Dimension(320,240));
        requestPanel.setBackground(Theme.DARK_BACKGROUND);
        requestPanel.setBorder(Theme.BORDER);
        requestPanel.add(titleLabel);
        requestPanel.add(Box.createHorizontalStrut(200));
        JLabel newLabel = new JLabel("<html><center><b>Validating<br>Please Wait....</b></center></html>");
        newLabel.setFont(new Font("Monospaced", Font.PLAIN, 14));
        newLabel.setForeground(Color.decode("#29759E"));
        newLabel.setPreferredSize(new Dimension(130,180));
        newLabel.setHorizontalAlignment(SwingConstants.CENTER);
        requestPanel.add(newLabel);
        requestPanel.add(backButton);
        // This removes the stage currently shown. It relies on that stage being the panel's only
        // child.
        this.remove(0);
        this.add(requestPanel);
        this.revalidate();
    }
    
    /**
     * Package-private so that HaveCodeListener can call it. revalidate() lays out the new stage.
     */
    void showResetForm() {
        this.remove(0);
        this.add(createResetPanel());
        this.revalidate();
    }
    
    /**
     * All four checks run without an early return, so every bad input gets its red border and its
     * own message dialog. The command is sent only if all of them pass.
     */
    private final void submitReset() {
        boolean valid = true;
        if(accountField.getText().isEmpty()) {
            accountField.setBorder(errorBorder);
            valid = false;
            JOptionPane.showMessageDialog(null, "Please enter an account name.");
        }
        if(emailField.getText().isEmpty()){
            emailField.setBorder(errorBorder);
            valid = false;
            JOptionPane.showMessageDialog(null, "Please enter an email address.");
        }
        // Both entries must be 8 to 24 characters long and equal. A failure on any of these marks
        // both password fields.
        if(newPasswordField.getPassword().length < 8 || verifyPasswordField.getPassword().length < 8
                    || newPasswordField.getPassword().length > 24 || verifyPasswordField.getPassword().length > 24
                    || !Arrays.equals(newPasswordField.getPassword(), verifyPasswordField.getPassword())) {
            newPasswordField.setBorder(errorBorder);
            verifyPasswordField.setBorder(errorBorder);
            JOptionPane.showMessageDialog(null, "Invalid password(s) entered.");
            valid = false;
        }
        // The code must be exactly 8 characters long; 7 or 9 fail. Its content is not checked.
        if(codeField.getText().length() != 8) {
            valid = false;
            codeField.setBorder(errorBorder);
            JOptionPane.showMessageDialog(null, "Invalid code entered.");
        }        
        if(valid)  {
            String command = PacketType.VALIDATE_RECOVERY + emailField.getText() + ";" + accountField.getText() + ";" + new String(newPasswordField.getPassword()) + ";" + codeField.getText();
            // The waiting view is put in place before the callback runs.
            showValidating();
            callback.validateRecovery(command);
        }
    }
    
    /**
     * A request needs a non-empty email and an account of at least 4 characters. Otherwise it
     * returns without any message; for example, the account "abc" is ignored.
     */
    private final void requestCode() {
        if(emailField.getText().isEmpty() || accountField.getText().length() < 4){
            return; //bad input
        }
        // The screen switches to the reset form before the request is sent, so the user can type
        // the code while it is on its way. The email and account fields keep their values on the
        // new form.
        showResetForm();
        callback.requestRecovery(PacketType.REQUEST_RECOVERY + emailField.getText() + ";" + accountField.getText());
       
    }
    
    /**
     * Back calls backToLogin from every stage, because the same button instance is moved into each
     * stage panel.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if(ae.getSource() == requestCodeButton ) {
            requestCode();
        } else if(ae.getSource() == backButton) {
            callback.backToLogin();
        } else if(ae.getSource() == resetButton) {
            submitReset();
        }
    }

}
