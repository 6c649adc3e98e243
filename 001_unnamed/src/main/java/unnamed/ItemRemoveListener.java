/*
 * Forwards a row's "remove" property change to the listener as takeItem, with the view's rowIndex,
 * the row's entry index and its amount.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ItemRemoveListener implements PropertyChangeListener {
  final ItemListView owner;

  ItemRemoveListener(ItemListView view) {
    owner = view;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    if (owner.listener != null) {
      ItemRow source = (ItemRow)evt.getSource();
      owner.listener.takeItem(owner.rowIndex, source.getIndex(), source.getAmount());
    }
  }
}
