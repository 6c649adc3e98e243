package unnamed;

/**
 * Shows one of the hotkey bar's pages, 0 to 3.
 */
public interface GameUi {

    void selectPage(int page);
}
