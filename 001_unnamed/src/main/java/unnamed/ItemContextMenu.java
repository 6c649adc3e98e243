/*
 * Builds the inventory right-click menu and the three dialogs behind its entries: a quantity
 * picker for dropping, a gold-and-message form for auctions, and a tag form. The constructor
 * creates the menu items and dialogs once. buildContextMenu then assembles a fresh popup from them
 * on each call, choosing entries from the owner's selected item. Dialog actions read
 * owner.selectedIndex and owner.selectedItem and call owner.actionListener, so the owner's
 * selection must be set before a dialog acts.
 */
package unnamed;

import welrivia.gui.maingame.components.test.CLButton;
import welrivia.gui.maingame.components.test.CLButton2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

class ItemContextMenu extends JPanel {

   /**
    * Supplies the selection, the popup to hide and the action sink used by every dialog.
    */
   final InventoryPanel owner;
   JMenuItem equipItem;
   JMenuItem openItem;
   JMenuItem dropItem;
   JMenuItem auctionItem;
   /**
    * Built once by the constructor and reused on every showing. Their fields keep typed values
    * between uses unless a listener resets them.
    */
   JPanel quantityPanel;
   JPanel messagePanel;
   JPanel tagPanel;
   JMenuItem tagItem;
   JMenuItem useItem;
   InventoryPanel itemPanel;
   private JPanel spacerPanel = new JPanel();
   /**
    * Shared by the dialog labels and the quantity field.
    */
   private Font font = new Font("Monospaced", Font.BOLD, 12);
   /**
    * Separate from owner.selectedIndex, which the dialogs use; only the quantity dialog's Cancel
    * writes it.
    */
   private int selectedIndex = -1;


   /**
    * Builds every menu item and dialog right away, so those fields are set from construction on.
    */
   public ItemContextMenu(InventoryPanel owner, InventoryPanel panel) {
      this.owner=owner;
      itemPanel=panel;
      buildMenuItems();
   }



   /**
    * Lays out the drop quantity picker in a centred flow: label, minus, count field, plus, All,
    * Drop and Cancel.
    */
   private void buildQuantityDialog() {
      quantityPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 2));
      quantityPanel.setPreferredSize(new Dimension(100, 104));
      quantityPanel.setBackground(Color.black);
      quantityPanel.setBorder(BorderFactory.createLineBorder(Color.darkGray));
      JLabel label = new JLabel("How many?", JLabel.CENTER);
      label.setFont(font);
      label.setForeground(Color.lightGray);
      label.setPreferredSize(new Dimension(110, 25));
      JButton plusButton = new JButton("+");
      JButton minusButton = new JButton("-");
      JTextField quantityField = new JTextField("1");
      JButton dropButton = new JButton("Drop");
      JButton allButton = new JButton("All");
      JButton cancelButton = new JButton("Cancel");
      // One listener serves all five buttons and tells them apart by event source.
      ActionListener listener = event -> {
         if(event.getSource().equals(dropButton)) {
            // The trim matters because the step buttons write a trailing space. If the field is
            // edited to non-numeric text, NumberFormatException escapes the listener.
            int quantity = Integer.parseInt(quantityField.getText().trim());
            // The popup is hidden before the drop is sent, and the field goes back to 1 for the
            // next use.
            owner.popupMenu.setVisible(false);
            owner.actionListener.drop(quantity, owner.selectedIndex);
            quantityField.setText("1");
         } else if(event.getSource().equals(cancelButton)) {
            selectedIndex = -1;
            owner.popupMenu.setVisible(false);
         } else if(event.getSource().equals(plusButton)) {
            int quantity = Integer.parseInt(quantityField.getText().trim());
            ++quantity;
            // Plus stops at the selected item's count; with a count of 3, a field showing 3 stays
            // at 3.
            if(quantity > owner.selectedItem.getCount()) {
               quantity = owner.selectedItem.getCount();
            }

            // The trailing space written here is why every parse trims first.
            quantityField.setText(quantity + " ");
         } else if(event.getSource().equals(minusButton)) {
            int quantity = Integer.parseInt(quantityField.getText().trim());
            --quantity;
            // Minus never goes below 1; a field showing 1 stays at 1.
            if(quantity < 1) {
               quantity = 1;
            }

            quantityField.setText(quantity + " ");
         } else if(event.getSource().equals(allButton)) {
            // All fills in the item's full count with no trailing space.
            quantityField.setText(owner.selectedItem.getCount() + "");
         }

      };
      dropButton.addActionListener(listener);
      cancelButton.addActionListener(listener);
      allButton.addActionListener(listener);
      plusButton.addActionListener(listener);
      minusButton.addActionListener(listener);
      dropButton.setPreferredSize(new Dimension(40, 22));
      cancelButton.setPreferredSize(new Dimension(80, 22));
      allButton.setPreferredSize(new Dimension(40, 22));
      plusButton.setPreferredSize(new Dimension(25, 20));
      minusButton.setPreferredSize(new Dimension(25, 20));
      quantityField.setPreferredSize(new Dimension(30, 20));
      // One UI instance is shared by the three text buttons and another by the two step buttons.
      CLButton textButtonUI = new CLButton();
      CLButton2 stepButtonUI = new CLButton2();
      dropButton.setUI(textButtonUI);
      cancelButton.setUI(textButtonUI);
      allButton.setUI(textButtonUI);
      quantityField.setBackground(Color.black);
      quantityField.setForeground(Color.lightGray);
      quantityField.setFont(font);
      plusButton.setUI(stepButtonUI);
      minusButton.setUI(stepButtonUI);
      quantityPanel.add(label);
      quantityPanel.add(minusButton);
      quantityPanel.add(quantityField);
      quantityPanel.add(plusButton);
      quantityPanel.add(allButton);
      quantityPanel.add(dropButton);
      quantityPanel.add(cancelButton);
   }

   /**
    * Lays out the auction form: a gold field, a message field preset to the placeholder, Confirm
    * and Cancel buttons, and a hint. Enter in either field submits through EnterKeySubmitListener,
    * while both buttons go to one DialogConfirmListener.
    */
   private void buildMessageDialog() {
      final JTextField goldField = new JTextField();
      final JTextField messageField = new JTextField();
      JLabel amountLabel = new JLabel("Gold");
      JLabel messageLabel = new JLabel("Message");
      JButton confirmButton = new JButton("Confirm");
      JButton cancelButton = new JButton("Cancel");
      JLabel hintLabel = new JLabel("<html>Will display a message to everyone. /auc i to view the item stats.</html>");
      messagePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 1));
      messagePanel.setBackground(Color.black);
      messagePanel.setBorder(BorderFactory.createLineBorder(Color.darkGray));
      messagePanel.setPreferredSize(new Dimension(200, 180));
      goldField.setPreferredSize(new Dimension(135, 25));
      messageField.setPreferredSize(new Dimension(135, 25));
      amountLabel.setPreferredSize(new Dimension(135, 20));
      messageLabel.setPreferredSize(new Dimension(135, 20));
      hintLabel.setPreferredSize(new Dimension(180, 40));
      amountLabel.setFont(font);
      messageLabel.setFont(font);
      messageField.setText("(Optional)");
      // EnterKeySubmitListener writes the placeholder back after each submit, and focusing the
      // field clears it again.
      messageField.addFocusListener(new ClearOnFocusListener(this, messageField));
      // One key listener serves both fields, so Enter in either submits the same amount and
      // message.
      EnterKeySubmitListener keyListener = new EnterKeySubmitListener(this, goldField, messageField);
      goldField.addKeyListener(keyListener);
      messageField.addKeyListener(keyListener);
      amountLabel.setHorizontalAlignment(JLabel.CENTER);
      messageLabel.setHorizontalAlignment(JLabel.CENTER);
      amountLabel.setForeground(Color.lightGray);
      messageLabel.setForeground(Color.lightGray);
      hintLabel.setForeground(Color.darkGray);
      confirmButton.setUI(new CLButton());
      cancelButton.setUI(new CLButton());
      confirmButton.setPreferredSize(new Dimension(135, 20));
      cancelButton.setPreferredSize(new Dimension(135, 20));
      goldField.setBackground(Color.black);
      messageField.setBackground(Color.black);
      goldField.setForeground(Color.lightGray);
      messageField.setForeground(Color.lightGray);
      goldField.setCaretColor(Color.lightGray);
      messageField.setCaretColor(Color.lightGray);
      DialogConfirmListener confirmListener = new DialogConfirmListener(this, confirmButton, goldField, messageField, cancelButton);
      confirmButton.addActionListener(confirmListener);
      cancelButton.addActionListener(confirmListener);
      messagePanel.add(amountLabel);
      messagePanel.add(goldField);
      messagePanel.add(messageLabel);
      messagePanel.add(messageField);
      messagePanel.add(confirmButton);
      messagePanel.add(cancelButton);
      messagePanel.add(hintLabel);
   }

   /**
    * Lays out the tag form: a label, the text field, Confirm and Cancel, and a hint.
    */
   private void buildTagDialog() {
      final JTextField tagField = new JTextField();
      JLabel tagLabel = new JLabel("Enter a tag");
      JButton confirmButton = new JButton("Confirm");
      JButton cancelButton = new JButton("Cancel");
      JLabel hintLabel = new JLabel("<html>A tag lets you identify items easier. Only you will see it.</html>");
      hintLabel.setPreferredSize(new Dimension(161, 40));
      tagPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 1));
      tagPanel.setBackground(Color.black);
      tagPanel.setBorder(BorderFactory.createLineBorder(Color.darkGray));
      tagPanel.setPreferredSize(new Dimension(190, 105));
      tagField.setPreferredSize(new Dimension(161, 20));
      tagLabel.setPreferredSize(new Dimension(161, 25));
      tagLabel.setFont(font);
      tagLabel.setHorizontalAlignment(JLabel.CENTER);
      tagLabel.setForeground(Color.lightGray);
      hintLabel.setForeground(Color.darkGray);
      confirmButton.setUI(new CLButton());
      cancelButton.setUI(new CLButton());
      confirmButton.setPreferredSize(new Dimension(80, 18));
      cancelButton.setPreferredSize(new Dimension(80, 18));
      tagField.setBackground(Color.black);
      tagField.setForeground(Color.lightGray);
      tagField.setCaretColor(Color.lightGray);
      ActionListener listener = event -> {
         if(event.getSource().equals(confirmButton)) {
            // Confirm sends the raw field text for owner.selectedIndex, hides the popup, then
            // clears the field.
            owner.actionListener.tag(owner.selectedIndex, tagField.getText());
            owner.popupMenu.setVisible(false);
            tagField.setText("");
         } else if(event.getSource().equals(cancelButton)) {
            // Cancel only hides the popup, so typed text is still there the next time the form
            // shows.
            owner.popupMenu.setVisible(false);
         }

      };
      confirmButton.addActionListener(listener);
      cancelButton.addActionListener(listener);
      // Enter in the tag field is handed to EnterKeyListener along with this menu and the field.
      tagField.addKeyListener(new EnterKeyListener(this, tagField));
      tagPanel.add(tagLabel);
      tagPanel.add(tagField);
      tagPanel.add(confirmButton);
      tagPanel.add(cancelButton);
      tagPanel.add(hintLabel);
   }

   /**
    * The six menu items are created first, then the dialogs, and a single MenuActionListener is
    * attached to all six items.
    */
   private void buildMenuItems() {
      this.equipItem = this.createMenuItem("Equip");
      this.openItem = this.createMenuItem("Open");
      this.auctionItem = this.createMenuItem("Auction");
      this.tagItem = this.createMenuItem("Tag");
      this.useItem = this.createMenuItem("Use");
      this.dropItem = this.createMenuItem("Drop");
      this.buildQuantityDialog();
      this.buildTagDialog();
      this.buildMessageDialog();
      MenuActionListener listener = new MenuActionListener(this);
      this.equipItem.addActionListener(listener);
      this.openItem.addActionListener(listener);
      this.dropItem.addActionListener(listener);
      this.auctionItem.addActionListener(listener);
      this.tagItem.addActionListener(listener);
      this.useItem.addActionListener(listener);
   }

   /**
    * Gives each item the theme background with light grey monospaced text.
    */
   private JMenuItem createMenuItem(String text) {
      Font font = new Font("Monospaced", Font.BOLD, 12);
      JMenuItem menuItem = new JMenuItem(text);
      // Opaque is needed for the background colour to be painted.
      menuItem.setOpaque(true);
      menuItem.setBackground(Theme.BACKGROUND);
      menuItem.setForeground(Color.lightGray);

      menuItem.setFont(font);
      return menuItem;
   }

   /**
    * Returns a new popup on each call but reuses the same JMenuItem objects. Adding an item to the
    * new popup takes it out of any earlier one, because a Swing component has one parent.
    */
   public JPopupMenu buildContextMenu() {
      JPopupMenu contextMenu = new JPopupMenu();
      contextMenu.setOpaque(true);
      contextMenu.setBorder(BorderFactory.createLineBorder(Color.darkGray));
      ActorData selectedItem = owner.selectedItem;
      // With no selection, the popup is returned empty.
      if(selectedItem == null) {
         return contextMenu;
      } else {
         // At most one of Open, Equip or Use is added, checked in that order, so a level above 0
         // wins over the description. Description matching ignores case.
         if(selectedItem.getLevel() > 0) {
            contextMenu.add(this.openItem);
         } else if(selectedItem.getDescription().equalsIgnoreCase("equipment")) {
            contextMenu.add(this.equipItem);
         } else if(selectedItem.getDescription().equalsIgnoreCase("potion")) {
            contextMenu.add(this.useItem);
         }
         contextMenu.add(this.auctionItem);
         // Tag appears when any of the three conditions holds. For example, an item with level 2
         // gets Open, Auction, Tag and Drop.
         if(selectedItem.isEnabled() || selectedItem.getRank() > 0 || selectedItem.getLevel() > 0) {
            contextMenu.add(this.tagItem);
         }
         contextMenu.add(this.dropItem);
         return contextMenu;
      }
   }

   /**
    * Has no body, so calling it changes nothing.
    */
   public void onHidden() {
   }
}
