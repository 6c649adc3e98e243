package unnamed;

/**
 * Sends a command to the server as an ACTION, for a window that acts through an NPC.
 */
public interface CommandSender {

    void sendAction(String command);

    void onActionNoop(String command);
}
