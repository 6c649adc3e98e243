package unnamed;

import javax.swing.SwingUtilities;

public class IntValueHandler implements MessageHandler 
{  
   private final BankVaultWindow view;
   
   public IntValueHandler(BankVaultWindow view)
   {
      this.view = view;
   }
   
   @Override
   public void handle(String data) 
   {
   // A payload that is not a plain integer is dropped and the balance stays as it was.
   try {
      int value = Integer.parseInt(data);
      // Parsing happens on the caller's thread; only the view update runs on the Swing event
      // thread.
      SwingUtilities.invokeLater(() -> {
         view.setBankBalance(value); 
      });
      } catch (NumberFormatException ex) {}
   }
}
