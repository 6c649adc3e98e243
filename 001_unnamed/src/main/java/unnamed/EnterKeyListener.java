package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class EnterKeyListener extends KeyAdapter
{
    final JTextField inputField;
    final ItemContextMenu owner;
    
    EnterKeyListener(final ItemContextMenu owner, final JTextField inputField) {
        this.owner = owner;
        this.inputField = inputField;
    }
    
    public void keyPressed(final KeyEvent e) {
        // The text is submitted as typed, even when empty, then the popup closes and the field
        // clears.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            this.owner.owner.actionListener.tag(this.owner.owner.selectedIndex, this.inputField.getText());
            this.owner.owner.popupMenu.setVisible(false);
            this.inputField.setText("");
        }
    }
}
