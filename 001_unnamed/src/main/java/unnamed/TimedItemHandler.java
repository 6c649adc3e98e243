/*
 * Turns a seven-field message into a Cooldown entry and adds it to the entry list under the name
 * in the last field, then schedules a row refresh on the Swing event thread. Messages without ';'
 * or with any other field count are dropped without notice.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class TimedItemHandler implements MessageHandler {

    private final EntryListPanel entries;
    private static final Logger logger =  Logger.getLogger(TimedItemHandler.class.getName());

    public TimedItemHandler(EntryListPanel entries){
        this.entries = entries;
    }

    // expects seven ';'-separated fields; the fifth is a duration added to the current time
    @Override
    public void handle(String data) {
        boolean dangerous = false;
        if(data.contains(";")){
            String[] fields= data.split(";");
            if(fields.length == 7){
                int iconId = Integer.parseInt(fields[0]);
                String name = fields[1];
                String shortLabel = fields[2];
                String description = fields[3];
                // Nothing is trimmed before parsing here, so a padded number throws
                // NumberFormatException.
                long timeLeft = Long.parseLong(fields[4]);
                // Only "true", in any case, marks the entry dangerous; any other text leaves it
                // harmless.
                if(fields[5].equalsIgnoreCase("true")){
                    dangerous = true;
                }
                // Only the entry name is trimmed; the other text fields keep any surrounding
                // spaces.
                String entryName = fields[6].trim();
                // The duration becomes an absolute end time in milliseconds, so 30000 received at
                // clock T ends at T + 30000.
                Cooldown entry = new Cooldown(iconId, name, shortLabel, description, System.currentTimeMillis()+timeLeft, dangerous);
                // addBuff runs on the calling thread; only refreshRows is deferred to the event
                // thread.
                entries.addBuff(entryName, entry);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        entries.refreshRows();
                    }
                });
            }

        }
    }
}
