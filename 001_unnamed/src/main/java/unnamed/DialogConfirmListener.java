/*
 * Handles the OK and Cancel buttons of the auction popup of an item context menu. It reaches the
 * auction callback, the selected index and the popup through owner.owner.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextField;

class DialogConfirmListener implements ActionListener
{
    final JButton okButton;
    final JTextField amountField;
    final JTextField noteField;
    final JButton cancelButton;
    final ItemContextMenu owner;
    
    DialogConfirmListener(final ItemContextMenu owner, final JButton okButton, final JTextField amountField, final JTextField noteField, final JButton cancelButton) {
        this.owner = owner;
        this.okButton = okButton;
        this.amountField = amountField;
        this.noteField = noteField;
        this.cancelButton = cancelButton;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        // On OK the amount must parse as an integer. If it does not, the method returns with the
        // popup still open and both fields unchanged.
        if (e.getSource().equals(this.okButton)) {
            try {
                final int amt = Integer.parseInt(this.amountField.getText());
                String note = null;
                // The placeholder text counts as no note and is sent as an empty string.
                if (this.noteField.getText().equals("(Optional)")) {
                    note = "";
                }
                else {
                    note = this.noteField.getText();
                }
                this.owner.owner.actionListener.auction(amt, this.owner.owner.selectedIndex, note);
                // The fields are reset only after the auction call succeeds, ready for the next
                // use.
                this.noteField.setText("(Optional)");
                this.amountField.setText("");
            }
            catch (NumberFormatException ex) {
                return;
            }
            this.owner.owner.popupMenu.setVisible(false);
            return;
        }
        if (e.getSource().equals(this.cancelButton)) {
            this.owner.owner.popupMenu.setVisible(false);
        }
    }
    
}
