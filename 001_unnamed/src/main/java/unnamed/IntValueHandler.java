package unnamed;

import javax.swing.SwingUtilities;

public class IntValueHandler implements MessageHandler 
{  
   private final BankVaultWindow vault;
   
   public IntValueHandler(BankVaultWindow vault)
   {
      this.vault = vault;
   }
   
   @Override
   public void handle(String data) 
   {
   // A payload that is not a plain integer is dropped and the balance stays as it was.
   try {
      int value = Integer.parseInt(data);
      // Parsing happens on the caller's thread; only the vault update runs on the Swing event
      // thread.
      SwingUtilities.invokeLater(() -> {
         vault.setBankBalance(value); 
      });
      } catch (NumberFormatException ex) {}
   }
}
