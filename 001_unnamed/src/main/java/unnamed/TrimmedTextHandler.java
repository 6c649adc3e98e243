/*
 * Trims the text on the caller's thread, then on the Swing event thread sets it as the vault's
 * account name and shows the vault window.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class TrimmedTextHandler implements MessageHandler {
    private final BankVaultWindow vault;

    public TrimmedTextHandler(BankVaultWindow vault) {
        this.vault = vault;
    }

    @Override
    public void handle(String data) {
        String trimmed = data.trim();
        SwingUtilities.invokeLater(() -> {
            vault.setAccountName(trimmed);
            vault.showWindow();
        });
    }
}
