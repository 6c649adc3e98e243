/*
 * Combo popup whose list scroller is a vertical-only scroll pane with a CustomScrollBar UI, the
 * theme background and a red border; it keeps the ComboUI passed in at construction.
 */
package unnamed;

import welrivia.gui.maingame.components.CustomScrollBar;
import welrivia.gui.shop.ComboUI;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.plaf.basic.BasicComboPopup;

public class StyledComboPopup extends BasicComboPopup
{

  final ComboUI comboUi;

  public StyledComboPopup(ComboUI comboUi, JComboBox box)
  {
    super(box);
    this.comboUi = comboUi;
  }

  @Override
  protected JScrollPane createScroller()
  {
    // Horizontal scrolling is turned off, so long items are clipped to the popup width, and the
    // vertical bar appears only when the list is longer than the popup.
    JScrollPane pane = new JScrollPane(super.list,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
    );
    pane.getVerticalScrollBar().setUI(new CustomScrollBar());
    pane.setBackground(Theme.BACKGROUND);
    pane.setBorder(BorderFactory.createLineBorder(Color.RED));
    // Scrollbar needs to be transparent
    pane.getVerticalScrollBar().setOpaque(false);
    return pane;
  }
}
