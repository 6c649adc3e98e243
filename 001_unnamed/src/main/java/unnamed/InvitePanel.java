/*
 * Builds a trade invitation box and a party invitation box, each a label with Accept and Decline
 * buttons, and adds or removes them from this panel on demand. Pressing a button fires a
 * "notification" property change naming the choice, such as party_accept, to listeners registered
 * through addPropertyChangeListener, and then hides that box. In showInvite and hideInvite, type 1
 * selects the party box and any other value the trade box.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InvitePanel extends JPanel implements ActionListener {
    private JButton tradeAcceptButton; 
    private JButton tradeDeclineButton; 
    private JButton partyAcceptButton; 
    private JButton partyDeclineButton; 
    private JLabel tradeInviteLabel;
    private JLabel partyInviteLabel;
    /**
     * One font instance is shared by all four buttons and both labels.
     */
    private static final Font labelFont = new Font("SansSerif", Font.BOLD, 12);
    
    public InvitePanel() {
        this.buildUi();
    }
    
    private void buildUi() {
        // The 2000-pixel horizontal gap is wider than the panel, so FlowLayout puts each label on
        // its own centred row and the two invites stack vertically.
        this.setLayout(new FlowLayout(FlowLayout.CENTER, 2000, 1));
        
        this.tradeInviteLabel = new JLabel("Trade Invitation");
        // Giving the label a layout lets it hold the buttons as children. TRAILING pushes them to
        // the right while the label paints its text on the left.
        this.tradeInviteLabel.setLayout(new FlowLayout(FlowLayout.TRAILING, 2, 2));
        this.tradeInviteLabel.setFont(labelFont);
        this.tradeInviteLabel.setForeground(Color.lightGray);
        this.tradeAcceptButton = new JButton("Accept");
        this.tradeAcceptButton.setFont(labelFont);
        this.tradeDeclineButton = new JButton("Decline");
        this.tradeAcceptButton.setUI(new CLButton2());
        this.tradeAcceptButton.setPreferredSize(new Dimension(55, 24));
        this.tradeDeclineButton.setUI(new CLButton2());
        this.tradeDeclineButton.setPreferredSize(new Dimension(55, 24));
        this.tradeDeclineButton.setFont(labelFont);
        this.tradeInviteLabel.add(this.tradeAcceptButton);
        this.tradeInviteLabel.add(this.tradeDeclineButton);
        this.tradeInviteLabel.setOpaque(true);
        // A fixed size is needed because a JLabel's preferred size follows only its text and icon,
        // not its child buttons, so without it the buttons would not fit.
        this.tradeInviteLabel.setPreferredSize(new Dimension(225, 30));
        this.tradeInviteLabel.setBorder(BorderFactory.createLineBorder(Color.decode("#1c3649"))); 
        this.tradeInviteLabel.setBackground(Theme.BACKGROUND);
        
        this.partyInviteLabel = new JLabel("Party Invitation");
        this.partyInviteLabel.setLayout(new FlowLayout(FlowLayout.TRAILING, 2, 2));
        this.partyInviteLabel.setFont(labelFont);
        this.partyInviteLabel.setForeground(Color.lightGray);
        this.partyAcceptButton = new JButton("Accept");
        this.partyAcceptButton.setFont(labelFont);
        this.partyDeclineButton = new JButton("Decline");
        this.partyAcceptButton.setUI(new CLButton2());
        this.partyAcceptButton.setPreferredSize(new Dimension(55, 24));
        this.partyDeclineButton.setUI(new CLButton2());
        this.partyDeclineButton.setPreferredSize(new Dimension(55, 24));
        this.partyDeclineButton.setFont(labelFont);
        this.partyInviteLabel.add(this.partyAcceptButton);
        this.partyInviteLabel.add(this.partyDeclineButton);
        this.partyInviteLabel.setOpaque(true);
        this.partyInviteLabel.setPreferredSize(new Dimension(225, 30));
        this.partyInviteLabel.setBorder(BorderFactory.createLineBorder(Color.decode("#1c3649"))); 
        this.partyInviteLabel.setBackground(Theme.BACKGROUND);
        
        // One listener serves all four buttons; actionPerformed tells them apart by event source.
        this.partyAcceptButton.addActionListener(this);
        this.partyDeclineButton.addActionListener(this);
        this.tradeAcceptButton.addActionListener(this);
        this.tradeDeclineButton.addActionListener(this);
        
        // The panel itself is transparent; only the two opaque labels paint a background.
        this.setOpaque(false);
    }
    
    public void showInvite(int type) {
        if (type == 1) {
            this.partyInviteLabel.setVisible(true);
            // Container.add first removes a component from its current parent, so a second call
            // moves the label to the end rather than adding it twice. A box shown later appears
            // below the other.
            this.add(this.partyInviteLabel);
        } else {
            this.tradeInviteLabel.setVisible(true);
            this.add(this.tradeInviteLabel);
        }
        
        // revalidate re-runs the FlowLayout so the rows close up or open after a box is added.
        this.revalidate();
    }
    
    /**
     * Any type other than 1 hides the trade box, which is why actionPerformed passes 2 for it.
     */
    public void hideInvite(int type) {
        if (type == 1) {
            this.partyInviteLabel.setVisible(false);
            this.remove(this.partyInviteLabel);
        } else {
            this.tradeInviteLabel.setVisible(false);
            this.remove(this.tradeInviteLabel);
        }
        this.revalidate();
    }
    
    private void fireNotification(String name) {
        // With null as the old value the event is always delivered. The same name fired twice
        // therefore reaches listeners both times, which would not happen if the old and new values
        // were equal and non-null.
        super.firePropertyChange("notification", null, name);
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The first matching branch both notifies and hides, so every press closes its own invite
        // box.
        if (e.getSource().equals(this.tradeAcceptButton)) {
            this.fireNotification("trade_accept");
            this.hideInvite(2);
        } else if (e.getSource().equals(this.tradeDeclineButton)) {
            this.fireNotification("trade_decline");
            this.hideInvite(2);
        } else if (e.getSource().equals(this.partyAcceptButton)) {
            this.fireNotification("party_accept");
            this.hideInvite(1);
        } else if (e.getSource().equals(this.partyDeclineButton)) {
            this.fireNotification("party_decline");
            this.hideInvite(1);
        }
    }
}
