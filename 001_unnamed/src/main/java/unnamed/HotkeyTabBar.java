/*
 * Shows a row of four hotkey tabs numbered 0 to 3, with one highlighted as selected. A
 * TileMouseListener built with this bar and the UI is attached to every tab. selectTab moves the
 * highlight by restoring the old tab's background and colouring the new one.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.MouseListener;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class HotkeyTabBar extends JPanel
{

  private HotkeyTab tab1;
  private HotkeyTab tab2;
  private HotkeyTab tab3;
  private HotkeyTab tab4;
  private MouseListener tabListener;
  final Color backgroundColor = Color.decode("#021e3d");
  final Color borderColor = Color.DARK_GRAY;
  private final Color darkColor = Color.darkGray;
  final Color lightColor = Color.lightGray;
  final Color selectedColor = Color.decode("#434561");
  /**
   * Refers to a tab from initTabs onward, starting with tab1, so selectTab can reset its colour
   * without a null check.
   */
  HotkeyTab selectedTab = null;
  private final GameUi ui;
  private static final Logger log = Logger.getLogger(HotkeyTabBar.class.getName());

  /**
   * Index 0 to 3 picks a tab, and any other index or the tab already selected returns with nothing
   * changed. For example, selectTab(2) with tab1 selected gives tab1 the background colour and
   * tab3 the selected colour.
   */
  public void selectTab(int index)
  {
    HotkeyTab tab = null;
    switch (index)
    {
      case 0:
        tab = this.tab1;
        break;
      case 1:
        tab = this.tab2;
        break;
      case 2:
        tab = this.tab3;
        break;
      case 3:
        tab = this.tab4;
        break;
    }
    if ((tab == null) || (tab == this.selectedTab))
    {
      return;
    }
    this.selectedTab.setBackground(this.backgroundColor);
    this.selectedTab = tab;
    tab.setBackground(this.selectedColor);
  }

  public HotkeyTabBar(GameUi ui)
  {
    this.ui = ui;
    super.setOpaque(false);
    // The listener has to exist before initTabs, which attaches it to each tab.
    this.tabListener = new TileMouseListener(this, ui);
    this.initTabs();
  }

  private void initTabs()
  {
    super.setLayout(null);
    this.tab1 = new HotkeyTab(0);
    this.tab2 = new HotkeyTab(1);
    this.tab3 = new HotkeyTab(2);
    this.tab4 = new HotkeyTab(3);
    this.tab1.addMouseListener(this.tabListener);
    this.tab2.addMouseListener(this.tabListener);
    this.tab3.addMouseListener(this.tabListener);
    this.tab4.addMouseListener(this.tabListener);
    this.selectedTab = this.tab1;
    this.tab1.setBackground(this.selectedColor);
    // Tabs are 20 by 21 at x 25, 50, 75 and 100, which leaves 5-pixel gaps between them.
    this.tab1.setBounds(25, 0, 20, 21);
    this.tab2.setBounds(50, 0, 20, 21);
    this.tab3.setBounds(75, 0, 20, 21);
    this.tab4.setBounds(100, 0, 20, 21);
    super.add(this.tab1);
    super.add(this.tab2);
    super.add(this.tab3);
    super.add(this.tab4);
  }

}
