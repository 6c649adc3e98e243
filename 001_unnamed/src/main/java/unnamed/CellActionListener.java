package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Any action calls listener.clearTradeGold(); nothing happens when no listener is set.
 */
class CellActionListener
  implements ActionListener
{
  CellActionListener(TradeOfferPanel tradeOfferPanel)
  {
    panel = tradeOfferPanel;
  }
  
  @Override
  public void actionPerformed(ActionEvent actionEvent)
  {
    if (panel.listener != null) {
      panel.listener.clearTradeGold();
    }
  }
  
  final TradeOfferPanel panel;
}
