/*
 * Callback receiving a chosen entry's name and whether a double click chose it.
 */
package unnamed;

public interface ItemSelectionListener {

    void onItemSelected(String name, boolean doubleClicked);

}
