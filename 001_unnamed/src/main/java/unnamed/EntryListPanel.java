package unnamed;

import welrivia.gui.maingame.components.CustomScrollBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.border.Border;

/**
 * Scrollable panel that shows the room's mobs, pets and players as rows,
 * with buffs per entry name and a shared popup menu.
 */
public class EntryListPanel extends JPanel
{
   /**
    * Holds the players (see addEntry).
    */
   private ArrayList playerEntries;
   
   /**
    * Holds the mobs and NPCs, as LabelledAbility entries.
    */
   private ArrayList mobEntries;
   
   /**
    * Holds the pets, as ToggledAbility entries.
    */
   private ArrayList petEntries;
   
   /**
    * Holds CreatureCard rows, one for every 48 pixels of height. Rows are reused and refilled by
    * refreshRows.
    */
   ArrayList rowViews;
   
   /**
    * Maps a trimmed entry name to an ArrayList of Cooldown. removeBuff drops a key once its list
    * is empty.
    */
   private Map buffs;
   
   Color selectedRowColor = Color.decode("#422708");
  
   final Color darkRowColor = Color.decode("#14181C");
   
   final Color normalRowColor = Color.decode("#141B1C");
   
   /**
    * These use the same RGB as the row colours with alpha 230 of 255, which is about 90% opaque.
    */
   private final Color darkRowColorFaded;
   
   private final Color normalRowColorFaded;
   
   private JScrollBar scrollBar;
   
   /**
    * Index in the combined entry sequence of the entry shown in the top row. The adjustment
    * listener keeps it equal to the scroll bar value.
    */
   private int scrollOffset = 0;
   
   ItemData selected = null;
   
   private MouseAdapter rowMouseHandler;
   
   ChatCallback listener = null;
   
   /**
    * Static, so every panel and every row shares one popup menu.
    */
   final static EntryPopupMenu popupMenu = new EntryPopupMenu();
   
   public static final Border normalBorder = BorderFactory.createLineBorder(Color.decode("#334040"));
   public static final Border orangeBorder = BorderFactory.createLineBorder(Color.decode("#BA6F0D"));
   public static final Border purpleBorder = BorderFactory.createLineBorder(Color.decode("#900996"));
   public static final Border redBorder = BorderFactory.createLineBorder(Color.decode("#9E0808"));
   private static final Border greenBorder = BorderFactory.createLineBorder(Color.decode("#0C690C"));
   
   private static final Logger logger = Logger.getLogger(EntryListPanel.class.getName());
   
   public EntryListPanel()
   {
      super.setBackground(Theme.DARK_BACKGROUND);
      super.setPreferredSize(new Dimension(250,258));
      super.setBorder(Theme.BORDER);
      
      darkRowColorFaded = new Color(
      darkRowColor.getRed(),
      darkRowColor.getGreen(),
      darkRowColor.getBlue(),
      230); // alpha value (0 is transparent, 255 is with 100% opacity)
      
      normalRowColorFaded = new Color(
      normalRowColor.getRed(),
      normalRowColor.getGreen(),
      normalRowColor.getBlue(),
      230); // alpha value (0 is transparent, 255 is with 100% opacity)
      initLayout();
   }
   
   public static EntryPopupMenu getPopupMenu()
   {
      return popupMenu;
   }
   
   /**
    * Names are trimmed, so lookups ignore surrounding spaces. Each call appends, and duplicates
    * are kept.
    */
   public void addBuff(String name, Cooldown cd)
   {
      if(!buffs.containsKey(name.trim())) {
         ArrayList list = new ArrayList();
         list.add(cd);
         buffs.put(name.trim(), list);
      }
      else {
         ArrayList list = (ArrayList)buffs.get(name.trim());
         list.add(cd);
      }
   }
   
   /**
    * Removes only the first Cooldown with this name. Breaking right after the remove stops the
    * for-each before it can throw ConcurrentModificationException.
    */
   public void removeBuff(String name, String buff)
   {
      if(buffs.containsKey(name.trim())) {
         ArrayList list = (ArrayList)buffs.get(name.trim());
         for(Cooldown cd : (ArrayList<Cooldown>)list) {
            if(cd.getName().equals(buff)) {
               list.remove(cd);
               break;
            }
         }
         if(list.isEmpty()) {
            buffs.remove(name.trim());
         }
      }
   }
   
   public void setListener(ChatCallback listener)
   {
      this.listener = listener;
   }   
   
   /**
    * This method is used by the constructor to apply all of the appropriate
    * settings for this panel. This also creates the scroll bar and the rows
    * and this class becomes their container. 
    */
   private void initLayout()
   {
      // A null layout means every row and the scroll bar are placed by setBounds.
      super.setLayout(null);
      playerEntries = new ArrayList();
      mobEntries = new ArrayList();
      petEntries = new ArrayList();
      buffs = new HashMap(); 
      rowViews = new ArrayList(9);

      scrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 0, 0, 10);
      scrollBar.setOpaque(false);
      scrollBar.setUI(new CustomScrollBar());
      
      rowMouseHandler = new EntryMouseHandler(this);
      
      scrollBar.setBlockIncrement(1);
      scrollBar.setUnitIncrement(1);
      // An extent of 1 makes the largest reachable value one less than the maximum; refreshRows
      // relies on this.
      scrollBar.setVisibleAmount(1);
      scrollBar.setVisible(false);
      
      // Every value change updates scrollOffset and redraws, whether it comes from the wheel, a
      // drag or clearAll.
      scrollBar.addAdjustmentListener((AdjustmentEvent e) -> {
         scrollOffset = scrollBar.getValue();
         refreshRows();
      });
      
      // Each wheel event moves one entry, whatever the rotation amount. setValue clamps to the
      // bar's range, so scrolling past either end does nothing.
      this.addMouseWheelListener((MouseWheelEvent e) -> {
         if(scrollBar.isVisible()) {
            if(e.getWheelRotation() > 0) {
               scrollBar.setValue(scrollOffset + 1);
            }
            else {
               scrollBar.setValue(scrollOffset - 1);
            } 
         }
      });
      
      layoutRows();
      add(scrollBar);
   } 
   
   /**
    * This method creates the structure of the list layout for
    * display depending on its current size.
    */
   public void layoutRows()
   {
      // One row per 48 pixels, for example 258 / 48 = 5. When the constructor calls this the size
      // is still 0, so no rows exist until it runs again after sizing.
      int rows = super.getSize().height/48;
      
      scrollBar.setBounds(232+2, 1, 18, getSize().height - 2);
      int width = super.getSize().width-4;
      
      if(scrollBar.isVisible()) {
         // Rows shrink by the bar width minus 4. With an 18-pixel bar on a 250-pixel panel, rows
         // go from 246 to 232 wide.
         width -= scrollBar.getSize().width - 4;
      }
      if(rows > rowViews.size()) {
         for(int i = rowViews.size(); i < rows; i++) {
            // Rows keep the listener that was set when they were created. setListener does not
            // update rows that already exist.
            CreatureCard row = new CreatureCard(listener);
            row.setBorder(normalBorder);
            row.setBackground(normalRowColor);
            row.addMouseListener(rowMouseHandler);
            row.setVisible(false);
            rowViews.add(row);
            // New rows are 47 high at a 48-pixel pitch, starting at y 2, so row 2 sits at y 98.
            row.setBounds(1+1, 1+1+(48*i), width, 47);
            add(row);
         }
       }
       else if(rows > 0 ){
         int i = rowViews.size()-1;
         while(i >= rows) {
            CreatureCard row = (CreatureCard)rowViews.get(i);
            remove(row);
            rowViews.remove(row);
            i--;
          }        
        }
        refreshRows();        
   }
    
   /**
    * Fills the rows from the mobs, pets and players, starting at
    * the current scroll offset, and hides the rows that are left over.
    */
   public void refreshRows() {
      int index = 0;
      int width = super.getSize().width - 4; 
      if(mobEntries.size() + petEntries.size() + playerEntries.size() > rowViews.size()) {
         // Example: 12 mobs, pets and players with 5 rows set the maximum to 8. The value
         // then runs 0 to 7, and offset 7 shows entries 7 to 11.
         scrollBar.setMaximum(mobEntries.size() + petEntries.size() + playerEntries.size() - rowViews.size()+1);
         scrollBar.setVisible(true);
         width -= scrollBar.getSize().width - 4;
      }
      else {
         scrollBar.setVisible(false);
         scrollOffset = 0;
         scrollBar.setValue(0);
      }
      
      // Rows show one combined sequence: mobs, then pets, then players. With 3 mobs and 2 pets,
      // position 4 is pet 1 and position 5 is player 0.
      for(CreatureCard row: (ArrayList<CreatureCard>)rowViews) {
            if(index + scrollOffset < mobEntries.size()) {
               row.setIndex(index + scrollOffset); 
               row.setCreature((ItemData)mobEntries.get(index+scrollOffset)); 
                 if(buffs.containsKey(((LabelledAbility)mobEntries.get(index+scrollOffset)).getKey())) {
               row.setItems((ArrayList)buffs.get(((LabelledAbility)mobEntries.get(index+scrollOffset)).getKey()));
            }
            else {
               row.setItems((ArrayList)null);
            }
               // Selection is compared by identity. A different object with the same name is not
               // highlighted.
               if(row.getCreature() == selected) {
                  row.setBackground(selectedRowColor);
               }
               else {
                   row.setBackground(normalRowColor);
               } 
           row.setBounds(row.getBounds().x, row.getBounds().y, width, row.getBounds().height); 
           row.setVisible(true);
          
            }
            else if(index + scrollOffset - mobEntries.size() < petEntries.size()) {
               row.setIndex(index + scrollOffset);
               row.setCreature((ItemData)petEntries.get(index+scrollOffset-mobEntries.size()));
               if(buffs.containsKey(((ToggledAbility)petEntries.get(index+scrollOffset-mobEntries.size())).getName())) {
                   row.setItems((ArrayList)buffs.get(((ToggledAbility)petEntries.get(index+scrollOffset-mobEntries.size())).getName()));
               }
               else {
                  row.setItems((ArrayList)null);
               }
               if(row.getCreature() == selected) {
                  row.setBackground(selectedRowColor);
               }
               else {
                    row.setBackground(normalRowColor);
                 }
                row.setBounds(row.getBounds().x, row.getBounds().y, width, row.getBounds().height);
                row.setVisible(true);
                
            }
            else if(index + scrollOffset - (mobEntries.size()+petEntries.size()) < playerEntries.size()) {
               row.setIndex(index + scrollOffset);
               row.setCreature((ItemData)playerEntries.get(index+scrollOffset-(mobEntries.size()+petEntries.size())));
               if(buffs.containsKey(((ItemData)playerEntries.get(index+scrollOffset-(mobEntries.size()+petEntries.size()))).getName())) {
                      row.setItems((ArrayList)buffs.get(((ItemData)playerEntries.get(index+scrollOffset-(mobEntries.size()+petEntries.size()))).getName()));
               }
               else {
                  row.setItems((ArrayList)null);
               }
               if(row.getCreature() == selected) {
                  row.setBackground(selectedRowColor);
               }
               else {
                   row.setBackground(normalRowColor);
                
               }
                row.setBounds(row.getBounds().x, row.getBounds().y,width, row.getBounds().height);
                row.setVisible(true);
                
            }
            else {
               // Rows past the end are only hidden; they keep their last contents.
               row.setVisible(false);
            }
            index++;
         }
         repaint();
   }
      
   /**
    * An entry whose key or name matches, compared exactly, gets the toggled flag. Every other
    * entry in all three lists is set not highlighted. The visible argument is not read.
    */
   public void setHighlighted(String name, boolean toggled, boolean visible)
   {
      for(LabelledAbility item: (ArrayList<LabelledAbility>)mobEntries) {
         if(item.getKey().equals(name)) {
            item.setHighlighted(toggled);
         }
         else {
            item.setHighlighted(false);
         }
      }
      for(ItemData item: (ArrayList<ItemData>)playerEntries) {
         if(item.getName().equals(name)) {
            item.setHighlighted(toggled);
         }
         else {
            item.setHighlighted(false);
         }
      }
      for(ToggledAbility item: (ArrayList<ToggledAbility>)petEntries) {
         if(item.getKey().equals(name)) {
            item.setHighlighted(toggled);
         }
         else {
            item.setHighlighted(false);
         }
      }
   }
      
   /**
    * Sets aggro 2 on the first player whose name matches, ignoring case. Only when none matches
    * does it try the first pet with an exact key. Mobs are never changed.
    */
   public void markStatus(String name, boolean isEffect)
   {
      for(ItemData item: (ArrayList<ItemData>)playerEntries) {
         if(item.getName().equalsIgnoreCase(name)) {
            item.setAggro(2);
            return;
         }
      } 
      for(ToggledAbility item: (ArrayList<ToggledAbility>)petEntries) {
         if(item.getKey().equals(name)) {
            item.setAggro(2);
            break;
         }
      }            
   }
   
   /**
    * isMob chooses between mobs and players. Either way, pets are tried only when nothing
    * matched first. Player names are matched ignoring case; the keys of the others must match
    * exactly.
    */
   public void setStatusValue(String name, boolean isMob, int value)
   {
      if(isMob) {
         for(LabelledAbility item: (ArrayList<LabelledAbility>)mobEntries) {
            if(item.getKey().equals(name)) {
               item.setAggro(value);
               return;
            }  
         }
         for(ToggledAbility item: (ArrayList<ToggledAbility>)petEntries) {
            if(item.getKey().equals(name)) {
               item.setAggro(value);
               break;
            }
         }
      }
      else {
         for(ItemData item: (ArrayList<ItemData>)playerEntries) {
            if(item.getName().equalsIgnoreCase(name)) {
               item.setAggro(value);
               return;
            }
         } 
         for(ToggledAbility item: (ArrayList<ToggledAbility>)petEntries) {
            if(item.getKey().equals(name)) {
               item.setAggro(value);
               break;
            }
         }
      }
   }
   
   public void setMana(String name, int mana)
   {
     for(ItemData item: (ArrayList<ItemData>)playerEntries) {
         if(item.getName().equalsIgnoreCase(name)) {
           item.setMana(mana);
            break;
         }
      }
   }
   
   /**
    * If the entry has not yet been added this method will add it to the
    * matching list. If an entry of the same name has already been added this
    * method will only update that entry from the new one.
    * @param entry the entry to add or update.
    */
   public void addEntry(ItemData entry)
   {
      // The player flag is checked first, so an entry that is both a player and a pet goes to the
      // players. Pets must be ToggledAbility and the rest LabelledAbility, or the casts fail. An
      // existing player takes health, dead and level; the other kinds take only health and dead.
      if(entry.isPlayer()) {
         for(ItemData item: (ArrayList<ItemData>)playerEntries) {
            if(item.getName().equals(entry.getName())){
               item.setHealth(entry.getHealth());
               item.setDead(entry.isDead());
               item.setLevel(entry.getLevel());
               return;
            }
         }
      playerEntries.add(entry);
      }
      else if(entry.isPet()) {
         for(ToggledAbility item: (ArrayList<ToggledAbility>)petEntries) {
            if(item.getKey().equals(((ToggledAbility)entry).getKey())) {
               item.setHealth(((ToggledAbility)entry).getHealth());
               item.setDead(entry.isDead());
               return;
            }
         }
         petEntries.add((ToggledAbility)entry);
      }
      else {
         for(LabelledAbility item: (ArrayList<LabelledAbility>)mobEntries) {
            if(item.getKey().equals(((LabelledAbility)entry).getKey())) {
               item.setHealth(((LabelledAbility)entry).getHealth());
               item.setDead(entry.isDead());
               return;
            }
         }
         mobEntries.add((LabelledAbility)entry);
      }
   }
   
   /**
    * Clears all entry lists, resets every row and moves the scroll position
    * back to the top.
    */
   public void clearAll()
   {
      // Buffs and the selection are kept. setValue(0) runs refreshRows through the listener only
      // if the value actually changes.
      playerEntries.clear();
      mobEntries.clear();
      petEntries.clear();
      for(CreatureCard row: (ArrayList<CreatureCard>)rowViews) {
         row.refresh();
      }
      scrollOffset = 0;
      scrollBar.setValue(0);
      
   }
   
   /**
    * Removes the first pet with the given key.
    * @param playerName the name of the entry to remove.
    * @return true if an entry was removed.
    */
   public boolean removePet(String playerName)
   {
      for(ToggledAbility item: (ArrayList<ToggledAbility>)petEntries) {
         if(item.getKey().equals(playerName)) {
            // Returning right after the remove stops the for-each before it can throw
            // ConcurrentModificationException.
            return petEntries.remove(item);
         }
      }
      return false;
   }
   
   /**
    * Removes the first mob with the given key.
    * @param playerName the name of the entry to remove.
    * @return true if an entry was removed.
    */
   public boolean removeMob(String playerName)
   {
      for(LabelledAbility item: (ArrayList<LabelledAbility>)mobEntries) {
         if(item.getKey().equals(playerName)) {
             mobEntries.remove(item);
             return true;
         }
      }
      return false;
   }
   
   /**
    * Searches mobs first, then players ignoring case, then pets. Only
    * the first match is removed. Rows are not refreshed here.
    */
   public void removeEntry(String entry)
   {
      if(removeMob(entry)){return;}
      for(ItemData item: (ArrayList<ItemData>)playerEntries) {
         if(item.getName().equalsIgnoreCase(entry)) {
            playerEntries.remove(item);
            return;
         }
      }
      if(removePet(entry)){return;}
   }
   
/**
 * When isPet is set, pets are searched first and the search falls through if nothing
 * matches. A name found nowhere clears the selection.
 */
public void setSelected(boolean isMob,boolean isPet, String name)
   {
      if(isPet) {
         for(ToggledAbility entry: (ArrayList<ToggledAbility>)petEntries) {
            if(entry.getKey().equals(name)) {
               selected = entry;
               return;
            }
         }
      }
      if(isMob) {
         try{
            for(LabelledAbility entry: (ArrayList<LabelledAbility>)mobEntries) {
               if(entry.getKey().equals(name)) {
                  selected = entry;
                  return;
               }
            }
         }
         catch(NumberFormatException ex) {}                 
      }
      else {
         for(ItemData entry: (ArrayList<ItemData>)playerEntries) {
            if(entry.getName().equalsIgnoreCase(name)) {
               selected = entry;
               return;
            }
         }   
      }
      clearSelection();
   }
   
   public void clearSelection()
   {
      selected = null;
   }

}
