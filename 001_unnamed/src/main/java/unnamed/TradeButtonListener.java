package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the accept and cancel buttons in the trade window
 * @see TradeWindow
 *
 */
class TradeButtonListener implements ActionListener
{
	final TradeWindow window;
	
	TradeButtonListener(TradeWindow m)
	{
		window = m;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// One shared listener tells the two buttons apart by event source. With a null client both
		// buttons do nothing.
		if (e.getSource() == window.acceptButton)
		{	
			if (window.client != null)
			{
				window.client.acceptTrade();
			}
		}
		else if (e.getSource() == window.cancelButton)
		{		
			if (window.client != null)
			{
				window.client.cancelTrade();
			}
		}
	}
}
