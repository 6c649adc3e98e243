/*
 * Forwards each action event from a slot's button to ItemSlotPanel.fireClicked, so the panel's
 * listeners receive a "clicked" change.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SlotClickListener implements ActionListener {

    final ItemSlotPanel panel;

    SlotClickListener(ItemSlotPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.fireClicked();
    }
}
