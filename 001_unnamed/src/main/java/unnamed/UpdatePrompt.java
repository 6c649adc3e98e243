/*
 * A modal prompt that offers a client update. show() opens the panel in its own modal JDialog.
 * Update disposes the dialog, starts the external updater and exits the JVM; Close only disposes
 * the dialog.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class UpdatePrompt extends JPanel implements ActionListener{
    
    /**
     * The HTML body centres the two lines and breaks between them inside the label's 246x50 box.
     */
    private final JLabel messageLabel = new JLabel("<html><body><center><p>A new version of the client is available.<br>" +
                                        " Would you like to update it now?</p></center></body></html>");
    private final JButton updateButton = new JButton("Update Now!");
    private final JButton closeButton = new JButton("Close");
    private final JDialog dialog = new JDialog();
    private final Font messageFont = new Font("IBM Plex Sans Condensed", Font.PLAIN, 14);
    
    public UpdatePrompt() {
        buildLayout();
    }
    
    private void buildLayout() {
        // The default FlowLayout centres components with 5 px gaps, leaving 290 px per row. The
        // 246 px label takes the first row, and the two 200 px buttons cannot share a row (405 >
        // 290), so they stack. The heights are 50 + 25 + 25 = 100, plus 4 gaps of 5 px, giving
        // 120, which fits within 125.
        setLayout(new FlowLayout());
        setPreferredSize(new Dimension(300,125));
        setBackground(Theme.DARK_BACKGROUND);
        // The update button gets its own UI instance with a custom normal background. The close
        // button uses a default CLButton.
        CLButton buttonUI = new CLButton();
        buttonUI.setNormalBackground(Color.decode("#298c44"));
        updateButton.setUI(buttonUI);
        closeButton.setUI(new CLButton());
        messageLabel.setPreferredSize(new Dimension(246, 50));
        messageLabel.setForeground(Color.magenta);
        messageLabel.setFont(messageFont);
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        updateButton.setPreferredSize(new Dimension(200,25));
        closeButton.setPreferredSize(new Dimension(200,25));
        updateButton.addActionListener(this);
        closeButton.addActionListener(this);
        add(messageLabel);
        add(updateButton);
        add(closeButton);        
        
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if(ae.getSource() == updateButton) {
            // The dialog is disposed first, so the modal show() call can return before the process
            // is launched.
            dialog.dispose();
            launchUpdater();
        } else if(ae.getSource() == closeButton) {
            dialog.dispose();
        }
    }
    
    /**
     * exec starts the updater as a separate process and does not wait for it. System.exit runs
     * whether or not the launch threw, so the client closes in both cases.
     */
    private final void launchUpdater() {
        String[] command = {"CLUpdate.exe"};
        try {
        Runtime.getRuntime().exec(command);
        } catch(IOException ex) {
            //updater is missing from the folder somehow
        }
        System.exit(0);
    }
    
    /**
     * As in the other dialogs, this overrides Component.show(). Because the dialog is modal, the
     * call blocks until Update or Close disposes it.
     */
    @Override
    public void show() {
        dialog.setTitle("Client Update!");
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
    
}
