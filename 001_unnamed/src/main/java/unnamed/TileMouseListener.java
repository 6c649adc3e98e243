package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Provides the appropriate actions to take when the user hovers over, exits,
 *  or clicks on a particular {@link HotkeyTab} instance in a
 {@link HotkeyTabBar}.
 */
class TileMouseListener extends MouseAdapter {

  final HotkeyTabBar selection;
  final GameUi owner;

  TileMouseListener(HotkeyTabBar tabBar, GameUi owner) {
    super();
    this.selection = tabBar;
    this.owner = owner;
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    // Assumes this listener is attached only to HotkeyTab components; any other component makes
    // the cast throw.
    HotkeyTab t = (HotkeyTab) e.getComponent();
    // Hover colors never override the selected tab's color.
    if (t != this.selection.selectedTab) {
      t.setBackground(this.selection.borderColor);
      t.repaint();
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    HotkeyTab t = (HotkeyTab) e.getComponent();
    if (t != this.selection.selectedTab) {
      t.setBackground(this.selection.backgroundColor);
      t.repaint();
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    HotkeyTab t = (HotkeyTab) e.getComponent();
    // The previous selection is reset to the background color. That requires a selected tab to
    // exist when a different tab is released.
    if (t != this.selection.selectedTab) {
      this.selection.selectedTab.setBackground(this.selection.backgroundColor);
      this.selection.selectedTab.repaint();
    }

    this.selection.selectedTab = t;
    t.setBackground(this.selection.selectedColor);
    t.repaint();

    // The owner is notified on every release, including a release on the tab that is already
    // selected.
    this.owner.selectPage(t.getIndex());
  }

  @Override
  public void mousePressed(MouseEvent e) {
    HotkeyTab t = (HotkeyTab) e.getComponent();
    // The pressed color applies to any tab, the selected one included, until release or exit.
    t.setBackground(this.selection.lightColor);
    t.repaint();
  }
}
