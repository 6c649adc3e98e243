package unnamed;

/**
 * The actions of the inventory's item menu and its dialogs; indexes are the item's place in the
 * list shown, the inventory's or an opened container's.
 */
public interface ItemActionListener {

    /** Equips, uses or opens the item, as its kind allows. */
    void activate(ActorData item);

    void drop(int quantity, int index);

    void tag(int index, String text);

    void auction(int gold, int index, String message);

    /** Asks for the item's details. */
    void examine(int index);
}
