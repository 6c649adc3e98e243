/*
 * Gives each item slot a hover highlight and turns a press into an info request. Entering a slot
 * paints it with the panel's normal background and leaving restores the darker one. The slot whose
 * item is panel.tradeItem keeps its colour either way.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CellMouseListener
  extends MouseAdapter
{
  CellMouseListener(TradeOfferPanel tradeOfferPanel)
  {
    panel = tradeOfferPanel;
  }
  
  @Override
  public void mouseEntered(MouseEvent event)
  {
    // The cast assumes the listener is attached to ItemSlotPanel components; any other source
    // throws ClassCastException.
    ItemSlotPanel slot = (ItemSlotPanel)event.getComponent();
    if (slot.getItem() != panel.tradeItem) {
      slot.setBackground(panel.panelBackground);
    }
  }
  
  @Override
  public void mouseExited(MouseEvent event)
  {
    ItemSlotPanel slot = (ItemSlotPanel)event.getComponent();
    if (slot.getItem() != panel.tradeItem) {
      slot.setBackground(panel.darkBackground);
    }
  }
  
  @Override
  public void mouseReleased(MouseEvent e) {}
  
  @Override
  public void mousePressed(MouseEvent event)
  {
    ItemSlotPanel slot = (ItemSlotPanel)event.getComponent();
    if (panel.listener != null) {
      // The request carries the panel's slotType with the pressed slot's index.
      panel.listener.requestInfo(panel.slotType, slot.getIndex());
    }
  }
  

  final TradeOfferPanel panel;
}
