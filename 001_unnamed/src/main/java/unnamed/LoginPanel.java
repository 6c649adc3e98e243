/*
 * Builds the login screen and holds it disabled behind a client update check. The constructor
 * loads the banner, creates the widgets with inputs disabled, starts UpdateCheckWorker, then lays
 * everything out; the worker later re-enables the inputs and may call submitLogin when autoLogin
 * is set. submitLogin validates the account and password, swaps the form for a Connecting... label
 * and hands a LoginRequest to the LoginListener. computeSha1 and fetchRemoteVersion produce the
 * two strings the worker compares.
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class LoginPanel extends JPanel implements ActionListener, KeyListener
{

    /**
     * Set before anything else in the constructor; ForgotPasswordMouseListener also calls it
     * through this package-visible field.
     */
    LoginListener listener;

    private JLabel accountLabel;
    private JLabel passwordLabel;
    private JLabel connectingLabel;
    private JLabel testLabel = new JLabel("Test Client");
    JLabel forgotPasswordLabel = new JLabel("<HTML>Forgot Password?</HTML>");
    JTextField accountField;
    JPasswordField passwordField;
    JButton loginButton;
    JButton registerButton;
    private static Font labelFont = new Font("Monospaced", Font.PLAIN, 14);
    JLabel statusLabel = new JLabel();
    private static Color accentColor = Color.decode("#29759E");
    private Image backgroundImage;

    private boolean busy;

    /**
     * When true, UpdateCheckWorker submits the fields as soon as the client is found up to date.
     */
    boolean autoLogin;

    public LoginPanel(LoginListener listener)
    {
        this.busy = false;
        this.autoLogin = false;
        this.listener = listener;

        try
        {
            backgroundImage = ImageIO.read(this.getClass().getResource("/resources/cl2.png"));
        }
        catch (IOException ex)
        {
        }

        initComponents();

        // Inputs stay disabled until UpdateCheckWorker.done re-enables them, so nothing is
        // submitted while the check runs.
        this.accountField.setEnabled(false);
        this.passwordField.setEnabled(false);
        this.loginButton.setEnabled(false);
        this.registerButton.setEnabled(false);

        this.checkForUpdates();

        layoutComponents();
    }
    
    private void checkForUpdates()
    {
        // Check for client updates before connecting
        File f = new File("app/CLUpdate.exe");

        // A pending CLUpdate.exe in app/ is moved up one level. Because "app" is a single relative
        // component, its getParent() is null and the target resolves to CLUpdate.exe in the
        // working directory.
        if (f.exists() && !f.isDirectory())
        {
            File source = new File(f.getParentFile().getParent(), f.getName());
            f.renameTo(source);
        }

        this.statusLabel.setText("Checking For Updates...");

        // execute returns at once; the check and the resulting UI changes happen in
        // UpdateCheckWorker.
        new UpdateCheckWorker(this).execute();
    }
    

    // Sha-1 hash check for client jar file
    static String computeSha1(String filename)
    {
        // Each failure (no SHA-1 provider, file cannot be opened or read) returns "0" rather than
        // throwing.
        MessageDigest sha1;

        try
        {
            sha1 = MessageDigest.getInstance("SHA1");

        }
        catch (NoSuchAlgorithmException ex)
        {

            return "0";
        }

        FileInputStream fis = null;

        try
        {
            fis = new FileInputStream(filename);
        }
        catch (Exception ex)
        {

            return "0";
        }

        byte[] dataBytes = new byte[1024];

        int nread;

        // Closes the stream whether reading ends or fails; only the nread bytes filled on each
        // pass are hashed.
        try (FileInputStream in = fis)
        {
            while ((nread = in.read(dataBytes)) != -1)
            {
                sha1.update(dataBytes, 0, nread);
            }
        }
        catch (IOException ex)
        {

            return "0";
        }

        byte[] mdbytes = sha1.digest();

        StringBuffer sb = new StringBuffer("");

        for (int i = 0; i < mdbytes.length; i++)
        {
            // Adding 256 forces a three-digit hex value whose first digit is dropped, giving each
            // byte exactly two lowercase digits: byte 0x0A gives 266, "10a", then "0a". The
            // 20-byte digest becomes 40 characters.
            sb.append(Integer.toString((mdbytes[i] & 0xFF) + 256, 16).substring(1));
        }

        return sb.toString();
    }


    // Retrieve online xml file to check if client is latest
    static String fetchRemoteVersion()
    {
        // Returns the root element's id attribute from the server's version.xml, or "" on any
        // exception, timeouts included.
        URLConnection connection = null;

        try
        {
            SSLContext sc = SSLContext.getInstance("SSL");

            // Null key and trust managers make the context use the platform defaults;
            // setDefaultSSLSocketFactory then applies it to every HttpsURLConnection opened later
            // in the JVM, not just this one.
            sc.init(null, null, new java.security.SecureRandom());

            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            connection = new URL(System.getProperty("welrivia.updates", "https://updates.example") + "/update/version.xml").openConnection();

            connection.addRequestProperty("Accept", "application/xml");

            // One-second connect and read limits keep the worker from waiting long on an
            // unreachable server.
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // This parser feature makes parsing fail on any document carrying a DOCTYPE
            // declaration, so entity definitions in the response are refused.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

            DocumentBuilder builder = factory.newDocumentBuilder();

            Document doc = builder.parse(connection.getInputStream());
            
            doc.getDocumentElement().normalize();

            return doc.getDocumentElement().getAttribute("id");
        }
        catch (Exception ex)
        {
            return "";
        }

    }


    /**
     * Only fills the fields; combined with enableAutoLogin the worker submits them once the check
     * passes.
     */
    public final void setCredentials(String user, String pass)
    {
        this.accountField.setText(user);
        this.passwordField.setText(pass);
    }

    public final void enableAutoLogin()
    {
        this.autoLogin = true;
    }

    /**
     * Only the password field gets the key listener, so Enter submits from there alone; colours
     * and sizes are applied later in layoutComponents.
     */
    private void initComponents()
    {
        accountLabel = new JLabel("Enter Account");
        passwordLabel = new JLabel("Enter Password");
        connectingLabel = new JLabel("Connecting...");
        connectingLabel.setVisible(false);
        accountField = new JTextField();
        passwordField = new JPasswordField();
        passwordField.addKeyListener(this);
        loginButton = new JButton("Log In");
        registerButton = new JButton("Register New Account");

        accountLabel.setFont(labelFont);
        passwordLabel.setFont(labelFont);
        accountField.setFont(labelFont);

        loginButton.setUI(new CLButton());
        loginButton.setBackground(Theme.BACKGROUND);

        CLButton cLButton = new CLButton();
        cLButton.setNormalBackground(Theme.DARK_BACKGROUND);

        registerButton.setUI(cLButton);
        passwordField.setFont(labelFont.deriveFont(12.0f));
        connectingLabel.setFont(new Font("Monospaced", Font.PLAIN, 16));
        loginButton.addActionListener(this);
        registerButton.addActionListener(this);
    }

    /**
     * Reverses showConnecting and also clears the password, so a returning user must type it
     * again.
     */
    public void showLoginForm()
    {
        accountLabel.setVisible(true);
        passwordLabel.setVisible(true);
        accountField.setVisible(true);
        passwordField.setVisible(true);
        passwordField.setText("");
        loginButton.setVisible(true);
        registerButton.setVisible(true);
        connectingLabel.setVisible(false);
        forgotPasswordLabel.setVisible(true);
    }

    /**
     * Hides the whole form, leaving only the Connecting... label that shares its place in the
     * inner panel.
     */
    private void showConnecting()
    {
        accountLabel.setVisible(false);
        passwordLabel.setVisible(false);
        accountField.setVisible(false);
        passwordField.setVisible(false);
        loginButton.setVisible(false);
        registerButton.setVisible(false);
        forgotPasswordLabel.setVisible(false);
        connectingLabel.setVisible(true);
    }

    private void layoutComponents()
    {

        this.setOpaque(true);
        this.setBackground(Theme.DARK_BACKGROUND);
        this.setBorder(Theme.BORDER);

        // The 100-px vertical gap pushes the inner login panel below the 100-px banner drawn in
        // paintComponent.
        this.setLayout(new FlowLayout(FlowLayout.CENTER, 1, 100));

        this.setPreferredSize(new Dimension(500, 350));

        loginButton.setFont(labelFont);
        registerButton.setFont(labelFont);

        loginButton.setForeground(Color.lightGray);
        registerButton.setForeground(Color.lightGray);

        accountLabel.setForeground(accentColor);
        accountField.setCaretColor(Color.LIGHT_GRAY);
        accountLabel.setFont(labelFont);

        passwordLabel.setForeground(accentColor);
        passwordField.setCaretColor(Color.LIGHT_GRAY);
        passwordLabel.setFont(labelFont);

        accountField.setBackground(Theme.DEEP_BACKGROUND);
        passwordField.setBackground(Theme.DEEP_BACKGROUND);
        
        accountField.setForeground(Color.WHITE);
        passwordField.setForeground(Color.WHITE);

        connectingLabel.setForeground(Color.decode("#29759E"));
        connectingLabel.setHorizontalAlignment(SwingConstants.CENTER);
        connectingLabel.setPreferredSize(new Dimension(250, 160));
        
        statusLabel.setForeground(Color.decode("#29759E"));
        statusLabel.setPreferredSize(new Dimension(270, 20));
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);

        testLabel.setOpaque(false);
        testLabel.setForeground(Color.RED);
        
        accountField.setBorder(Theme.BORDER);
        passwordField.setBorder(Theme.BORDER);

        // Fields and buttons are 270 px wide inside the 320-px inner panel, so FlowLayout cannot
        // fit two on a row and stacks them one per row.
        Dimension labelSize = new Dimension(270, 18);
        Dimension buttonSize = new Dimension(270, 25);
        Dimension fieldSize = new Dimension(270, 28);

        accountLabel.setPreferredSize(labelSize);
        accountField.setPreferredSize(fieldSize);
        passwordLabel.setPreferredSize(labelSize);
        passwordField.setPreferredSize(fieldSize);
        loginButton.setPreferredSize(buttonSize);
        registerButton.setPreferredSize(buttonSize);
        
        forgotPasswordLabel.setPreferredSize(new Dimension(128, 18));
        forgotPasswordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        forgotPasswordLabel.setForeground(Color.CYAN.darker().darker());
        forgotPasswordLabel.setFont(labelFont.deriveFont(12f));

        forgotPasswordLabel.addMouseListener(new ForgotPasswordMouseListener(this));
        
        statusLabel.setForeground(Color.WHITE);
        statusLabel.setFont(labelFont);
        
        JPanel loginPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 2));
        loginPanel.setPreferredSize(new Dimension(320, 225));
        loginPanel.setMaximumSize(new Dimension(350, 250));
        loginPanel.setBackground(Theme.DARK_BACKGROUND);
        loginPanel.setBorder(Theme.BORDER);
        
        
        JLabel borderLabel = new JLabel("Account Login");
        borderLabel.setFont(labelFont.deriveFont(14f).deriveFont(Font.BOLD));
        borderLabel.setForeground(Color.LIGHT_GRAY);
        borderLabel.setBackground(Theme.BORDER_COLOR);
        borderLabel.setOpaque(true);
        borderLabel.setPreferredSize(new Dimension(314, 20));
        borderLabel.setHorizontalAlignment(SwingConstants.CENTER);
        
        loginPanel.add(borderLabel);
        loginPanel.add(Box.createHorizontalStrut(200));
        loginPanel.add(accountLabel);
        loginPanel.add(accountField);
        loginPanel.add(passwordLabel);
        loginPanel.add(passwordField);
        loginPanel.add(loginButton);
        loginPanel.add(registerButton);
        loginPanel.add(connectingLabel);
        // The 138-px strut and the 128-px label share one row, placing the forgot-password link
        // toward the right side.
        loginPanel.add(Box.createHorizontalStrut(138));
        loginPanel.add(forgotPasswordLabel);
        loginPanel.add(statusLabel);


        this.add(loginPanel);

       
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Vertical gradient from the background darkened twice at the top to brightened at the
        // bottom, recomputed from the current height on each paint.
        GradientPaint gradient = new GradientPaint(0, 0, this.getBackground().darker().darker(), 0, this.getHeight(), this.getBackground().brighter());
        g2.setPaint(gradient);
        g2.fillRect(0, 0, this.getWidth(), this.getHeight());
        
    
        // The banner is stretched to the full panel width at a fixed 100-px height, drawn over the
        // gradient.
        g.drawImage(backgroundImage, 0, 0, this.getWidth(), 100, null);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {

        if (e.getSource() == loginButton)
        {
            this.submitLogin();
        }
        else if (e.getSource() == registerButton)
        {
            listener.onRegister();
        }
    }

    /**
     * Package-visible so UpdateCheckWorker can auto-submit. Accounts must be 4 to 20 characters;
     * an empty password returns silently with no dialog. Example: "bob" fails with a dialog,
     * "bobby" with no password does nothing.
     */
    final void submitLogin()
    {
        String accountText = accountField.getText();
        String pwText = String.valueOf(passwordField.getPassword());

        if (accountText.length() < 4 || accountText.length() > 20)
        {
            JOptionPane.showMessageDialog(null, "Invalid login details.");

            return;
        }

        if(this.passwordField.getPassword().length <= 0)
        {
            return;
        }
        
        // Destroy password ASAP
        passwordField.setText("");

        // By here the account has 4 to 20 characters and the password is non-empty. A '/' in
        // either is refused; '/' separates fields in the commands ActionSender and
        // PlayerCreateHandler build. The password field is already cleared, so a refused attempt
        // must retype it.
        if (accountText.contains("/") || pwText.contains("/") || accountText.isEmpty() || pwText.isEmpty())
        {
            JOptionPane.showMessageDialog(null, "Invalid login details.");
        }
        else
        {
            // The form is hidden before the listener runs; showLoginForm brings it back.
            this.showConnecting();
            this.listener.onLogin(new LoginRequest(accountText, pwText));
        }
    }

    @Override
    public void keyTyped(KeyEvent e)
    {

    }

    @Override
    public void keyPressed(KeyEvent e)
    {

    }

    @Override
    public void keyReleased(KeyEvent e)
    {
        // Enter is acted on at release, on the password field only.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            this.submitLogin();
        }
    }
}
