/*
 * Submits the auction dialog when Enter is pressed in either of its fields. It parses the gold
 * amount, treats the placeholder as no message, and sends the auction for the owner's selected
 * index. It then resets both fields and hides the popup.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class EnterKeySubmitListener extends KeyAdapter {

   final JTextField amountField;
   final JTextField messageField;
   final ItemContextMenu parent;

   EnterKeySubmitListener(ItemContextMenu itemContextMenu, JTextField amountField, JTextField messageField) {
      this.parent = itemContextMenu;
      this.amountField = amountField;
      this.messageField = messageField;
   }

   @Override
   public void keyPressed(KeyEvent event) {
      if(event.getKeyCode() == KeyEvent.VK_ENTER) {
         try {
            // Empty text or text with spaces fails here, before anything is sent or reset.
            int amount = Integer.parseInt(amountField.getText());
            String message;
            // An untouched message field still shows the placeholder, which is sent as an empty
            // string.
            if(messageField.getText().equals("(Optional)")) {
               message = "";
            } else {
               message = messageField.getText();
            }
            parent.owner.actionListener.auction(amount, parent.owner.selectedIndex, message);
            messageField.setText("(Optional)");
            amountField.setText("");
         } catch (NumberFormatException ex) {
            // invalid amount: the dialog stays open with the text to mend
            return;
         }

         // The popup closes on Enter once the amount parsed.
         parent.owner.popupMenu.setVisible(false);
      }

   }
}
