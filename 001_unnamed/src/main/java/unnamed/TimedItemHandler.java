package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class TimedItemHandler implements MessageHandler {

    private final EntryListPanel entryList;
    private static final Logger logger =  Logger.getLogger(TimedItemHandler.class.getName());

    public TimedItemHandler(EntryListPanel entryList){
        this.entryList = entryList;
    }

    // expects seven ';'-separated fields; the fifth is a duration added to the current time
    @Override
    public void handle(String data) {
        boolean active = false;
        if(data.contains(";")){
            String[] strData= data.split(";");
            // Any other field count is ignored without error.
            if(strData.length == 7){
                int mapId = Integer.parseInt(strData[0]);
                String name = strData[1];
                String detail = strData[2];
                String description = strData[3];
                long timeLeft = Long.parseLong(strData[4]);
                // Only "true", in any case, marks the entry active; any other text leaves it
                // inactive.
                if(strData[5].equalsIgnoreCase("true")){
                    active = true;
                }
                String itemName = strData[6].trim();
                // Stored as an absolute end time, so a duration of 30000 ends 30 seconds after
                // receipt.
                Cooldown entry = new Cooldown(mapId, name, detail, description, System.currentTimeMillis()+timeLeft, active);
                // The entry is added on the calling thread; only the redraw is queued for the
                // event thread.
                entryList.addNote(itemName, entry);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        entryList.refreshRows();
                    }
                });
            }

        }
    }
}
