package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Accepts "a/b/c" to select an entry, "self" to highlight the header, and "clear" to drop both.
 * Null and other values are ignored.
 */
public class TargetStateHandler implements MessageHandler{
    
    private final EntryListPanel targetPanel;
    private final StatsPanel targetCanvas;
    
    private static final Logger logger = Logger.getLogger(TargetStateHandler.class.getName());
    
    public TargetStateHandler(StackedPanel stackedPanel){
        targetPanel = stackedPanel.getDetailPanel();
        targetCanvas = stackedPanel.getHeaderPanel();
    }
    
    @Override
    public void handle(String value){
        String code = null;
        
        if(value != null){
            if(value.contains("/")){
                String[] values = value.split("/");

                // values[0] matches "true" case-insensitively. values[1] is read by parseBoolean,
                // so any other text counts as false. The header highlight is turned off because a
                // list entry is targeted.
                if(values.length == 3){
                    SwingUtilities.invokeLater(() -> {
                        targetCanvas.setHighlighted(false);
                        
                        boolean on = Boolean.parseBoolean(values[1].trim());
                        targetPanel.setSelected(values[0].equalsIgnoreCase("true"), on, values[2].trim());
                        targetPanel.refreshRows();
                        targetCanvas.repaint();
                    });
                }
            }
            else{
                code = value.toLowerCase().trim();

                // "self" highlights the header and clears any list selection.
                if(code.equals("self")){
                    SwingUtilities.invokeLater(() -> {
                        targetCanvas.setHighlighted(true);
                        targetPanel.clearSelection();
                        targetPanel.refreshRows();
                        targetCanvas.repaint();
                    });
                }
                else if(code.equals("clear")){
                    SwingUtilities.invokeLater(() -> {
                        targetCanvas.setHighlighted(false);
                        targetPanel.clearSelection();
                        targetPanel.refreshRows();
                        targetCanvas.repaint();
                    });
                }
            }
        }
    }
}
