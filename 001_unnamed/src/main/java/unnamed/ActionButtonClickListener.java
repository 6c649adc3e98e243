/*
 * Opens an item's context menu when one of the owner's slot buttons is clicked. It turns the
 * clicked slot into a list index and stores the selected item and button position on the owner. It
 * then rebuilds the menu and shows it at the click point.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class ActionButtonClickListener extends MouseAdapter {

   final InventoryPanel owner;

   ActionButtonClickListener(InventoryPanel inventoryPanel) {
      this.owner = inventoryPanel;
   }

   @Override
   public void mouseClicked(MouseEvent event) {
      if(event.getSource() instanceof JButton) {
         JButton button = (JButton)event.getSource();
         owner.popupMenuBuilder.onHidden();
         // Button names hold the visible slot number, so adding the scroll offset gives the list
         // index. For example, slot 2 with offset 5 selects item 7. A name that is not a number
         // throws NumberFormatException.
         owner.selectedIndex = Integer.parseInt(button.getName()) + owner.scrollOffset;
         owner.selectedItem = owner.inventoryItems.get(owner.selectedIndex);
         owner.contextMenu = owner.popupMenuBuilder.buildContextMenu();
         owner.dragX = button.getX();
         owner.dragY = button.getY();
            owner.contextMenu.show(button, event.getX(), event.getY());
      }
   }
}
