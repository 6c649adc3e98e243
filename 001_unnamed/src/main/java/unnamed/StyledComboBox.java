/*
 * Combo box styled with a red line border, a deep background, light grey text and a ComboUI; both
 * constructors apply the style after the superclass has built the box.
 */
package unnamed;

import welrivia.gui.shop.ComboUI;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;

public final class StyledComboBox extends JComboBox
{

  private static final Logger log = Logger.getLogger(StyledComboBox.class.getName());

  public StyledComboBox()
  {
    this.initStyle();
  }

  public StyledComboBox(String[] items)
  {
    super(items);
    this.initStyle();
  }

  /**
   * The method is public, so calling it again puts the style back, including a new ComboUI.
   */
  public void initStyle()
  {
    super.setBorder(BorderFactory.createLineBorder(Color.red));
    super.setBackground(Theme.DEEP_BACKGROUND);
    super.setForeground(Color.lightGray);
    super.setUI(new ComboUI(this));
  }
}
