/*
 * Forwards property changes from item slots to the owning panel's trade listener, treating the
 * event's new value as the slot that changed. The listener check comes first, so nothing is read
 * from the event when no listener is set.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Routes a slot change by panel.slotType: 1 to addItem, 2 to removeOffer, 3 to takeItem; other values are
 * ignored.
 */
class CellPropertyListener
  implements PropertyChangeListener
{
  CellPropertyListener(TradeOfferPanel tradeOfferPanel)
  {
    panel = tradeOfferPanel;
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent event)
  {
    if (panel.listener != null)
    {
      // The new value must be an ItemSlotPanel, since its index and quantity are what the listener
      // receives.
      ItemSlotPanel updatedSlot = (ItemSlotPanel)event.getNewValue();
      if (panel.slotType == 1) {
        panel.listener.addItem(updatedSlot.getIndex(), updatedSlot.getQuantity());
      } else if (panel.slotType == 2) {
        panel.listener.removeOffer(updatedSlot.getIndex());
      } else if (panel.slotType == 3) {
        panel.listener.takeItem(updatedSlot.getIndex(), updatedSlot.getQuantity());
      }
    }
  }
  
  final TradeOfferPanel panel;
}
