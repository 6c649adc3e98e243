/*
 * Cancels the trade through the client when the user closes the trade window, which its own close
 * setting then hides.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TradeWindowListener extends WindowAdapter{

	
	final TradeListener client;
	final TradeWindow window;
	
	TradeWindowListener(TradeWindow window, TradeListener client)
	{
		this.window = window;
		this.client = client;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		
		if (client != null)
		{
			client.cancelTrade();
		}	
	}
}
