/*
 * Empties the given text field every time it gains focus, whatever it held, and does nothing when
 * focus leaves.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

class ClearOnFocusListener implements FocusListener {

   final JTextField field;
   final ItemContextMenu parent;

   ClearOnFocusListener(ItemContextMenu itemContextMenu, JTextField messageField) {
      parent = itemContextMenu;
      field = messageField;
   }

   @Override
   public void focusGained(FocusEvent event) {
      // Typed text is wiped as well, not only the placeholder.
      field.setText("");
   }

   @Override
   public void focusLost(FocusEvent event) {
   }
}
