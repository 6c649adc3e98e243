/*
 * Reads a "level;message;time" payload and queues it to the NotificationPanel on the Swing event
 * thread. A payload without ';' is ignored.
 */
package unnamed;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class TimedMessageHandler implements MessageHandler{

    private final NotificationPanel notifications;
    private static final Logger LOG = Logger.getLogger(TimedMessageHandler.class.getName());
    
    public TimedMessageHandler(NotificationPanel notifications){
        this.notifications = notifications;
    }
    
    @Override
    public void handle(String payload) {

        if(payload.contains(";")){
            
            String[] attributes = payload.split(";");
            
            // A message that itself contains ';' gives more than three parts and is dropped, and
            // so is "2;hi;", whose trailing empty part split drops. Bad numbers throw before
            // anything is queued.
            if(attributes.length == 3){
                int level = Integer.parseInt(attributes[0].trim());
                String message = attributes[1].trim();
                long time = Long.parseLong(attributes[2].trim());

                SwingUtilities.invokeLater(() -> {
                    notifications.addMessage(level, message, time);
                });
            }
            
        }

    }
    
}
