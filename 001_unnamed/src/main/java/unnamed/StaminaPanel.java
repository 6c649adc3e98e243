/*
 * Places a stamina bar, a hotkey bar and a tab bar in a fixed null layout and keeps the hotkey
 * page and the selected tab in step when paging. stepUp and stepDown cycle through pages 0 to 3
 * with wraparound and update both bars, while selectPage updates only the hotkey bar.
 */
package unnamed;

import java.awt.Dimension;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class StaminaPanel extends JPanel implements GameUi
{
  private StaminaBar staminaBar;
  
  private HotkeyBar hotkeyBar;
  
  private HotkeyTabBar tabBar;
  
  private int level = 0;
  
  private static final Logger logger = Logger.getLogger(StaminaPanel.class.getName());
  
  public StaminaPanel()
  {
     super.setPreferredSize(new Dimension(250,100));
     super.setBackground(Theme.DARK_BACKGROUND);
     super.setBorder(Theme.BORDER);
     super.setLayout(null);
     initComponents();
     super.add(staminaBar);
     super.add(hotkeyBar);
     super.add(tabBar);
     
  }
  public void setInventoryWindow(InventoryWindow window)
      {
         hotkeyBar.setInventoryWindow(window);
      }
  
  private void initComponents()
  {
     hotkeyBar = new HotkeyBar();
      
     staminaBar = new StaminaBar("Stamina", "#360A05","#61130B","#70180F");
     tabBar = new HotkeyTabBar(this);
     
     
     // The tab bar's area (y 79 to 99) lies inside the hotkey bar's area (y 21 to 99).
     staminaBar.setBounds(2,2,246, 19);
     hotkeyBar.setBounds(2,21,246, 78);
     tabBar.setBounds(53,79,246,20);
  }  
  
  public StaminaBar getStaminaBar() {
     return staminaBar;
  }
  
  public HotkeyBar getHotkeyBar() {
     return hotkeyBar;
  }    
  
  /**
   * Example: page 3 wraps to 0. A page outside 0 to 3 also resets to 0.
   */
  public void stepUp() {
     int page = hotkeyBar.getActivePage();
     if(page >= 0 && page < 3) {
        page++;
     }
     else {
        page = 0;
     }
     hotkeyBar.selectPage(page);
     tabBar.selectTab(page);
  }
  
  /**
   * Example: page 0 wraps to 3. A page outside 0 to 3 also resets to 3.
   */
  public void stepDown() {
     int page = hotkeyBar.getActivePage();
     if(page > 0  && page <= 3) {
        page--;
     }
     else {
        page = 3;
     }
     hotkeyBar.selectPage(page);   
     tabBar.selectTab(page);
  }   
  
  @Override
  public void selectPage(int page)
  {
      hotkeyBar.selectPage(page);
  }
}
