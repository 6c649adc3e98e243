/*
 * Callback interface with eleven update methods that take only ints and strings. They cover gold,
 * messages and timed notices, lines, items, position, labels, entries and cells.
 */
package unnamed;

public interface MessageSink {
    void setGold(int gold);
    void showMessage(String message);
    void showNotice(String message, int duration);
    void addLine(String line);
    void removeItem(int itemId);
    void setPosition(int x, int y);
    void takeItem(int rowIndex, int index, int amount);
    void pressItem(int rowIndex, int index);
    void setLabel(int index, String text);
    void addEntry(int index, int value, String text);
    void setCell(int row, int col);
}
