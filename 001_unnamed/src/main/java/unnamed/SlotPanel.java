/*
 * Transparent strip of eight slot components placed side by side at fixed positions. setCooldowns
 * shows one slot for each given cooldown, in order, and hides the rest.
 */
package unnamed;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class SlotPanel extends JPanel {
    private ArrayList slots;
    private int slotWidth = 17;
    private int slotCount = 8;

    private final static Logger LOG = Logger.getLogger(SlotPanel.class.getName());
    
    public SlotPanel() {
        buildSlots();
    }

    private void buildSlots() {
        super.setLayout(null);
        super.setOpaque(false);
        slots = new ArrayList(slotCount);
        for (int n = 0; n < slotCount; n++) {
            SlotPanel2 slot = new SlotPanel2();
            slot.setBorder(getBorder());
            // Each slot is 17 wide with a 1-pixel gap, so x is 17n + n + 1. That puts slot 0 at x
            // 1, slot 1 at 19 and slot 7 at 127, each 52 tall from y 4.
            slot.setBounds(slotWidth * n + n + 1, 4, slotWidth, 52);
            slot.setVisible(false);
            add(slot);
            slots.add(slot);
        }
    }

    public void setCooldowns(ArrayList cooldowns) {
        // A null list clears and hides every slot. In a longer list only the first eight entries
        // are shown, and slots past the end of a shorter list are hidden but keep their old
        // cooldown.
        if (cooldowns == null) {
            for (SlotPanel2 s : (ArrayList<SlotPanel2>) slots) {
                s.setSlot((Cooldown) null);
                s.setVisible(false);
            }
        } else {
            int i = 0;
            for (SlotPanel2 s : (ArrayList<SlotPanel2>) slots) {
                if (i < cooldowns.size()) {
                    s.setSlot((Cooldown) (cooldowns.get(i)));
                    s.setVisible(true);
                } else {
                    s.setVisible(false);
                }
                i++;
            }
        }
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
    }
}
