/*
 * Dispatches item context menu choices. Equip, use and open all call activate on the selected
 * item. Drop, auction and tag each show the matching panel in a popup over the item panel, at the
 * owner's stored popup position.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener
{
    final ItemContextMenu owner;
    
    MenuActionListener(final ItemContextMenu owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        // Sources are compared by reference, and a source that matches none of the six menu
        // entries is ignored.
        if (e.getSource() == this.owner.equipItem || e.getSource() == this.owner.useItem) {
            this.owner.owner.actionListener.activate(this.owner.owner.selectedItem);
        }
        else if (e.getSource() == this.owner.openItem) {
            this.owner.owner.actionListener.activate(this.owner.owner.selectedItem);
        }
        else if (e.getSource() == this.owner.dropItem) {
            this.owner.owner.createPopup(this.owner.quantityPanel).show(this.owner.itemPanel, this.owner.owner.popupX, this.owner.owner.popupY);
        }
        else if (e.getSource() == this.owner.auctionItem) {
            this.owner.owner.createPopup(this.owner.messagePanel).show(this.owner.itemPanel, this.owner.owner.popupX, this.owner.owner.popupY);
        }
        else if (e.getSource() == this.owner.tagItem) {
            this.owner.owner.createPopup(this.owner.tagPanel).show(this.owner.itemPanel, this.owner.owner.popupX, this.owner.owner.popupY);
        }
    }
}
