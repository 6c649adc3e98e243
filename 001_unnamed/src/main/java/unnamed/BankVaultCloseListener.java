/*
 * Hides the given bank vault window, rather than disposing of it, whenever the bound action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BankVaultCloseListener implements ActionListener
{
	final BankVaultWindow window;
	
	BankVaultCloseListener(BankVaultWindow window)
	{
		this.window = window;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		window.hideWindow();
	}

}
