/*
 * Forwards any action event it receives to the ItemRow's fireRemove, whatever the event's source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {

    final ItemRow panel;
    
    RefreshActionListener(ItemRow panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.fireRemove();
    }
    
}
