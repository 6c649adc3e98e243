package unnamed;

/**
 * The actions of the trade window and of the bank vault window. Each forwarder sends the ones
 * its window has; the others it leaves alone.
 */
public interface TradeListener {

    /** Offers, or stores, the quantity of the inventory item at the index. */
    void addItem(int index, int quantity);

    /** Takes back the own offer at the index. */
    void removeOffer(int index);

    void addTradeGold(int gold);

    /** Takes back the gold offered. */
    void clearTradeGold();

    void acceptTrade();

    void cancelTrade();

    void depositGold(String account, int amount);

    void withdrawGold(String account, int amount);

    /** Asks for the details of the item at the index of that kind of slot. */
    void requestInfo(int slotType, int index);

    /** Takes the quantity of the vault item at the index out. */
    void takeItem(int index, int quantity);
}
