/*
 * Updates the target selection in the detail list and the header highlight from "a/b/c", "self" or
 * "clear" messages. Every update is queued to the event thread and ends with refreshRows and a
 * header repaint. Null and other values are ignored.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class TargetStateHandler implements MessageHandler{
    
    private final EntryListPanel entries;
    private final StatsPanel header;
    
    private static final Logger logger = Logger.getLogger(TargetStateHandler.class.getName());
    
    /**
     * Both panels are taken from the stacked panel once, at construction.
     */
    public TargetStateHandler(StackedPanel stackedPanel){
        entries = stackedPanel.getDetailPanel();
        header = stackedPanel.getHeaderPanel();
    }
    
    @Override
    public void handle(String value){
        String code = null;
        
        if(value != null){
            if(value.contains("/")){
                String[] values = value.split("/");

                // In "true/false/Goblin", the first part becomes the selection flag, the second
                // the pet flag, and the trimmed third part the last argument. Only the first part
                // is compared without trimming.
                if(values.length == 3){
                    SwingUtilities.invokeLater(() -> {
                        header.setHighlighted(false);
                        
                        boolean isPet = Boolean.parseBoolean(values[1].trim());
                        entries.setSelected(values[0].equalsIgnoreCase("true"), isPet, values[2].trim());
                        entries.refreshRows();
                        header.repaint();
                    });
                }
            }
            else{
                code = value.toLowerCase().trim();

                // "self" highlights the header and clears the list selection; "clear" does the
                // same without the highlight.
                if(code.equals("self")){
                    SwingUtilities.invokeLater(() -> {
                        header.setHighlighted(true);
                        entries.clearSelection();
                        entries.refreshRows();
                        header.repaint();
                    });
                }
                else if(code.equals("clear")){
                    SwingUtilities.invokeLater(() -> {
                        header.setHighlighted(false);
                        entries.clearSelection();
                        entries.refreshRows();
                        header.repaint();
                    });
                }
            }
        }
    }
}
