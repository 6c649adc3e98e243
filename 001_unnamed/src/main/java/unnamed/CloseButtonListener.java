/*
 * Hides the owning list's dialog and resets its scroll position when the Close button fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener {
  final ItemListView owner;

  CloseButtonListener(ItemListView view) {
    owner = view;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.hidePopup();
  }
}
