/*
 * Highlights rows on hover and reports presses to the owner's listener; one instance is shared by
 * all six rows, so the row is taken from each event.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ItemMouseHandler extends MouseAdapter {
  final ItemListView owner;

  ItemMouseHandler(ItemListView view) {
    owner = view;
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    ItemRow source = (ItemRow)e.getComponent();
    // Identity comparison: the row showing selectedEntry keeps its own background.
    if (source.getItem() != owner.selectedEntry) {
      source.setBackground(owner.hoverColor);
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    ItemRow source = (ItemRow)e.getComponent();
    if (source.getItem() != owner.selectedEntry) {
      source.setBackground(owner.normalColor);
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {}

  @Override
  public void mousePressed(MouseEvent e) {
    ItemRow source = (ItemRow)e.getComponent();
    // Presses are dropped when no listener was given.
    if (owner.listener != null) {
      owner.listener.pressItem(owner.rowIndex, source.getIndex());
    }
  }
}
