/*
 * Builds the right-click menu for list entries from four fixed items (attack, examine, party
 * invite, trade invite) and five configurable option items whose labels and commands come from
 * HotkeyAction slots. Each getMenu call stores the target name and assembles a new JPopupMenu from
 * the same item instances. The fixed items build slash commands from that name, and the option
 * items go through PopupActionListener. Both paths end in fireHotKey, which hands the command to
 * the registered hotkey listener. EntryListPanel holds one static instance, so every panel shares
 * these slots and the listener.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class EntryPopupMenu 
{
   private final JMenuItem attackItem = new JMenuItem("Attack");
   private final JMenuItem examineItem = new JMenuItem("Examine");
   private final JMenuItem partyItem = new JMenuItem("Invite to Party");
   private final JMenuItem tradeItem = new JMenuItem("Invite to Trade");
   /**
    * These are package-visible so that PopupActionListener can compare an event's source against
    * each of them.
    */
   final JMenuItem option1Item;
   final JMenuItem option2Item;
   final JMenuItem option3Item;
   final JMenuItem option4Item;
   final JMenuItem option5Item;
   
   /**
    * One slot per option item. An empty label keeps the item out of the menu and also stops its
    * command from being sent.
    */
   HotkeyAction option1Data;
   HotkeyAction option2Data;
   HotkeyAction option3Data;
   HotkeyAction option4Data;
   HotkeyAction option5Data;
   
   private HotkeyListener hotKeyListener;
   /**
    * Set on each getMenu call and read only when a fixed item is clicked, so a click uses the name
    * from the most recent getMenu call.
    */
   private String targetName;
   
   private static final Logger logger = Logger.getLogger(EntryPopupMenu.class.getName());
   
   public void setHotKeyListener(HotkeyListener listener)
   {
      hotKeyListener = listener;
   }
   
   /**
    * Pages 1 to 5 select a slot. Any other page number is ignored without error.
    */
   public void setOption(int page, HotkeyAction data)
   {
      switch(page) {
         case 1:
            option1Data = data;
            break;
         case 2:
            option2Data = data;
            break;
         case 3:
            option3Data = data;
            break;
         case 4:
            option4Data = data;
            break;
         case 5:
            option5Data = data;
      }
   }
   
   /**
    * For a page outside 1 to 5, this returns a new empty action that is not stored, so changing it
    * has no effect on the menu.
    */
   public HotkeyAction getOption(int page)
   {
      switch(page) {
         case 1:
            return option1Data;
         case 2:
            return option2Data;
         case 3:
            return option3Data;
         case 4:
            return option4Data;
         case 5:
            return option5Data;
      }
      return new HotkeyAction("", "");
   }
   
   public EntryPopupMenu()
   {
      Font menuFont = new Font("Monospaced", Font.BOLD, 12);
      attackItem.setOpaque(true);
      attackItem.setBackground(Theme.BACKGROUND);
      attackItem.setForeground(Color.lightGray);
      attackItem.setFont(menuFont);
      
      examineItem.setOpaque(true);
      examineItem.setBackground(Theme.BACKGROUND);
      examineItem.setForeground(Color.lightGray);
      examineItem.setFont(menuFont);
      
      partyItem.setOpaque(true);
      partyItem.setBackground(Theme.BACKGROUND);
      partyItem.setForeground(Color.lightGray);
      partyItem.setFont(menuFont);
      
      tradeItem.setOpaque(true);
      tradeItem.setBackground(Theme.BACKGROUND);
      tradeItem.setForeground(Color.lightGray);
      tradeItem.setFont(menuFont);
           
      // All four reads come before any setIcon call, so if one read throws IOException, none of
      // the fixed items gets an icon. They still work with text only.
      Image[] images = new Image[4];
      try{
         images[0] = ImageIO.read(this.getClass().getResource("/resources/attack.png"));
         images[1] = ImageIO.read(this.getClass().getResource("/resources/examine.png"));
         images[2] = ImageIO.read(this.getClass().getResource("/resources/party.png"));
         images[3] = ImageIO.read(this.getClass().getResource("/resources/trade.png"));
         
         // Each icon is scaled to 18 by 18 pixels to fit the 12-point menu font.
         attackItem.setIcon(new ImageIcon(images[0].getScaledInstance(18, 18, Image.SCALE_DEFAULT)));
         examineItem.setIcon(new ImageIcon(images[1].getScaledInstance(18, 18, Image.SCALE_DEFAULT)));
         partyItem.setIcon(new ImageIcon(images[2].getScaledInstance(18, 18, Image.SCALE_DEFAULT)));
         tradeItem.setIcon(new ImageIcon(images[3].getScaledInstance(18, 18, Image.SCALE_DEFAULT)));
      }
      catch(IOException e){}
      
      option1Item = new JMenuItem(); 
      option2Item = new JMenuItem();
      option3Item = new JMenuItem();
      option4Item = new JMenuItem();
      option5Item = new JMenuItem();
      
      option1Item.setOpaque(true);
      option1Item.setBackground(Theme.BACKGROUND);
      option1Item.setForeground(Color.lightGray);
      option1Item.setFont(menuFont);
      
      option2Item.setOpaque(true);
      option2Item.setBackground(Theme.BACKGROUND);
      option2Item.setForeground(Color.lightGray);
      option2Item.setFont(menuFont);
      
      option3Item.setOpaque(true);
      option3Item.setBackground(Theme.BACKGROUND);
      option3Item.setForeground(Color.lightGray);
      option3Item.setFont(menuFont);
      
      option4Item.setOpaque(true);
      option4Item.setBackground(Theme.BACKGROUND);
      option4Item.setForeground(Color.lightGray);
      option4Item.setFont(menuFont);
      
      option5Item.setOpaque(true);
      option5Item.setBackground(Theme.BACKGROUND);
      option5Item.setForeground(Color.lightGray);
      option5Item.setFont(menuFont);
      
      // Every slot starts with an empty label, so the menu shows no option items and no separator
      // until setOption fills a slot.
      option1Data = new HotkeyAction("","");
      option2Data = new HotkeyAction("","");
      option3Data = new HotkeyAction("","");
      option4Data = new HotkeyAction("","");
      option5Data = new HotkeyAction("","");
      
      // One listener serves all five option items. It tells them apart by the event source.
      PopupActionListener listener = new PopupActionListener(this);
      option1Item.addActionListener(listener);
      option2Item.addActionListener(listener);
      option3Item.addActionListener(listener);
      option4Item.addActionListener(listener);
      option5Item.addActionListener(listener);
      
      // Attack sends a fixed command that does not include the target name.
      attackItem.addActionListener((ActionEvent e) -> {
          fireHotKey("/a");
      });
      examineItem.addActionListener((ActionEvent e) -> {
          fireHotKey("/examine "+targetName);
      });    
      tradeItem.addActionListener((ActionEvent e) -> {
          fireHotKey("/trade invite "+targetName);
      });  
      partyItem.addActionListener((ActionEvent e) -> {
          fireHotKey("/party invite "+targetName);
      });    
   }
   
   /**
    * A null or empty command, or no registered listener, is dropped silently.
    */
   void fireHotKey(String command) {
      if(command !=null && !command.isEmpty() && hotKeyListener != null) {
         hotKeyListener.hotKeyPressed(command);
      }
   }
         
   /**
    * Stores the name that the fixed items use, then builds a new popup. Players also get
    * the party and trade items.
    */
   public JPopupMenu getMenu(boolean isPlayer, String name) {
         // A Swing component can have only one parent, so adding the shared items to this new
         // popup removes them from any popup built earlier.
         targetName = name;
      if(isPlayer) {
            return buildFullMenu();
         }
         else {
            return buildShortMenu();
         }    
      }
  
   private JPopupMenu buildFullMenu() {
         JPopupMenu popup = new JPopupMenu();
         popup.setOpaque(true);
         popup.setBorder(BorderFactory.createLineBorder(Color.darkGray));
         popup.add(attackItem);
         popup.add(examineItem);
         popup.add(partyItem);
         popup.add(tradeItem);
         addOptionItems(popup);
         
         return popup;
      }
      
      /**
       * The items flag makes sure only one separator is added, placed just before the first slot
       * with a label. For example, with labels only in slots 2 and 4 the result is a separator,
       * then option 2, then option 4. Each item's text is set again from its slot on every build,
       * so label changes show up the next time the menu is opened.
       */
      private JPopupMenu addOptionItems(JPopupMenu popup)
      {
         boolean items = false;
         
         if(!option1Data.getLabel().isEmpty()) {
            option1Item.setText(option1Data.getLabel());
            popup.add(createSeparator());
            items = true;
            popup.add(option1Item);
         }
         if(!option2Data.getLabel().isEmpty()) {
            option2Item.setText(option2Data.getLabel());
            if(!items) {
               popup.add(createSeparator());
               items = true;
            }
            popup.add(option2Item);
         }
         if(!option3Data.getLabel().isEmpty()) {
            option3Item.setText(option3Data.getLabel());
            if(!items) {
               popup.add(createSeparator());
               items = true;
            }
            popup.add(option3Item);
         }
         if(!option4Data.getLabel().isEmpty()) {
            option4Item.setText(option4Data.getLabel());
            if(!items) {
               popup.add(createSeparator());
               items = true;
            }
            popup.add(option4Item);
         }
         if(!option5Data.getLabel().isEmpty()) {
            option5Item.setText(option5Data.getLabel());
            if(!items) {
               popup.add(createSeparator());
               items = true;
            }
            popup.add(option5Item);
         }
         
         return popup;
      }
      
      private JSeparator createSeparator() {
         // A new separator is made on every build, because the previous popup still holds the old
         // one.
         JSeparator sep = new JPopupMenu.Separator();
         sep.setOpaque(true);
         sep.setBackground(Theme.BACKGROUND);
         
         return sep;
      }
      
      /**
       * Used for everything that is not a player. It has attack, examine and the option items, but
       * no party or trade items.
       */
      private JPopupMenu buildShortMenu() {
         JPopupMenu popup = new JPopupMenu();
         popup.setOpaque(true);
         popup.setBorder(BorderFactory.createLineBorder(Color.darkGray));
         popup.add(attackItem);
         popup.add(examineItem);
         addOptionItems(popup);
         
         return popup;
   }
   
}
