/*
 * Sends a click on one of the popup's five option items to fireHotKey with the command of the
 * matching slot. A slot whose label is empty sends nothing even if its command is set, so clearing
 * a label is enough to disable an option.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupActionListener implements ActionListener
{
   final EntryPopupMenu menu;
   
   PopupActionListener(EntryPopupMenu menu)
   {
      this.menu = menu;
   }
   
   @Override
   public void actionPerformed(ActionEvent e)
   {
      // Sources are compared with each option item in order. A source that matches none of them,
      // such as a fixed item, does nothing here.
      if(e.getSource().equals(menu.option1Item) ){
            if(!menu.option1Data.getLabel().isEmpty()) {
          menu.fireHotKey(menu.option1Data.getCommand());
            }
      }
      else if(e.getSource().equals(menu.option2Item)) {
             if(!menu.option2Data.getLabel().isEmpty()) {
          menu.fireHotKey(menu.option2Data.getCommand());
          }
      }
      else if(e.getSource().equals(menu.option3Item)) {
          if(!menu.option3Data.getLabel().isEmpty()) {
          menu.fireHotKey(menu.option3Data.getCommand());
          }
      }
      else if(e.getSource().equals(menu.option4Item)) {
          if(!menu.option4Data.getLabel().isEmpty()) {
          menu.fireHotKey(menu.option4Data.getCommand());
          }
      }
      else if(e.getSource().equals(menu.option5Item)) {
          if(!menu.option5Data.getLabel().isEmpty()) {
          menu.fireHotKey(menu.option5Data.getCommand());
          }
      }
   }
}
