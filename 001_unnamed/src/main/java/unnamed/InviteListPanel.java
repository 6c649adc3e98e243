package unnamed;

import welrivia.gui.maingame.components.CustomScrollBar;

import java.awt.Adjustable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.Timer;

public class InviteListPanel extends JPanel implements ActionListener {
    private ArrayList slots;
    private ArrayList invites;
    private JScrollBar scrollBar;
    private int scrollOffset = 0;
    private final int slotWidth = 39;
    private final int slotCount = 6;
    private Timer refreshTimer;
    
    private static final Logger log = Logger.getLogger(InviteListPanel.class.getName());

    public InviteListPanel() {
        this.buildUi();
    }

    private void buildUi() {
        super.setLayout(null); // non-layout for absolute child positioning

        this.scrollBar = new JScrollBar(Adjustable.HORIZONTAL, 0, 0, 0, 10);
        this.scrollBar.setOpaque(false);
        this.scrollBar.setUI(new CustomScrollBar());
        this.scrollBar.setBlockIncrement(1);
        this.scrollBar.setUnitIncrement(1);
        this.scrollBar.setVisibleAmount(1);
        this.scrollBar.setVisible(false);

        this.scrollBar.addAdjustmentListener((AdjustmentEvent e) -> {
            this.scrollOffset = this.scrollBar.getValue();
            this.refreshSlots();
        });

        this.addMouseWheelListener((MouseWheelEvent e) -> {
            if (this.scrollBar.isVisible()) {
                if (e.getWheelRotation() > 0) {
                    this.scrollBar.setValue(this.scrollOffset + 1);
                } else {
                    this.scrollBar.setValue(this.scrollOffset - 1);
                }
            }
        });

        this.scrollBar.setBounds(3, 43, 240, 12);
        this.add(this.scrollBar);

        this.slots = new ArrayList();
        for (int i = 0; i < slotCount; i++) {
            CooldownIcon slot = new CooldownIcon();
            slot.setBorder(this.getBorder());
            slot.setBounds(3 + (slotWidth + 1) * i, 4, slotWidth, 52);
            slot.setBackground(Theme.DEEP_BACKGROUND);
            slot.setVisible(false);

            this.add(slot);
            this.slots.add(slot);
        }

        this.refreshTimer = new Timer(0, this);
        this.refreshTimer.setDelay(1000);
        this.refreshTimer.setRepeats(true);
        this.refreshTimer.stop();
    }

    public void addInvite(Cooldown invite) {
        if (this.invites == null) {
            this.invites = new ArrayList();
        }

        this.invites.add(invite);
        
        if (!this.refreshTimer.isRunning()) {
            this.refreshTimer.start();
        }
    }
    
    public void removeInvite(String name) {
        if (this.invites != null) {
            for (Cooldown invite : (ArrayList<Cooldown>)this.invites) {
                if (invite.getName().equalsIgnoreCase(name)) {
                    this.invites.remove(invite);
                    
                    if (this.invites.isEmpty()) {
                        this.refreshTimer.stop();
                    }

                    return;
                }
            }
        }
    }

    public void refreshSlots() {
        if (this.invites == null) {
            return;
        }

        if (this.invites.size() > this.slots.size()) {
            this.scrollBar.setMaximum(this.invites.size() - this.slots.size() + 1);
            this.scrollBar.setVisible(true);

        } else {
            this.scrollBar.setVisible(false);
        }

        int i = 0;

        // loop all invite slots and set their content
        for (CooldownIcon slot : (ArrayList<CooldownIcon>)this.slots) {
            if (i + this.scrollOffset < this.invites.size()) {

                Cooldown invite = (Cooldown)this.invites.get(i + this.scrollOffset);

                if (invite.getRemaining() <= 30000
                        && invite.getRemaining() != -1) {
                    slot.setShowSeconds(true);
                } else {
                    slot.setShowSeconds(false);
                }

                slot.setItem(invite);
                slot.setVisible(true);

            } else {
                slot.setVisible(false);
            }

            i++;
        }

        this.repaint();
    }

    public void clearInvites() {
        if (this.invites != null) {
            this.invites.clear();
            this.scrollOffset = 0;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.invites != null) {
            
            ((ArrayList<Cooldown>) this.invites).stream()
                .filter((invite) -> (invite.getRemaining() > 0))
                .forEach((invite) -> {
                    invite.reduceRemaining(1000);
                });

            this.refreshSlots();
        }
    }
}
