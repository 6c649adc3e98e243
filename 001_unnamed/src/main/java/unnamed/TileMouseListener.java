package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Provides the appropriate actions to take when the user hovers over, exits,
 *  or clicks on a particular {@link HotkeyTab} instance in a
 {@link HotkeyTabBar}.
 */
class TileMouseListener extends MouseAdapter {

  final HotkeyTabBar tabBar;
  final GameUi owner;

  TileMouseListener(HotkeyTabBar tabBar, GameUi owner) {
    super();
    this.tabBar = tabBar;
    this.owner = owner;
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    // Assumes this listener is attached only to HotkeyTab components; any other component makes
    // the cast throw.
    HotkeyTab tab = (HotkeyTab) e.getComponent();
    // Hover colors never override the selected tab's color.
    if (tab != this.tabBar.selectedTab) {
      tab.setBackground(this.tabBar.borderColor);
      tab.repaint();
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    HotkeyTab tab = (HotkeyTab) e.getComponent();
    if (tab != this.tabBar.selectedTab) {
      tab.setBackground(this.tabBar.backgroundColor);
      tab.repaint();
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    HotkeyTab tab = (HotkeyTab) e.getComponent();
    // The previous tabBar is reset to the background color. That requires a selected tab to
    // exist when a different tab is released.
    if (tab != this.tabBar.selectedTab) {
      this.tabBar.selectedTab.setBackground(this.tabBar.backgroundColor);
      this.tabBar.selectedTab.repaint();
    }

    this.tabBar.selectedTab = tab;
    tab.setBackground(this.tabBar.selectedColor);
    tab.repaint();

    // The owner is notified on every release, including a release on the tab that is already
    // selected.
    this.owner.selectPage(tab.getIndex());
  }

  @Override
  public void mousePressed(MouseEvent e) {
    HotkeyTab tab = (HotkeyTab) e.getComponent();
    // The pressed color applies to any tab, the selected one included, until release or exit.
    tab.setBackground(this.tabBar.lightColor);
    tab.repaint();
  }
}
