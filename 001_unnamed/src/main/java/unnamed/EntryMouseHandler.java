/*
 * Handles mouse events on the row cards of one EntryListPanel. Hovering darkens any row whose
 * entry is not the selected one. Releasing a button makes that row's entry the panel's selection,
 * tells the panel's chat listener, and on the right button opens the shared popup menu. It reads
 * and writes the panel's package-visible fields directly, so those fields must stay visible to
 * this class.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

class EntryMouseHandler extends MouseAdapter {
   
   final EntryListPanel panel;
   EntryMouseHandler(EntryListPanel panel)
   {
      this.panel = panel;
   }

   @Override
   public void mouseEntered(MouseEvent e) {
      CreatureCard comp = (CreatureCard)e.getComponent();
      // Entries are compared by reference, so the row holding the selected entry keeps its
      // selection colour while hovered and after the mouse leaves.
      if(comp.getCreature() != panel.selected) {
         comp.setBackground(panel.darkRowColor);
      }
   }

   @Override
   public void mouseExited(MouseEvent e) {
      CreatureCard comp = (CreatureCard)e.getComponent();
      if(comp.getCreature() != panel.selected) {
         comp.setBackground(panel.normalRowColor);
      }
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      CreatureCard comp = (CreatureCard)e.getComponent();
      // Every row is reset first so that only the clicked row shows the selection colour until
      // refreshRows recolours the rows from the same selected field.
      for(CreatureCard row: (ArrayList<CreatureCard>)panel.rowViews) {
         row.setBackground(panel.normalRowColor);
      }
      
      // A release with any button selects the row. The listener gets true only for mobs and NPCs,
      // together with a player's name or the key of the others.
      panel.selected = comp.getCreature();
      comp.setBackground(panel.selectedRowColor);
      
      
      if(panel.listener != null) {
         if(panel.selected.isPlayer()) {
            panel.listener.onToggle(false,panel.selected.getName());
         }
         else if(panel.selected.isPet()) {
            ToggledAbility v = (ToggledAbility)panel.selected;
            panel.listener.onToggle(false, ""+v.getKey());
         }
         else {
            LabelledAbility v = (LabelledAbility)panel.selected;
            panel.listener.onToggle(true, ""+v.getKey());
         }
      }

      
      if(e.getButton() == MouseEvent.BUTTON3) {
         // The popup is placed at the click point in the card's own coordinates, and the card's
         // entry name becomes the target of the fixed menu items.
         EntryListPanel.popupMenu.getMenu(panel.selected.isPlayer(), comp.getCreature().getName()).show(comp, e.getX(), e.getY());
      }
   }
}
