package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Routes a slot change by panel.slotType: 1 to moveTo, 2 to select, 3 to dragTo; other values are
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
      // The event's new value must be an ItemSlotPanel.
      ItemSlotPanel updatedSlot = (ItemSlotPanel)event.getNewValue();
      if (panel.slotType == 1) {
        panel.listener.moveTo(updatedSlot.getIndex(), updatedSlot.getQuantity());
      } else if (panel.slotType == 2) {
        panel.listener.select(updatedSlot.getIndex());
      } else if (panel.slotType == 3) {
        panel.listener.dragTo(updatedSlot.getIndex(), updatedSlot.getQuantity());
      }
    }
  }
  
  final TradeOfferPanel panel;
}
