/*
 * Shows up to six timed effects as icons in a row, with a horizontal scroll bar that appears only
 * when there are more effects than slots. A repeating one-second Swing timer lowers each running
 * effect's remaining time by 1000 and redraws. Adding an effect starts the timer, and removing the
 * last one stops it. Scroll bar moves, mouse wheel turns and timer ticks all end in refreshSlots,
 * which shows effect (i + scrollOffset) in slot i.
 */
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
    /**
     * Raw list of CooldownIcon components, always exactly slotCount long after buildUi.
     */
    private ArrayList slots;
    /**
     * Stays null until the first addEffect; every method that reads it checks for null first.
     */
    private ArrayList effects;
    private JScrollBar scrollBar;
    /**
     * Index of the first effect shown, kept in step with the scroll bar's value by its adjustment
     * listener.
     */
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

        // Starts with range 0 to 10 and an extent of 0. refreshSlots later sets the maximum to
        // match the number of effects.
        this.scrollBar = new JScrollBar(Adjustable.HORIZONTAL, 0, 0, 0, 10);
        this.scrollBar.setOpaque(false);
        this.scrollBar.setUI(new CustomScrollBar());
        this.scrollBar.setBlockIncrement(1);
        this.scrollBar.setUnitIncrement(1);
        // With a visible amount of 1, the highest reachable value is maximum - 1. This is why
        // refreshSlots adds 1 to the overflow count.
        this.scrollBar.setVisibleAmount(1);
        this.scrollBar.setVisible(false);

        this.scrollBar.addAdjustmentListener((AdjustmentEvent e) -> {
            // Every value change, whether from dragging or from the wheel handler's setValue,
            // comes through here and redraws the slots.
            this.scrollOffset = this.scrollBar.getValue();
            this.refreshSlots();
        });

        this.addMouseWheelListener((MouseWheelEvent e) -> {
            if (this.scrollBar.isVisible()) {
                if (e.getWheelRotation() > 0) {
                    // setValue clamps to the scroll bar's range, so turning past either end leaves
                    // the offset at 0 or at the last valid position.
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
            // Slots sit 40 pixels apart with 1-pixel gaps. The sixth slot starts at x = 3 + 40*5 =
            // 203 and ends at 242, inside the 240-wide scroll bar that begins at x = 3.
            slot.setBounds(3 + (slotWidth + 1) * i, 4, slotWidth, 52);
            slot.setBackground(Theme.DEEP_BACKGROUND);
            slot.setVisible(false);

            this.add(slot);
            this.slots.add(slot);
        }

        // The constructor's 0 stays as the initial delay, so the first tick fires as soon as the
        // timer starts. setDelay only spaces the later ticks 1000 ms apart.
        this.refreshTimer = new Timer(0, this);
        this.refreshTimer.setDelay(1000);
        this.refreshTimer.setRepeats(true);
        this.refreshTimer.stop();
    }

    public void addEffect(Cooldown effect) {
        if (this.effects == null) {
            this.effects = new ArrayList();
        }

        this.effects.add(effect);
        
        // The timer is started only when stopped, so adding many effects does not restart it or
        // shift its tick timing.
        if (!this.refreshTimer.isRunning()) {
            this.refreshTimer.start();
        }
    }
    
    public void removeEffect(String name) {
        if (this.effects != null) {
            // Only the first effect whose name matches, ignoring case, is removed.
            for (Cooldown effect : (ArrayList<Cooldown>)this.effects) {
                if (effect.getName().equalsIgnoreCase(name)) {
                    this.effects.remove(effect);
                    
                    if (this.effects.isEmpty()) {
                        this.refreshTimer.stop();
                    }

                    // Returning right after remove is what keeps the for-each loop from continuing
                    // over a list it has just changed, which would throw
                    // ConcurrentModificationException.
                    return;
                }
            }
        }
    }

    public void refreshSlots() {
        if (this.effects == null) {
            return;
        }

        if (this.effects.size() > this.slots.size()) {
            // Example: 8 effects and 6 slots give a maximum of 3. With a visible amount of 1 the
            // values run 0 to 2, and offset 2 shows effects 2 through 7.
            this.scrollBar.setMaximum(this.effects.size() - this.slots.size() + 1);
            this.scrollBar.setVisible(true);

        } else {
            this.scrollBar.setVisible(false);
        }

        int i = 0;

        // loop all effect slots and set their content
        for (CooldownIcon slot : (ArrayList<CooldownIcon>)this.slots) {
            // Slots past the end of the effect list are hidden. This also covers an offset left
            // over after effects were removed.
            if (i + this.scrollOffset < this.effects.size()) {

                Cooldown effect = (Cooldown)this.effects.get(i + this.scrollOffset);

                // The seconds display is used once 30000 or less remains. A remaining value of
                // exactly -1 is excluded, so such an effect never switches to it.
                if (effect.getRemaining() <= 30000
                        && effect.getRemaining() != -1) {
                    slot.setShowSeconds(true);
                } else {
                    slot.setShowSeconds(false);
                }

                slot.setItem(effect);
                slot.setVisible(true);

            } else {
                slot.setVisible(false);
            }

            i++;
        }

        this.repaint();
    }

    public void clearEffects() {
        if (this.effects != null) {
            this.effects.clear();
            // Resetting the offset makes the next refresh start again from the first effect.
            this.scrollOffset = 0;
        }
    }

    /**
     * Runs on the Swing event thread once per timer tick. It only reaches here while effects has
     * been created.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (this.effects != null) {
            
            ((ArrayList<Cooldown>) this.effects).stream()
                .filter((effect) -> (effect.getRemaining() > 0))
                .forEach((effect) -> {
                    effect.reduceRemaining(1000);
                });

            this.refreshSlots();
        }
    }
}
