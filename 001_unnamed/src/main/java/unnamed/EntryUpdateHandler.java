/*
 * Parses semicolon-separated entry updates and applies them to the list panel on the Swing event
 * thread, refreshing the rows after each change. Three fields (name, status, value) set a status
 * value; four fields set highlighting. Other field counts are ignored.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class EntryUpdateHandler implements MessageHandler
{
   private final EntryListPanel list;
   
   public EntryUpdateHandler(EntryListPanel list)
   {
      this.list = list;
   }
   
   @Override
   public void handle(String data) 
   { 
      if(!data.isEmpty() && data.contains(";")) {
         String[] splitData = data.split(";"); 
         if(splitData.length == 3) {
            String name = splitData[0].trim(); 
            // A non-numeric field throws NumberFormatException out of handle before anything is
            // queued.
            int status = Integer.parseInt(splitData[1]); 
            int value = Integer.parseInt(splitData[2]);
            boolean isMob = status == 1;
            boolean yellow = value == 1; 
            
            // Example: "Bob;0;2" is a player update with value 2, so it goes to markStatus.
            // "Orc;1;2" is a mob update and sets value 2 through setStatusValue.
            if(!isMob && value == 2) {
                SwingUtilities.invokeLater(() -> {
                   list.markStatus(name, yellow);
                   list.refreshRows();
            });                          
        }
        else {
           SwingUtilities.invokeLater(() -> {
              list.setStatusValue(name, isMob, value);
              list.refreshRows();
           });             
        };
         }
         else if(splitData.length == 4) {
            String name = splitData[0].trim(); 
            // parseBoolean returns true only for "true", ignoring case. The second field becomes
            // the toggled flag, the third is passed as the visible flag, and the fourth is not
            // read.
            boolean visible = Boolean.parseBoolean(splitData[1].trim());
            boolean show = Boolean.parseBoolean(splitData[2].trim());
            SwingUtilities.invokeLater(() -> {
                 list.setHighlighted(name,visible, show); 
                 list.refreshRows();
             });            
         }
      }
   }
   
}
