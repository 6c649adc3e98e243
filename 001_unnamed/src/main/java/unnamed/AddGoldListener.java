/*
 * Turns the trade window's gold entry into a call on the window's client when the add-gold button
 * fires, then empties the field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * Listener for the add gold text box in the trade window
 * @see TradeWindow
 *
 */
class AddGoldListener implements ActionListener{
	
	final JTextField amountField;
	final TradeWindow window;
	
	AddGoldListener(TradeWindow t, JTextField field)
	{
		window = t;
		amountField = field;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!amountField.getText().isEmpty())
		{
			try {
				int amount = Integer.parseInt(amountField.getText().trim());
				if (window.client != null)
				{
					window.client.addTradeGold(amount);
				}
			}
			catch (NumberFormatException ex) { }
		}
		// This runs on every path, so blank, unparsable (such as "12a") or client-less input makes
		// no call but still clears the field.
		amountField.setText("");
	}
	
	
	
}
