package unnamed;

/**
 * Takes the payload of one server packet; GameClient picks the handler by the packet's code.
 */
public interface MessageHandler {

    void handle(String payload);
}
