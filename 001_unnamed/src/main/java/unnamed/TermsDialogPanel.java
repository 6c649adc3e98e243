/*
 * Terms dialog that shows a fixed rules text with accept and cancel buttons inside its own
 * JDialog. show places this panel in the dialog and opens it modally, so the caller waits until
 * the dialog closes. Accept calls the listener's submit with null and then disposes the dialog.
 * Cancel and the window's close button only dispose it, without calling the listener.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class TermsDialogPanel extends JPanel implements ActionListener {
    
    private final JButton acceptButton = new JButton("Accept and Create Account");
    private final JButton cancelButton = new JButton("Cancel");
    private final JDialog dialog = new JDialog();
    private static Font font = new Font("Monospaced", Font.PLAIN, 14);
    
    private final ChatPane rulesText = new ChatPane();
    
    private final RegistrationListener listener;
    
    public TermsDialogPanel(RegistrationListener listener) {
        buildLayout();
        // buildLayout runs before the listener is assigned; the listener is read only inside
        // actionPerformed, after construction.
        this.listener = listener;
    }
    
    private void buildLayout() {
        setLayout(new FlowLayout());
        setPreferredSize(new Dimension(385, 335));
        
        setBackground(Theme.DARK_BACKGROUND);
        
        rulesText.setPreferredSize(new Dimension(360, 265));
        rulesText.appendText("{c}ddaaffA Few Simple Rules\r\n\r\n"
                + "{c}ffffdd{c}ff00001. ONE ACCOUNT PER PERSON. {c}bbbbbbYou are allowed multiple characters per account.\r\n\r\n"
                + "{c}ff00002. NO MULTI-PLAYING. {c}bbbbbbMaximum of ONE character online at any time. Having more than one character online is NOT permitted, you may log off one character and log on another.\r\n\r\n"
                + "{c}ff00003. NO BOTS/SCRIPTS. {c}bbbbbbThe use of bots, scripts, programs, or any kind of automated game play is NOT allowed.\r\n\r\n"
                + "{c}ffffffThese rules are to ensure the game is kept fair and fun for all, so please stick to them.");
        
        CLButton acceptButtonUI = new CLButton();
        acceptButtonUI.setNormalBackground(Color.decode("#298c44"));
        acceptButton.setUI(acceptButtonUI);
        
        cancelButton.setUI(new CLButton());
        
        acceptButton.setPreferredSize(new Dimension(220, 25));
        cancelButton.setPreferredSize(new Dimension(220, 25));
        
        cancelButton.setFont(font);
        acceptButton.setFont(font);
        
        acceptButton.addActionListener(this);
        cancelButton.addActionListener(this);
        
        add(rulesText);
        add(acceptButton);
        add(cancelButton);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == acceptButton) {
            // submit runs while the dialog is still open. The null argument is passed as is, and
            // RegisterFormListener builds its own AccountInfo from the form.
            listener.submit(null);
            dialog.dispose();
        } else if (e.getSource() == cancelButton) {
            dialog.dispose();
        }
    }
    
    @Override
    public void show() {

        dialog.setTitle("Terms");
        // The panel is added to this instance's dialog, and RegisterPanel creates a new
        // TermsDialogPanel for each attempt that passes validation.
        dialog.add(this);
        URL url = getClass().getResource("/resources/icon.png");
        Image smallImage = new ImageIcon(url).getImage();
        dialog.setIconImage(smallImage);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setResizable(false);
        dialog.setModal(true);
        // pack sizes the dialog to the 385 by 335 preferred size plus its frame, and
        // setLocationRelativeTo(null) centres it on the screen. Because the dialog is modal,
        // setVisible(true) blocks until dispose.
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
