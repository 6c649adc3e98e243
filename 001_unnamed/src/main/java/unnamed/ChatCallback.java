package unnamed;

/**
 * What a room entry's row hands on: a click that targets it, and a message aimed at it.
 */
public interface ChatCallback {

    void onToggle(boolean isMob, String target);

    void onMessage(String target, String text);
}
